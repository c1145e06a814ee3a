/*
 * Shows a screen with two tappable rows: one starts Zhishu_Activity, the other opens a
 * DialogPrompt whose message carries the app's versionName from PackageManager. Leaving by the
 * back key needs two presses within 3000 ms. The first press sets the static isExit flag, shows a
 * toast and schedules a TimerTask on tExit that clears the flag. A second press while the flag is
 * still set finishes the activity and kills the process.
 */
package com.fendavik.zhoushan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fendavik.zhoushan.util.DialogPrompt;

import java.util.Timer;
import java.util.TimerTask;

public class Gengduo_Activity extends Activity implements View.OnClickListener{
	private Button button;
	private RelativeLayout rl_zsjd;
	private RelativeLayout rl_about;
	
	/**
	 * Static, so one flag is shared by every instance in the process; it is set on the UI thread
	 * and cleared from the timer's thread.
	 */
	private static Boolean isExit = false;
	Timer tExit = new Timer();
	
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gengduo_activity);
		
		rl_zsjd =  (RelativeLayout)findViewById(R.id.jiedu_btn);
		rl_about = (RelativeLayout)findViewById(R.id.about_btn);
		rl_zsjd.setOnClickListener(this);
		rl_about.setOnClickListener(this);
	};
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jiedu_btn:
			Intent it = new Intent();
			it.setClass(this, Zhishu_Activity.class);
			startActivity(it);
			break;
			
		case R.id.about_btn:
			// If getVersionName throws, for example when the package lookup fails, the trace is
			// printed and no dialog appears.
			try {
				showConfirm();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			
		default:
			break;
		}
	}
	
	
	private void showConfirm() throws Exception {
		DialogPrompt.Builder customBuilder = new DialogPrompt.Builder(this);
		customBuilder.setMessage("舟山交通指数\n版本："+getVersionName())
			.setPositiveButton("确定", 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		customBuilder.create().show();
	}
	
	/**
	 * Looks up this app's own package with flags 0; if the manifest sets no versionName the field
	 * is null, and the dialog text then ends in "null".
	 */
	private String getVersionName() throws Exception
	{
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
		String version = packInfo.versionName;
		return version;
	}
	
	/**
	 *	监听系统back键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			if (isExit == false) {
				isExit = true; // 准备退出
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
				// Runs 3000 ms later to cancel the pending exit. A TimerTask runs only once, so
				// each first press schedules a new one.
				tExit.schedule(new TimerTask() {
					public void run() {
						isExit = false;
					}
				}, 3000);
				return true;
			} else {
				// Second press inside the 3000 ms window: killProcess ends the whole process, not
				// just this activity.
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		// Keys other than back are left to the default handling.
		return false;
	}
}
