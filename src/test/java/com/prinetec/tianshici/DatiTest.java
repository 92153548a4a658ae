/*
 * Drives the level screen through Robolectric as a player would. Each test saves progress, starts
 * the game from the main screen and builds the level activity from the intent the main screen
 * hands on. Helpers read a level's fields from the raw question bank, flatten the candidate and
 * slot tables into cell lists and tap candidates by their character. Tests then compare the
 * screen, the "Xinxi" preferences and the latest dialog, toast or log against the bank. Delayed
 * steps run only when idle advances the main looper, so a rebuilt screen must be idled before its
 * candidates can be tapped.
 */
package com.prinetec.tianshici;

import static com.prinetec.tianshici.TianShiciTest.back;
import static com.prinetec.tianshici.TianShiciTest.launch;
import static com.prinetec.tianshici.TianShiciTest.handedOn;
import static com.prinetec.tianshici.TianShiciTest.levelStarted;
import static com.prinetec.tianshici.TianShiciTest.menu;
import static com.prinetec.tianshici.TianShiciTest.shared;
import static com.prinetec.tianshici.TianShiciTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DatiTest {
	/** 开始游戏 from the main screen, with this progress saved; the level's candidates then come in. */
	static Dati play(int cleared) throws Exception {
		// launch commits the progress before the launcher activity is built, so the main screen
		// reads it.
		Activity main = launch(cleared);
		main.findViewById(R.id.tv_start).performClick();
		// levelStarted asserts that the main screen started the level activity and is finishing;
		// that intent carries the level number under "GUANQIA".
		Dati dati = Robolectric.buildActivity(Dati.class, levelStarted(main)).setup().get();
		// Right after setup the candidates are not yet clickable, as the first test checks on a
		// rebuilt screen, so each fresh level screen is idled 3200 ms before any tap.
		idle(3200);
		return dati;
	}

	static void idle(long millis) {
		// Runs every main-looper task that falls due within the given time, moving the clock
		// forward.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Xinxi", Context.MODE_PRIVATE);
	}

	/** A tap as a user makes it: only on a view that is shown and clickable. */
	static void tap(View view) {
		// performClick alone checks neither visibility nor clickability, so this guard keeps a
		// test from tapping a hidden or disabled cell.
		assertTrue("shown and clickable", view.isShown() && view.isClickable());
		view.performClick();
	}

	static void tap(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	/**
	 * Flattens the table in row-major order: each child of the table is taken as a row, and each
	 * child of a row as a TextView cell, so index 0 is the first cell of the first row.
	 */
	static List<TextView> cells(Activity dati, int table) {
		List<TextView> cells = new ArrayList<>();
		ViewGroup rows = dati.findViewById(table);
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				cells.add((TextView) row.getChildAt(c));
			}
		}
		return cells;
	}

	static String[] level(Dati dati, int level) {
		return dati.readFromRaw(R.raw.timu).split("\n")[level].split("<!>");
	}

	static void tapCandidates(Dati dati, String chars) {
		for (char ch : chars.toCharArray()) {
			// Takes the first candidate still shown with that character. A tapped candidate turns
			// invisible, so the second A of "AA" comes from another cell, and get() throws if no
			// such cell is left.
			TextView candidate = cells(dati, R.id.tl_daanwenzi).stream()
					.filter(c -> c.isShown() && c.getText().toString().equals(String.valueOf(ch)))
					.findFirst().get();
			tap(candidate);
			assertEquals(View.INVISIBLE, candidate.getVisibility());
		}
	}

	static String slots(Dati dati) {
		StringBuilder filled = new StringBuilder();
		// Empty slots add nothing, so the result is the filled characters in slot order.
		cells(dati, R.id.tl_choise).forEach(s -> filled.append(s.getText()));
		return filled.toString();
	}

	static String help(Activity dati) {
		return text(dati, R.id.tv_help);
	}

	static Dialog solve(Dati dati, int level) {
		tapCandidates(dati, level(dati, level)[6]);
		// Entering the whole answer opens the result dialog; null means no dialog was shown.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void levelShowsItsQuestionCandidatesAndSlots() throws Exception {
		Dati dati = play(0);
		String[] level = level(dati, 1);
		assertEquals("1", text(dati, R.id.tv_guanqia));
		assertEquals("0", text(dati, R.id.tv_jinbi));
		// With nothing saved, the level starts with 0 coins and 10 hints.
		assertEquals("10", help(dati));
		for (int line = 0; line < 4; line++) {
			// The question lines are read by adding to tv_timu1, so the four ids must be
			// consecutive.
			assertEquals(level[2 + line], text(dati, R.id.tv_timu1 + line));
		}
		char[] shown = new char[24];
		List<TextView> candidates = cells(dati, R.id.tl_daanwenzi);
		for (int i = 0; i < 24; i++) {
			shown[i] = candidates.get(i).getText().charAt(0);
			assertTrue(candidates.get(i).isClickable());
		}
		char[] bank = level[1].toCharArray();
		Arrays.sort(shown);
		Arrays.sort(bank);
		// Sorting both sides compares the 24 shown characters with the bank as multisets, whatever
		// order they are shown in.
		assertEquals(new String(bank), new String(shown));
		// Only as many slots are shown as the answer has characters.
		assertEquals(level[6].length(), cells(dati, R.id.tl_choise).stream().filter(View::isShown).count());

		saved().edit().putInt("helpnum", 4).commit();
		// A rebuilt screen reads the hint count from preferences; since it is not idled, its
		// candidates are still disabled.
		Dati again = Robolectric.buildActivity(Dati.class, dati.getIntent()).setup().get();
		assertEquals("4", help(again));
		assertFalse("candidates wait for their entry", cells(again, R.id.tl_daanwenzi).get(0).isClickable());
	}

	@Test
	public void slotsFillGiveBackAndFlashRedOnAWrongAnswer() throws Exception {
		Dati dati = play(0);
		String answer = level(dati, 1)[6];
		// Rotating by one keeps the length but changes the order, e.g. "ABCD" becomes "BCDA".
		String wrong = answer.substring(1) + answer.charAt(0);
		tapCandidates(dati, wrong.substring(0, 1));
		assertEquals(wrong.substring(0, 1), slots(dati));
		// Tapping a filled slot empties it and gives its character back to the candidates.
		tap(dati, R.id.tv_choise1);
		assertEquals("", slots(dati));
		assertTrue(cells(dati, R.id.tl_daanwenzi).stream().allMatch(View::isShown));
		tapCandidates(dati, wrong);
		assertEquals(wrong, slots(dati));
		idle(800);
		// After 800 ms the first slot's text has taken the wrong-answer colour, and there is no
		// dialog and no saved progress.
		assertEquals(0xfffd0522, ((TextView) dati.findViewById(R.id.tv_choise1)).getCurrentTextColor());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, saved().getInt("guanqia", 0));
	}

	@Test
	public void rightAnswerSavesProgressOnceAndOpensTheLevelDialog() throws Exception {
		Dati dati = play(0);
		Dialog done = solve(dati, 1);
		assertTrue(done.isShowing());
		assertEquals("答案正确", text(done, R.id.tv_dialog_tishi));
		assertEquals(level(dati, 1)[6], text(done, R.id.tv_dialog_daan));
		assertEquals("出自李白《静夜思》", text(done, R.id.tv_dialog_chuchu));
		assertEquals("第1关", text(done, R.id.tv_dialog_guanqia));
		// Clearing level 1 saves 1 as the cleared count and awards 3 coins.
		assertEquals(1, saved().getInt("guanqia", 0));
		assertEquals(3, saved().getInt("jinbi", 0));

		// Solving an already cleared level again changes neither the progress nor the coins.
		Dati replay = Robolectric.buildActivity(Dati.class, dati.getIntent()).setup().get();
		idle(3200);
		solve(replay, 1);
		assertEquals(1, saved().getInt("guanqia", 0));
		assertEquals(3, saved().getInt("jinbi", 0));
	}

	@Test
	public void levelDialogNextOpensTheNextLevelAndShares() throws Exception {
		Dati dati = play(0);
		Dialog done = solve(dati, 1);
		tap(done.findViewById(R.id.im_dialog_share));
		Intent chooser = shadowOf(dati).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Next closes the dialog and hands on to a level screen for level 2, whose question text
		// is set right after setup without idling.
		tap(done.findViewById(R.id.im_dialog_next));
		assertFalse(done.isShowing());
		Intent next = levelStarted(dati);
		assertEquals(2, next.getIntExtra("GUANQIA", 0));
		Dati second = Robolectric.buildActivity(Dati.class, next).setup().get();
		assertEquals(level(second, 2)[2], text(second, R.id.tv_timu1));
	}

	@Test
	public void lastLevelSaysAllClearedAndGoesHome() throws Exception {
		// 199 cleared opens level 200, the last one.
		Dati dati = play(199);
		assertEquals("200", text(dati, R.id.tv_guanqia));
		// Clearing the log first means only an ad request made after solving counts.
		ShadowLog.clear();
		Dialog done = solve(dati, 200);
		assertEquals("恭喜你已通关", text(done, R.id.tv_dialog_tishi));
		idle(1000);
		assertTrue(ShadowLog.getLogsForTag("youmi").stream().anyMatch(l -> l.msg.equals("SpotManager.showSpotAds")));
		// On the last level, Next only shows a toast and starts no screen, while Home returns to
		// the main screen.
		tap(done.findViewById(R.id.im_dialog_next));
		assertEquals("@ ExampleStudio 体验最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(dati).getNextStartedActivity());
		tap(done.findViewById(R.id.im_dialog_home));
		handedOn(dati, TianShici.class);
	}

	@Test
	public void hintShowsTheAnswerAndWithoutHintsOpensTheExchange() throws Exception {
		Dati dati = play(0);
		tap(dati, R.id.bt_help);
		assertTrue(dati.findViewById(R.id.rl_tishi).isShown());
		assertEquals(level(dati, 1)[6], text(dati, R.id.tv_tishi_txt));
		// A hint costs one, from 10 to 9, and the new count is written to preferences at once.
		assertEquals("9", help(dati));
		assertEquals(9, saved().getInt("helpnum", 0));
		tap(dati, R.id.tv_tishi_ok);
		assertFalse(dati.findViewById(R.id.rl_tishi).isShown());
		tap(dati, R.id.bt_help);
		// Back closes an open hint panel instead of leaving the level.
		back(dati);
		assertFalse(dati.findViewById(R.id.rl_tishi).isShown());
		assertFalse(dati.isFinishing());

		saved().edit().putInt("helpnum", 0).commit();
		Dati broke = Robolectric.buildActivity(Dati.class, dati.getIntent()).setup().get();
		idle(3200);
		// With no hints left, the hint button opens the exchange panel in place of the hint panel.
		tap(broke, R.id.bt_help);
		assertFalse(broke.findViewById(R.id.rl_tishi).isShown());
		assertTrue(broke.findViewById(R.id.rl_duihuan).isShown());
	}

	@Test
	public void coinsBuyHintsWhileTheyLast() throws Exception {
		saved().edit().putInt("jinbi", 109).commit();
		Dati dati = play(0);
		tap(dati, R.id.rl_jinbi);
		assertTrue(dati.findViewById(R.id.rl_duihuan).isShown());
		// From the numbers here, the first offer takes 30 coins for 1 hint (109 to 79, 10 to 11)
		// and the second takes 50 coins for 2 hints (79 to 29, 11 to 13). With 29 coins left, both
		// are refused and nothing more is saved.
		tap(dati, R.id.ll_duihuan_main1);
		assertEquals("79", text(dati, R.id.tv_jinbi));
		assertEquals("11", help(dati));
		tap(dati, R.id.ll_duihuan_main2);
		assertEquals("29", text(dati, R.id.tv_jinbi));
		assertEquals("13", help(dati));
		for (int exchange : new int[] { R.id.ll_duihuan_main1, R.id.ll_duihuan_main2 }) {
			// Resetting the toasts makes each refusal show its own toast.
			ShadowToast.reset();
			tap(dati, exchange);
			assertEquals("不好意思，金币不够", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(29, saved().getInt("jinbi", 0));
		assertEquals(13, saved().getInt("helpnum", 0));
		tap(dati, R.id.tv_duihuan_quxiao);
		assertFalse(dati.findViewById(R.id.rl_duihuan).isShown());

		// Menu item 2 opens the exchange panel, and Back closes it without finishing the level.
		menu(dati, 2);
		assertTrue(dati.findViewById(R.id.rl_duihuan).isShown());
		back(dati);
		assertFalse(dati.findViewById(R.id.rl_duihuan).isShown());
		assertFalse(dati.isFinishing());
		Intent send = shared(dati, 1);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
	}

	@Test
	public void pointsBuyHintsWhileTheyLastAndLeadToTheOffersWall() throws Exception {
		Dati dati = play(0);
		tap(dati, R.id.rl_jinbi);
		// The first tap on tv_duihuan_gengduo reveals the points section, whose balance starts at
		// 0.
		tap(dati, R.id.tv_duihuan_gengduo);
		assertEquals("我的积分：0", text(dati, R.id.tv_duihuan_bar2));
		tap(dati, R.id.ll_duihuan_main3);
		assertEquals("不好意思，积分不够", ShadowToast.getTextOfLatestToast());
		assertEquals("10", help(dati));
		// With 80 points, the third offer takes 30 for 5 hints (80 to 50, 10 to 15) and the fourth
		// takes 50 for 10 hints (50 to 0, 15 to 25).
		PointsManager.getInstance(dati).awardPoints(80);
		tap(dati, R.id.ll_duihuan_main3);
		assertEquals("15", help(dati));
		assertEquals("我的积分：50", text(dati, R.id.tv_duihuan_bar2));
		tap(dati, R.id.ll_duihuan_main4);
		assertEquals("25", help(dati));
		assertEquals("我的积分：0", text(dati, R.id.tv_duihuan_bar2));
		ShadowLog.clear();
		// Tapped again while the points section is shown, it requests the offers-wall dialog.
		tap(dati, R.id.tv_duihuan_gengduo);
		assertNotNull(ShadowLog.getLogsForTag("youmi").stream()
				.filter(l -> l.msg.equals("OffersManager.showOffersWallDialog")).findFirst().orElse(null));
		tap(dati, R.id.tv_duihuan_quxiao);
		tap(dati, R.id.rl_jinbi);
		// Closing the exchange hides the points section, so reopening the panel starts without it.
		assertFalse(dati.findViewById(R.id.rl_duihuan_bar2).isShown());
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMainScreen() throws Exception {
		Dati dati = play(0);
		tap(dati, R.id.bt_back);
		handedOn(dati, TianShici.class);
		Dati other = play(0);
		back(other);
		handedOn(other, TianShici.class);
	}

	@Test
	public void questionBankHoldsTwoHundredPlayableLevels() throws Exception {
		String[] lines = play(0).readFromRaw(R.raw.timu).split("\n");
		assertEquals(201, lines.length);
		for (int n = 1; n <= 200; n++) {
			String[] level = lines[n].split("<!>");
			assertEquals("level " + n, 8, level.length);
			assertEquals(String.valueOf(n), level[0]);
			assertEquals("level " + n, 24, level[1].length());
			String answer = level[6];
			assertTrue("level " + n, answer.length() >= 1 && answer.length() <= 8);
			StringBuilder bank = new StringBuilder(level[1]);
			for (char ch : answer.toCharArray()) {
				int at = bank.indexOf(String.valueOf(ch));
				assertTrue("level " + n + " lacks " + ch, at >= 0);
				// Deleting each found character checks that the bank holds the answer with its
				// repeats; for example, "AA" needs two A's.
				bank.deleteCharAt(at);
			}
			long marks = String.join("", level[2], level[3], level[4], level[5]).chars().filter(c -> c == '□').count();
			// Each □ in the question lines marks one answer character, so the two counts must
			// match.
			assertEquals("level " + n, answer.length(), marks);
		}
	}
}
