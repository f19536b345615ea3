// Stand-in for the StartApp SDK's ad: only the members this app calls; it shows no ad.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppAd {
	public StartAppAd(Activity activity) {
	}

	public static void showSlider(Activity activity) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onBackPressed() {
	}
}
