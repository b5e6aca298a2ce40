/*
 * Fetches an image over HTTP and decodes it into a Bitmap, returning null on any failure. As an
 * AsyncTask, doInBackground hands its URLs to downloadFromUrls, which fetches only the first one
 * through the static downloadBitmap. onPostExecute then passes the result to logResult, which
 * subclasses may override.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class BitmapDownloadTask extends AsyncTask<URL, Integer, Bitmap> {

	/**
	 * Download a bitmap from a URL
	 *
	 * @param currentUrlString the bitmap url to download
	 * @return the downloaded bitmap or null
	 */


	public static Bitmap downloadBitmap(String currentUrlString) {
		// The connection manager keeps https off the SSLSocketFactory that Android's framework
		// puts ahead of HttpClient's (see HttpsSocketFactory).
		DefaultHttpClient client = new DefaultHttpClient(HttpsSocketFactory.connectionManager());
		HttpGet getRequest = new HttpGet(currentUrlString);

		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			// Any final status other than 200 yields null without reading the body.
			if (statusCode != HttpStatus.SC_OK) {
				Log.w("ImageDownloader", "Error " + statusCode +
					" while retrieving bitmap from " + currentUrlString);
				return null;
			}

			final HttpEntity entity = response.getEntity();
			// With no entity, control falls through to the final return null.
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					return BitmapFactory.decodeStream(inputStream);

				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
					// Runs even when decoding throws: it closes the stream, then releases the
					// entity. Errors thrown here reach the outer catch.
					entity.consumeContent();
				}
			}
		} catch (Exception e) {
			// Aborting frees the request's connection after any failure, including failures thrown
			// while decoding or closing.
			getRequest.abort();
			Log.e("ImageDownloader", "Something went wrong while" +
				" retrieving bitmap from " + currentUrlString + e.toString());
		}

		return null;
	}

	protected Bitmap downloadFromUrls(URL... urls) {
		// An empty array throws ArrayIndexOutOfBoundsException here.
		return downloadBitmap(urls[0].toString());
	}

	protected void logResult(Bitmap b) {
		Log.i("Async-Example", "onPostExecute Called");
	}

	// download complete
	@Override
	protected void onPostExecute(Bitmap b) {
		logResult(b);
	}

	@Override
	protected Bitmap doInBackground(URL... params) {
		return downloadFromUrls(params);
	}

	@Override
	protected void onPreExecute() {
		Log.i("Async-Example", "onPreExecute Called");
	}
}
