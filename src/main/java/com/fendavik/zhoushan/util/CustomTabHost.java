package com.fendavik.zhoushan.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/**
 * The TabHost of the main screen (activity_main).
 */
public class CustomTabHost extends TabHost {

	/**
	 * The two-argument constructor lets layout XML inflate this class; it adds no behaviour of its
	 * own.
	 */
	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
