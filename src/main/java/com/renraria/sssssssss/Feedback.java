/*
 * Opens the system mail composer with an empty mailto address, then closes at once, so the
 * activity never shows a screen of its own.
 */
package com.renraria.sssssssss;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Feedback extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
		finish();
	}
}
