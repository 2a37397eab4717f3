/*
 * Full-screen page that centers white 20sp text from the "montgomery" extra. When the "uncommon"
 * extra is a positive millisecond count, it finishes after that long with RESULT_OK and an intent
 * whose extra key is the "jacking" preference. The timer is the only code here that sets a result,
 * so a page the user closes returns no intent data.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.Context;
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

public class basistha extends Activity
{
	Bundle extras;
	SharedPreferences prefs;
	long delay ; String message , resultKey ; 
	/**
	 * Stays null when no timer starts, which is why onDestroy checks it before cancelling.
	 */
	CountDownTimer countdown;
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState)
	{
	     super.onCreate(savedInstanceState);
	     extras = getIntent().getExtras();
	    // Without extras, delay is 0, so no timer starts and the page stays until closed.
	    if(extras == null) 
	    {
	    	delay = 0;
	    	message = "";
	    } 
	    else
	    {
	 		// Bundle.getLong gives 0 for a missing key, so extras without "uncommon" behave like
	 		// no extras at all.
	 		delay = extras.getLong("uncommon");
	 		message = extras.getString("montgomery");
	    }
	    prefs = getSharedPreferences("customs",Context.MODE_PRIVATE);
	    resultKey = prefs.getString("jacking","");
	    // "insertions" is the key apology loads into countdownMark, so returning to apology after
	    // this keeps it open.
	    prefs.edit().putString("sandbox",prefs.getString("insertions","")).apply();
	    // Both window calls come before setContentView, which requestWindowFeature requires.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    RelativeLayout rl = new RelativeLayout(this);
	    TextView tv = new TextView(this);
	    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	    tv.setText(message);
	    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
	    tv.setTextColor(Color.WHITE);
	    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    rl.addView(tv,p);
	    setContentView(rl);
	 	    if(delay>0){
	 	    // The interval equals the total, so onTick has nothing to do and onFinish fires once
	 	    // after delay; with delay 3000 the page closes after about 3 seconds.
	 	    countdown = new CountDownTimer(delay,delay) {
	     
	     @Override
	     public void onTick(long millisUntilFinished) {
	
	     }

	     @Override
	     public void onFinish() {
		         Intent i = new Intent();
		         // The value is always empty; only the key, read from "jacking" in onCreate,
		         // varies.
		         i.putExtra(resultKey, "");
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
