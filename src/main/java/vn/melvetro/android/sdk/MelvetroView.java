/*
 * Loads and shows one ad. loadAd posts the device parameters from a new thread and parses the JSON
 * reply into a MelvetroAd. If the ad has a banner, it downloads the image; if the ad has a beacon
 * URL, it requests that URL. It then posts show to the main thread. show replaces any earlier
 * child with an image, or with a text styled from the ad, and a click runs handleClick on another
 * thread. Any failure reaches the listener's onError on the main thread; a reply with no ads shows
 * nothing and reports nothing.
 */
package vn.melvetro.android.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Loads one ad from a server URL and shows its banner or text; a click runs the ad's action.
 */
public class MelvetroView extends FrameLayout {
	public interface MelvetroViewCallbackListener
	{
		void onError(Exception e);
	}

	/**
	 * The listener may be null, and then errors go nowhere; loadAd reads it only when a worker
	 * finishes or fails.
	 */
	private MelvetroViewCallbackListener	mCallbackListener;
	/**
	 * Tied to the main looper, so work posted from the worker threads runs where views can be
	 * changed.
	 */
	private Handler							mHandler	= new Handler(Looper.getMainLooper());

	public MelvetroView(Context context)
	{
		super(context);
	}

	public void setCallbackListener(MelvetroViewCallbackListener callbackListener)
	{
		mCallbackListener = callbackListener;
	}

	private byte[] read(HttpUriRequest request) throws Exception
	{
		// Runs the request on a new client and returns the whole response body as bytes.
		return EntityUtils.toByteArray(new DefaultHttpClient().execute(request).getEntity());
	}

	/**
	 * POSTs the parameters to serverUrl on a background thread and shows the answer's ad.
	 */
	public void loadAd(final String serverUrl, final String bannerType)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					HttpPost request = new HttpPost(serverUrl);
					ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
					MelvetroUtil.setParameter(getContext(), params);
					request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					// The body is decoded as UTF-8; a reply that is not valid JSON throws and goes
					// to onError.
					JSONObject json = new JSONObject(new String(read(request), "UTF-8"));
					final MelvetroAd ad = new MelvetroAd(getContext(), json, mCallbackListener, bannerType);
					if (!ad.hasAds())
					{
						// With no ads, the thread ends quietly, leaving whatever is already shown.
						return;
					}
					// The image is fetched before the beacon, so a failed image download skips
					// both the beacon and the display.
					final byte[] image = ad.hasBanner() ? read(new HttpGet(ad.getBannerURL())) : null;
					// An empty beacon URL means there is no beacon; when there is one, its
					// response is read and thrown away.
					if (ad.getBeaconUrl().length() > 0)
					{
						read(new HttpGet(ad.getBeaconUrl()));
					}
					mHandler.post(new Runnable()
					{
						public void run()
						{
							show(ad, image);
						}
					});
				} catch (final Exception e)
				{
					mHandler.post(new Runnable()
					{
						public void run()
						{
							if (mCallbackListener != null)
							{
								mCallbackListener.onError(e);
							}
						}
					});
				}
			}
		}).start();
	}

	private void show(final MelvetroAd ad, byte[] image)
	{
		View view;
		if (image != null)
		{
			ImageView imageView = new ImageView(getContext());
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
			view = imageView;
		} else
		{
			TextView textView = new TextView(getContext());
			textView.setText(ad.getText());
			textView.setTextColor(ad.getTextColor());
			textView.setBackgroundColor(ad.getBackgroundColor());
			view = textView;
		}
		view.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// handleClick waits for its tracking call: keep it off the main thread.
				new Thread(new Runnable()
				{
					public void run()
					{
						ad.handleClick();
					}
				}).start();
			}
		});
		// Clears the old ad first, so repeated loads show only the newest.
		removeAllViews();
		addView(view);
	}
}
