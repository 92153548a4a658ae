// Stand-in for the Youmi ad SDK's AdManager, which can't be had here: init only logs. No network.
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {
	private AdManager() {
	}

	public static AdManager getInstance(Context context) {
		return new AdManager();
	}

	public void init(String publisherId, String appSecret, boolean testMode) {
		Log.i("youmi", "AdManager.init");
	}
}
