// Stand-in for the Flurry analytics SDK: logs what it is given (no analytics server here).
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	/**
	 * Only logs here; Flurry's agent reports sessions and events to its service.
	 */
	static void log(String s) {
		Log.i("FlurryAgent", s);
	}

	public static void onStartSession(Context c, String id) {
		log("onStartSession " + id);
	}

	public static void setUseHttps(boolean b) {
		log("setUseHttps " + b);
	}

	public static void onPageView() {
		log("onPageView");
	}

	public static void setLogEnabled(boolean b) {
		log("setLogEnabled " + b);
	}

	public static void setLogEvents(boolean b) {
		log("setLogEvents " + b);
	}

	public static void logEvent(String e) {
		log("logEvent " + e);
	}

	public static void logEvent(String e, boolean timed) {
		log("logEvent " + e + " " + timed);
	}

	public static void onEndSession(Context c) {
		log("onEndSession");
	}
}
