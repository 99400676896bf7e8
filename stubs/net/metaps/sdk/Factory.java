// Stand-in for the metaps offer-wall SDK: keeps the receiver; deliver hands it a grant as the offer wall would.
package net.metaps.sdk;

import android.app.Activity;

public class Factory {
	static Receiver receiver;

	public static void initialize(Activity a, Receiver r, String userId, String appId, String appKey, int mode) {
		receiver = r;
	}

	public static void runInstallReport() {
	}

	public static void deliver(int amount) {
		receiver.retrieve(amount, new Offer());
	}
}
