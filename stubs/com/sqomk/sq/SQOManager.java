// Stand-in for the SQ ad SDK's SQOManager, which can't be had here: it never shows an ad,
// so it reports none on screen and leaves the Back key to the app. No network.
package com.sqomk.sq;

public class SQOManager {
	/** Whether an SQ ad is on screen and takes the Back key: never, here. */
	public static boolean inspect() {
		return false;
	}

	/** Closes the ad on screen; there is none, so Back is not consumed. */
	public static boolean onBackPress() {
		return false;
	}
}
