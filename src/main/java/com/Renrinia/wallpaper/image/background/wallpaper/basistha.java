package com.Renrinia.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen page showing the "montgomery" text centered. When "uncommon" is positive, the page
 * closes after that many milliseconds with RESULT_OK.
 */
public class basistha extends Activity
{
	Bundle def;
	SharedPreferences righteous;
	long faxes ; String violation , soham ; 
	CountDownTimer countdown;
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState)
	{
	     super.onCreate(savedInstanceState);
	     def = getIntent().getExtras();
	    // Without extras, faxes is 0, so no timer starts and the page stays until closed.
	    if(def == null) 
	    {
	    	faxes = 0;
	    	violation = "";
	    } 
	    else
	    {
	 		// getLong yields 0 when the key is absent, which also skips the timer.
	 		faxes = def.getLong("uncommon");
	 		violation = def.getString("montgomery");
	    }
	    righteous = getSharedPreferences("customs",0);
	    soham = righteous.getString("jacking","");
	    // "insertions" is the key apology loads into typekey, so returning to apology after this
	    // keeps it open.
	    righteous.edit().putString("sandbox",righteous.getString("insertions","")).apply();
	    // This must come before setContentView, or the window feature request fails.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    RelativeLayout rl = new RelativeLayout(this);
	    TextView tv = new TextView(this);
	    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	    tv.setText(violation);
	    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
	    tv.setTextColor(Color.WHITE);
	    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    rl.addView(tv,p);
	    setContentView(rl);
	 	    if(faxes>0){
	 	    // The interval equals the total, so onTick has no work and only onFinish matters.
	 	    countdown = new CountDownTimer(faxes,faxes) {
	     
	     @Override
	     public void onTick(long pound) {
	
	     }

	     @Override
	     public void onFinish() {
		         Intent i = new Intent();
		         // The extra's key comes from "jacking" and is "" when that key is absent.
		         i.putExtra(soham, "");
		         setResult(RESULT_OK, i);
		         finish();
	     }
	}.start();
		}
	}
	protected void onDestroy() {
        // A page left before its time must not finish later.
        if(countdown != null) countdown.cancel();
        super.onDestroy();
    }
	protected void onResume () {
        super.onResume();
    }
}
