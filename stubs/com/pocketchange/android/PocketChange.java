// Stand-in for the PocketChange rewards SDK: no reward server here, so no pending reward.
package com.pocketchange.android;

import android.content.Context;
import android.content.Intent;

public class PocketChange {
	public static void initialize(Context c, String appId) {
	}

	public static Intent getPendingNotificationIntent() {
		return null;
	}
}
