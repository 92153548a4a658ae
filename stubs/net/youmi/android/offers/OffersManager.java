// Stand-in for the Youmi offers-wall SDK, which can't be had here: it shows no wall, it logs
// each call. No network.
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

public class OffersManager {
	private OffersManager() {
	}

	public static OffersManager getInstance(Context context) {
		return new OffersManager();
	}

	public void onAppLaunch() {
		Log.i("youmi", "OffersManager.onAppLaunch");
	}

	public void onAppExit() {
		Log.i("youmi", "OffersManager.onAppExit");
	}

	public void showOffersWallDialog(Context context) {
		Log.i("youmi", "OffersManager.showOffersWallDialog");
	}
}
