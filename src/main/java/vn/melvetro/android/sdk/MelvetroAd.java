/*
 * Holds one ad parsed from a JSON object and carries out its click action. The constructor reads
 * the click, banner, text, beacon, refresh, action and phone fields, then reads either banner
 * sizes or text colors depending on has_banner; parse errors go to the listener's onError.
 * handleClick dispatches on action_type to the dialer, the SMS composer, a tracking POST, or a
 * tracking POST followed by opening a destination taken from the click URL. Each tracking POST
 * runs on a new thread that the caller joins, so handleClick blocks until it ends. A call action
 * also registers PhoneCallListener, which relaunches the app when that call ends.
 */
package vn.melvetro.android.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.telephony.PhoneStateListener;

import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

import vn.melvetro.android.sdk.MelvetroView.MelvetroViewCallbackListener;

class MelvetroAd {
	private final String	CLICK_URL_CODE			= "click_url";
	private final String	ACTION_TYPE_CODE		= "action_type";													// call, sms, demand
	private final String	TEL_CODE				= "tel";															// number for call, sms
	private final String	BANNER_URL_CODE			= "banner_url";
	private final String	TEXT_CODE				= "text";
	private final String	HAS_BANNER_CODE			= "has_banner";
	private final String	HAS_ADS_CODE			= "has_ads";
	private final String	BEACON_URL				= "beacon_url";
	private final String	REFRESH_RATE			= "refresh_rate";
	private final String	TEXT_COLOR				= "text_color";
	private final String	BACKGROUND_COLOR		= "background_color";
	private final String	BANNER_WIDTH			= "banner_width";
	private final String	BANNER_HEIGHT			= "banner_height";
	private byte[]			mImageByteArray;
	private boolean			mHasAds					= false;
	/**
	 * Taken from has_banner and true when the key is absent; it selects the banner-size branch
	 * over the text-color branch in the constructor.
	 */
	private boolean			mDownloadBanner;
	/**
	 * True only when the banner branch ran and banner_url is non-empty; the text branch forces it
	 * false.
	 */
	private boolean			mHasBanner;
	private String			mClickUrl;
	private String			mText;
	private String			mBannerUrl;
	private String			mBeaconUrl;
	private String			mRefreshRate;
	/**
	 * Starts as an empty string, so getActionType stays non-null even if parsing stops before this
	 * field is read.
	 */
	private String			action_type				= "";
	private String			tel						= "";
	private String			mBannerType;
	private int				mBannerWidth, mBannerHeight;
	private int				mTextColor, mBackgroundColor;
	private Thread			mRequestThread;
	Context					mContext;
	private MelvetroViewCallbackListener	mCallbackListener;

	/**
	 * Constructor method
	 * 
	 * @param sponsor_results
	 *            The Json data return about advertiser
	 */
	protected MelvetroAd(Context context, JSONObject sponsor_results, MelvetroViewCallbackListener callbackListener, String bannerType)
	{
		mContext = context;
		mCallbackListener = callbackListener;
		mBannerType = bannerType;
		try
		{
			// isNull is true both for a missing key and for an explicit JSON null, and either case
			// yields an empty string.
			mClickUrl = sponsor_results.isNull(CLICK_URL_CODE) ? "" : sponsor_results.getString(CLICK_URL_CODE);
			mBannerUrl = sponsor_results.isNull(BANNER_URL_CODE) ? "" : sponsor_results.getString(BANNER_URL_CODE);
			mText = sponsor_results.isNull(TEXT_CODE) ? "" : sponsor_results.getString(TEXT_CODE);
			mBeaconUrl = sponsor_results.isNull(BEACON_URL) ? "" : sponsor_results.getString(BEACON_URL);
			mRefreshRate = sponsor_results.isNull(REFRESH_RATE) ? "" : sponsor_results.getString(REFRESH_RATE);
			// Boolean.parseBoolean is true only for "true" in any case, so a missing has_banner
			// picks the banner branch, while a value such as "1" or "yes" picks text mode.
			mDownloadBanner = Boolean.parseBoolean(sponsor_results.isNull(HAS_BANNER_CODE) ? "true" : sponsor_results.getString(HAS_BANNER_CODE));
			// A missing or non-"true" has_ads leaves hasAds false.
			mHasAds = Boolean.parseBoolean(sponsor_results.isNull(HAS_ADS_CODE) ? "false" : sponsor_results.getString(HAS_ADS_CODE));
			action_type = sponsor_results.isNull(ACTION_TYPE_CODE) ? "" : sponsor_results.getString(ACTION_TYPE_CODE);
			tel = sponsor_results.isNull(TEL_CODE) ? "" : sponsor_results.getString(TEL_CODE);

			if (mDownloadBanner)
			{	// parser banner
				// For example, has_banner "true" with an empty banner_url gives mHasBanner false,
				// but width and height are still parsed.
				mHasBanner = mBannerUrl != null && !mBannerUrl.equals("");
				// Missing sizes become 0. Non-numeric text is handled like a JSON error below.
				mBannerWidth = Integer.parseInt(sponsor_results.isNull(BANNER_WIDTH) ? "0" : sponsor_results.getString(BANNER_WIDTH));
				mBannerHeight = Integer.parseInt(sponsor_results.isNull(BANNER_HEIGHT) ? "0" : sponsor_results.getString(BANNER_HEIGHT));
			} else
			{	// parser text
				String textColor = sponsor_results.isNull(TEXT_COLOR) ? "#-1" : sponsor_results.getString(TEXT_COLOR);
				// "#-1", also given for a missing key, skips parsing: text color becomes 0 and
				// background becomes transparent.
				if(!textColor.equals("#-1"))
				{
					// text_color must be a form that Color.parseColor accepts, such as "#RRGGBB"
					// or "#AARRGGBB"; other text throws IllegalArgumentException, which the catch
					// below does not list.
					mTextColor = Color.parseColor(textColor);
				} else
				{
					mTextColor = 0;
				}
				
				String backgroundColor = sponsor_results.isNull(BACKGROUND_COLOR) ? "#-1" : sponsor_results.getString(BACKGROUND_COLOR);
				if(!backgroundColor.equals("#-1"))
				{
					mBackgroundColor = Color.parseColor(backgroundColor);
				} else
				{
					mBackgroundColor = Color.TRANSPARENT;
				}

				// A text ad never reports a banner, whatever banner_url holds.
				mHasBanner = false;
			}
		} catch (JSONException | NumberFormatException e)
		{
			// Parsing stops at the failing field, so fields read later keep their defaults; the
			// listener is told only when one was supplied.
			if(mCallbackListener != null)
			{
				mCallbackListener.onError(e);
			}
			e.printStackTrace();
		}
	}

	/**
	 * Posts the parameters filled in by MelvetroUtil.setParameter as a UTF-8 form to url, then
	 * joins the thread, so it returns only after the request completes, fails or reaches a 10 s
	 * connect or read timeout. All errors are printed and none reach the caller.
	 */
	private void callTrackingURL(final String url)
	{
		mRequestThread = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					HttpPost request = new HttpPost(url);
					// Set Header
					request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

					// Format data
					ArrayList<NameValuePair> mParamFormat = new ArrayList<NameValuePair>();

					MelvetroUtil.setParameter(mContext, mParamFormat);
					UrlEncodedFormEntity mHttpEntity = null;
					try
					{
						mHttpEntity = new UrlEncodedFormEntity(mParamFormat, "UTF-8");
					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					request.setEntity(mHttpEntity);

					synchronized (this)
					{
						HttpClient client = new DefaultHttpClient();
						try
						{
							HttpParams httpParameters = client.getParams();
							// Set the timeout in milliseconds until a connection is
							// established.
							int timeoutConnection = 10000; //10s
							HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
							// Set the default socket timeout (SO_TIMEOUT)
							// in milliseconds which is the timeout for waiting for data.
							int timeoutSocket = 10000; //10s
							HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

							// send post data request
							HttpResponse response = client.execute(request);
							// Parser result
							int mResponseCode = response.getStatusLine().getStatusCode();
							HttpEntity mResponseEntity = response.getEntity();
							if (mResponseCode == HttpStatus.SC_OK && mResponseEntity != null)
							{
								// Only the content stream is fetched; the body is not read and
								// nothing is returned to the caller.
								mResponseEntity.getContent();
							}
						} catch (Exception ex)
						{
							ex.printStackTrace();
						} finally
						{
							if (request != null)
							{
								try
								{
									// Aborting in finally releases the request in every outcome;
									// any error it raises is ignored.
									request.abort();
								} catch (Exception e)
								{
								}
							}
						}
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}, "MelveTroRequestThread");
		mRequestThread.start();
		try
		{
			// join blocks the calling thread until the POST ends; if interrupted, the exception is
			// printed and the method returns while the request thread keeps running.
			mRequestThread.join();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void makeCallPhone()
	{
		try
		{
			// Without CALL_PHONE the click does nothing: no dialer opens and no tracking is sent.
			boolean hasCallPhonePermission = (mContext.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
			if (hasCallPhonePermission == true)
			{
				// Registered before the dialer opens, so it sees the OFFHOOK state when the user
				// places the call and can relaunch the app on the following IDLE.
				PhoneCallListener mPhoneCallListener = new PhoneCallListener();
				mPhoneCallListener.setContext(mContext);
				// register PhoneStateListener
				TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE); // Get Telephony Manager service
				tm.listen(mPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE); // Register our listener with TelephonyManager

				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL); 
				// NEW_TASK is required when starting an activity from a Context that is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("tel:" + getTel()));
				mContext.startActivity(intent);
				
				// call url tracking
				callTrackingURL(getClickURL());
			}
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}
	
	private void makeSMSPhone()
	{
		try
		{
			// Without SEND_SMS the method returns silently, with no composer and no tracking.
			boolean hasSendSMSPermission = (mContext.checkCallingOrSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED);
			if (hasSendSMSPermission == true)
			{// send sms
				// get phone number, sms text
				String tel = getTel();
				String text = getText();
				// open sms composer for receipt with the text filled in
				Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(tel)));
				smsIntent.putExtra("sms_body", text);
				smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(smsIntent);
				// call url tracking
				callTrackingURL(getClickURL());
			}
		} catch (Exception e)
		{
			// show message send sms faild
			String message = "SMS faild, please try again later!";
			// Any exception in the try block, such as having no app that handles smsto, ends here
			// as a long toast rather than being rethrown.
			Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}
	
	protected String getActionType()
	{
		return action_type;
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}
	
	public int getBannerHeight() {
		return mBannerHeight;
	}

	protected String getBannerType()
	{
		return mBannerType;
	}

	protected String getBannerURL()
	{
		return mBannerUrl;
	}

	public int getBannerWidth() {
		return mBannerWidth;
	}
	
	protected String getBeaconUrl()
	{
		return mBeaconUrl;
	}

	protected String getClickURL()
	{
		return mClickUrl;
	}

	protected byte[] getImageByteArray()
	{
		return mImageByteArray;
	}

	public String getRefreshRate() {
		return mRefreshRate;
	}

	protected String getTel()
	{
		return tel;
	}

	protected String getText()
	{
		return mText;
	}
	
	public int getTextColor() {
		return mTextColor;
	}

	/**
	 * handle banner or text onclick
	 */
	protected void handleClick()
	{
		// action_type is trimmed and lower-cased before comparison, so " Call " selects the call
		// branch; an empty or unknown value falls through to the last branch.
		if (getActionType().trim().toLowerCase().equals("call"))
		{// make call phone
			makeCallPhone();
		} else if (getActionType().trim().toLowerCase().equals("sms"))
		{// make sms phone
			makeSMSPhone();
		} else if (getActionType().trim().toLowerCase().equals("demand"))
		{// if action type equal demand will send tracking url
			callTrackingURL(getClickURL());
		} else
		{// otherwise open browser with demand_url
			// get destination url
			// parser url from click url tracking
			String destination_url = "";
			// The URL is split on "__" and the first segment that starts with "oadest" is used.
			// Everything after that segment's first "=" is rejoined, so "oadest=A=B" splits into
			// oadest, A, B and becomes "A=B". split drops trailing empty parts, so "oadest=A="
			// gives "A", and a bare "oadest" gives an empty destination.
			String[] tmp = mClickUrl.trim().split("__");
			for (int i = 0; i < tmp.length; i++)
			{
				if (tmp[i].trim().toLowerCase().startsWith("oadest"))
				{// isdemand url
					// parser demand_url
					String[] tmp2 = tmp[i].trim().split("=");
					if (tmp2.length >= 2)
					{
						for (int j = 1; j < tmp2.length - 1; j++)
						{
							destination_url += tmp2[j] + "=";
						}
						destination_url += tmp2[tmp2.length - 1];
					}
					break;
				} else
				{
					continue;
				}
			}
			// send track to server
			callTrackingURL(mClickUrl + "&trackonly=1");
			// open demand_url in browser
			if (destination_url.trim().length() > 0)
			{// open intent demand url
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(destination_url));
				browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try
				{
					// With no app to handle the URL, startActivity throws, and the error is only
					// printed.
					mContext.startActivity(browserIntent);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	protected boolean hasAds()
	{
		return mHasAds;
	}

	protected boolean hasBanner()
	{
		return mHasBanner;
	}
	
	/**
	 * These setters let callers override the parsed colors, sizes and refresh rate after
	 * construction.
	 */
	public void setBackgroundColor(int backgroundColor) {
		this.mBackgroundColor = backgroundColor;
	}
	
	public void setBannerHeight(int bannerHeight) {
		this.mBannerHeight = bannerHeight;
	}
	
	public void setBannerWidth(int bannerWidth) {
		this.mBannerWidth = bannerWidth;
	}
	
	public void setRefreshRate(String value)
	{
		mRefreshRate = value;
	}
	
	public void setTextColor(int textColor) {
		this.mTextColor = textColor;
	}
	
	/**
	 * Relaunches the app after a call started from a call ad. setContext must run before the call
	 * ends, because mpContext builds the launch intent and stops the listening.
	 */
	class PhoneCallListener extends PhoneStateListener {

		private boolean isPhoneCalling = false;

		String LOG_TAG = "LOGGING PHONE CALL";

		private Context mpContext;
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			if (TelephonyManager.CALL_STATE_RINGING == state) {
				// phone ringing
				Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
			}

			if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
				// active
				Log.i(LOG_TAG, "OFFHOOK");

				// OFFHOOK also follows an answered incoming call while this listener is
				// registered, so that call's end triggers the relaunch as well.
				isPhoneCalling = true;
			}

			if (TelephonyManager.CALL_STATE_IDLE == state) {
				// run when class initial and phone call ended, need detect flag
				// from CALL_STATE_OFFHOOK
				Log.i(LOG_TAG, "IDLE");

				if (isPhoneCalling) {

					Log.i(LOG_TAG, "restart app");

					// restart app
					Intent i = mpContext.getPackageManager().getLaunchIntentForPackage(mpContext.getPackageName());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mpContext.startActivity(i);

					// Reset so that later IDLE reports do not relaunch the app again for the same
					// call, and stop listening: the call this click placed is over.
					isPhoneCalling = false;
					((TelephonyManager) mpContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_NONE);
				}

			}
		}
		
		/**
		 * Must be called before the listener is registered with TelephonyManager.
		 */
		public void setContext(Context pContext)
		{
			mpContext = pContext;
		}
	}
}
