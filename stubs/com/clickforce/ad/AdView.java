/*
 * Stand-in for ClickForce's ad SDK banner, which cannot be had here. Ad services are not rebuilt:
 * it loads no ads. It is a grey banner inflated from the layout that shows, as its content
 * description, the zone it was last asked for, until releaseAd() clears it.
 */
package com.clickforce.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void getAdScaleWithLayoutParams(int zone, int width, int height, int refresh) {
		setContentDescription("ClickForce zone " + zone);
	}

	public void releaseAd() {
		setContentDescription(null);
	}
}
