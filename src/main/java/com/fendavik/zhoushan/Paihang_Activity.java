/*
 * Fetches five lists from a remote service and shows one at a time in a ListView, picked by three
 * tab buttons and, under the first tab, three text selectors. onCreate wires the listeners and
 * sends a request. PaiHang_callback.doCall calls getAllTpiInfoMap_App, and doComplete stores the
 * five lists in the activity's fields and shows the dhq list. Every click except refresh only
 * swaps which stored list the adapter shows; refresh sends the request again. The back key exits
 * only on a second press within 3000 ms.
 */
package com.fendavik.zhoushan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendavik.zhoushan.hessianserver.LkwfService;
import com.fendavik.zhoushan.hessianserver.Request;
import com.fendavik.zhoushan.hessianserver.RequestImpl;
import com.fendavik.zhoushan.util.ListPaiHangAdapter;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Paihang_Activity extends Activity implements View.OnClickListener {

	ListView listPaiHang;
	ListPaiHangAdapter adapter;
	Button bt_qy, bt_jck, bt_ld;
	TextView tv_dinghai, tv_xincheng, tv_putuo;
	ImageView im_refresh;
	RelativeLayout ll_quyu_title;
	/**
	 * Only PaiHang_callback.doComplete fills these, from the service's map; until the first
	 * response they stay null, and a tab click then hands null to the adapter.
	 */
	List<Map<String, Object>> xcq_zone_tpi_list = null;
	List<Map<String, Object>> dhq_zone_tpi_list = null;
	List<Map<String, Object>> ptq_zone_tpi_list = null;
	List<Map<String, Object>> keysection_tpi_list = null;
	List<Map<String, Object>> intersection_tpi_list = null;
	
	/**
	 * Static, so the pending-exit flag is shared by every instance of this activity, while each
	 * instance has its own tExit timer to reset it.
	 */
	private  static  Boolean  isExit  =   false ;
	Timer   tExit   =   new   Timer();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paihang);	
		
		bt_qy = (Button)findViewById(R.id.bt_quyu);
		bt_qy.setOnClickListener(this);
		bt_jck = (Button)findViewById(R.id.bt_jiaochakou);
		bt_jck.setOnClickListener(this);
		bt_ld = (Button)findViewById(R.id.bt_luduan);
		bt_ld.setOnClickListener(this);
		
		tv_dinghai = (TextView)findViewById(R.id.tv_dinghai);
		tv_xincheng = (TextView)findViewById(R.id.tv_xincheng);
		tv_putuo = (TextView)findViewById(R.id.tv_putuo);
		tv_dinghai.setOnClickListener(this);
		tv_xincheng.setOnClickListener(this);
		tv_putuo.setOnClickListener(this);
		
		im_refresh = (ImageView)findViewById(R.id.im_refresh);
		im_refresh.setOnClickListener(this);
		
		ll_quyu_title = (RelativeLayout)findViewById(R.id.ll_quyu_title);
		
		listPaiHang = (ListView)findViewById(R.id.lv_paihang);
		// The adapter starts with no list; doComplete and onClick later replace it through
		// setList.
		adapter = new ListPaiHangAdapter(this, null);
		listPaiHang.setAdapter(adapter);
		
		// The first fetch is sent only after every view field is set, because doComplete writes to
		// the buttons, text views and adapter.
		Request request = new Request();
		PaiHang_callback  cb = new PaiHang_callback(Paihang_Activity.this);
		request.query(cb);
	}

	
	@Override
	protected void onResume() {
		
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the references after super.onDestroy lets the lists be garbage collected.
		xcq_zone_tpi_list = null;
		dhq_zone_tpi_list = null;
		ptq_zone_tpi_list = null;
		keysection_tpi_list = null;
		intersection_tpi_list = null;
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		// A new Request and callback are built on each press; the stored lists change only when
		// that response reaches doComplete.
		case R.id.im_refresh:
			Request request = new Request();
			PaiHang_callback  cb = new PaiHang_callback(Paihang_Activity.this);
			request.query(cb);
			break;
		// Choosing the region tab always resets the selection to tv_dinghai and the dhq list, the
		// same state doComplete sets after a load.
		case R.id.bt_quyu:
			bt_qy.setBackgroundResource(R.drawable.bt_quyu_select);
			bt_jck.setBackgroundResource(R.drawable.bt_jiaochakou_default);
			bt_ld.setBackgroundResource(R.drawable.bt_luduan_default);
			ll_quyu_title.setVisibility(View.VISIBLE);
			// rgb(0, 122, 255) marks the chosen selector and rgb(51, 51, 51) the others; each
			// selector case sets all three colours so exactly one stays highlighted.
			tv_dinghai.setTextColor(Color.rgb(0, 122, 255));
			tv_xincheng.setTextColor(Color.rgb(51, 51, 51));
			tv_putuo.setTextColor(Color.rgb(51, 51, 51));
			adapter.setList(dhq_zone_tpi_list);
			adapter.notifyDataSetChanged();
			break;
		case R.id.bt_jiaochakou:
			bt_qy.setBackgroundResource(R.drawable.bt_quyu_default);
			bt_jck.setBackgroundResource(R.drawable.bt_jiaochakou_select);
			bt_ld.setBackgroundResource(R.drawable.bt_luduan_default);
			// The selector row is hidden for the two other tabs, since each of them shows a single
			// list.
			ll_quyu_title.setVisibility(View.GONE);
			adapter.setList(intersection_tpi_list);
			adapter.notifyDataSetChanged();
			break;
		case R.id.bt_luduan:
			bt_qy.setBackgroundResource(R.drawable.bt_quyu_default);
			bt_jck.setBackgroundResource(R.drawable.bt_jiaochakou_default);
			bt_ld.setBackgroundResource(R.drawable.bt_luduan_select);
			ll_quyu_title.setVisibility(View.GONE);
			adapter.setList(keysection_tpi_list);
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_dinghai:
			tv_dinghai.setTextColor(Color.rgb(0, 122, 255));
			tv_xincheng.setTextColor(Color.rgb(51, 51, 51));
			tv_putuo.setTextColor(Color.rgb(51, 51, 51));
			adapter.setList(dhq_zone_tpi_list);
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_xincheng:
			tv_dinghai.setTextColor(Color.rgb(51, 51, 51));
			tv_xincheng.setTextColor(Color.rgb(0, 122, 255));
			tv_putuo.setTextColor(Color.rgb(51, 51, 51));
			adapter.setList(xcq_zone_tpi_list);
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_putuo:
			tv_dinghai.setTextColor(Color.rgb(51, 51, 51));
			tv_xincheng.setTextColor(Color.rgb(51, 51, 51));
			tv_putuo.setTextColor(Color.rgb(0, 122, 255));
			adapter.setList(ptq_zone_tpi_list);
			adapter.notifyDataSetChanged();
			break;
			
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled; any other key returns false without calling
		// super.onKeyDown.
		if(keyCode==KeyEvent.KEYCODE_BACK)  {  
            if(isExit==false ) {  
                isExit = true ; // 准备退出  
                Toast.makeText(this, "再按一次退出程序" , Toast.LENGTH_LONG).show();  
                // After 3000 ms the task sets isExit back to false, so a second press after
                // that window counts as a first press again. A TimerTask runs only once, so each
                // first press schedules a new one.
                tExit.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 3000);
                return   true ;
            } else  {  
            	 // Second press inside the window: finish closes the activity and killProcess ends
            	 // this app's process.
            	 finish();  
                 android.os.Process.killProcess(android.os.Process.myPid());    
            }  
            return   false ;
	}
		return false;

}
	/**
	 * RequestImpl supplies the factory, url and mContext used here; doCall produces the result
	 * that is later passed to doComplete.
	 */
	public class PaiHang_callback extends RequestImpl {

		public PaiHang_callback(Context context) {
			super(context);
		}

		@Override
		public Object doCall() {
			Object o = null;
			try {
				// Builds a LkwfService proxy for url with the context's class loader.
				LkwfService lkfwService = (LkwfService) factory.create(LkwfService.class,
						url, mContext.get().getClassLoader());
				o = lkfwService.getAllTpiInfoMap_App();
			} catch (Exception e) {
				// A failure is returned as the Exception object rather than thrown, so the result
				// may be either the map or that exception.
				o = e;
				System.out.println(e.toString());
			}

			return o;
		}

		@Override
		public void doComplete(Object o) {
			super.doComplete(o);
			if (o != null) {
				// The map's keys name the five lists; a missing key leaves that field null.
				Map<String, Object> mapData = (Map<String, Object>) o;
				try{
					// The old lists are cleared before the fields are replaced, so a list the
					// adapter still holds is emptied in place.
					if(xcq_zone_tpi_list != null){
						xcq_zone_tpi_list.clear();
					}
					if(dhq_zone_tpi_list != null){
						dhq_zone_tpi_list.clear();
					}
					if(ptq_zone_tpi_list != null){
						ptq_zone_tpi_list.clear();
					}
					if(keysection_tpi_list != null){
						keysection_tpi_list.clear();
					}
					if(intersection_tpi_list!= null){
						intersection_tpi_list.clear();
					}
					xcq_zone_tpi_list = (List<Map<String, Object>>) mapData.get("xcq_zone_tpi_list");
					dhq_zone_tpi_list = (List<Map<String, Object>>) mapData.get("dhq_zone_tpi_list");
					ptq_zone_tpi_list = (List<Map<String, Object>>) mapData.get("ptq_zone_tpi_list");
					keysection_tpi_list = (List<Map<String, Object>>) mapData.get("keysection_tpi_list");
					intersection_tpi_list = (List<Map<String, Object>>) mapData.get("intersection_tpi_list");
				}catch(Exception e){
					
				}
				// After a load the view returns to the region tab with tv_dinghai chosen, the same
				// state as the bt_quyu case in onClick.
				bt_qy.setBackgroundResource(R.drawable.bt_quyu_select);
				bt_jck.setBackgroundResource(R.drawable.bt_jiaochakou_default);
				bt_ld.setBackgroundResource(R.drawable.bt_luduan_default);
				ll_quyu_title.setVisibility(View.VISIBLE);
				tv_dinghai.setTextColor(Color.rgb(0, 122, 255));
				tv_xincheng.setTextColor(Color.rgb(51, 51, 51));
				tv_putuo.setTextColor(Color.rgb(51, 51, 51));
				adapter.setList(dhq_zone_tpi_list);
				adapter.notifyDataSetChanged();
				Toast.makeText(mContext.get(), "获取数据成功!", Toast.LENGTH_SHORT)
						.show();
			}
		}

		
		@Override
		public void doTimeout() {
			super.doTimeout();
		}

		@Override
		public void doError(Exception e) {
			super.doError(e);
			Toast.makeText(mContext.get(), "发送请求失败,请重试!", Toast.LENGTH_SHORT).show();
		}

	}

}
