/*
 * Stand-in for Waystorm's ad SDK banner, which cannot be had here. Ad services are not rebuilt:
 * it loads no ads. It is a dark grey banner, 320 x 50 dp, made in code, that shows its
 * application id as its content description.
 */
package com.waystorm.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class WSAdBanner extends View {

	public WSAdBanner(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setApplicationId(String applicationId) {
		setContentDescription("Waystorm " + applicationId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (320 * density), widthMeasureSpec),
				resolveSize((int) (50 * density), heightMeasureSpec));
	}
}
