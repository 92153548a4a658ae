// Stand-in for the Youmi spot (interstitial) ad SDK, which can't be had here: it shows no ad,
// it logs each request. No network.
package net.youmi.android.spot;

import android.content.Context;
import android.util.Log;

public class SpotManager {
	private SpotManager() {
	}

	public static SpotManager getInstance(Context context) {
		return new SpotManager();
	}

	public void loadSpotAds() {
		Log.i("youmi", "SpotManager.loadSpotAds");
	}

	public void showSpotAds(Context context) {
		Log.i("youmi", "SpotManager.showSpotAds");
	}
}
