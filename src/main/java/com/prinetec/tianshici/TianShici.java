/*
 * Main menu screen that reads saved progress from the "Xinxi" preferences, animates the logo and
 * buttons, and launches Dati with a "GUANQIA" level number in its extras before finishing itself.
 * Two overlays share the layout: a level-choice panel and an exit confirmation panel. The state
 * field records which one is open, so onClick and onKeyDown must keep it in step with the overlay
 * visibility. Back presses first go to SQOManager when its inspect() returns true, with onKeyDown
 * consuming the press and onKeyUp returning onBackPress(). Ad SDK launch and exit calls are paired
 * across onCreate and onDestroy.
 */
package com.prinetec.tianshici;

import android.app.Activity;
import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.sqomk.sq.SQOManager;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.spot.SpotManager;

public class TianShici extends Activity implements View.OnClickListener{
	private ViewFlipper mFlipper;
	
	private ImageView logo=null;
	private TextView flip_text1=null,flip_text2=null,start=null,xuanze=null;
	private Animation scale=null,scale_out=null;
	
	private RelativeLayout xuanze_dialog=null;
	private TextView title_dialog=null,txt_dialog=null,quxiao_dialog=null,start_dialog=null;
	private EditText guanqia_dialog=null;
	
	
	private RelativeLayout tuichu_dialog=null;
	private TextView title_tuichu_dialog=null,txt_tuichu_dialog=null,no_tuichu_dialog=null,yes_tuichu_dialog=null;
	
	/**
	 * Total number of levels; it is the upper bound for both level-choice input and the "start"
	 * button's next level.
	 */
	private int allguanqia=200;
	/**
	 * Highest cleared level as stored in preferences; onCreate overwrites this initial value, with
	 * 0 when nothing was saved, so the player can reach levels 1 to guanqia+1.
	 */
	private int guanqia=100;
	
//主界面0，选择对话框1，退出对话框2
	private int state=0;
	
    /**
     * The text-font setup must run after every findViewById below, since setTextFont dereferences
     * all those fields. The hint text is built from guanqia: with guanqia=5 it lists 1-6 as
     * selectable and 7-200 as locked, while guanqia=199 gives temp1=200, which is not below 200,
     * so all 200 are listed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        guanqia=this.getSharedPreferences("Xinxi",Context.MODE_PRIVATE).getInt("guanqia", 0);
        flip_text1=(TextView)findViewById(R.id.flipper_text1);
        flip_text2=(TextView)findViewById(R.id.flipper_text2);
        logo=(ImageView)findViewById(R.id.iv_logo);
        start=(TextView)findViewById(R.id.tv_start);
        xuanze=(TextView)findViewById(R.id.tv_xuanze);
        start.setOnClickListener(this);
        xuanze.setOnClickListener(this);
        
        xuanze_dialog=(RelativeLayout)findViewById(R.id.rl_xuanze);
        title_dialog=(TextView)findViewById(R.id.tv_xuanze_bar);
        guanqia_dialog=(EditText)findViewById(R.id.et_guanqia);
        txt_dialog=(TextView)findViewById(R.id.tv_xuanze_txt);
        quxiao_dialog=(TextView)findViewById(R.id.tv_xuanze_quxiao);
        start_dialog=(TextView)findViewById(R.id.tv_xuanze_start);
        quxiao_dialog.setOnClickListener(this);
        
         start_dialog.setOnClickListener(this);
        
        tuichu_dialog=(RelativeLayout)findViewById(R.id.rl_tuichu);
        title_tuichu_dialog=(TextView)findViewById(R.id.tv_tuichu_bar);
        txt_tuichu_dialog=(TextView)findViewById(R.id.tv_tuichu_txt);
        no_tuichu_dialog=(TextView)findViewById(R.id.tv_tuichu_no);
        yes_tuichu_dialog=(TextView)findViewById(R.id.tv_tuichu_yes);
        no_tuichu_dialog.setOnClickListener(this);
        yes_tuichu_dialog.setOnClickListener(this);

        mFlipper=(ViewFlipper)findViewById(R.id.flipper);
        mFlipper.startFlipping();
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.qiehuan_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.qiehuan_out));
        
        scale=AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        scale_out=AnimationUtils.loadAnimation(this, R.anim.scale_anim_out);
        logo.startAnimation(scale);
        start.startAnimation(scale);
        xuanze.startAnimation(scale);
        this.setTextFont();
        int temp1=guanqia+1;
        int temp2=guanqia+2;
       if(temp1<allguanqia){
    	   txt_dialog.setText("(1-"+temp1+"关可选，"+temp2+"-"+allguanqia+"关未解锁)");
       }
       else
       {
    	   txt_dialog.setText("(1-"+allguanqia+"关可选)");
       }
       //youmi start
	        // here publisher_id and app_secret_key
	        AdManager.getInstance(this).init("YOUR_PUBLISHER_ID", "YOUR_APP_SECRET",
					false);
			SpotManager.getInstance(this).loadSpotAds();
			OffersManager.getInstance(this).onAppLaunch();
        //youmi end
    }
    
	/**
	 * Loads the asset typeface once and applies the same instance to all thirteen text views of
	 * the menu and both overlays.
	 */
	private void setTextFont()
	{
		Typeface typeface=Typeface.createFromAsset(this.getAssets(), "font/qiti.ttf");
		flip_text1.setTypeface(typeface);
		flip_text2.setTypeface(typeface);
		start.setTypeface(typeface);
		xuanze.setTypeface(typeface);
		title_dialog.setTypeface(typeface);
		guanqia_dialog.setTypeface(typeface);
		txt_dialog.setTypeface(typeface);
		quxiao_dialog.setTypeface(typeface);
		start_dialog.setTypeface(typeface);
		title_tuichu_dialog.setTypeface(typeface);
		txt_tuichu_dialog.setTypeface(typeface);
		no_tuichu_dialog.setTypeface(typeface);
		yes_tuichu_dialog.setTypeface(typeface);
	}
	
	
	
	
	  /**
	   * Back key in state 0 opens the exit panel and makes the menu buttons unclickable so they
	   * cannot fire behind it; in state 1 it closes the choice panel the same way the cancel
	   * button does; in state 2 it hides the exit panel. The press is always consumed, so the
	   * activity never closes on back alone.
	   */
	  @Override
		        public boolean onKeyDown(int keyCode, KeyEvent event)
		        {      	  
			  if(keyCode==KeyEvent.KEYCODE_BACK)
			 {
				 if(SQOManager.inspect()){
					//返回true屏蔽事件，由onKeyUp处理
					return true;
				 }
			 }
		    
			// BACK键操作
			if(keyCode==KeyEvent.KEYCODE_BACK)
			{
				switch (state) {

				case 0:
					state=2;
					no_tuichu_dialog.setTextColor(Color.BLACK);
					start.setClickable(false);
					xuanze.setClickable(false);
					tuichu_dialog.setVisibility(View.VISIBLE);
					tuichu_dialog.startAnimation(scale);
					
					break;
				case 1:
					state=0;
					xuanze_dialog.startAnimation(scale_out);
					xuanze_dialog.setVisibility(View.GONE);
					xuanze.setTextColor(Color.BLACK);
					xuanze.startAnimation(scale);
					xuanze.setVisibility(View.VISIBLE);
					start.startAnimation(scale);
					start.setVisibility(View.VISIBLE);
					guanqia_dialog.setText("");
					start_dialog.setTextColor(Color.BLACK);
					break;
				case 2:
					state=0;
					start.setClickable(true);
					xuanze.setClickable(true);
					tuichu_dialog.setVisibility(View.GONE);
					tuichu_dialog.startAnimation(scale_out);
					break;
				default:
					break;
				}
				return true;

			} 
	        	     
		        return super.onKeyDown(keyCode, event);
		        }
	  /**
	   * Pairs with onAppLaunch in onCreate.
	   */
	  @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	//有米 方法调用
	    	 OffersManager.getInstance(this).onAppExit();
	    	
	    }
	  
	  /**
	   * Adds one item with id 1; the selection handler matches it by title suffix rather than id.
	   */
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
			
			menu.add(0, 1, 0, "分享").setIcon(R.drawable.share_32x32);
			return true;
		}

		/**
		 * Sends the share text through a chooser, then still defers to the superclass so the
		 * return value comes from the default handling.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			if (item.getTitle().toString().endsWith("分享")) {
				Intent intent = new   Intent(Intent.ACTION_SEND); 
				intent.setType("text/plain"); 
				intent.putExtra(Intent.EXTRA_SUBJECT, "分享"); 
				intent.putExtra(Intent.EXTRA_TEXT, "还记得曾经背过的古诗词吗？相信大伙都忘了吧。《疯狂填诗词》带你从新走进诗词的世界！该游戏既好玩又能长知识，特意分享给大家，希望大家喜欢。小伙伴们别太惊讶哦！@示例工作室");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, "选择分享的软件"));
			}
			return super.onOptionsItemSelected(item);
		}


	/**
	 * Tapped buttons turn red (0xFFF61919); closing an overlay resets its colors to black so they
	 * look fresh the next time it opens.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// Starts the level after the last cleared one; once guanqia reaches 200 it wraps back to
		// level 1. finish() drops this menu so it is not left on the back stack.
		case R.id.tv_start:
			start.setTextColor(0xFFF61919);
			Intent intent=new Intent();
			intent.setClass(this, Dati.class);
			Bundle bundle=new Bundle();
			if(guanqia<allguanqia)
			{
				bundle.putInt("GUANQIA", guanqia+1);
			}
			else
			{
				bundle.putInt("GUANQIA", 1);
			}
			intent.putExtras(bundle);
			this.startActivity(intent);
			this.finish();
			
			break;
			
		// Opening the choice panel hides both menu buttons. A persisted open counter shows a spot
		// ad 700 ms later when the stored count is at least 10 and divisible by 5, for example
		// stored values 10, 15 and 20. The count is incremented afterwards and written with
		// commit(), which completes the write before returning.
		case R.id.tv_xuanze:
			state=1;
			quxiao_dialog.setTextColor(Color.BLACK);
			xuanze.setTextColor(0xFFF61919);
			xuanze.startAnimation(scale_out);
			xuanze.setVisibility(View.GONE);
			start.startAnimation(scale_out);
			start.setVisibility(View.GONE);
			xuanze_dialog.setVisibility(View.VISIBLE);
			xuanze_dialog.startAnimation(scale);
			//youmi ad show
			SharedPreferences sp=this.getSharedPreferences("Xinxi", Context.MODE_PRIVATE);
			int xuanze_num=sp.getInt("xuanze_num",0);
			if(xuanze_num>=10&&xuanze_num%5==0)
			{
				new Handler().postDelayed(new Runnable(){
					@Override
					public void run() {
						SpotManager.getInstance(TianShici.this).showSpotAds(TianShici.this);
					}},700);
				
			}
			xuanze_num++;
			sp.edit().putInt("xuanze_num",xuanze_num).commit();
			break;
			
		// Mirrors the back-key case 1: restores the menu buttons, clears the typed level and
		// resets the choice panel's start color.
		case R.id.tv_xuanze_quxiao:
			state=0;
			quxiao_dialog.setTextColor(0xFFF61919);
			xuanze_dialog.startAnimation(scale_out);
			xuanze_dialog.setVisibility(View.GONE);
			xuanze.setTextColor(Color.BLACK);
			xuanze.startAnimation(scale);
			xuanze.setVisibility(View.VISIBLE);
			start.startAnimation(scale);
			start.setVisibility(View.VISIBLE);
			guanqia_dialog.setText("");
			start_dialog.setTextColor(Color.BLACK);
			
			break;
			
		// Input is accepted only if it is non-empty, between 1 and allguanqia, and at most
		// guanqia+1. With guanqia=5, entering 6 launches Dati and entering 7 shows the locked
		// message.
		case R.id.tv_xuanze_start:
			start_dialog.setTextColor(0xFFF61919);
			if(guanqia_dialog.getText().toString().equals("")){
				Toast.makeText(this, "请输入关卡", Toast.LENGTH_SHORT).show();
			}
			else
			{
				int guanqianum=Integer.parseInt(guanqia_dialog.getText().toString());
				if(guanqianum<1||guanqianum>allguanqia)
				{
					Toast.makeText(this, "请输入正确的关卡数", Toast.LENGTH_SHORT).show();
					
				}
				else
				{
					if(guanqianum>guanqia+1)
					{
						Toast.makeText(this, "该关卡未解锁", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent intent2=new Intent();
						intent2.setClass(this, Dati.class);
						Bundle bundle2=new Bundle();
						bundle2.putInt("GUANQIA", guanqianum);
						intent2.putExtras(bundle2);
						this.startActivity(intent2);
						this.finish();
					}
				}
				
			}
			break;
		case R.id.tv_tuichu_yes:
			yes_tuichu_dialog.setTextColor(0xFFF61919);
			this.finish();
			break;
			
		// Same result as back in state 2: re-enables the menu buttons and hides the exit panel.
		case R.id.tv_tuichu_no:
			state=0;
			no_tuichu_dialog.setTextColor(0xFFF61919);
			start.setClickable(true);
			xuanze.setClickable(true);
			tuichu_dialog.setVisibility(View.GONE);
			tuichu_dialog.startAnimation(scale_out);
			break;
		}
		
	}

	/**
	 * Completes the back handling started in onKeyDown: when inspect() is true the down event was
	 * swallowed there, and the result of onBackPress() decides whether the up event counts as
	 * handled.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(SQOManager.inspect()){
				return SQOManager.onBackPress();
			}
		}
		return super.onKeyUp(keyCode, event);
	}
}
