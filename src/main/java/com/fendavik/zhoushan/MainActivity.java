/*
 * Hosts four tabs, each running its own activity, and keeps a periodic keep-connection call going
 * while the host is alive. A Timer posts an empty message every 10 000 ms to mHandler, which runs
 * on the main thread and hands a new keepConnApp to Request.queryFirst. keepConnApp.doCall builds
 * an LkwfService proxy and calls keepConnApp on it. onTabChanged swaps each tab's icon background
 * so only the selected tab shows its highlighted drawable; it relies on tab ids "1" to "4" sitting
 * at child indices 0 to 3. onDestroy cancels the timer.
 */
package com.fendavik.zhoushan;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fendavik.zhoushan.hessianserver.LkwfService;
import com.fendavik.zhoushan.hessianserver.Request;
import com.fendavik.zhoushan.hessianserver.RequestImpl;
import com.fendavik.zhoushan.util.CustomTabHost;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Main class of zhoushan traffic index application
 *
 */
public class MainActivity extends TabActivity implements
		TabHost.OnTabChangeListener {

	/**
	 * Found under android.R.id.tabhost, the id TabActivity expects; the cast requires the layout
	 * to declare a CustomTabHost there.
	 */
	private CustomTabHost tabHost;
	
	Timer timer = new Timer();
	
	/**
	 * Created with the activity, so it belongs to the main thread's looper; every message,
	 * whatever its what value, starts one keep-connection request.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Request request = new Request();
			request.queryFirst(new keepConnApp(MainActivity.this));
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs the Umeng update check each time this activity is created.
		UmengUpdateAgent.update(this);
		tabHost = (CustomTabHost) findViewById(android.R.id.tabhost);

		// Registered before any tab is added. The first addTab makes that tab current and fires
		// onTabChanged with "1" while only child 0 exists, which is why onTabChanged checks each
		// child for null.
		tabHost.setOnTabChangedListener(this);
		
		// Call order fixes the child indices: ids "1", "2", "3" and "4" land at 0, 1, 2 and 3, the
		// mapping onTabChanged assumes.
		createTab5();//地图
		createTab2();//趋势
		createTab3();//排行
		createTab4();//更多
		
		//启动应用开启保持连接计时器
		connect();
	}
	
	/**
	 * 开启保持连接计时器
	 */
	TimerTask task;
	/**
	 * First tick after 10 ms, then every 10 000 ms, until the activity is destroyed.
	 */
	public void connect() { 
		// run executes on the timer's thread, so it only posts a message and leaves the request
		// itself to the main thread.
		task = new TimerTask() {
			public void run() {
				//向主线程发送空消息
				mHandler.sendEmptyMessage(0);
			}
		 };
	        
	     //每隔10秒重复执行
		 timer.schedule(task, 10, 10000);
	}

	@Override
	protected void onDestroy() {
		// Stops further ticks; messages already posted to mHandler are not removed by this.
		timer.cancel();
		super.onDestroy();
	}
		
	/**
	 * 保持连接请求
	 */
	class keepConnApp extends RequestImpl
	{
		public keepConnApp(Context context) {
			super(context);
		}
		/**
		 * Left empty, so whatever doCall returned, including a caught exception, is dropped.
		 */
		@Override
		public void doComplete(Object object) {
		}
		
		/**
		 * factory and url come from RequestImpl. Any exception, whether from creating the proxy or
		 * from the remote call, is printed and returned as the result instead of being thrown.
		 */
		@Override
		public Object doCall() {
			try {
				LkwfService lkfwService = (LkwfService) factory.create(LkwfService.class, url, mContext.get().getClassLoader());
				return lkfwService.keepConnApp();
			} catch (Exception e) {
				System.out.println(e.toString());
				return e;
			}
		}
	}

	/**
	 * Uses tab id "0", which none of onTabChanged's branches match, so selecting such a tab would
	 * leave all icons unchanged.
	 */
	public void createTab1() {
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("0");
		View view = getLayoutInflater().inflate(R.layout.tab_indicator_root,null);
		TextView title = (TextView) view.findViewById(R.id.title);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		
		icon.setBackgroundResource(R.drawable.shishi_background);
		title.setText("实时");

		Intent intent = new Intent(this, Shishi_Activity.class);
		tabSpec.setIndicator(view).setContent(intent);
		tabHost.addTab(tabSpec);
	}

	private void createTab2() {
		// Each createTab method inflates the shared indicator layout with no parent and sets its
		// icon background and title. It gives an Intent as the content, so the TabHost starts that
		// activity inside the tab.
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("2");// tab选项卡ID
		View view = getLayoutInflater().inflate(R.layout.tab_indicator_root,
				null);
		TextView title = (TextView) view.findViewById(R.id.title);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);

		icon.setBackgroundResource(R.drawable.qushi_background);
		title.setText("趋势");

		tabSpec.setIndicator(view).setContent(
				new Intent(this, Qushi_Activity.class));
		tabHost.addTab(tabSpec);// 把这个选项卡加入进去

	}

	private void createTab3() {
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("3");
		View view = getLayoutInflater().inflate(R.layout.tab_indicator_root,
				null);
		TextView title = (TextView) view.findViewById(R.id.title);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);

		icon.setBackgroundResource(R.drawable.paihang_background);
		title.setText("排行");

		tabSpec.setIndicator(view).setContent(
				new Intent(this, Paihang_Activity.class));
		tabHost.addTab(tabSpec);
	}

	private void createTab5() {
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("1");
		View view = getLayoutInflater().inflate(R.layout.tab_indicator_root,
				null);
		TextView title = (TextView) view.findViewById(R.id.title);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);

		icon.setBackgroundResource(R.drawable.map_background);
		title.setText("地图");

		tabSpec.setIndicator(view).setContent(
				new Intent(this, Gaode_MapActivity.class));
		tabHost.addTab(tabSpec);
	}

	private void createTab4() {
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("4");
		View view = getLayoutInflater().inflate(R.layout.tab_indicator_root,
				null);
		TextView title = (TextView) view.findViewById(R.id.title);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);

		icon.setBackgroundResource(R.drawable.gengduo_background);
		title.setText("更多");

		tabSpec.setIndicator(view).setContent(
				new Intent(this, Gengduo_Activity.class));
		tabHost.addTab(tabSpec);
	}

	@Override
	public void onTabChanged(String tabId) {

		// Integer.valueOf throws NumberFormatException on a non-numeric id; every id added in
		// onCreate is numeric. Example: selecting "3" gives child 2 paihang2, while children 0, 1
		// and 3 get their normal drawables.
		int tabID = Integer.valueOf(tabId);
		
		if (tabID == 1) {
			// Each branch gives the selected tab's child its highlighted drawable and the other
			// three their normal ones, skipping any child not yet added.
			if (tabHost.getTabWidget().getChildAt(0) != null) {
				View icon = tabHost.getTabWidget().getChildAt(0)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.map2);
			}
			if (tabHost.getTabWidget().getChildAt(1) != null) {
				View icon = tabHost.getTabWidget().getChildAt(1)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.qushi_background);
			}
			if (tabHost.getTabWidget().getChildAt(2) != null) {
				View icon = tabHost.getTabWidget().getChildAt(2)
						.findViewById(R.id.icon);
				icon
						.setBackgroundResource(R.drawable.paihang_background);
			}
			if (tabHost.getTabWidget().getChildAt(3) != null) {
				View icon = tabHost.getTabWidget().getChildAt(3)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.gengduo_background);
			}
		} else if (tabID == 2) {
			if (tabHost.getTabWidget().getChildAt(0) != null) {
				View icon = tabHost.getTabWidget().getChildAt(0)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.map_background);
			}
			if (tabHost.getTabWidget().getChildAt(1) != null) {
				View icon = tabHost.getTabWidget().getChildAt(1)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.qushi2);
			}
			if (tabHost.getTabWidget().getChildAt(2) != null) {
				View icon = tabHost.getTabWidget().getChildAt(2)
						.findViewById(R.id.icon);
				icon
						.setBackgroundResource(R.drawable.paihang_background);
			}
			if (tabHost.getTabWidget().getChildAt(3) != null) {
				View icon = tabHost.getTabWidget().getChildAt(3)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.gengduo_background);
			}
		} else if (tabID == 3) {
			if (tabHost.getTabWidget().getChildAt(0) != null) {
				View icon = tabHost.getTabWidget().getChildAt(0)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.map_background);
			}
			if (tabHost.getTabWidget().getChildAt(1) != null) {
				View icon = tabHost.getTabWidget().getChildAt(1)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.qushi_background);
			}
			if (tabHost.getTabWidget().getChildAt(2) != null) {
				View icon = tabHost.getTabWidget().getChildAt(2)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.paihang2);
			}
			if (tabHost.getTabWidget().getChildAt(3) != null) {
				View icon = tabHost.getTabWidget().getChildAt(3)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.gengduo_background);
			}
		} else if (tabID == 4) {
			if (tabHost.getTabWidget().getChildAt(0) != null) {
				View icon = tabHost.getTabWidget().getChildAt(0)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.map_background);
			}
			if (tabHost.getTabWidget().getChildAt(1) != null) {
				View icon = tabHost.getTabWidget().getChildAt(1)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.qushi_background);
			}
			if (tabHost.getTabWidget().getChildAt(2) != null) {
				View icon = tabHost.getTabWidget().getChildAt(2)
						.findViewById(R.id.icon);
				icon
						.setBackgroundResource(R.drawable.paihang_background);
			}
			if (tabHost.getTabWidget().getChildAt(3) != null) {
				View icon = tabHost.getTabWidget().getChildAt(3)
						.findViewById(R.id.icon);
				icon.setBackgroundResource(R.drawable.gengduo2);
			}
		}
	}
}
