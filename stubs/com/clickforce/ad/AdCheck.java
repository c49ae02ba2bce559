/*
 * Stand-in for ClickForce's ad SDK check, which cannot be had here. Ad services are not rebuilt:
 * matchDownloadData() reaches no server and does nothing.
 */
package com.clickforce.ad;

import android.content.Context;

public class AdCheck {

	public AdCheck(Context context) {
	}

	public void matchDownloadData() {
	}
}
