// Stand-in for the wall-ad SDK's listener type: only the ad type this app names.
package com.nixmshzxel.vypcviggrm180292;

public interface AdListener {
	enum AdType {
		smartwall
	}
}
