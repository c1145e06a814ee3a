/*
 * Supplies a ViewPager with a fixed list of prebuilt page views and prepares each page as it is
 * attached. The constructor stores the views, raises the offscreen limit and installs the inner
 * adapter. The adapter's count, creation and removal all index into the same myViews list. When a
 * page is created, the adapter adds its view to the pager container, looks up its child widgets
 * into one shared holder and clears the title text.
 */
package com.fendavik.zhoushan.helper;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendavik.zhoushan.R;

import java.util.List;
import java.util.Map;

public class ViewPagerHelper {
	
	private ViewPager viewPager;

	private List<View> myViews;
	// 头部ViewPager数据
	private List<Map<String, Object>> viewDataList = null;
	
	private ImageDataHelper imageDataHelper;

	public ViewPagerHelper(ViewPager viewPager, List<View> myViews,
			List<Map<String, Object>> viewDataList) {
		this.viewPager = viewPager;
		this.myViews = myViews;
		this.viewDataList = viewDataList;
		// Keeps up to three pages on each side of the current one attached, so pages within that
		// distance are not passed to destroyItem when swiping.
		this.viewPager.setOffscreenPageLimit(3);
		this.viewPager.setAdapter(new MyAdapter());
	}

	// 适配器
	class MyAdapter extends PagerAdapter {

		private ViewHolder viewHolder;

		public MyAdapter() {
			viewHolder = new ViewHolder();
		}

		// 获取当前界面的数量
		public int getCount() {
			return myViews.size();
		}

		// 判断是否由对象生成界面
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key object.
			return arg0 == arg1;
		}

		// 销毁position位置的界面
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// Removes the same list element that instantiateItem added for this position, so the
			// list must not be reordered while the pager is showing it.
			container.removeView(myViews.get(position));
			System.gc();
		}

		// 初始化position位置的界面
		public Object instantiateItem(ViewGroup container, int position) {
			View view = myViews.get(position);
			container.addView(view);
			initialViewItem(view, position);
			System.gc();
			return myViews.get(position);
		}
		
		/**
		 * The holder is shared by all pages, so after each call it points at the widgets of the
		 * most recently instantiated page.
		 */
		private void initialViewItem(View view,int position){
			viewHolder.mapImage = (ImageView) view
					.findViewById(R.id.mapImage);
			viewHolder.title = (TextView) view.findViewById(R.id.title);
			viewHolder.publishTime = (TextView) view.findViewById(R.id.publishTime);
			viewHolder.speedNumber = (TextView) view.findViewById(R.id.speedNumber);
			viewHolder.trend = (TextView) view.findViewById(R.id.trend);
			viewHolder.jamNumber = (TextView) view.findViewById(R.id.jamNumber);
			viewHolder.jamText = (TextView) view.findViewById(R.id.jamText);
			viewHolder.prompt = (TextView) view.findViewById(R.id.prompt);
			viewHolder.refresh = (ImageView) view.findViewById(R.id.refresh);
			viewHolder.jamArrow = (ImageView) view.findViewById(R.id.jamArrow);
			viewHolder.title.setText("");
		}
		
		class ViewHolder {
			private ImageView mapImage;
			private TextView prompt;
			private TextView title;
			private TextView publishTime;
			private TextView jamText;
			private TextView speedNumber;
			private TextView trend;
			private TextView jamNumber;
			private ImageView refresh;
			private ImageView jamArrow;
		}
	}
}
