/*
 * Shows an AMap 2D map and, after the map loads or the camera stops moving, downloads a
 * server-rendered image of the visible area and lays it over the map as a ground overlay. getImg
 * caps the zoom at 17, builds the image URL from the shifted centre, the zoom and the view size,
 * and starts ImageDataHelper. ImageDataHelper fetches the bitmap off the UI thread and fits it
 * between the view's corner coordinates. A Shishi_callback request runs at creation and on each
 * refresh press and fills the text views with the returned values. The MapView is forwarded the
 * activity's create, resume, pause, save and destroy callbacks.
 */
package com.fendavik.zhoushan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.fendavik.zhoushan.hessianserver.LkwfService;
import com.fendavik.zhoushan.hessianserver.Request;
import com.fendavik.zhoushan.hessianserver.RequestImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Gaode_MapActivity extends Activity implements View.OnClickListener,
		    AMap.OnMapClickListener,
		    AMap.OnMapLongClickListener,
		   
            AMap.OnCameraChangeListener,
            AMap.OnMapLoadedListener{
	private Button refresh;
	/**
	 * Class-wide double-press flag, cleared by the timer task 3000 ms after the first Back press.
	 */
	private static Boolean isExit = false;

	private TextView publishTime;
	private TextView speedNumber;
	private TextView trendTextView;
	private TextView jamNumber;
	private TextView jamText;
	private TextView prompt;

	private MapView mapView;
	private AMap aMap;
	private GroundOverlay groundoverlay;
	String imgUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_gaode);

		mapView = (MapView) findViewById(R.id.map);
		// The MapView receives onCreate with the saved state before init obtains the AMap from it.
		mapView.onCreate(savedInstanceState);
		init();

		publishTime = (TextView) findViewById(R.id.publishTime);
		speedNumber = (TextView) findViewById(R.id.speedNumber);
		trendTextView = (TextView) findViewById(R.id.trend);
		jamNumber = (TextView) findViewById(R.id.jamNumber);

		jamText = (TextView) findViewById(R.id.jamText);
		prompt = (TextView) findViewById(R.id.prompt);

		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		
		// The first text request is sent at creation, before any refresh press; its callback
		// writes into the text views found above.
		Request shishiRequest = new Request();
		shishiRequest.query(new Shishi_callback(Gaode_MapActivity.this));
		
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			// One refresh press reloads both the overlay image and the text values.
			getImg();
			Request shishiRequest = new Request();
			shishiRequest.query(new Shishi_callback(Gaode_MapActivity.this));
			break;
		}
	}

	private void init() {
		// The null check keeps setUpMap from running twice for the same activity.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}
	
	private void setUpMap() {
		// Moves the camera to this fixed point at Constants.MAPZOOM and registers the activity for
		// click, long-click, camera and load events; only camera-finish and load do anything.
		LatLng ZHOUSHAN = new LatLng(30.017799, 122.112113);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ZHOUSHAN, Constants.MAPZOOM));
		aMap.setOnMapClickListener(this);
		aMap.setOnMapLongClickListener(this);
				
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapLoadedListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onMapClick(LatLng point) {
	}

	@Override
	public void onMapLongClick(LatLng point) {

	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Fires once per completed camera move, so each pan or zoom requests a new image.
		getImg();
	}

	@Override
	public void onMapLoaded() {
		getImg();
	}

	private void getImg() {
		// A zoom above 17 is pulled back to 17 before the URL is built; the URL then reads the
		// camera zoom again rather than reusing this value.
		int zoom = (int) aMap.getCameraPosition().zoom;
		if(zoom>17){
			aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
		}
		LatLng centerLatLng = aMap.getCameraPosition().target;
		// The same shift as on the Baidu screen. Example: at the starting point, 30.017799 -
		// (-0.002298) = 30.020097 and 122.112113 - 0.004302 = 122.107811.
		double lat = centerLatLng.latitude-Constants.Y_OFFSET;
		double lon = centerLatLng.longitude-Constants.X_OFFSET;
		 // The status parameter is sent empty, and the width and height are the view's pixel size.
		 imgUrl="http://203.0.113.20/getStatusSslkImage.action?mapType=googleUtil&centerX="+lon
				 +"&centerY="+lat+"&zoom="
				 +((int)aMap.getCameraPosition().zoom)
				 +"&width="+mapView.getWidth()+"&height="+mapView.getHeight()+"&status=";
		
		new ImageDataHelper().execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isExit == false) {
				isExit = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
				// A TimerTask runs only once, so each first press schedules a new one.
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {
						isExit = false;
					}
				}, 3000);
				return true;

			} else {
				// A second Back press within the 3000 ms window finishes the activity and kills
				// the process.
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		return false;
	}

	Timer tExit = new Timer();

	class ImageDataHelper extends AsyncTask {

		// The URL and the corners are taken when getImg starts the task, so the image lands on the
		// view it was drawn for, however the map moves in between. Screen bottom-left and top-right
		// are turned into south-west and north-east corners so the image, sized to the view,
		// covers it exactly.
		String url = imgUrl;
		LatLng southwest = aMap.getProjection().fromScreenLocation(new Point(0, mapView.getHeight()));
		LatLng northeast = aMap.getProjection().fromScreenLocation(new Point(mapView.getWidth(), 0));

		/**
		 * Runs on a worker thread and uses only the captured URL.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return getBitmap(url);
		}

		@Override
		protected void onPostExecute(Object result) {
			// A failed download leaves the map as it is.
			if (result == null) {
				return;
			}
			// clear removes every overlay on the map, the previous image included, before the new
			// one is added, so at most one image remains.
			aMap.clear();
			Bitmap bitmap = (Bitmap) result;

			LatLngBounds bounds = new LatLngBounds.Builder().include(southwest).include(northeast).build();
		
            // positionFromBounds stretches the bitmap across the captured south-west and
            // north-east corners, and transparency 0.1 lets the base map show faintly through.
            groundoverlay = 
			aMap.addGroundOverlay(new GroundOverlayOptions()
			                     .anchor(0.5f, 0.5f)
                                 .transparency(0.1f)
					             .image(
					            		 BitmapDescriptorFactory.fromBitmap(bitmap)   
					            		)
					             .positionFromBounds(bounds));
			
			
		}

		/**
		 * Returns null when the connection or decoding fails; onPostExecute then lays no image.
		 */
		private Bitmap getBitmap(String imageStr) {
			Bitmap bitmap;
			InputStream inputStream;

			try {
				URL url = new URL(imageStr);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);
				conn.connect();
				inputStream = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream);

				inputStream.close();

			} catch (IOException e) {
				e.printStackTrace();
				bitmap = null;
			}
			return bitmap;
		}

	}
	
	/**
	 * Request for the text values: doCall fetches a map through the LkwfService proxy, and
	 * doComplete copies its values into the text views; doError shows a failure toast.
	 */
	class Shishi_callback extends RequestImpl {
		public Shishi_callback(Context context) {
			super(context);
		}

		@Override
		public Object doCall() {
			// Any exception is caught and handed back as the result object rather than thrown.
			try {
				LkwfService lkfwService = (LkwfService) factory.create(LkwfService.class, url, mContext.get().getClassLoader());
				return lkfwService.getNetWorkTpiInfoMap_App();
			} catch (Exception e) {
				System.out.println(e.toString());
				return e;
			}
		}

		@Override
		public void doComplete(Object result) {
			if (result != null) {
				Toast.makeText(mContext.get(), "获取数据成功!", Toast.LENGTH_SHORT).show();
				Map map = (Map) result;
				
				// Each key read here must be present, because toString is called on every value.
				String report_time = map.get("report_time").toString();
				String tpi = map.get("tpi").toString();
				String tpi_level = map.get("tpi_level").toString();
				String speed = map.get("speed").toString();
				String trend = map.get("trend").toString();
				String advice = map.get("advice").toString();
				map.get("min_img_url").toString();
				map.get("max_img_url").toString();
				publishTime.setText("发布时间："+report_time);
				speedNumber.setText(speed);
				jamText.setText(tpi_level);
				jamNumber.setText(tpi);
				trendTextView.setText(trend);
				// The advice goes on its own line after a heading, indented by eight spaces.
				prompt.setText("出行提示：\n"+ "        " + advice);
							
				
			}
			super.doComplete(result);
		}

		@Override
		public void doTimeout() {
			super.doTimeout();
		}

		@Override
		public void doError(Exception result) {
			super.doError(result);
			Toast.makeText(mContext.get(), "发送请求失败,请重试!", Toast.LENGTH_SHORT).show();
		}
	}
	
}
