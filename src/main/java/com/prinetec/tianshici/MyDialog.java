/*
 * Shows the result of a finished level in a dialog that cannot be cancelled. The constructor fills
 * in the hint, level number, answer and source in a font loaded from assets, animates them, and on
 * certain levels posts a delayed interstitial ad. The buttons then share a fixed promotional text,
 * open the next level, or return to the main screen. Both navigation paths cast the context to
 * Dati and finish it, so the dialog must be created from a Dati activity.
 */
package com.prinetec.tianshici;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import net.youmi.android.spot.SpotManager;

public class MyDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private ImageButton home=null;
	/**
	 * guanqia is the current level; allguanqia is the last level, used both to detect completion
	 * and to stop the next button.
	 */
	private int guanqia=0,allguanqia=200;
	/**
	 * Posted with a delay from the constructor so the ad appears after the dialog, using the
	 * context saved there.
	 */
	Runnable showSpotAds= new Runnable()  {         

	    @Override
	    public void run() {
	    	SpotManager.getInstance(context).showSpotAds(context);
	    }

	};// 创建一个Runnable子类对象
	
	public MyDialog(Context context, String tishis, String daans,
			String chuchus, int guanqia1) {
		super(context, R.style.dialog);
		this.context=context;
		setContentView(R.layout.dialog_view);
		TextView tishi=(TextView) findViewById(R.id.tv_dialog_tishi);
		TextView guanqiat=(TextView) findViewById(R.id.tv_dialog_guanqia);
		TextView daan=(TextView) findViewById(R.id.tv_dialog_daan);
		ImageButton share=(ImageButton) findViewById(R.id.im_dialog_share);
		ImageButton next=(ImageButton) findViewById(R.id.im_dialog_next);
		TextView chuchu=(TextView) findViewById(R.id.tv_dialog_chuchu);
		home=(ImageButton) findViewById(R.id.im_dialog_home);
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/qiti.ttf");
		tishi.setTypeface(typeface);//字体
		guanqiat.setTypeface(typeface);
		daan.setTypeface(typeface);
		chuchu.setTypeface(typeface);
		this.guanqia=guanqia1;
		tishi.setText(tishis);//提示
		guanqiat.setText("第"+guanqia1+"关");
		chuchu.setText("出自"+chuchus);//出处
		daan.setText(daans);//答案
		share.setOnClickListener(this);
		next.setOnClickListener(this);
		home.setOnClickListener(this);
		// Back presses and outside touches do not close the dialog, so the player must leave
		// through one of its buttons.
		setCancelable(false);
		// One Animation instance drives all three views, so they scale together.
		Animation anim = AnimationUtils.loadAnimation(context,R.anim.scale_anim);//加载缩放动画
		tishi.startAnimation(anim);
		guanqiat.startAnimation(anim);
		daan.startAnimation(anim);
		// On the final level the hint is replaced by a completion message, and the ad waits 1000
		// ms instead of 400.
		if(guanqia==allguanqia){
			tishi.setText("恭喜你已通关");
			home.setVisibility(View.VISIBLE);
			Handler handler=new Handler();  
	        handler.postDelayed(showSpotAds, 1000);// 延迟显示插屏广告
			
		}
		// Matches levels 10, 30, 50, 70 and 90; level 91 matches neither rule.
		if(guanqia<91 && guanqia%20==10){
			Handler handler=new Handler();  
	        handler.postDelayed(showSpotAds, 400);// 延迟显示插屏广告
			
		}
		// Above 91 the remainder shifts to 9, so levels 109, 129 and so on up to 189 show an ad.
		if(guanqia>91 && guanqia%20==9){
			Handler handler=new Handler();  
	        handler.postDelayed(showSpotAds, 400);// 延迟显示插屏广告
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_dialog_share:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, "分享");
			share.putExtra(Intent.EXTRA_TEXT, "还记得曾经背过的古诗词吗？相信大伙都忘了吧。《疯狂填诗词》带你从新走进诗词的世界！该游戏既好玩又能长知识，特意分享给大家，希望大家喜欢。小伙伴们别太惊讶哦！@ExampleStudio");
			share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(Intent.createChooser(share, "选择分享的软件"));//分享
			break;
		case R.id.im_dialog_next:
			// Level 199 leads to 200; at 200 only a toast is shown, so the level passed on never
			// exceeds allguanqia.
			if(guanqia<allguanqia){
				dismiss();
				Intent intent = new Intent();
				intent.setClass(context, Dati.class);
				Bundle bundle=new Bundle();
				// The next level number travels in the extras under the key GUANQIA.
				bundle.putInt("GUANQIA", guanqia+1);//下一关
				intent.putExtras(bundle);
				context.startActivity(intent);
				((Dati)context).finish();
			}else{
				Toast.makeText(context, "@ ExampleStudio 体验最新版本", Toast.LENGTH_SHORT).show();
			}
			break;
			
		// Opens TianShici and finishes the level activity so it is not left beneath the main
		// screen.
		case R.id.im_dialog_home:
			dismiss();
			Intent intent1 = new Intent();
			intent1.setClass(context,TianShici.class);
			context.startActivity(intent1);
			((Dati)context).finish();
			break;
		}
		
	}

}
