// Stand-in for the wall-ad SDK's main class: only the members this app calls; it shows no ad.
package com.nixmshzxel.vypcviggrm180292;

import android.app.Activity;

public class MA {
	public MA(Activity activity, AdListener listener, boolean caching) {
	}

	public void callSmartWallAd() {
	}

	public void callAppWall() {
	}

	public void showCachedAd(Activity activity, AdListener.AdType type) {
	}
}
