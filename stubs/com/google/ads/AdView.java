// Stand-in for the AdMob banner view (no ad server here: shows nothing).
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context c, AttributeSet a) {
		super(c, a);
	}
}
