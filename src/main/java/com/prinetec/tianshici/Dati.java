/*
 * Runs one fill-in-the-poem level: the level index arrives as an intent extra, the matching line
 * of a raw text file supplies four shown lines, 24 shuffled candidate characters, the answer and a
 * source string, and the player taps candidates into up to eight answer slots. onCreate binds
 * views, loads coins and hint count from the "Xinxi" preferences, animates the candidate tiles in
 * and fills the puzzle. onClick turns each tap into a tile index (0-23) or slot index (24-31), or
 * opens the hint and exchange overlays. The state field tracks which overlay is open so the back
 * key can close it. Coin, hint and level progress are written back to the same preferences after
 * each change.
 */
package com.prinetec.tianshici;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sqomk.sq.SQOManager;

import java.io.InputStream;

import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;

import org.apache.http.util.EncodingUtils;

/**
 * The activity is the click listener for the board, the answer slots and the overlay controls, and
 * onClick routes by view id.
 */
public class Dati extends Activity implements View.OnClickListener {
	private Button returnbt = null;
	private RelativeLayout jinbirl = null;
	/**
	 * Candidate tiles; findview stores row r, column c at index (r-1)*8+(c-1), so tv_daan23 lands
	 * at 8+2=10, which matches the index onClick assigns.
	 */
	private TextView[] daan = new TextView[24];
	/**
	 * Answer slots; questions_config leaves the first answer-length slots active and sets the rest
	 * to GONE.
	 */
	private TextView[] choise = new TextView[8];
	private Animation scale = null;
	private Animation scale_out = null;
	private Button helpbt = null;
	private TextView helptv = null;
	private RelativeLayout tishi_dialog = null;
	private TextView title_tishi_dialog = null;
	private TextView txt_tishi_dialog = null;
	private TextView ok_tishi_dialog = null;
	private RelativeLayout duihuan_dialog = null;
	private RelativeLayout duihuan_dialog_2 = null;
	private LinearLayout duihuan_30 = null;
	private LinearLayout duihuan_50 = null;
	private LinearLayout duihuan_30_2 = null;
	private LinearLayout duihuan_50_2 = null;
	private TextView title_duihuan_dialog = null;
	private TextView txt1_duihuan_dialog = null;
	private TextView txt2_duihuan_dialog = null;
	private TextView txt3_duihuan_dialog = null;
	private TextView txt4_duihuan_dialog = null;
	private TextView txt5_duihuan_dialog = null;
	private TextView txt6_duihuan_dialog = null;
	private TextView title_duihuan_dialog_2 = null;
	private TextView txt1_duihuan_dialog_2 = null;
	private TextView txt2_duihuan_dialog_2 = null;
	private TextView txt3_duihuan_dialog_2 = null;
	private TextView txt4_duihuan_dialog_2 = null;
	private TextView txt5_duihuan_dialog_2 = null;
	private TextView txt6_duihuan_dialog_2 = null;
	private TextView quxiao_duihuan_dialog = null;
	private TextView gengduo_duihuan_dialog = null;

	private TextView guanqiatv;
	private TextView jinbitv;
	private TextView timu1;
	private TextView timu2;
	private TextView timu3;
	private TextView timu4;
	/**
	 * Index of the level's line in the question file; onCreate overwrites this default with the
	 * GUANQIA extra.
	 */
	private int guanqia = 2;
	/**
	 * Coin balance, persisted under "jinbi" and raised by 3 the first time a level is solved.
	 */
	private int jinbi = 0;
	/**
	 * Remaining hints, persisted under "helpnum"; one is spent each time the answer is revealed.
	 */
	private int helpnum = 0;
	/**
	 * The correct answer; its length decides how many slots are used and when a full guess is
	 * judged.
	 */
	private String zhengqiedaan = null;
	/**
	 * Field 7 of the question line, passed to MyDialog together with the answer once the level is
	 * solved.
	 */
	private String chuchu = null;
	private MyDialog dialog;
	// 0-普通状态；1-提示状态；2-兑换状态
	private int state = 0;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dati);
		setTitle("答题");
		// getExtras() must be non-null and carry GUANQIA, otherwise this line throws before any
		// view is bound.
		guanqia = getIntent().getExtras().getInt("GUANQIA");
		final SharedPreferences sp = getSharedPreferences("Xinxi", MODE_PRIVATE);
		jinbi = sp.getInt("jinbi", 0);
		final int helpnum_state = sp.getInt("helpnum_state", 0);
		// helpnum_state stays 0 until the first visit, so the 10-hint gift is written exactly once
		// and later visits read the stored count.
		if (helpnum_state == 0) {
			// 首次进入游戏，赠送10个提示
			helpnum = 10;
			sp.edit().putInt("helpnum", helpnum).commit();
			sp.edit().putInt("helpnum_state", 1).commit();
		} else {
			helpnum = sp.getInt("helpnum", 0);
		}
		// Must run before the next lines, which dereference the views findview assigns.
		findview();
		guanqiatv.setText(guanqia + "");
		jinbitv.setText(jinbi + "");
		helptv.setText(helpnum + "");
		setTextFont();
		// The tiles are locked and animated first; questions_config then sets their text in the
		// same call, so the characters are already in place when the animation is seen.
		daan_in();
		questions_config();
	}

	// 汉字动画进入
	private void daan_in() {
		// scale and scale_out are also used by the hint and exchange overlays, which cannot be
		// opened until the delayed runnable below re-enables the buttons.
		scale = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
		scale_out = AnimationUtils.loadAnimation(this, R.anim.scale_anim_out);
		// The coin area, help and back buttons stay unclickable during the intro so no overlay can
		// open mid-animation.
		jinbirl.setClickable(false);
		helpbt.setClickable(false);
		returnbt.setClickable(false);
		for (int i = 0; i < daan.length; i++) {
			daan[i].setOnClickListener(this);
			daan[i].setClickable(false);
			final AnimationSet as = new AnimationSet(true);
			final AlphaAnimation al = new AlphaAnimation(0, 1);
			al.setDuration(500);
			// Each tile starts 100 ms after the previous one: tile 23 begins at 2300 ms and
			// finishes at 2800 ms.
			al.setStartOffset(i * 100);
			final RotateAnimation ra = new RotateAnimation(0, 350,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			ra.setDuration(500);
			ra.setStartOffset(i * 100);
			as.addAnimation(al);
			as.addAnimation(ra);
			daan[i].startAnimation(as);
		}
		final Handler handler = new Handler();
		// Runs at 3200 ms, after the last tile's animation has finished at 2800 ms, then restores
		// clickability and gives the tiles their pressable background.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				jinbirl.setClickable(true);
				helpbt.setClickable(true);
				returnbt.setClickable(true);
				for (int i = 0; i < daan.length; i++) {
					daan[i].setBackgroundResource(R.drawable.daan_selector);
					daan[i].setClickable(true);
				}
			}
		}, 3200);
	}

	// 设置字体
	private void setTextFont() {
		// Loads the font asset once and applies it to the puzzle, slots and both overlays; every
		// field used here must already be set by findview.
		final Typeface typeface = Typeface.createFromAsset(getAssets(),
				"font/qiti.ttf");
		timu1.setTypeface(typeface);
		timu2.setTypeface(typeface);
		timu3.setTypeface(typeface);
		timu4.setTypeface(typeface);
		for (int i = 0; i < daan.length; i++) {
			daan[i].setTypeface(typeface);
		}
		for (int i = 0; i < choise.length; i++) {
			choise[i].setTypeface(typeface);
		}
		title_tishi_dialog.setTypeface(typeface);
		txt_tishi_dialog.setTypeface(typeface);
		ok_tishi_dialog.setTypeface(typeface);
		title_duihuan_dialog.setTypeface(typeface);
		txt1_duihuan_dialog.setTypeface(typeface);
		txt2_duihuan_dialog.setTypeface(typeface);
		txt3_duihuan_dialog.setTypeface(typeface);
		txt4_duihuan_dialog.setTypeface(typeface);
		txt5_duihuan_dialog.setTypeface(typeface);
		txt6_duihuan_dialog.setTypeface(typeface);
		quxiao_duihuan_dialog.setTypeface(typeface);
		title_duihuan_dialog_2.setTypeface(typeface);
		txt1_duihuan_dialog_2.setTypeface(typeface);
		txt2_duihuan_dialog_2.setTypeface(typeface);
		txt3_duihuan_dialog_2.setTypeface(typeface);
		txt4_duihuan_dialog_2.setTypeface(typeface);
		txt5_duihuan_dialog_2.setTypeface(typeface);
		txt6_duihuan_dialog_2.setTypeface(typeface);
		gengduo_duihuan_dialog.setTypeface(typeface);
	}

	/**
	 * 读取raw资源，按GBK解码
	 */
	public String readFromRaw(final int fileInRaw) {
		String res = "";
		try {
			// The whole resource is read in one call into a buffer sized by available(), and the
			// bytes are decoded as GBK; any exception is printed and the empty string is returned.
			final InputStream in = getResources().openRawResource(fileInRaw);
			final int length = in.available();
			final byte[] buffer = new byte[length];
			in.read(buffer);
			res = EncodingUtils.getString(buffer, "GBK");
			in.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	// 读取题目并配置
	private void questions_config() {
		// Each line of the file is one level, with fields separated by "<!>": field 1 holds the
		// candidate characters, fields 2-5 the four shown lines, field 6 the answer and field 7
		// the source.
		final String txt = readFromRaw(R.raw.timu);
		final String[] questions = txt.split("\n");
		// A level index past the last line shows a toast and leaves the board unfilled.
		if (guanqia < questions.length) {
			final String[] xuanxiang = questions[guanqia].split("<!>");
			timu1.setText(xuanxiang[2]);
			timu2.setText(xuanxiang[3]);
			timu3.setText(xuanxiang[4]);
			timu4.setText(xuanxiang[5]);
			for (int i = 0; i < daan.length; i++) {
				// Takes one character per tile, so field 1 needs at least 24 characters or
				// substring throws.
				final String ziString = xuanxiang[1].substring(i, i + 1);
				daan[i].setText(ziString);
			}
			// 乱序
			for (int i = 0; i < daan.length; i++) {
				// Swaps each tile's text with a random tile, possibly itself, so the answer
				// characters end up scattered among the 24 positions.
				final int random = (int) (Math.random() * daan.length);
				final CharSequence temp = daan[i].getText();
				daan[i].setText(daan[random].getText());
				daan[random].setText(temp);
			}
			zhengqiedaan = xuanxiang[6];
			// Only slots inside the answer length get a listener; for a 5-character answer, slots
			// 5-7 are set to GONE.
			for (int i = 0; i < choise.length; i++) {
				if (i < xuanxiang[6].length()) {
					choise[i].setOnClickListener(this);
				} else {
					choise[i].setVisibility(View.GONE);
				}
			}
			chuchu = xuanxiang[7];
		} else {
			Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(final View view) {
		// id is reused: candidate and slot cases overwrite it with an index from 0 to 31, while
		// other cases leave the resource id, which lies outside that range, so the checks after
		// the switch skip them.
		int id = view.getId();
		switch (id) {
		case R.id.bt_back:
			final Intent intent = new Intent();
			intent.setClass(Dati.this, TianShici.class);
			startActivity(intent);
			this.finish();
			break;
		case R.id.rl_jinbi:
			duihuanBtDeal(true);
			break;
		// 候选汉字
		case R.id.tv_daan11:
			id = 0;
			break;
		case R.id.tv_daan12:
			id = 1;
			break;
		case R.id.tv_daan13:
			id = 2;
			break;
		case R.id.tv_daan14:
			id = 3;
			break;
		case R.id.tv_daan15:
			id = 4;
			break;
		case R.id.tv_daan16:
			id = 5;
			break;
		case R.id.tv_daan17:
			id = 6;
			break;
		case R.id.tv_daan18:
			id = 7;
			break;
		case R.id.tv_daan21:
			id = 8;
			break;
		case R.id.tv_daan22:
			id = 9;
			break;
		case R.id.tv_daan23:
			id = 10;
			break;
		case R.id.tv_daan24:
			id = 11;
			break;
		case R.id.tv_daan25:
			id = 12;
			break;
		case R.id.tv_daan26:
			id = 13;
			break;
		case R.id.tv_daan27:
			id = 14;
			break;
		case R.id.tv_daan28:
			id = 15;
			break;
		case R.id.tv_daan31:
			id = 16;
			break;
		case R.id.tv_daan32:
			id = 17;
			break;
		case R.id.tv_daan33:
			id = 18;
			break;
		case R.id.tv_daan34:
			id = 19;
			break;
		case R.id.tv_daan35:
			id = 20;
			break;
		case R.id.tv_daan36:
			id = 21;
			break;
		case R.id.tv_daan37:
			id = 22;
			break;
		case R.id.tv_daan38:
			id = 23;
			break;
		// 答案格
		case R.id.tv_choise1:
			id = 24;
			break;
		case R.id.tv_choise2:
			id = 25;
			break;
		case R.id.tv_choise3:
			id = 26;
			break;
		case R.id.tv_choise4:
			id = 27;
			break;
		case R.id.tv_choise5:
			id = 28;
			break;
		case R.id.tv_choise6:
			id = 29;
			break;
		case R.id.tv_choise7:
			id = 30;
			break;
		case R.id.tv_choise8:
			id = 31;
			break;
		case R.id.bt_help:
			helpBtDeal(true);
			break;
		case R.id.tv_tishi_ok:
			helpBtDeal(false);
			break;
		// 从金币兑换提示
		case R.id.ll_duihuan_main1:
			duihuan(30, 1);
			break;
		case R.id.ll_duihuan_main2:
			duihuan(50, 1);
			break;
		// 从积分兑换提示
		case R.id.ll_duihuan_main3:
			duihuan(30, 2);
			break;
		case R.id.ll_duihuan_main4:
			duihuan(50, 2);
			break;
		case R.id.tv_duihuan_quxiao:
			duihuanBtDeal(false);
			break;
		case R.id.tv_duihuan_gengduo:
			JFBtDeal(true);
			break;
		default:
			break;
		}
		if ((id >= 0) && (id <= 23)) {
			showandjudge(daan[id].getText());
			// The tile is hidden rather than cleared, so choisedeal can find it again by its text
			// and show it.
			daan[id].setVisibility(View.INVISIBLE);
		} else if ((id >= 24) && (id <= 31)) {
			choisedeal(id - 24);
		}
	}

	// 显示汉字并判断答案
	private void showandjudge(final CharSequence wordtemp) {
		// 判断准备
		String daantemp = "";
		// Only the first answer-length slots take part in filling and judging.
		final int lengthtemp = zhengqiedaan.length();
		final String[] txttemp = new String[lengthtemp];
		// 填入第一个空格
		for (int i = 0; i < lengthtemp; i++) {
			txttemp[i] = choise[i].getText().toString();
			if (txttemp[i].equals("")) {
				choise[i].setText(wordtemp);
				break;
			}
		}
		for (int i = 0; i < lengthtemp; i++) {
			daantemp += choise[i].getText().toString();
		}
		// A guess is judged only when every active slot holds a character; with a 4-character
		// answer and three slots filled, daantemp has length 3 and nothing happens.
		if (daantemp.length() == zhengqiedaan.length()) {
			if (!daantemp.equals(zhengqiedaan)) {
				// A wrong guess locks the slots and alternates their text colour at 200, 400, 600
				// and 800 ms; the last step unlocks them so the player can pull characters back
				// out.
				for (int i = 0; i < lengthtemp; i++) {
					choise[i].setTextColor(0xfffd0522);
					choise[i].setClickable(false);
				}
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < choise.length; i++) {
							choise[i].setTextColor(Color.BLACK);
						}
					}
				}, 200);
				handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < choise.length; i++) {
							choise[i].setTextColor(0xfffd0522);
						}
					}
				}, 400);
				handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < choise.length; i++) {
							choise[i].setTextColor(Color.BLACK);
						}
					}
				}, 600);
				handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < choise.length; i++) {
							choise[i].setTextColor(0xfffd0522);
							choise[i].setClickable(true);
						}
					}
				}, 800);
			} else {
				final SharedPreferences sp = getSharedPreferences("Xinxi", MODE_PRIVATE);
				final int guanqia_temp = sp.getInt("guanqia", 0);
				// Progress and the 3-coin reward are recorded only when this level is beyond the
				// stored "guanqia", so replaying a solved level pays nothing.
				if (guanqia_temp < guanqia) {
					sp.edit().putInt("guanqia", guanqia).commit();
					jinbi += 3;
					sp.edit().putInt("jinbi", jinbi).commit();
				}
				dialog = new MyDialog(Dati.this, "答案正确", zhengqiedaan,
						chuchu, guanqia);
				dialog.show();
			}
			// A full board, right or wrong, locks the tiles; choisedeal unlocks them once a slot
			// is emptied.
			setDaanClickable(false);
		}
	}

	// 设定“答案”汉字是否可点击
	private void setDaanClickable(final boolean temp) {
		for (int i = 0; i < daan.length; i++) {
			daan[i].setClickable(temp);
		}
	}

	// 设定所有BT是否可以点击
	private void setAllBTClickable(final boolean temp) {
		setDaanClickable(temp);
		for (int i = 0; i < choise.length; i++) {
			choise[i].setClickable(temp);
		}
		helpbt.setClickable(temp);
		jinbirl.setClickable(temp);
		returnbt.setClickable(temp);
	}

	// 选择处理
	private void choisedeal(final int temp) {
		// Returns the slot's character to one hidden tile with the same text; choisetemp is
		// cleared after the first match so a repeated character restores only one tile.
		String choisetemp = choise[temp].getText().toString();
		for (int i = 0; i < daan.length; i++) {
			final String daantemp = daan[i].getText().toString();
			if (choisetemp.equals(daantemp) && daan[i].getVisibility() == View.INVISIBLE) {
				daan[i].setVisibility(View.VISIBLE);
				choisetemp = "";// 只放回一个
			}
			// Re-enables the tiles that showandjudge locked when the board was full.
			daan[i].setClickable(true);
		}
		choise[temp].setText("");
		// Resets the slot colour in case a wrong-guess flash left it changed.
		for (int i = 0; i < zhengqiedaan.length(); i++) {
			choise[i].setTextColor(Color.BLACK);
		}
	}

	// 提示按钮处理，参数表示显示或取消
	private void helpBtDeal(final boolean temp) {
		if (temp) {
			// Spends one hint, saves the new count and shows the full answer in the hint overlay
			// while the board is locked; with no hints left, the exchange overlay opens instead.
			if (helpnum > 0) {
				state = 1;
				ok_tishi_dialog.setTextColor(Color.BLACK);
				helpnum--;
				final SharedPreferences sp = getSharedPreferences("Xinxi", MODE_PRIVATE);
				sp.edit().putInt("helpnum", helpnum).commit();
				helptv.setText(helpnum + "");
				setAllBTClickable(false);
				txt_tishi_dialog.setText(zhengqiedaan);
				tishi_dialog.setVisibility(View.VISIBLE);
				tishi_dialog.startAnimation(scale);
			} else {
				duihuanBtDeal(true);
			}
		} else {
			// Closing the hint overlay sets state back to 0 and unlocks the board.
			state = 0;
			ok_tishi_dialog.setTextColor(0xfff61919);
			setAllBTClickable(true);
			tishi_dialog.setVisibility(View.GONE);
			tishi_dialog.startAnimation(scale_out);
		}
	}

	// 兑换按钮处理，参数表示显示或取消
	private void duihuanBtDeal(final boolean temp) {
		if (temp) {
			// Opening the exchange overlay resets all four option backgrounds, clearing any
			// success or failure colour left from an earlier exchange.
			state = 2;
			quxiao_duihuan_dialog.setTextColor(Color.BLACK);
			gengduo_duihuan_dialog.setTextColor(Color.BLACK);
			duihuan_30.setBackgroundColor(0xffeadabf);
			duihuan_50.setBackgroundColor(0xffeadabf);
			duihuan_30_2.setBackgroundColor(0xffeadabf);
			duihuan_50_2.setBackgroundColor(0xffeadabf);
			setAllBTClickable(false);
			duihuan_dialog.setVisibility(View.VISIBLE);
			duihuan_dialog.startAnimation(scale);
		} else {
			state = 0;
			quxiao_duihuan_dialog.setTextColor(0xfff61919);
			setAllBTClickable(true);
			duihuan_dialog.setVisibility(View.GONE);
			duihuan_dialog.startAnimation(scale_out);
			// Closing the exchange overlay also collapses the points section, so the next opening
			// starts with only the coin options.
			JFBtDeal(false);
		}
	}

	// 积分按钮处理，参数表示显示或取消
	private void JFBtDeal(final boolean temp) {
		if (temp) {
			// The first tap on the more-options label expands the points section and shows the
			// current balance; a tap while that section is visible opens the offers wall dialog.
			if (duihuan_50_2.isShown()) {
				OffersManager.getInstance(this).showOffersWallDialog(this);
			} else {
				final int myPointBalance = PointsManager
						.getInstance(this)
						.queryPoints();
				title_duihuan_dialog_2.setText("我的积分：" + myPointBalance);
				gengduo_duihuan_dialog.setText("   免费获取积分");
				gengduo_duihuan_dialog.setTextColor(0xfff61919);
				duihuan_dialog_2.setVisibility(View.VISIBLE);
				duihuan_30_2.setVisibility(View.VISIBLE);
				duihuan_50_2.setVisibility(View.VISIBLE);
			}
		} else {
			// Collapsing hides the points bar and both points options and restores the label text.
			duihuan_dialog_2.setVisibility(View.GONE);
			duihuan_30_2.setVisibility(View.GONE);
			duihuan_50_2.setVisibility(View.GONE);
			gengduo_duihuan_dialog.setText("  更多...");
		}
	}

	// 兑换提示处理
	private void duihuan(final int num, final int id) {
		// id 1 spends coins: 30 coins buy 1 hint and 50 buy 2, so a balance of 65 becomes 15 after
		// the 50 option. id 2 spends points through spendPoints: 30 points buy 5 hints and 50 buy
		// 10.
		if (id == 1) {
			if (num == 30) {
				if (jinbi >= 30) {
					jinbi -= 30;
					helpnum += 1;
					// The option's background colour shows the result: one colour on success,
					// another when the balance is short.
					duihuan_30.setBackgroundColor(0xfffd0522);
					Toast.makeText(Dati.this, "成功兑换1次帮助", Toast.LENGTH_SHORT)
							.show();
				} else {
					duihuan_30.setBackgroundColor(0xff96f403);
					Toast.makeText(Dati.this, "不好意思，金币不够", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (num == 50) {
				if (jinbi >= 50) {
					jinbi -= 50;
					helpnum += 2;
					duihuan_50.setBackgroundColor(0xfffd0522);
					Toast.makeText(Dati.this, "成功兑换2次帮助", Toast.LENGTH_SHORT)
							.show();
				} else {
					duihuan_50.setBackgroundColor(0xff96f403);
					Toast.makeText(Dati.this, "不好意思，金币不够", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else {
			if (num == 30) {
				final boolean result = PointsManager.getInstance(
						Dati.this).spendPoints(30);
				if (result) {
					helpnum += 5;
					duihuan_30_2.setBackgroundColor(0xfffd0522);
					Toast.makeText(Dati.this, "成功兑换5次帮助", Toast.LENGTH_SHORT)
							.show();
				} else {
					duihuan_30_2.setBackgroundColor(0xff96f403);
					Toast.makeText(Dati.this, "不好意思，积分不够", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (num == 50) {
				final boolean result = PointsManager.getInstance(
						Dati.this).spendPoints(50);
				if (result) {
					helpnum += 10;
					duihuan_50_2.setBackgroundColor(0xfffd0522);
					Toast.makeText(Dati.this, "成功兑换10次帮助", Toast.LENGTH_SHORT)
							.show();
				} else {
					duihuan_50_2.setBackgroundColor(0xff96f403);
					Toast.makeText(Dati.this, "不好意思，积分不够", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
		// Runs after every exchange attempt, including failed ones, to save both counters, refresh
		// their labels and re-query the points balance.
		final SharedPreferences sp = getSharedPreferences("Xinxi", MODE_PRIVATE);
		sp.edit().putInt("jinbi", jinbi).commit();
		sp.edit().putInt("helpnum", helpnum).commit();
		jinbitv.setText(jinbi + "");
		helptv.setText(helpnum + "");
		final int myPointBalance = PointsManager
				.getInstance(Dati.this)
				.queryPoints();
		title_duihuan_dialog_2.setText("我的积分：" + myPointBalance);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// When SQOManager.inspect() is true, the back press is consumed here and handled in
		// onKeyUp.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && SQOManager.inspect()) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In state 0, back returns to TianShici; in states 1 and 2 it closes the open overlay.
			// Returning true keeps the default back handling from finishing the activity.
			if (state == 0) {
				final Intent intent = new Intent();
				intent.setClass(Dati.this, TianShici.class);
				startActivity(intent);
				this.finish();
			} else if (state == 1) {
				helpBtDeal(false);
				state = 0;
			} else if (state == 2) {
				duihuanBtDeal(false);
				state = 0;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 获取组件
	private void findview() {
		// Each clickable view except the candidate tiles and answer slots gets its listener here;
		// daan_in and questions_config register those.
		returnbt = (Button) findViewById(R.id.bt_back);
		returnbt.setOnClickListener(this);
		guanqiatv = (TextView) findViewById(R.id.tv_guanqia);
		jinbirl = (RelativeLayout) findViewById(R.id.rl_jinbi);
		jinbitv = (TextView) findViewById(R.id.tv_jinbi);
		jinbirl.setOnClickListener(this);
		timu1 = (TextView) findViewById(R.id.tv_timu1);
		timu2 = (TextView) findViewById(R.id.tv_timu2);
		timu3 = (TextView) findViewById(R.id.tv_timu3);
		timu4 = (TextView) findViewById(R.id.tv_timu4);
		daan[0] = (TextView) findViewById(R.id.tv_daan11);
		daan[1] = (TextView) findViewById(R.id.tv_daan12);
		daan[2] = (TextView) findViewById(R.id.tv_daan13);
		daan[3] = (TextView) findViewById(R.id.tv_daan14);
		daan[4] = (TextView) findViewById(R.id.tv_daan15);
		daan[5] = (TextView) findViewById(R.id.tv_daan16);
		daan[6] = (TextView) findViewById(R.id.tv_daan17);
		daan[7] = (TextView) findViewById(R.id.tv_daan18);

		daan[8] = (TextView) findViewById(R.id.tv_daan21);
		daan[9] = (TextView) findViewById(R.id.tv_daan22);
		daan[10] = (TextView) findViewById(R.id.tv_daan23);
		daan[11] = (TextView) findViewById(R.id.tv_daan24);
		daan[12] = (TextView) findViewById(R.id.tv_daan25);
		daan[13] = (TextView) findViewById(R.id.tv_daan26);
		daan[14] = (TextView) findViewById(R.id.tv_daan27);
		daan[15] = (TextView) findViewById(R.id.tv_daan28);

		daan[16] = (TextView) findViewById(R.id.tv_daan31);
		daan[17] = (TextView) findViewById(R.id.tv_daan32);
		daan[18] = (TextView) findViewById(R.id.tv_daan33);
		daan[19] = (TextView) findViewById(R.id.tv_daan34);
		daan[20] = (TextView) findViewById(R.id.tv_daan35);
		daan[21] = (TextView) findViewById(R.id.tv_daan36);
		daan[22] = (TextView) findViewById(R.id.tv_daan37);
		daan[23] = (TextView) findViewById(R.id.tv_daan38);

		choise[0] = (TextView) findViewById(R.id.tv_choise1);
		choise[1] = (TextView) findViewById(R.id.tv_choise2);
		choise[2] = (TextView) findViewById(R.id.tv_choise3);
		choise[3] = (TextView) findViewById(R.id.tv_choise4);
		choise[4] = (TextView) findViewById(R.id.tv_choise5);
		choise[5] = (TextView) findViewById(R.id.tv_choise6);
		choise[6] = (TextView) findViewById(R.id.tv_choise7);
		choise[7] = (TextView) findViewById(R.id.tv_choise8);

		helpbt = (Button) findViewById(R.id.bt_help);
		helptv = (TextView) findViewById(R.id.tv_help);

		tishi_dialog = (RelativeLayout) findViewById(R.id.rl_tishi);
		title_tishi_dialog = (TextView) findViewById(R.id.tv_tishi_bar);
		txt_tishi_dialog = (TextView) findViewById(R.id.tv_tishi_txt);
		ok_tishi_dialog = (TextView) findViewById(R.id.tv_tishi_ok);
		helpbt.setOnClickListener(this);
		ok_tishi_dialog.setOnClickListener(this);

		duihuan_dialog = (RelativeLayout) findViewById(R.id.rl_duihuan);
		duihuan_dialog_2 = (RelativeLayout) findViewById(R.id.rl_duihuan_bar2);
		duihuan_30 = (LinearLayout) findViewById(R.id.ll_duihuan_main1);
		duihuan_50 = (LinearLayout) findViewById(R.id.ll_duihuan_main2);
		title_duihuan_dialog = (TextView) findViewById(R.id.tv_duihuan_bar);
		txt1_duihuan_dialog = (TextView) findViewById(R.id.tv_duihuan_1);
		txt2_duihuan_dialog = (TextView) findViewById(R.id.tv_duihuan_2);
		txt3_duihuan_dialog = (TextView) findViewById(R.id.tv_duihuan_3);
		txt4_duihuan_dialog = (TextView) findViewById(R.id.tv_duihuan_4);
		txt5_duihuan_dialog = (TextView) findViewById(R.id.tv_duihuan_5);
		txt6_duihuan_dialog = (TextView) findViewById(R.id.tv_duihuan_6);
		duihuan_30_2 = (LinearLayout) findViewById(R.id.ll_duihuan_main3);
		duihuan_50_2 = (LinearLayout) findViewById(R.id.ll_duihuan_main4);
		title_duihuan_dialog_2 = (TextView) findViewById(R.id.tv_duihuan_bar2);
		txt1_duihuan_dialog_2 = (TextView) findViewById(R.id.tv_duihuan_7);
		txt2_duihuan_dialog_2 = (TextView) findViewById(R.id.tv_duihuan_8);
		txt3_duihuan_dialog_2 = (TextView) findViewById(R.id.tv_duihuan_9);
		txt4_duihuan_dialog_2 = (TextView) findViewById(R.id.tv_duihuan_10);
		txt5_duihuan_dialog_2 = (TextView) findViewById(R.id.tv_duihuan_11);
		txt6_duihuan_dialog_2 = (TextView) findViewById(R.id.tv_duihuan_12);
		quxiao_duihuan_dialog = (TextView) findViewById(R.id.tv_duihuan_quxiao);
		gengduo_duihuan_dialog = (TextView) findViewById(R.id.tv_duihuan_gengduo);
		duihuan_30.setOnClickListener(this);
		duihuan_50.setOnClickListener(this);
		duihuan_30_2.setOnClickListener(this);
		duihuan_50_2.setOnClickListener(this);
		quxiao_duihuan_dialog.setOnClickListener(this);
		gengduo_duihuan_dialog.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Selection is matched by the item title, not by the ids 1 and 2 given here.
		menu.add(0, 1, 0, "分享").setIcon(R.drawable.share_32x32);
		menu.add(0, 2, 0, "道具").setIcon(R.drawable.xiaojinbi);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final String title = item.getTitle().toString();
		if (title.endsWith("分享")) {
			// Sends a fixed plain-text message through the system chooser; the 道具 item opens the
			// same exchange overlay as the coin area.
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"还记得曾经背过的古诗词吗？相信大伙都忘了吧。《疯狂填诗词》带你从新走进诗词的世界！该游戏既好玩又能长知识，特意分享给大家，希望大家喜欢。小伙伴们别太惊讶哦！@示例工作室");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, "选择分享的软件"));
		} else if (title.endsWith("道具")) {
			duihuanBtDeal(true);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		// Gives SQOManager the back release whenever it claimed the press in onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && SQOManager.inspect()) {
			return SQOManager.onBackPress();
		}
		return super.onKeyUp(keyCode, event);
	}
}
