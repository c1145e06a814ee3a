package com.fendavik.zhoushan.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the small image, then the large one, off the main thread and shows each in the
 * ImageView as it arrives; a failed download leaves what shows.
 */
public class ImageDataHelper extends AsyncTask<Object, Bitmap, Bitmap> {

	private ImageView imageView;
	private String minUrl;
	private String maxUrl;

	public ImageDataHelper(ImageView imageView, String minUrl, String maxUrl) {
		this.imageView = imageView;
		this.minUrl = minUrl;
		this.maxUrl = maxUrl;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		// The small image goes out through publishProgress, so it shows before the large one is
		// fetched.
		publishProgress(download(minUrl));
		return download(maxUrl);
	}

	@Override
	protected void onProgressUpdate(Bitmap... bitmaps) {
		// Reuses onPostExecute so that a null small image is skipped the same way.
		onPostExecute(bitmaps[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Returns null on an IO failure, and BitmapFactory also returns null for data it cannot
	 * decode.
	 */
	private Bitmap download(String imageUrl) {
		try {
			InputStream in = new URL(imageUrl).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
