// Stand-in for the InMobi ad listener.
package com.inmobi.androidsdk;

public interface IMAdListener {
	void onShowAdScreen(IMAdView v);

	void onDismissAdScreen(IMAdView v);

	void onAdRequestFailed(IMAdView v, IMAdRequest.ErrorCode e);

	void onAdRequestCompleted(IMAdView v);

	void onLeaveApplication(IMAdView v);
}
