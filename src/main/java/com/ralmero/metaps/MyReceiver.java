/*
 * Receives currency awards through the offer SDK's Receiver callbacks and passes the amount to
 * Prefs.setFlowers, logging the stored flower count before and after the call.
 */
package com.ralmero.metaps;

import android.util.Log;

import com.renraria.sssssssss.Prefs;

import net.metaps.sdk.Offer;
import net.metaps.sdk.Receiver;

public class MyReceiver implements Receiver {
	int point = 0;
	@Override
	public boolean retrieve(int currencyAmount, Offer offer) {
		Log.i("retriever", "retrieved " + currencyAmount );
		// An exception from Prefs is only printed, and retrieve still returns true below, so a
		// failed store is still reported to the SDK as completed.
		try {
			Log.i ("retriever","before offer " + Prefs.getFlowers());
			Prefs.setFlowers(currencyAmount);
			Log.d ("retriever","after offer " + Prefs.getFlowers());

		} catch (Exception e) {
			e.printStackTrace();
		}
		// return true:ポイントの付与が完了しました
		// return false:ポイントの付与が完了していないため、次回のレスポンス時に再度ポイントの付与処理を要求します。
		return true;
	}

	@Override
	public boolean finalizeOnError(Offer offer) {
		// return true:ポイントの付与が完了したことにします。
		// return false:ポイントの付与が完了していないため、ポイントの付与処理のredoを要求します。
		return false;
	}
	
}
