// Stand-in for the Youmi points wallet, which can't be had here: the balance is kept in the
// app's own preferences, starts at 0 and is spent only while it holds enough. Nothing here earns
// points (the real wallet is filled by offers); only a test's own awardPoints call gives them.
package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;

public class PointsManager {
	private final SharedPreferences wallet;

	private PointsManager(Context context) {
		wallet = context.getSharedPreferences("youmi_points", Context.MODE_PRIVATE);
	}

	public static PointsManager getInstance(Context context) {
		return new PointsManager(context);
	}

	public int queryPoints() {
		return wallet.getInt("points", 0);
	}

	public boolean awardPoints(int points) {
		wallet.edit().putInt("points", queryPoints() + points).commit();
		return true;
	}

	public boolean spendPoints(int points) {
		if (points > queryPoints()) {
			return false;
		}
		wallet.edit().putInt("points", queryPoints() - points).commit();
		return true;
	}
}
