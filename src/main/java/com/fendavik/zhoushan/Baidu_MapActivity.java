/*
 * Shows a Baidu map of a fixed area and, whenever the map finishes loading or moving, downloads a
 * server-rendered image of the visible area and lays it over the map as a ground overlay. getImg
 * builds the image URL from the map centre, the zoom and the view size. ImageDataHelper then
 * fetches the bitmap off the UI thread and places it between the view's corner coordinates. The
 * refresh button sends a Map_callback request, and drawMap turns its result into coloured
 * polylines. Coordinates sent to the server have the Constants offsets subtracted, and points from
 * the server have them added back.
 */
package com.fendavik.zhoushan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.Ground;
import com.baidu.mapapi.map.GroundOverlay;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.fendavik.zhoushan.hessianserver.LkwfService;
import com.fendavik.zhoushan.hessianserver.Request;
import com.fendavik.zhoushan.hessianserver.RequestImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;


public class Baidu_MapActivity extends Activity implements View.OnClickListener{
	/**
	 * Static, so the double-press state belongs to the class rather than to one activity instance;
	 * the timer task in onKeyDown resets it.
	 */
	private static Boolean isExit = false;
	private MapView mapView;
	/**
	 * Created in initmap, started in onResume, stopped in onPause, and destroyed and set to null
	 * in onDestroy; the null checks let later lifecycle calls skip it.
	 */
	BMapManager mBMapMan = null;
	private double mLon5 = 121.992637;
	private  double mLat5 = 29.976171;
	private double mLon6 = 122.33733;
	private  double mLat6 = 30.140792;
	MKMapViewListener mMapListener = null;
	ImageView im_refresh;
	/**
	 * Rebuilt by each getImg call and read once by the next ImageDataHelper when it is
	 * constructed.
	 */
	String imgUrl = "";
	private GroundOverlay mGroundOverlay;
	private Ground mGround;
	/**
	 * One dialog object shared by the refresh click, which shows it, and the request callbacks,
	 * which dismiss it.
	 */
	private WaittingDialog mWaittingDialog = new WaittingDialog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		initmap();

	}


    public void initmap(){
		// The map manager is created and initialised before setContentView inflates the layout
		// that holds the MapView.
		mBMapMan=new BMapManager(getApplicationContext());
		mBMapMan.init(new MyGeneralListener()); 
		setContentView(R.layout.activity_map_baidu);

		im_refresh = (ImageView) findViewById(R.id.im_refresh);
		im_refresh.setOnClickListener(this);

		mapView=(MapView)this.findViewById(R.id.startmap);
		mapView.setBuiltInZoomControls(true);
		MapController mMapController=mapView.getController();

		// Microdegree coordinates: latitude 30017999 and longitude 122112213 equal
		// Constants.zhoushan_WD and zhoushan_JD times 1E6.
		GeoPoint point =new GeoPoint(30017999,122112213);
		mMapController.setCenter(point);
		mMapController.setZoom(Constants.MAPZOOM);

		// Both a finished move and a finished load call getImg, so every pan or zoom requests a
		// fresh image; the other callbacks do nothing.
		mMapListener = new MKMapViewListener() {

			@Override
			public void onMapMoveFinish() {
				getImg();
			}

			@Override
			public void onMapLoadFinish() {
				getImg();
			}

			@Override
			public void onMapAnimationFinish() {
			}

			@Override
			public void onClickMapPoi(MapPoi arg0) {
			}

			@Override
			public void onGetCurrentMap(Bitmap arg0) {
			}
		};


		mapView.regMapViewListener(mBMapMan,mMapListener);


	}
    
  	protected void getImg() {
  		// Clearing every overlay also removes the polylines drawn by drawMap, so they are gone
  		// after the next move until refresh is pressed again.
  		mapView.getOverlays().clear();
  		GeoPoint centerPoint = mapView.getMapCenter();
  		// Shifts the centre opposite to the offset that drawMap adds to server points. Example:
  		// latitude 30017999 gives 30.017999 - (-0.002298) = 30.020297, and longitude 122112213
  		// gives 122.112213 - 0.004302 = 122.107911.
  		double lat=centerPoint.getLatitudeE6()/1E6 -Constants.Y_OFFSET;
  		double lon =centerPoint.getLongitudeE6()/1E6 -Constants.X_OFFSET;
  		// The int cast truncates toward zero, and the URL below divides the microdegrees back into
  		// degrees.
  		int latInt = (int)(lat*1E6);
  		int lonInt = (int)(lon*1E6);
  		GeoPoint centerPointNew = new GeoPoint(latInt,lonInt);
  		
  		// The zoom is truncated to an int, and the width and height are the view's pixel size, so
  		// the requested image is sized to the view.
  		imgUrl ="http://203.0.113.10:6080/KlFcdService_ZS_2_0_v/getJtllImage.action?mapType=googleUtil&centerX="+centerPointNew.getLongitudeE6()/1e6+"&centerY="+centerPointNew.getLatitudeE6()/1e6+"&zoom="
  		+((int)mapView.getZoomLevel())+"&width="+mapView.getWidth()+"&height="+mapView.getHeight();

		// Each map move starts a new task; every result replaces the ground overlay of the one
		// before.
		new ImageDataHelper().execute();

	}

	
	@Override
	protected void onResume() {
		// The map view is resumed and the manager started before the superclass call; onPause
		// stops them in the same order.
		mapView.onResume();
		if(mBMapMan!=null){
			mBMapMan.start();
		}
		super.onResume();
	}
	@Override
	protected void onPause() {
		mapView.onPause();
		if(mBMapMan!=null){
			mBMapMan.stop();
		}
		super.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		// The view is destroyed before the manager it was registered with in initmap.
		mapView.destroy();
		if(mBMapMan!=null){
			mBMapMan.destroy();
			mBMapMan=null;
		}
		super.onDestroy();
	}
	
	
	/**
	 * Builds one polyline graphic of width 5; color must be a string Color.parseColor accepts, or
	 * that call throws IllegalArgumentException.
	 */
	public Graphic drawLine(GeoPoint[] linePoints, String color){
		Geometry lineGeometry = new Geometry();
		lineGeometry.setPolyLine(linePoints);
		
		Symbol lineSymbol     = new Symbol();
		Symbol.Color lineColor = lineSymbol.new Color(Color.parseColor(color));
		lineSymbol.setLineSymbol(lineColor,5);
		Graphic lineGraphic   = new Graphic(lineGeometry, lineSymbol);
		return lineGraphic;
	}

	/**
	 * Draws one polyline per entry of the "sslklist" list into a single graphics overlay. Returns
	 * without refreshing when the map or list is empty; Map_callback dismisses the waiting dialog
	 * in every case.
	 */
	public void drawMap(Map map) {
		if (map == null || map.isEmpty()) {
			return;
		}
		// The overlay is added to the map before the list is checked, so an empty list still
		// leaves an empty overlay on the map.
		GraphicsOverlay graphicsOverlay = new GraphicsOverlay(mapView);
		mapView.getOverlays().add(graphicsOverlay);

		@SuppressWarnings("unchecked")
		ArrayList<HashMap<String, Object>> listlines = (ArrayList<HashMap<String, Object>>) map.get("sslklist");
		if (listlines == null || listlines.isEmpty()) {
			return;
		}
		for(int i=0;i<listlines.size();i++){
			// Each entry's XY holds comma-separated longitude and latitude values in degrees, one
			// after the other. COLOR loses its first two characters and gains a leading '#', so
			// 0x00FF00 becomes #00FF00.
			String linePoint = listlines.get(i).get("XY").toString();
			String color = "#" + listlines.get(i).get("COLOR").toString().substring(2);
			Log.i("TAG","XY: "+linePoint);
			Log.i("TAG","COLOR: "+color);
			String[] linePointArray =linePoint.split(",");

			// Two tokens make one point. Example: "122.0,30.0,122.1,30.1" splits into 4 tokens and
			// gives 2 GeoPoints; entries with two tokens or fewer, a single point, are skipped.
			GeoPoint linePoints[]= new GeoPoint[linePointArray.length/2];
			if(linePointArray==null || linePointArray.length<=2){
				continue;
			}
			for(int j=0; j<linePointArray.length; j=j+2){
				// The Constants offsets are added back here. Example: 122.0 + 0.004302 =
				// 122.004302 becomes longitude 122004302, and 30.0 + (-0.002298) = 29.997702
				// becomes latitude 29997702.
				double stationJd = Double.valueOf(linePointArray[j])+Constants.X_OFFSET;
				double stationWd = Double.valueOf(linePointArray[j+1])+Constants.Y_OFFSET;
				int lat = (int)(stationWd * 1E6);
		        int lon = (int)(stationJd * 1E6);
		        linePoints[j/2] =  new GeoPoint(lat,lon);
			}
	       Graphic lineGraphic = drawLine(linePoints,color);
	       graphicsOverlay.setData(lineGraphic);
		}
		mapView.refresh();
		mWaittingDialog.dismiss();
	}

	/**
	 * Request for the refresh button: doCall fetches the line map through the LkwfService proxy,
	 * and doComplete, doTimeout and doError each dismiss the waiting dialog.
	 */
	class Map_callback extends RequestImpl {

		public Map_callback(Context context) {
			super(context);
		}
		@Override
		public Object doCall() {
			// Any exception is caught and handed back as the result object rather than thrown.
			try {
				LkwfService lkfwService = (LkwfService) factory.create(LkwfService.class, url, mContext.get().getClassLoader());
				return lkfwService.getSslkMap_App();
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
				drawMap(map);

			}
			mWaittingDialog.dismiss();
			super.doComplete(result);
		}
		@Override
		public void doTimeout() {
			super.doTimeout();
			mWaittingDialog.dismiss();
		}
		@Override
		public void doError(Exception result) {
			super.doError(result);
			Toast.makeText(mContext.get(), "发送请求失败,请重试!", Toast.LENGTH_SHORT).show();
			mWaittingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.im_refresh:
			// Clears overlays and shows the waiting dialog before the request; doComplete, doTimeout
			// or doError dismisses it.
			System.gc();
			mapView.getOverlays().clear();
			mWaittingDialog.show(Baidu_MapActivity.this, " 正在加载路况信息，请稍后...");
			Request request = new Request();
			request.queryFirst(new Map_callback(Baidu_MapActivity.this));
			
			break;
		}
	}


	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		if (keyCode == KeyEvent.KEYCODE_BACK)  
		{  
			// The first Back press only shows a hint and sets the flag for 3000 ms; a second press
			// within that window finishes the activity and kills the whole process.
			if(isExit==false ) {  
				isExit = true;  
				Toast.makeText(this, "再按一次退出程序",  
						Toast.LENGTH_LONG).show();  
				// A TimerTask runs only once, so each first press schedules a new one.
				tExit.schedule(new TimerTask() {  
					@Override  
					public void run() {  
						isExit = false;   
					}  
				}, 3000);

				return true;  

			} else {
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());  
			}  
		}  

		return false; 
	} 
	Timer tExit = new Timer();  
	/**
	 * Receives the SDK's permission and network state codes and ignores both.
	 */
	static class MyGeneralListener implements MKGeneralListener {
		
		@Override
		public void onGetPermissionState(int iError) {
		}

		@Override
		public void onGetNetworkState(int iError) {
		}
	}
	
	class ImageDataHelper extends AsyncTask {

		// The URL and the corners are taken when getImg starts the task, so the image lands on the
		// view it was drawn for, however the map moves in between.
		String url = imgUrl;
		GeoPoint leftBottomGeoPoint = mapView.getProjection().fromPixels(0, mapView.getHeight());
		GeoPoint rightTopGeoPoint = mapView.getProjection().fromPixels(mapView.getWidth(), 0);

		/**
		 * Runs on a worker thread and uses only the captured URL, so no view is read here.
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
			Bitmap bitmap = (Bitmap) result;
			// The previous image's overlay is removed before the new one is added, so only the
			// latest image stays in this overlay slot.
			mapView.getOverlays().remove(mGroundOverlay);
			mGroundOverlay = new GroundOverlay(mapView);
			
			mGround = new Ground(bitmap, leftBottomGeoPoint, rightTopGeoPoint);
			
			mapView.getOverlays().add(mGroundOverlay);
			mGroundOverlay.addGround(mGround);

			mapView.refresh();
		}

		/**
		 * Returns null on I/O failure or when the stream cannot be decoded; onPostExecute then lays
		 * no image.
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
	

}
