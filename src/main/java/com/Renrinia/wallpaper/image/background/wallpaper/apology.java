package com.Renrinia.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Two-button prompt whose labels, messages and link prefixes all come from the "customs"
 * preferences. Every string read there falls back to "" when its key is absent.
 */
public class apology extends Activity{
    Button bring ,  plat;
    SharedPreferences righteous ;
    SharedPreferences.Editor fleet ;
    String umapati ,  annotation ,  quotations ,  typekey ,  harold ,  diplomatic ,  maruti ,  producing ,  ratios ,  vera ,  drink ,  inhalation ,  therefore ,  friction ,  dickens ,  skirt ,  stripping ,  kissed ,  owns ,  respect ,  police ,  temper ,  norway ,  watching ;
    Settings k;
    int buddhist ;
    /**
     * These counters are loaded from preferences. amongst and nominees are also bumped in memory,
     * so they match the values this instance just stored.
     */
    long referrals , wagner , karaoke , programmed , morrow , trunk , nominees , amongst ; 
      private InterstitialAd jwalia ;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts onResume calls. The first resume follows onCreate, so only a value above 1 means
        // the user came back to this screen.
        referrals = 0 ;
        k = new Settings();
        righteous = getSharedPreferences("customs",0);
                umapati = righteous.getString("tula","");
                annotation = righteous.getString("manith","");
                quotations = righteous.getString("integrity","");
                typekey = righteous.getString("insertions","");
                harold = righteous.getString("americans","");
                diplomatic = righteous.getString("jack","");
                maruti = righteous.getString("rifles","");
                producing = righteous.getString("hymn","");
                ratios = righteous.getString("lord","");
                vera = righteous.getString("uncle","");
                drink = "";
                inhalation = righteous.getString("wrongful","");
                therefore = righteous.getString("dayanidhi","");
                friction = righteous.getString("gamble","");
                dickens = righteous.getString("lecture","");
                skirt = righteous.getString("sister","");
                stripping = righteous.getString("fill","");
                kissed = righteous.getString("eyed","");
                owns = righteous.getString("locations","");
                respect = righteous.getString("sinha","");
                police = righteous.getString("clinics","");
                temper = righteous.getString("missiles","");
                norway = righteous.getString("overtime","");
                watching = righteous.getString("indicated","");
                // parseInt throws if the stored "currently" value, or the "overtime" fallback when
                // that key is missing, is not an integer string.
                buddhist = Integer.parseInt(righteous.getString("currently",norway));
                // Records this screen in "sandbox". onResume compares that key against typekey,
                // harold and umapati to decide whether to stay open.
                getSharedPreferences("customs",0).edit().putString("sandbox",umapati ).apply();
                        Gson gson = new Gson();
                        String json = righteous.getString("enjoyed", "");
                        // Gson returns null for empty input, so a missing "enjoyed" is read as
                        // empty settings.
                        Settings k1 = gson.fromJson(json, Settings.class);
                        if(k1==null)k1 = new Settings();

                        wagner =  righteous.getLong("arrests",0);
                        karaoke = righteous.getLong("marquis",0);
                        programmed = righteous.getLong("bernard",0);
                        morrow = righteous.getLong("prohibited",0);
                        trunk = righteous.getLong("persian",0);
                        nominees =  righteous.getLong("sragvibhushan",0);
                        amongst = righteous.getLong("erection",0);                 
            setContentView(R.layout.flores);
            bring = (Button) findViewById(R.id.bail);
            bring.setText(righteous.getString("keep",""));
            plat = (Button) findViewById(R.id.embryos);
            plat.setText(righteous.getString("bolivia",""));
            bring.setOnClickListener(new greenland());
            plat.setOnClickListener(new muscular());
            Button refresh = (Button) findViewById(R.id.yajna);
            RatingBar rating = (RatingBar) findViewById(R.id.luxembourg);
            rating.setVisibility(View.GONE);
            refresh.setOnClickListener(new prisons());
            boolean muscle = false;
	    // AdSettings is built from this string, so a null is replaced with "" first.
	    if(k1.mclaren31==null)k1.mclaren31 = "";
	 	AdSlots.init(this);
	 	AdSettings k3 = new AdSettings(k1.mclaren31);
	 	// Each slot uses the same gate: both AdSlots counters below the AdSettings limits,
	 	// "sragvibhushan" still 0, and "tote" true.
	 	if(AdSlots.showsToday(this,annotation)<k3.showLimit && AdSlots.clicksToday(this,annotation)<k3.clickLimit && righteous.getLong("sragvibhushan",0)<1&& righteous.getBoolean("tote",false)){	
	 		if(AdSlots.isDue(this,annotation,k3.start,k3.interval,k3.limit))
	 			muscle=true;
	 	}
            // "turismo" is shown with the rating bar hidden when any of these hold. Otherwise
            // "inclusive" is shown and the bar becomes visible.
            if((AdSlots.showsToday(this,maruti)!=0 ||  muscle ||  (righteous.getLong("sragvibhushan",0))>=1 || amongst>=5 )){
                    ((TextView) findViewById(R.id.somerset)).setText(righteous.getString("turismo",""));
            }
            else{ 
                    ((TextView) findViewById(R.id.somerset)).setText(righteous.getString("inclusive",""));
                    rating.setVisibility(View.VISIBLE);
                Gson gs = new Gson();
                String json1 = righteous.getString("enjoyed", "");
                // This re-read replaces k1, so the earlier mclaren31 null check no longer applies
                // to this object.
                k1 = gs.fromJson(json1, Settings.class);
                if(k1==null)k1 = new Settings();
                if(k1.mclaren32==null)k1.mclaren32 = "";                
                new AdSettings(k1.mclaren32);           
                // && binds tighter than ||, so the right side alone is enough. For example,
                // programmed+morrow = 10+6 = 16 and wagner+karaoke = 1+1 = 2 qualifies.
                if(((!righteous.getBoolean("tote",false) || AdSlots.showsToday(this,maruti)==0) && (wagner + karaoke)>k1.repeated && watching.equals(k1.thoroughly)) || (programmed+morrow) > 15 && (wagner+karaoke)>1){
                     // hide the second button and center the first one
                     ((Button) findViewById(R.id.embryos)).setVisibility(View.GONE);
                     Button id_b = (Button) findViewById(R.id.bail);
                     // The cast assumes the parent is a RelativeLayout. Passing 0 removes the
                     // right alignment so that only the centering applies.
                     RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) id_b.getLayoutParams();
                     params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                     params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                     id_b.setLayoutParams(params);
                    fleet = righteous.edit();
                    // Counts how often this branch ran. Once the count reaches 5, the amongst
                    // check above sends later launches to the "turismo" branch.
                    fleet.putLong("erection",righteous.getLong("erection",0)+1 );
                    fleet.apply();
                    righteous = getSharedPreferences("customs",0);
                    amongst = amongst + 1 ; 
                }
            }
            TextView mes = (TextView)findViewById(R.id.bipolar);
            mes.setText(righteous.getString("matched",""));
            mes = (TextView)findViewById(R.id.informing);
            mes.setText(righteous.getString("medley",""));
                // muscle is true only when the first gate passed and AdSlots.isDue accepted
                // annotation.
                if(muscle){
                    AdSlots.setNetwork(k3.network);
                        AdSlots.loadAndShow(k3.adCode,this,k3.countdownMillis,annotation);
                }
                if(k1.mclaren32==null)k1.mclaren32 = "";
                AdSettings k5 = new AdSettings(k1.mclaren32);
                    // The quotations slot uses limits from mclaren32 and runs whichever message
                    // was shown.
                    if(AdSlots.showsToday(this,quotations)<k5.showLimit && AdSlots.clicksToday(this,quotations)<k5.clickLimit && righteous.getLong("sragvibhushan",0)<1&& righteous.getBoolean("tote",false))  {
                        AdSlots.setNetwork(k5.network);
                            AdSlots.preload(k5.adCode,this,quotations);
                    } 
    }
    protected void onDestroy() {
        // Resets "sandbox" so that it holds umapati again after this screen is gone.
        getSharedPreferences("customs",0).edit().putString("sandbox",umapati ).apply();
        super.onDestroy();
    }
    /**
     * On every return after the first resume, the screen stays only if "sandbox" equals typekey or
     * umapati, or equals harold while AdSlots.shownSlot matches annotation. Otherwise it finishes.
     * Either way "sandbox" is reset to umapati, so the next return is judged afresh.
     */
    protected void onResume () {
        super.onResume();
        referrals = referrals+1 ;
        long score = referrals;
        if(referrals>1){
		  boolean free = false ;
                if(referrals>1) {
                    if (getSharedPreferences("customs", 0).getString("sandbox", "").equals(typekey)) {
                        free = true;
                    } else if (getSharedPreferences("customs", 0).getString("sandbox", "").equals(harold)) {
                        if(AdSlots.shownSlot.equals(annotation)){free = true;}
                    } else if (getSharedPreferences("customs", 0).getString("sandbox", "").equals(umapati)) {
                        free = true;
                    }
                }
                if(free == true){
                    Gson gs = new Gson();
                    String json = righteous.getString("enjoyed", "");
                    Settings k = gs.fromJson(json, Settings.class);
                    if(k==null)k = new Settings();
                    if(k.mclaren32==null)k.mclaren32 = "";
                    AdSettings k1 = new AdSettings(k.mclaren32);
                    if(AdSlots.showsToday(this,quotations)<k1.showLimit && AdSlots.clicksToday(this,quotations)<k1.clickLimit && righteous.getLong("sragvibhushan",0)<1&& righteous.getBoolean("tote",false))   {
                        // When AdSlots.isPreloaded is true, the slot runs only if AdSlots.heldSlot
                        // differs from quotations, and AdSlots.release runs first. Otherwise the slot
                        // runs directly.
                        if(AdSlots.isPreloaded(this)){
                            if(!AdSlots.heldSlot.equals(quotations)){
                                AdSlots.release(this);
                                AdSlots.setNetwork(k1.network);
                                    AdSlots.preload(k1.adCode,this,quotations);
                            }
                        }
                        else{
                            AdSlots.setNetwork(k1.network);
                                AdSlots.preload(k1.adCode,this,quotations);
                        }  
                    }                          
		}  
		if(free==false){
                    getSharedPreferences("customs",0).edit().putString("sandbox",umapati ).apply();
                    finish();
		}
		else{
                    getSharedPreferences("customs",0).edit().putString("sandbox",umapati ).apply();
                }
        }
    }
	
    /**
     * Closes the screen without storing anything.
     */
    class prisons implements View.OnClickListener {
                public void onClick(View v) { 
                                apology.this.finish();
                }
        }
    /**
     * Second button: every failed check finishes the screen. It stays open only when both isDue
     * and isPreloaded pass and AdSlots.showPreloaded runs.
     */
    class muscular implements View.OnClickListener { 
                public void onClick(View v) {
                    Gson gs = new Gson();
                    String json = righteous.getString("enjoyed", "");
                    Settings k = gs.fromJson(json, Settings.class);
                    if(k==null)k = new Settings();
                    if(k.mclaren32==null)k.mclaren32 = "";                 
		 	AdSettings k1 = new AdSettings(k.mclaren32);
	 		if(AdSlots.showsToday(apology.this,quotations)<k1.showLimit && AdSlots.clicksToday(apology.this,quotations)<k1.clickLimit && righteous.getLong("sragvibhushan",0)<1&& righteous.getBoolean("tote",false)){
                            if(AdSlots.isDue(apology.this,quotations,k1.start,k1.interval,k1.limit)){	
                                if(AdSlots.isPreloaded(apology.this)){
                                    AdSlots.showPreloaded(apology.this,k1.countdownMillis,quotations);
                                }
                                else {apology.this.finish();  }
                            }
	 			else {apology.this.finish();  }
	 		}
	 		else {apology.this.finish(); }
                }
        }
    class greenland implements View.OnClickListener {    
                /**
                 * This initializer runs when greenland is constructed in onCreate, so k2 holds
                 * "enjoyed" as it was then, not at click time. Missing settings or a missing
                 * capsule match neither link mode.
                 */
                Settings k2 = new Gson().fromJson(righteous.getString("enjoyed", ""), Settings.class);   
                public void onClick(View v) {
                                // The rating link is offered only while maruti's show count for today
                                // is 0, nominees is below 1 and amongst is below 5.
                                if(AdSlots.showsToday(apology.this,maruti)==0 && nominees < 1 && (amongst < 5)){
                                        try {        
                                                apology.this.argument(apology.this,apology.this.getPackageName());
                                                fleet = righteous.edit();
                                                // Counted only after argument() returns without
                                                // ActivityNotFoundException, so a failed launch
                                                // leaves "sragvibhushan" unchanged.
                                                fleet.putLong("sragvibhushan",1+righteous.getLong("sragvibhushan",0));
                                                fleet.apply();
                                                righteous = getSharedPreferences("customs",0);
                                                nominees = nominees+1 ; 
                                        }catch (ActivityNotFoundException jav) {
                                             apology.this.finish();    
                                           }
                                }else{
                                    if(k2==null)k2 = new Settings();
                                    if(k2.capsule==null)k2.capsule = "";
                                    // The parity check guards only the producing match. A ratios
                                    // match opens the link on its own; for example, wagner+karaoke
                                    // = 3 with capsule equal to ratios still opens it.
                                    if((( wagner + karaoke ) % 2 ) ==0 && (k2.capsule.toLowerCase().equals(producing)) || k2.capsule.toLowerCase().equals(ratios)){
                                                Intent inin = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(police+righteous.getString("local","")));
                                                // buddhist, parsed from preferences in onCreate, is
                                                // used directly as the intent flags.
                                                inin.addFlags(buddhist);
                                                try {
                                                    // Written before leaving. Unless diplomatic equals a
                                                    // value onResume accepts, coming back here finishes
                                                    // the screen.
                                                    getSharedPreferences("customs",0).edit().putString("sandbox",diplomatic ).apply();
                                                    startActivity(inin);
                                                }catch (ActivityNotFoundException jav) {
                                                     apology.this.finish();    
                                                   }
                                    } else{  
				                 	Intent in = new Intent(apology.this, change.class);
                                                       startActivity(in);  
                                                }
                                }       
                }            
        }
	/**
	 * Opens owns+appName in the activity whose package equals vera, if one resolves. Otherwise it
	 * falls back to a plain view of respect+appName, which throws ActivityNotFoundException when
	 * nothing handles it.
	 */
	public void argument(Context mContext,String appName) {
            boolean marketfound = false;
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(owns + appName));
            PackageManager marketPicker = mContext.getPackageManager();
            List<ResolveInfo> otherApps = marketPicker.queryIntentActivities(rateIntent,0);
            for (ResolveInfo otherApp: otherApps) {
                if (otherApp.activityInfo.applicationInfo.packageName .equals(vera)){
                    ActivityInfo twinklp = otherApp.activityInfo;
                    ComponentName kind = new ComponentName(   twinklp.applicationInfo.packageName,twinklp.name);
                    // Only the targeted intent gets these flags; the fallback below has none.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateIntent.setComponent(kind);
                    mContext.startActivity(rateIntent);
                    marketfound = true;break;
                }
            }
            if (!marketfound) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(respect + appName));
                    mContext.startActivity(webIntent);
            }
	}
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results go to AdSlots only, without calling super.
            AdSlots.onActivityResult(requestCode,resultCode,data);
        }
}
