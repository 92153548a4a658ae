/*
 * Tests the main screen. Saved progress decides which levels are open and which level tv_start
 * opens. The level-choice dialog refuses bad entries and asks for an interstitial on some
 * openings, and Back steps through the exit dialog. The static helpers are shared with the level
 * tests: launch saves progress before starting the app, handedOn checks the next started screen
 * and that the current one finishes, and menu and shared pick options-menu items, with shared
 * returning the intent that a chooser wraps.
 */
package com.prinetec.tianshici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TianShiciTest {
	/** Saves the progress, then starts the app as the launcher does. */
	static Activity launch(int cleared) throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the value is in place before the main screen reads it.
		app.getSharedPreferences("Xinxi", Context.MODE_PRIVATE).edit().putInt("guanqia", cleared).commit();
		return Start.launch();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static void back(Activity activity) {
		// A down event followed by an up event, as a key press arrives on a device.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The screen that this one hands on to as it finishes. */
	static Intent handedOn(Activity activity, Class<? extends Activity> next) {
		// Takes the earliest started intent not yet consumed, so successive calls check the
		// started screens in order.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(next.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return started;
	}

	static Intent levelStarted(Activity activity) {
		return handedOn(activity, Dati.class);
	}

	/** Picks an item of the options menu, as Android does. */
	static void menu(Activity activity, int itemId) {
		RoboMenu menu = new RoboMenu(activity);
		// The activity fills the menu first, so findItem can find the item it added under that id.
		activity.onCreateOptionsMenu(menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId));
	}

	static Intent shared(Activity activity, int itemId) {
		menu(activity, itemId);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing goes through a chooser, and the caller checks the send intent it wraps.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void launcherOpensMainScreenWithUnlockedRange() throws Exception {
		Activity main = launch(5);
		assertTrue(main instanceof TianShici);
		// 5 cleared opens levels 1 to 6, and 199 cleared opens all 200.
		assertEquals("(1-6关可选，7-200关未解锁)", text(main, R.id.tv_xuanze_txt));
		assertEquals("开始游戏", text(main, R.id.tv_start));
		assertEquals("(1-200关可选)", text(launch(199), R.id.tv_xuanze_txt));
	}

	@Test
	public void startGameOpensLevelAfterProgress() throws Exception {
		assertEquals(6, levelStarted(clickStart(launch(5))).getIntExtra("GUANQIA", 0));
		// tv_start opens the level after the progress, 6 for 5 cleared, and with all 200 cleared
		// it starts again at level 1.
		assertEquals(1, levelStarted(clickStart(launch(200))).getIntExtra("GUANQIA", 0));
	}

	private static Activity clickStart(Activity main) {
		main.findViewById(R.id.tv_start).performClick();
		return main;
	}

	@Test
	public void levelDialogRefusesBadLevelsAndStartsAnUnlockedOne() throws Exception {
		Activity main = launch(5);
		View dialog = main.findViewById(R.id.rl_xuanze);
		assertEquals(View.GONE, dialog.getVisibility());
		main.findViewById(R.id.tv_xuanze).performClick();
		assertEquals(View.VISIBLE, dialog.getVisibility());
		EditText field = main.findViewById(R.id.et_guanqia);
		String[][] refused = { { "", "请输入关卡" }, { "0", "请输入正确的关卡数" },
				{ "201", "请输入正确的关卡数" }, { "7", "该关卡未解锁" } };
		for (String[] entry : refused) {
			field.setText(entry[0]);
			main.findViewById(R.id.tv_xuanze_start).performClick();
			assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
			assertFalse(main.isFinishing());
		}
		main.findViewById(R.id.tv_xuanze_quxiao).performClick();
		assertEquals(View.GONE, dialog.getVisibility());
		// Cancel hides the dialog and clears the field.
		assertEquals("", field.getText().toString());
		main.findViewById(R.id.tv_xuanze).performClick();
		field.setText("6");
		main.findViewById(R.id.tv_xuanze_start).performClick();
		assertEquals(6, levelStarted(main).getIntExtra("GUANQIA", 0));
	}

	@Test
	public void levelDialogAsksForAnInterstitialEveryFifthOpeningAfterTheTenth() throws Exception {
		Activity main = launch(0);
		for (int opening = 1; opening <= 16; opening++) {
			ShadowLog.clear();
			main.findViewById(R.id.tv_xuanze).performClick();
			// The interstitial is requested after a delay, so the looper runs 700 ms before the
			// log is read. Only openings 11 and 16 request it.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
			boolean asked = ShadowLog.getLogsForTag("youmi").stream()
					.anyMatch(log -> log.msg.equals("SpotManager.showSpotAds"));
			assertEquals("opening " + opening, opening == 11 || opening == 16, asked);
			// Back closes the dialog, so the next opening starts from the main screen.
			back(main);
		}
	}

	@Test
	public void backOpensExitDialogAndClosesDialogs() throws Exception {
		Activity main = launch(0);
		View exit = main.findViewById(R.id.rl_tuichu);
		back(main);
		assertEquals(View.VISIBLE, exit.getVisibility());
		main.findViewById(R.id.tv_tuichu_no).performClick();
		assertEquals(View.GONE, exit.getVisibility());
		back(main);
		// The second Back closes the exit dialog that the first one opened.
		back(main);
		assertEquals(View.GONE, exit.getVisibility());
		main.findViewById(R.id.tv_xuanze).performClick();
		// With the level dialog open, Back closes it and does not open the exit dialog.
		back(main);
		assertEquals(View.GONE, main.findViewById(R.id.rl_xuanze).getVisibility());
		assertEquals(View.GONE, exit.getVisibility());
		back(main);
		main.findViewById(R.id.tv_tuichu_yes).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void shareMenuSendsTheShareText() throws Exception {
		Intent send = shared(launch(0), 1);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("《疯狂填诗词》"));
	}
}
