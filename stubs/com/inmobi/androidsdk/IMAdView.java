// Stand-in for the InMobi banner view: with no ad server here every ad request fails.
package com.inmobi.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class IMAdView extends View {
	IMAdListener listener;

	public IMAdView(Context c, AttributeSet a) {
		super(c, a);
	}

	public void setIMAdListener(IMAdListener l) {
		listener = l;
	}

	public void loadNewAd() {
		// Always posts NETWORK_ERROR here; InMobi's view requests an ad.
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdRequestFailed(this, IMAdRequest.ErrorCode.NETWORK_ERROR));
	}
}
