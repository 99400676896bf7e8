/*
 * Adds four form fields to the list passed in: the app's package name, the Android release, the
 * device model and the default locale's language code.
 */
package vn.melvetro.android.sdk;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The device and app parameters every request carries.
 */
class MelvetroUtil {
	static void setParameter(Context context, ArrayList<NameValuePair> params)
	{
		params.add(new BasicNameValuePair("package", context.getPackageName()));
		params.add(new BasicNameValuePair("os_version", Build.VERSION.RELEASE));
		params.add(new BasicNameValuePair("device", Build.MODEL));
		// Only the language part of the locale is sent, such as "en", with no country.
		params.add(new BasicNameValuePair("language", Locale.getDefault().getLanguage()));
	}
}
