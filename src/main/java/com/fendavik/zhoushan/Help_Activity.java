/*
 * Shows four introduction images in a ViewFlipper with a matching row of indicator dots, and lets
 * the user page through them by flinging. Touches on the flipper go to a GestureDetector, whose
 * onFling callback picks a direction, sets a pair of Am slide animations on the flipper and flips.
 * Each page's tag holds its index. onFling reads it to stop at the first page, to finish the
 * activity on a forward fling from the last page, and to pick the dot to highlight. A theme id
 * saved in SharedPreferences is applied before the layout is inflated.
 */
package com.fendavik.zhoushan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

public class Help_Activity extends Activity implements GestureDetector.OnGestureListener,View.OnTouchListener,View.OnClickListener {

    /**
     * Counts pages as initPage adds them; it ends at 4, which sizes the dot array and makes 3 the
     * last-page index in onFling.
     */
    private int mPageCount = 0;
    private GestureDetector mGestureDetector;
    /**
     * One dot per page, indexed by the same number as that page's tag.
     */
    private ImageView [] imageViews;
    private ImageView imageView;
    private ViewGroup group;
    /**
     * Each factory returns a new 500 ms decelerating TranslateAnimation that moves only
     * horizontally, by whole widths of the view itself (RELATIVE_TO_SELF), so a fresh instance is
     * set on every fling.
     */
    static class Am{  
        /**
         * Enters from one width to the left (-1.0 to 0); paired with OutRightAnimation when going
         * back.
         */
        public static TranslateAnimation InLeftAnimation() {  
            TranslateAnimation am = new TranslateAnimation(  
                    Animation.RELATIVE_TO_SELF, -1.0f,  
                    Animation.RELATIVE_TO_SELF, 0.0f,  
                    Animation.RELATIVE_TO_SELF, 0.0f,  
                    Animation.RELATIVE_TO_SELF, 0.0f);  
            am.setDuration(500);  
            am.setInterpolator(new DecelerateInterpolator());  
            return am;  
        }  
          
        public static TranslateAnimation OutRightAnimation() {  
            TranslateAnimation am = new TranslateAnimation(  
                    Animation.RELATIVE_TO_SELF, 0.0f,  
                    Animation.RELATIVE_TO_SELF, 1f,  
                    Animation.RELATIVE_TO_SELF, 0.0f,  
                    Animation.RELATIVE_TO_SELF, 0.0f);  
            am.setDuration(500);  
            am.setInterpolator(new DecelerateInterpolator());  
            return am;  
        }  
        /**
         * Enters from one width to the right (1.0 to 0); paired with OutLeftAnimation when going
         * forward.
         */
        public static TranslateAnimation InRightAnimation() {  
            TranslateAnimation am = new TranslateAnimation(  
            Animation.RELATIVE_TO_SELF, 1.0f,  
            Animation.RELATIVE_TO_SELF, 0.0f,  
            Animation.RELATIVE_TO_SELF, 0.0f,  
            Animation.RELATIVE_TO_SELF, 0.0f);  
            am.setDuration(500);  
            am.setInterpolator(new DecelerateInterpolator()); 
             
            return am;  
        }  
  
    public static TranslateAnimation OutLeftAnimation() {  
    		TranslateAnimation am = new TranslateAnimation(  
    		Animation.RELATIVE_TO_SELF, 0.0f,  
    		Animation.RELATIVE_TO_SELF, -1f,  
            Animation.RELATIVE_TO_SELF, 0.0f,  
            Animation.RELATIVE_TO_SELF, 0.0f);  
           
            am.setDuration(500);  
            am.setInterpolator(new DecelerateInterpolator());  
            return am;  
        }  
    }   
    
    /**
     * Held by this activity alone, so it goes when the activity does.
     */
    private ViewFlipper mFlipper; 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);           
    	// -1 is the default for a missing key and means no theme was saved, so the manifest theme
    	// stays; setTheme has to run before setContentView to affect the inflated views.
    	SharedPreferences settings = getSharedPreferences("THEME", 0);  
    	int theme = settings.getInt("CURRENT_THEME",-1);  
    	if (theme!=-1) 
    		setTheme(theme); 
        setContentView(R.layout.activity_help);  
          
        mFlipper = (ViewFlipper) findViewById(R.id.viewflipper);  
        group = (ViewGroup)findViewById(R.id.viewGroup); 
        
        mGestureDetector = new GestureDetector(this);  
        mGestureDetector.setIsLongpressEnabled(true);  
          
        mFlipper.setOnTouchListener(this);  
        // onDown returns false, so the detector does not claim ACTION_DOWN; being long-clickable
        // makes the flipper itself consume it, which keeps the rest of the gesture, and with it
        // the fling, coming to onTouch.
        mFlipper.setLongClickable(true);  
          
        // 初始化动画页面  
        initPage();  
    }  
      
    // 初始化动画页面  
    private void initPage(){  
        // Starting from 0 makes the tags run 0, 1, 2, 3 in the order the pages are added.
        mPageCount =0;  
        // 添加第一个页面，并把它的id定为0，方便我们判断逻辑  
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.introduction1);  
        // onFling casts this tag back to Integer, so every page must carry an Integer tag.
        iv.setTag(mPageCount);  
        mFlipper.addView(iv);  
        mPageCount++;  
          
        iv = new ImageView(this);  
        iv.setTag(mPageCount);  
        iv.setImageResource(R.drawable.introduction2);  
        mFlipper.addView(iv);  
        mPageCount++;  
          
        iv = new ImageView(this);  
        iv.setTag(mPageCount);  
        iv.setImageResource(R.drawable.introduction3);  
        mFlipper.addView(iv);  
  
        mPageCount++;  
        iv = new ImageView(this);  
        iv.setTag(mPageCount);  
        iv.setImageResource(R.drawable.introduction4);  
        mFlipper.addView(iv);  
        mPageCount++;  
        mFlipper.setDisplayedChild(0 );  
        // 页面指示点
        imageViews = new ImageView[mPageCount];  
		// Only the dot for page 0 starts selected, matching setDisplayedChild(0) above.
		for(int i = 0; i < mPageCount; i++){  
			imageView = new ImageView(this);  
			imageViews[i] = imageView;  
				
				
			if(i == 0){
				imageViews[i].setImageResource(R.drawable.dot_selected);  
			}  
			else{  
				imageViews[i].setImageResource(R.drawable.dot_normal);  
			}  
					
					
			imageViews[i].setLayoutParams(new ViewGroup.LayoutParams(  
					1,0));  
					
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(  
					LinearLayout.LayoutParams.WRAP_CONTENT,  
                    LinearLayout.LayoutParams.WRAP_CONTENT);  
			layoutParams.leftMargin = 8;  
			layoutParams.rightMargin = 8;  
			imageViews[i].setLayoutParams(layoutParams);  
					
			group.addView(imageViews[i]);  
		}  
                  
    }  
      
    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
    }  
      
    @Override  
    public void onClick(View v) {  
          
    }  
  
    @Override  
    public boolean onTouch(View v, MotionEvent event) {  
        return mGestureDetector.onTouchEvent(event);  
    }  
  
    @Override  
    public boolean onDown(MotionEvent e) {  
        return false;  
    }  
  
    @Override  
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {  
        // 向右滑动，显示上一页  
    	int _right = (int) (e1.getX()-e2.getX() );
    	int _left = (int) (e2.getX()-e1.getX());
        if (_left > 100 && Math.abs(velocityX) > 100) {  
              
        	mFlipper.setInAnimation(Am.InLeftAnimation());  
        	mFlipper.setOutAnimation(Am.OutRightAnimation());  
            // ViewFlipper wraps around, so without this check a back fling on page 0 would jump to
            // the last page.
            int viewIndex = (Integer) mFlipper.getCurrentView().getTag();
            if ( viewIndex != 0) 
            	mFlipper.showPrevious();  
              
              
        }  
        // 如果是向左滑动，显示下一页，最后一页则关闭  
        else if (_right > 100 && Math.abs(velocityX) > 100) {  
        
            mFlipper.setInAnimation(Am.InRightAnimation());  
            mFlipper.setOutAnimation(Am.OutLeftAnimation());  
            int viewIndex = (Integer)mFlipper.getCurrentView().getTag();  
            // On the last page (tag 3 with four pages) a forward fling closes the activity instead
            // of wrapping to page 0.
            if (viewIndex == mPageCount-1) { 
                finish();  
            }  
            else  
            mFlipper.showNext();  
              
              
        }  
          
		// Each pass re-marks the current page's dot as selected and resets dot i if it belongs to
		// another page, so after the loop only the current dot is selected; this runs even when no
		// page changed.
		for (int i = 0; i < imageViews.length; i++) {

			imageViews[(Integer)mFlipper.getCurrentView()
					.getTag()].setImageResource(R.drawable.dot_selected);  

			if ((Integer)mFlipper.getCurrentView()
					.getTag() != i) {  
				imageViews[i].setImageResource(R.drawable.dot_normal);  
			}  
		} 
          
        return false;  
    }  
  
    @Override  
    public void onLongPress(MotionEvent e) {  
      
    }  
  
    @Override  
    public boolean onScroll(MotionEvent e1, MotionEvent e2,  
            float distanceX, float distanceY) {  
        return false;  
    }  
  
    @Override  
    public void onShowPress(MotionEvent e) {}  
  
    @Override  
    public boolean onSingleTapUp(MotionEvent e) {  
        return false;  
    }  
      
}
