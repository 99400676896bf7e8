// Stand-in for the Google Play in-app billing helper: answers unpaid unless a test calls setPaid(true).
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(boolean paid, String sku);
	}

	String sku;
	int code;
	OnIabPurchaseFinishedListener listener;
	boolean paid;

	public IabHelper(Context context) {
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		this.sku = sku;
		code = requestCode;
		this.listener = listener;
		act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
	}

	/**
	 * Ignores resultCode and data and reports the paid flag; the Play helper reads the purchase
	 * from data.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		OnIabPurchaseFinishedListener l = listener;
		if (l == null || requestCode != code)
			return false;
		listener = null;
		l.onIabPurchaseFinished(paid, sku);
		return true;
	}

	public void dispose() {
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
