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
    Button rateButton ,  secondButton;
    SharedPreferences prefs ;
    SharedPreferences.Editor editor ;
    String promptMark ,  promptAutoSlot ,  promptHeldSlot ,  countdownMark ,  advertMark ,  linkMark ,  allSlots ,  linkMode ,  webMode ,  storePackage ,  empty ,  errorSuffix ,  mediaType ,  extensionDot ,  dickens ,  separator ,  shareExtension ,  saveExtension ,  marketPrefix ,  webStorePrefix ,  linkPrefix ,  temper ,  flagsFallback ,  ratedMode ;
    Settings k;
    int linkFlags ;
    /**
     * These counters are loaded from preferences. singleButtonCount and rateCount are also bumped
     * in memory, so they match the values this instance just stored.
     */
    long resumeCount , sessionSets , sessionSaves , totalSets , totalSaves , launches , rateCount , singleButtonCount ; 
      private InterstitialAd jwalia ;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts onResume calls. The first resume follows onCreate, so only a value above 1 means
        // the user came back to this screen.
        resumeCount = 0 ;
        k = new Settings();
        prefs = getSharedPreferences("customs",Context.MODE_PRIVATE);
                promptMark = prefs.getString("tula","");
                promptAutoSlot = prefs.getString("manith","");
                promptHeldSlot = prefs.getString("integrity","");
                countdownMark = prefs.getString("insertions","");
                advertMark = prefs.getString("americans","");
                linkMark = prefs.getString("jack","");
                allSlots = prefs.getString("rifles","");
                linkMode = prefs.getString("hymn","");
                webMode = prefs.getString("lord","");
                storePackage = prefs.getString("uncle","");
                empty = "";
                errorSuffix = prefs.getString("wrongful","");
                mediaType = prefs.getString("dayanidhi","");
                extensionDot = prefs.getString("gamble","");
                dickens = prefs.getString("lecture","");
                separator = prefs.getString("sister","");
                shareExtension = prefs.getString("fill","");
                saveExtension = prefs.getString("eyed","");
                marketPrefix = prefs.getString("locations","");
                webStorePrefix = prefs.getString("sinha","");
                linkPrefix = prefs.getString("clinics","");
                temper = prefs.getString("missiles","");
                flagsFallback = prefs.getString("overtime","");
                ratedMode = prefs.getString("indicated","");
                // parseInt throws if the stored "currently" value, or the "overtime" fallback when
                // that key is missing, is not an integer string.
                linkFlags = Integer.parseInt(prefs.getString("currently",flagsFallback));
                // Records this screen in "sandbox". onResume compares that key against
                // countdownMark, advertMark and promptMark to decide whether to stay open.
                getSharedPreferences("customs",Context.MODE_PRIVATE).edit().putString("sandbox",promptMark ).apply();
                        Gson gson = new Gson();
                        String json = prefs.getString("enjoyed", "");
                        // Gson returns null for empty input, so a missing "enjoyed" is read as
                        // empty settings.
                        Settings settings = gson.fromJson(json, Settings.class);
                        if(settings==null)settings = new Settings();

                        sessionSets =  prefs.getLong("arrests",0);
                        sessionSaves = prefs.getLong("marquis",0);
                        totalSets = prefs.getLong("bernard",0);
                        totalSaves = prefs.getLong("prohibited",0);
                        launches = prefs.getLong("persian",0);
                        rateCount =  prefs.getLong("sragvibhushan",0);
                        singleButtonCount = prefs.getLong("erection",0);                 
            setContentView(R.layout.flores);
            rateButton = findViewById(R.id.bail);
            rateButton.setText(prefs.getString("keep",""));
            secondButton = findViewById(R.id.embryos);
            secondButton.setText(prefs.getString("bolivia",""));
            rateButton.setOnClickListener(new RateListener());
            secondButton.setOnClickListener(new SecondListener());
            Button refresh = findViewById(R.id.yajna);
            RatingBar rating = findViewById(R.id.luxembourg);
            rating.setVisibility(View.GONE);
            refresh.setOnClickListener(new CloseListener());
            boolean promptAutoDue = false;
	    // AdSettings is built from this string, so a null is replaced with "" first.
	    if(settings.mclaren31==null)settings.mclaren31 = "";
	 	AdSlots.init(this);
	 	AdSettings autoLine = new AdSettings(settings.mclaren31);
	 	// Each slot uses the same gate: both AdSlots counters below the AdSettings limits,
	 	// "sragvibhushan" still 0, and "tote" true.
	 	if(AdSlots.showsToday(this,promptAutoSlot)<autoLine.showLimit && AdSlots.clicksToday(this,promptAutoSlot)<autoLine.clickLimit && prefs.getLong("sragvibhushan",0)<1&& prefs.getBoolean("tote",false)){	
	 		if(AdSlots.isDue(this,promptAutoSlot,autoLine.start,autoLine.interval,autoLine.limit))
	 			promptAutoDue=true;
	 	}
            // "turismo" is shown with the rating bar hidden when any of these hold. Otherwise
            // "inclusive" is shown and the bar becomes visible.
            if((AdSlots.showsToday(this,allSlots)!=0 ||  promptAutoDue ||  (prefs.getLong("sragvibhushan",0))>=1 || singleButtonCount>=5 )){
                    ((TextView) findViewById(R.id.somerset)).setText(prefs.getString("turismo",""));
            }
            else{ 
                    ((TextView) findViewById(R.id.somerset)).setText(prefs.getString("inclusive",""));
                    rating.setVisibility(View.VISIBLE);
                Gson gs = new Gson();
                String json1 = prefs.getString("enjoyed", "");
                // This re-read replaces settings, so the earlier mclaren31 null check no longer
                // applies to this object.
                settings = gs.fromJson(json1, Settings.class);
                if(settings==null)settings = new Settings();
                if(settings.mclaren32==null)settings.mclaren32 = "";                
                new AdSettings(settings.mclaren32);           
                // && binds tighter than ||, so the right side alone is enough. For example,
                // totalSets+totalSaves = 10+6 = 16 and sessionSets+sessionSaves = 1+1 = 2
                // qualifies.
                if(((!prefs.getBoolean("tote",false) || AdSlots.showsToday(this,allSlots)==0) && (sessionSets + sessionSaves)>settings.repeated && ratedMode.equals(settings.thoroughly)) || (totalSets+totalSaves) > 15 && (sessionSets+sessionSaves)>1){
                     // hide the second button and center the first one
                     findViewById(R.id.embryos).setVisibility(View.GONE);
                     Button id_b = findViewById(R.id.bail);
                     // The cast assumes the parent is a RelativeLayout. Passing 0 removes the
                     // right alignment so that only the centering applies.
                     RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) id_b.getLayoutParams();
                     params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                     params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                     id_b.setLayoutParams(params);
                    editor = prefs.edit();
                    // Counts how often this branch ran. Once the count reaches 5, the
                    // singleButtonCount check above sends later launches to the "turismo" branch.
                    editor.putLong("erection",prefs.getLong("erection",0)+1 );
                    editor.apply();
                    prefs = getSharedPreferences("customs",Context.MODE_PRIVATE);
                    singleButtonCount = singleButtonCount + 1 ; 
                }
            }
            TextView mes = findViewById(R.id.bipolar);
            mes.setText(prefs.getString("matched",""));
            mes = findViewById(R.id.informing);
            mes.setText(prefs.getString("medley",""));
                // promptAutoDue is true only when the first gate passed and AdSlots.isDue accepted
                // promptAutoSlot.
                if(promptAutoDue){
                    AdSlots.setNetwork(autoLine.network);
                        AdSlots.loadAndShow(autoLine.adCode,this,autoLine.countdownMillis,promptAutoSlot);
                }
                if(settings.mclaren32==null)settings.mclaren32 = "";
                AdSettings heldLine = new AdSettings(settings.mclaren32);
                    // The promptHeldSlot slot uses limits from mclaren32 and runs whichever message
                    // was shown.
                    if(AdSlots.showsToday(this,promptHeldSlot)<heldLine.showLimit && AdSlots.clicksToday(this,promptHeldSlot)<heldLine.clickLimit && prefs.getLong("sragvibhushan",0)<1&& prefs.getBoolean("tote",false))  {
                        AdSlots.setNetwork(heldLine.network);
                            AdSlots.preload(heldLine.adCode,this,promptHeldSlot);
                    } 
    }
    protected void onDestroy() {
        // Resets "sandbox" so that it holds promptMark again after this screen is gone.
        getSharedPreferences("customs",Context.MODE_PRIVATE).edit().putString("sandbox",promptMark ).apply();
        super.onDestroy();
    }
    /**
     * On every return after the first resume, the screen stays only if "sandbox" equals
     * countdownMark or promptMark, or equals advertMark while AdSlots.shownSlot matches
     * promptAutoSlot. Otherwise it finishes.
     * Either way "sandbox" is reset to promptMark, so the next return is judged afresh.
     */
    protected void onResume () {
        super.onResume();
        resumeCount = resumeCount+1 ;
        if(resumeCount>1){
		  boolean free = false ;
                if(resumeCount>1) {
                    if (getSharedPreferences("customs",Context.MODE_PRIVATE).getString("sandbox", "").equals(countdownMark)) {
                        free = true;
                    } else if (getSharedPreferences("customs",Context.MODE_PRIVATE).getString("sandbox", "").equals(advertMark)) {
                        if(AdSlots.shownSlot.equals(promptAutoSlot)){free = true;}
                    } else if (getSharedPreferences("customs",Context.MODE_PRIVATE).getString("sandbox", "").equals(promptMark)) {
                        free = true;
                    }
                }
                if(free == true){
                    Gson gs = new Gson();
                    String json = prefs.getString("enjoyed", "");
                    Settings settings = gs.fromJson(json, Settings.class);
                    if(settings==null)settings = new Settings();
                    if(settings.mclaren32==null)settings.mclaren32 = "";
                    AdSettings heldLine = new AdSettings(settings.mclaren32);
                    if(AdSlots.showsToday(this,promptHeldSlot)<heldLine.showLimit && AdSlots.clicksToday(this,promptHeldSlot)<heldLine.clickLimit && prefs.getLong("sragvibhushan",0)<1&& prefs.getBoolean("tote",false))   {
                        // When AdSlots.isPreloaded is true, the slot runs only if AdSlots.heldSlot
                        // differs from promptHeldSlot, and AdSlots.release runs first. Otherwise the
                        // slot runs directly.
                        if(AdSlots.isPreloaded(this)){
                            if(!AdSlots.heldSlot.equals(promptHeldSlot)){
                                AdSlots.release(this);
                                AdSlots.setNetwork(heldLine.network);
                                    AdSlots.preload(heldLine.adCode,this,promptHeldSlot);
                            }
                        }
                        else{
                            AdSlots.setNetwork(heldLine.network);
                                AdSlots.preload(heldLine.adCode,this,promptHeldSlot);
                        }  
                    }                          
		}  
		if(free==false){
                    getSharedPreferences("customs",Context.MODE_PRIVATE).edit().putString("sandbox",promptMark ).apply();
                    finish();
		}
		else{
                    getSharedPreferences("customs",Context.MODE_PRIVATE).edit().putString("sandbox",promptMark ).apply();
                }
        }
    }
	
    /**
     * Closes the screen without storing anything.
     */
    class CloseListener implements View.OnClickListener {
                public void onClick(View v) { 
                                apology.this.finish();
                }
        }
    /**
     * Second button: every failed check finishes the screen. It stays open only when both isDue
     * and isPreloaded pass and AdSlots.showPreloaded runs.
     */
    class SecondListener implements View.OnClickListener { 
                public void onClick(View v) {
                    Gson gs = new Gson();
                    String json = prefs.getString("enjoyed", "");
                    Settings settings = gs.fromJson(json, Settings.class);
                    if(settings==null)settings = new Settings();
                    if(settings.mclaren32==null)settings.mclaren32 = "";                 
		 	AdSettings heldLine = new AdSettings(settings.mclaren32);
	 		if(AdSlots.showsToday(apology.this,promptHeldSlot)<heldLine.showLimit && AdSlots.clicksToday(apology.this,promptHeldSlot)<heldLine.clickLimit && prefs.getLong("sragvibhushan",0)<1&& prefs.getBoolean("tote",false)){
                            if(AdSlots.isDue(apology.this,promptHeldSlot,heldLine.start,heldLine.interval,heldLine.limit)){	
                                if(AdSlots.isPreloaded(apology.this)){
                                    AdSlots.showPreloaded(apology.this,heldLine.countdownMillis,promptHeldSlot);
                                }
                                else {apology.this.finish();  }
                            }
	 			else {apology.this.finish();  }
	 		}
	 		else {apology.this.finish(); }
                }
        }
    class RateListener implements View.OnClickListener {    
                /**
                 * This initializer runs when RateListener is constructed in onCreate, so settings
                 * holds "enjoyed" as it was then, not at click time. Missing settings or a missing
                 * capsule match neither link mode.
                 */
                Settings settings = new Gson().fromJson(prefs.getString("enjoyed", ""), Settings.class);   
                public void onClick(View v) {
                                // The rating link is offered only while today's show count for
                                // allSlots is 0, rateCount is below 1 and singleButtonCount is
                                // below 5.
                                if(AdSlots.showsToday(apology.this,allSlots)==0 && rateCount < 1 && (singleButtonCount < 5)){
                                        try {        
                                                apology.this.openStoreLink(apology.this,apology.this.getPackageName());
                                                editor = prefs.edit();
                                                // Counted only after openStoreLink() returns without
                                                // ActivityNotFoundException, so a failed launch
                                                // leaves "sragvibhushan" unchanged.
                                                editor.putLong("sragvibhushan",1+prefs.getLong("sragvibhushan",0));
                                                editor.apply();
                                                prefs = getSharedPreferences("customs",Context.MODE_PRIVATE);
                                                rateCount = rateCount+1 ; 
                                        }catch (ActivityNotFoundException e) {
                                             apology.this.finish();    
                                           }
                                }else{
                                    if(settings==null)settings = new Settings();
                                    if(settings.capsule==null)settings.capsule = "";
                                    // The parity check guards only the linkMode match. A webMode
                                    // match opens the link on its own; for example,
                                    // sessionSets+sessionSaves = 3 with capsule equal to webMode
                                    // still opens it.
                                    if((( sessionSets + sessionSaves ) % 2 ) ==0 && (settings.capsule.toLowerCase().equals(linkMode)) || settings.capsule.toLowerCase().equals(webMode)){
                                                Intent linkIntent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(linkPrefix+prefs.getString("local","")));
                                                // linkFlags, parsed from preferences in onCreate, is
                                                // used directly as the intent flags.
                                                linkIntent.addFlags(linkFlags);
                                                try {
                                                    // Written before leaving. Unless linkMark equals a
                                                    // value onResume accepts, coming back here finishes
                                                    // the screen.
                                                    getSharedPreferences("customs",Context.MODE_PRIVATE).edit().putString("sandbox",linkMark ).apply();
                                                    startActivity(linkIntent);
                                                }catch (ActivityNotFoundException e) {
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
	 * Opens marketPrefix+appName in the activity whose package equals storePackage, if one
	 * resolves. Otherwise it falls back to a plain view of webStorePrefix+appName, which throws
	 * ActivityNotFoundException when nothing handles it.
	 */
	public void openStoreLink(Context mContext,String appName) {
            boolean marketfound = false;
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + appName));
            PackageManager marketPicker = mContext.getPackageManager();
            List<ResolveInfo> otherApps = marketPicker.queryIntentActivities(rateIntent,0);
            for (ResolveInfo otherApp: otherApps) {
                if (otherApp.activityInfo.applicationInfo.packageName .equals(storePackage)){
                    ActivityInfo info = otherApp.activityInfo;
                    ComponentName component = new ComponentName(   info.applicationInfo.packageName,info.name);
                    // Only the targeted intent gets these flags; the fallback below has none.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateIntent.setComponent(component);
                    mContext.startActivity(rateIntent);
                    marketfound = true;break;
                }
            }
            if (!marketfound) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webStorePrefix + appName));
                    mContext.startActivity(webIntent);
            }
	}
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results go to AdSlots only, without calling super.
            AdSlots.onActivityResult(requestCode,resultCode,data);
        }
}
