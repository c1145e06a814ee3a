/*
 * Fetches chart data from the same service and draws it in a ChartViewX. onCreate sets the layout,
 * looks up the views and sends a request. Qushi_callback.doCall calls getNetWorkTpiChartMap_App,
 * and doComplete reads two lists from the returned map into fields and hands them to myViewX. The
 * refresh image sends the request again, and the back key uses the same two-press exit as
 * Paihang_Activity.
 */
package com.fendavik.zhoushan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fendavik.zhoushan.hessianserver.LkwfService;
import com.fendavik.zhoushan.hessianserver.Request;
import com.fendavik.zhoushan.hessianserver.RequestImpl;
import com.fendavik.zhoushan.util.ChartViewX;
import com.fendavik.zhoushan.util.ChartViewY;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Qushi_Activity extends Activity implements View.OnClickListener {

	ImageView im_refresh;

	RelativeLayout rl1, rl2;
	FrameLayout fl;
	ChartViewX myViewX;
	ChartViewY myViewY;
	/**
	 * Only doComplete fills these, from the map's pretpi_list and nowtpi_list entries; both stay
	 * null until a response arrives.
	 */
	List<Map<String, Object>> nowtpiList = null;
	List<Map<String, Object>> pretpiList = null;

	/**
	 * Static, so it is shared by every instance of this activity; each instance has its own timer
	 * to reset it.
	 */
	private  static  Boolean  isExit  =   false ;
	Timer   tExit   =   new   Timer();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// heightPixels is tested against three ranges; a value of 0 or below matches none of them.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int height = metric.heightPixels; // 屏幕高度（像素）
		// Every height range uses the same layout.
		if (height > 0 && height < 480) {
			setContentView(R.layout.activity_qushi);
		} else if (height >= 480 && height < 1280) {
			setContentView(R.layout.activity_qushi);
		} else if (height >= 1280) {
			setContentView(R.layout.activity_qushi);
		}
		fl = (FrameLayout)findViewById(R.id.fl1);
		rl1 = (RelativeLayout)findViewById(R.id.rl1);
		rl2 = (RelativeLayout)findViewById(R.id.rl2);
		myViewY = (ChartViewY)findViewById(R.id.myViewY);
		myViewX = (ChartViewX)findViewById(R.id.myViewX);
		im_refresh = (ImageView) findViewById(R.id.im_refresh);
		im_refresh.setOnClickListener(this);
		// The first fetch is sent only after myViewX is looked up, since doComplete draws into it.
		Request request = new Request();
		Qushi_callback cb = new Qushi_callback(Qushi_Activity.this);
		request.query(cb);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		
		case R.id.im_refresh:
			// Each refresh uses a new callback; myViewX is redrawn only when that response reaches
			// doComplete.
			Request request = new Request();
			Qushi_callback cb = new Qushi_callback(Qushi_Activity.this);
			request.query(cb);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same two-press exit as Paihang_Activity, with this class's own flag and timer.
		if(keyCode==KeyEvent.KEYCODE_BACK)  {  
            if(isExit==false ) {  
                isExit = true ; // 准备退出  
                Toast.makeText(this, "再按一次退出程序" , Toast.LENGTH_LONG).show();  
                // A TimerTask runs only once, so each first press schedules a new one.
                tExit.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 3000);
                return   true ;
            } else  {  
            	 finish();  
                 android.os.Process.killProcess(android.os.Process.myPid());    
            }  
            return   false ;
	}
		return false;

}

	/**
	 * RequestImpl supplies the factory, url and mContext that doCall uses.
	 */
	class Qushi_callback extends RequestImpl {

		public Qushi_callback(Context context) {
			super(context);
		}

		@Override
		public Object doCall() {
			Object o = null;
			try {
				LkwfService lkfwService = (LkwfService) factory.create(LkwfService.class,
						url, mContext.get().getClassLoader());
				o = lkfwService.getNetWorkTpiChartMap_App();
			} catch (Exception e) {
				// As in PaiHang_callback, a failure is returned as the Exception object rather
				// than thrown.
				o = e;
				System.out.println(e.toString());
			}

			return o;
		}

		@Override
		public void doComplete(Object o) {
			if (o != null) {
				// An exception while reading the map is ignored, and the chart still gets whatever
				// the fields hold, which may be lists from the previous response.
				Map<String, Object> maplist = (Map<String, Object>) o;
				try {
					pretpiList = (List<Map<String, Object>>) maplist
							.get("pretpi_list");
					nowtpiList = (List<Map<String, Object>>) maplist
							.get("nowtpi_list");
				} catch (Exception e) {

				}
				myViewX.setChartData(pretpiList, nowtpiList);
				// invalidate makes the view redraw with the new data.
				myViewX.invalidate();
				Toast.makeText(mContext.get(), "获取数据成功!", Toast.LENGTH_SHORT)
						.show();
			}
			// Unlike PaiHang_callback, this calls super.doComplete after the chart update, not
			// before it.
			super.doComplete(o);
		}

		@Override
		public void doTimeout() {
			super.doTimeout();
		}

		@Override
		public void doError(Exception e) {
			super.doError(e);
			Toast.makeText(mContext.get(), "发送请求失败,请重试!", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
