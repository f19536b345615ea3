// Stand-in for the StartApp SDK's entry point: only the call this app makes; it contacts nothing.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
