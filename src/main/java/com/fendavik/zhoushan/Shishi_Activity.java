/*
 * Shows a live traffic index screen. onCreate and each click on the refresh button send a Request
 * carrying a Shishi_callback. The callback's doCall fetches a map from LkwfService, and doComplete
 * writes its values into the text views and starts ImageDataHelper for the map image. The back key
 * uses the static isExit flag and the tExit timer, so a second press within three seconds of the
 * first ends the process.
 */
package com.fendavik.zhoushan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendavik.zhoushan.helper.ImageDataHelper;
import com.fendavik.zhoushan.hessianserver.LkwfService;
import com.fendavik.zhoushan.hessianserver.Request;
import com.fendavik.zhoushan.hessianserver.RequestImpl;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Shishi_Activity extends Activity implements View.OnClickListener {

	// 退出标志
	private static Boolean isExit = false;

	// 控件
	private TextView publishTime, speedNumber, trendTextView, jamNumber,
			jamText, prompt;
	private ImageView mapImage;
	private Button refresh;
	// 图片来源
	private String imageStr1 = "http://b.hiphotos.baidu.com/zhidao/wh%3D600%2C800/sign=fab41950014f78f0805e92f54901266d/a9d3fd1f4134970a3117972b97cad1c8a7865d49.jpg";
	private String imageStr2 = "http://203.0.113.10:8099/getJtllImage.action?centerX=117.34674800050192&centerY=32.931615123453206&zoom=12&width=1138&height=654&forecastTime=null&type=fusion";
	/**
	 * One timer per activity. Every first back press adds a new one-shot reset task to it.
	 */
	Timer tExit = new Timer();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shishi);

		// 获取控件
		publishTime = (TextView) findViewById(R.id.publishTime);
		speedNumber = (TextView) findViewById(R.id.speedNumber);
		trendTextView = (TextView) findViewById(R.id.trend);
		jamNumber = (TextView) findViewById(R.id.jamNumber);
		jamText = (TextView) findViewById(R.id.jamText);
		prompt = (TextView) findViewById(R.id.prompt);
		mapImage = (ImageView) findViewById(R.id.mapImage);
		refresh = (Button) findViewById(R.id.refresh);

		// 设置监听
		refresh.setOnClickListener(this);
		Request request = new Request();
		// Sent only after every view field is bound, because doComplete writes to those fields.
		request.query(new Shishi_callback(this));
	}

	protected void onResume() {

		super.onResume();

	}

	/*
	 * 重新发送请求
	 */

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			Request request = new Request();
			request.query(new Shishi_callback(this));
			break;

		default:
			break;
		}

	}

	/*
	 * 按钮返回：第一次提示，再按一次退出程序
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A first press returns true and consumes the key. A second press inside the 3000 ms
			// window ends the app instead.
			if (isExit == false) {
				flag = true;
				isExit = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
				// A TimerTask runs only once, so each first press schedules a new one.
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {

						isExit = false;

					}
				}, 3000);

			} else {

				finish();
				// finish() alone would only close this screen. Killing the process ends the whole
				// app, including the timer thread.
				android.os.Process.killProcess(android.os.Process.myPid());

			}

		}
		return flag;
	}

	/**
	 * 网络请求回调，doCall返回的Object对象为Map<String,Object>类型
	 */
	class Shishi_callback extends RequestImpl {
		public Shishi_callback(Context context) {
			super(context);
		}

		/**
		 * 获取服务器数据
		 * @return 返回的Object对象为Map<String,Object>类型，出错时为异常对象
		 */
		@Override
		public Object doCall() {
			 Object  rs; 
			 
			 try {
			 // factory, url and mContext come from RequestImpl. The context's class loader is
			 // passed to factory.create for building the service proxy.
			 LkwfService lkfwService = (LkwfService) factory.create(LkwfService.class, url,mContext.get().getClassLoader()); 
			 rs = lkfwService.getNetWorkTpiInfoMap_App();
			 } catch (Exception e) { 
			 System.out.println(e.toString()); 
			 // A failure becomes the return value rather than being thrown, so it reaches
			 // doComplete as the result.
			 rs = e;
			 } 
			 return rs;
		 }

		/**
		 * 网路请求处理完成后进行的方法
		 */
		@Override
		public void doComplete(Object result) {
			// Each key read below must be present. If get returns null, toString throws.
			if (result != null) {
				Toast.makeText(mContext.get(), "获取数据成功!", Toast.LENGTH_SHORT).show();
				Map<String, Object> hm = (Map<String, Object>) result;
				String reportTime = hm.get("report_time").toString();
				String tpi = hm.get("tpi").toString();
				String tpiLevel = hm.get("tpi_level").toString();
				String speed = hm.get("speed").toString();
				String trend = hm.get("trend").toString();
				String advice = hm.get("advice").toString();
				// 服务器回传图片地址（最小、最大）
				String minURL = hm.get("min_img_url").toString();
				String maxURL = hm.get("max_img_url").toString();

				publishTime.setText("发布时间：" + reportTime);
				speedNumber.setText(speed);
				jamText.setText(tpiLevel);
				jamNumber.setText(tpi);
				trendTextView.setText(trend);
				prompt.setText("出行提示：\n        " + advice);

				// 设置图片
				ImageDataHelper image = new ImageDataHelper(mapImage, minURL,
						maxURL);
				image.execute();

			}
			// Runs even when result is null, after the views have been updated.
			super.doComplete(result);
		}

		@Override
		public void doTimeout() {
			super.doTimeout();
		}

		@Override
		public void doError(Exception e) {
			// The base handling runs before the failure toast is shown.
			super.doError(e);

			Toast.makeText(mContext.get(), "发送请求失败,请重试!", Toast.LENGTH_SHORT).show();

		}
	}

}
