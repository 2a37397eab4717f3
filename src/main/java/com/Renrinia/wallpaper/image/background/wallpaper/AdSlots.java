/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook or Unity Ads, and keeps daily
 * per-slot show and click counters in the "customs" preferences. init reads the network names, the
 * request code and message strings from those preferences, and setNetwork picks which branch every
 * later method takes. There are two paths. loadAndShow shows the ad from its load callback.
 * preload keeps the ad until isPreloaded and showPreloaded are called. Both paths end in showAd,
 * either directly or through onActivityResult after the basistha activity returns. Toasts appear
 * only when the "urine" preference is true.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * All state is static, so one network and two ad slots are shared by every activity. The slot
 * loaded by loadAndShow shows itself as soon as it loads. The slot loaded by preload is held
 * until showPreloaded asks for it.
 */
public class AdSlots {

    /**
     * Slot name from the last showPreloaded or showLoaded call; it is appended to that call's
     * daily "rasaraj" show key.
     */
    public static String shownSlot;
    /**
     * Slot name from the last preload call, read at click time by preload's AdMob and Facebook
     * listeners.
     */
    public static String heldSlot;

    /**
     * Held AdMob ad built by preload. showAd shows it when selfShowing is false, and isPreloaded
     * reports its isLoaded.
     */
    public static InterstitialAd admobInterstitial=null;
    /**
     * AdMob ad built by loadAndShow. Its onAdLoaded starts showLoaded, and showAd shows it when
     * selfShowing is true.
     */
    private static InterstitialAd admobLoadedInterstitial=null;
    /**
     * Held Facebook ad from preload, checked by isPreloaded with isAdLoaded.
     */
    private static com.facebook.ads.InterstitialAd facebookAd=null;
    /**
     * Facebook ad from loadAndShow, shown from its own onAdLoaded and again by showAd when
     * selfShowing is true.
     */
    private static com.facebook.ads.InterstitialAd facebookAdShowing=null;
    /**
     * Lowercased name from setNetwork, compared with equals against the three stored names. Until
     * setNetwork runs it is null, and every such comparison throws inside the callers' try blocks.
     */
    private static String network;

    /**
     * Rebuilt on every AdMob load and shared by both slots.
     */
    private static AdRequest adRequest;
    /**
     * Read in init. Being non-null is also the sign that init has already run.
     */
    private static String networkFacebook;
    private static String networkAdMob;
    private static String networkUnity;

    /**
     * Activity passed to the most recent loadAndShow or preload. isPreloaded and showPreloaded
     * compare class names against it, and Unity shows and showLoaded's basistha launch use it.
     */
    private static Activity hostActivity;
    /**
     * Parsed in init. It is sent with startActivityForResult and must come back unchanged for
     * onActivityResult to call showAd.
     */
    private static int requestCode;
    /**
     * Set by showLoaded to true and by showPreloaded to false; showAd uses it to choose between
     * the two instances of the current network.
     */
    private static boolean selfShowing=false;
    /**
     * Read from the "wrongful" preference and appended to logged and toasted error codes.
     */
    private static String errorSuffix;
    /**
     * Fallback for the "mild" preference. If neither holds a number, parseInt in init throws
     * NumberFormatException.
     */
    private static String mildFallback;
    /**
     * Assigned only in init. Every daily key calls replace with it, so calling any key-building
     * code before init throws NullPointerException.
     */
    private static String dash;
    private static String empty;

    /**
     * Shared by all methods and callbacks. Each reassignment opens the same "customs" file, so a
     * callback reads whichever instance was stored last.
     */
    private static SharedPreferences prefs;
    /**
     * Application context from showPreloaded, used for toasts in isPreloaded and showAd; null
     * until showPreloaded first runs.
     */
    private static Context appContext;
    /**
     * Activity from the last load call, used for toasts inside ad callbacks and as the Intent
     * context in showLoaded.
     */
    private static Context activityContext;
    /**
     * Requester from showPreloaded; basistha is started from it.
     */
    private static Activity currentActivity;
    /**
     * Number of load calls since init. It is reset to 0 only in init and is only compared with 0.
     */
    private static int loadCount;

    /**
     * Game id and placement split from loadAndShow's "gameId#placement" code; the held-slot pair
     * below comes from preload.
     */
    public static String unityGameId="";
    public static String unityPlacement="";
    public static String heldUnityGameId="";
    public static String heldUnityPlacement="";

    /**
     * Slot name from the last loadAndShow. loadAndShow's listeners read it at callback time, so a
     * later loadAndShow changes which slot a click is credited to.
     */
    public static String loadedSlot;
    /**
     * Name from whichever of loadAndShow or preload ran last.
     */
    public static String lastSlot;


    /**
     * A null argument throws NullPointerException here. The stored network names are compared as
     * they are, without lowercasing.
     */
    public static void setNetwork(String net){
        network=net.toLowerCase();
    }


    /**
     * The whole body runs once per process, guarded by networkFacebook being null. Every string
     * defaults to empty when its preference is missing.
     */
    public static void init(Activity adFrom){
        if(networkFacebook==null) {
            prefs = adFrom.getSharedPreferences("customs", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            errorSuffix=prefs.getString("wrongful", empty);
            mildFallback = prefs.getString("utterly", empty);
            networkFacebook = prefs.getString("soccer", empty);
            networkAdMob = prefs.getString("cluster", empty);
            networkUnity = prefs.getString("brass", empty);
            // If this throws, networkFacebook has already been set, so a later init call skips the
            // block and dash stays null.
            requestCode=Integer.parseInt(prefs.getString("mild", mildFallback));
            dash = "-";
        }

    }


    /**
     * Returns 0 when nothing was shown today. adType matches the slot names given as the ad
     * argument of showPreloaded and showLoaded, or the "rifles" value for the total across all
     * slots.
     */
    public static long showsToday(Activity from,String adType){
        // java.sql.Date prints yyyy-mm-dd, and removing dash leaves yyyymmdd, so each show count
        // lives under a key that changes every local day. dash must already be set by init.
        String keytotal="rasaraj"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+adType;
        // Reassigning the shared prefs here changes the instance that pending callbacks will read.
        prefs=from.getSharedPreferences("customs",Context.MODE_PRIVATE);
        return prefs.getLong(keytotal,0);
    }

    /**
     * Same day-stamped scheme with the "karna" prefix. Clicks, and Unity completed or errored
     * finishes, are written here by the listeners.
     */
    public static long clicksToday(Activity from,String adType){
        String keyclick="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+adType;
        prefs=from.getSharedPreferences("customs",Context.MODE_PRIVATE);
        return prefs.getLong(keyclick,0);
    }

    /**
     * Counts every call under "patch"+adType and returns true on every interval-th call after the
     * first start calls, while "large"+adType stays below limit. An interval of 0 throws
     * ArithmeticException, and a null argument throws on unboxing.
     */
    public static Boolean isDue(Activity from, String adType,Long start,Long interval,Long limit){
       prefs = from.getSharedPreferences("customs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String keypatch="patch"+adType;
        // The counter is incremented and saved whether or not the result is true.
        Long patchCount=prefs.getLong(keypatch,0);
        patchCount+=1;
        editor.putLong(keypatch,patchCount);
        editor.apply();
        // apply updates the in-memory values at once, so this read already sees the new count.
        prefs = from.getSharedPreferences("customs", Context.MODE_PRIVATE);
        String keylarge="large"+adType;
        Long largeCount=prefs.getLong(keylarge,0);
        Long diff=patchCount-start-1;

        // With start=2 and interval=3, calls 3, 6 and 9 give diff 0, 3 and 6 and return true.
        // Calls 1 and 2 fail patchCount>start, and call 4 gives diff 1.
        if(patchCount>start&&diff%interval==0&&largeCount<limit)
            return true;
        else
            return false;

    }

    /**
     * Loads the self-showing slot. AdMob goes through showLoaded when loaded, Facebook calls show
     * when loaded, and Unity shows when its placement reports ready. serial becomes showLoaded's
     * requestParam.
     */
    public static void loadAndShow(String adCode, Activity adFrom, Long serial,String slotName){
        // prefs is set before the try so that the catch block can read "urine".
        prefs=adFrom.getSharedPreferences("customs",Context.MODE_PRIVATE);

        try{
            // Overwrites the activity that isPreloaded and showPreloaded compare against, even for
            // an ad held by an earlier preload.
            hostActivity = adFrom;
            activityContext = adFrom;
            loadedSlot=slotName;
            lastSlot=slotName;
            // Counts load requests since init; isPreloaded reports nothing ready while this is 0.
            loadCount+=1;
            // Each branch builds a new ad object, replacing any reference from an earlier
            // loadAndShow.
            if(network.equals(networkAdMob)) {
                admobLoadedInterstitial=new InterstitialAd(adFrom);
                admobLoadedInterstitial.setAdUnitId(adCode);
                adRequest = new AdRequest.Builder().build();
                admobLoadedInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        if(admobLoadedInterstitial!=null){
                            // hostActivity is read when the ad loads, so it may be the activity of
                            // a later load call. serial is unboxed here, and a null serial would
                            // throw inside this callback.
                            showLoaded(hostActivity,serial,slotName);
                        }
                    }

                    @Override
            public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        System.out.println(errorCode + errorSuffix);
                        // This callback runs after loadAndShow has returned, so errors here are
                        // not covered by its catch block.
                        if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                    }

                    // Leaving the app counts as a click. It adds 1 both to the slot's daily key
                    // and to the daily key named by the "rifles" value, and both changes go in one
                    // editor commit.
                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor editor=prefs.edit();
                        String keyclick="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+loadedSlot;
                        editor.putLong(keyclick,prefs.getLong(keyclick,0)+1);

                        String keyclicktotal="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
                        editor.putLong(keyclicktotal,prefs.getLong(keyclicktotal,0)+1);
                        editor.apply();
                        // Reopens prefs through hostActivity, which may be a different activity
                        // from the one that loaded this ad.
                        prefs=hostActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                    }

                    @Override
            public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                    }
                });
                admobLoadedInterstitial.loadAd(adRequest);
            }else if(network.equals(networkFacebook)){
                // The Facebook ad object takes the placement id at construction, with no separate
                // request object.
                facebookAdShowing=new com.facebook.ads.InterstitialAd(adFrom,adCode);
                facebookAdShowing.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if(facebookAdShowing!=null){
                            // Shows straight from the load callback. This skips showLoaded, so no
                            // daily show count is written on this path.
                            facebookAdShowing.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Click accounting, the same as AdMob's onAdLeftApplication.
                        SharedPreferences.Editor editor=prefs.edit();
                        String keyclick="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+loadedSlot;
                        editor.putLong(keyclick,prefs.getLong(keyclick,0)+1);

                        String keyclicktotal="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
                        editor.putLong(keyclicktotal,prefs.getLong(keyclicktotal,0)+1);
                        editor.apply();
                        prefs=hostActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });
                facebookAdShowing.loadAd();
            }else if(network.equals(networkUnity)){
                // Exactly one "#" is required. "123#video" gives id 123 and placement video.
                // "a#b#c" gives 3 parts and "a#" gives 1, since split drops trailing empty
                // strings, and both fall to the "fairs" toast.
                String[] placements=adCode.split("#");
                unityGameId="";
                unityPlacement="";
                if(placements.length==2){
                    unityGameId=placements[0];
                    unityPlacement=placements[1];
                    // initialize and its listener are reached only when the placement does not
                    // report ready.
                    if(!UnityAds.isReady(unityPlacement))
                    UnityAds.initialize(hostActivity,unityGameId,new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String s) {
                            // Compares with unityPlacement as it stands when the callback runs.
                            // isPreloaded resets that field to empty, and after that no ready
                            // event matches.
                            if(s.equals(unityPlacement)){
                                UnityAds.show(hostActivity,unityPlacement);
                            }
                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            // A COMPLETED or ERROR finish adds to the same daily click keys as a
                            // click does; a SKIPPED finish records nothing.
                            if(finishState==UnityAds.FinishState.COMPLETED){
                                SharedPreferences.Editor editor=prefs.edit();
                                String keyclick="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+loadedSlot;
                                editor.putLong(keyclick,prefs.getLong(keyclick,0)+1);

                                String keyclicktotal="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
                                editor.putLong(keyclicktotal,prefs.getLong(keyclicktotal,0)+1);
                                editor.apply();
                                prefs=hostActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                            }else if(finishState==UnityAds.FinishState.SKIPPED){

                            }else if(finishState==UnityAds.FinishState.ERROR){
                                SharedPreferences.Editor editor=prefs.edit();
                                String keyclick="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+loadedSlot;
                                editor.putLong(keyclick,prefs.getLong(keyclick,0)+1);

                                String keyclicktotal="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
                                editor.putLong(keyclicktotal,prefs.getLong(keyclicktotal,0)+1);
                                editor.apply();
                                prefs=hostActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);
                            if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                        }
                    },prefs.getBoolean("urine",false));
                }else{
                    // Reached when the code lacks exactly one "#".
                    if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, prefs.getString("fairs", empty), Toast.LENGTH_LONG).show();
                }

            }
        }catch(Exception ex){
            // Only catches errors raised while setting up the load, such as a null network; later
            // callback errors are not covered.
            System.out.println(ex.getMessage());
            if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads the held slot without showing it; showAd shows it later through showPreloaded.
     * heldSlot is the slot name used in this slot's click keys.
     */
    public static void preload(String adCode, Activity adFrom,String slotName){
        // Set before the try so the catch block can read "urine".
        prefs=adFrom.getSharedPreferences("customs",Context.MODE_PRIVATE);
        try{
            hostActivity = adFrom;
            activityContext = adFrom;
            // Held-slot name read by this slot's click callbacks.
            heldSlot=slotName;
            lastSlot=slotName;
            loadCount+=1;
        // The branch is chosen by the network last given to setNetwork. If no stored name matches,
        // only the "fairs" message is toasted, when toasts are enabled.
        if(network.equals(networkAdMob)) {
            // Replaces the held AdMob ad. An ad loaded earlier but not shown is no longer
            // reachable through this field.
            admobInterstitial=new InterstitialAd(adFrom);
            admobInterstitial.setAdUnitId(adCode);
            adRequest = new AdRequest.Builder().build();
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    Log.e("karun",errorCode + errorSuffix);
                    if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                }

                // Left empty on purpose for this slot: nothing shows until showPreloaded or
                // onActivityResult reaches showAd.
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    SharedPreferences.Editor editor=prefs.edit();
                    // The held slot's click keys use heldSlot as it stands at click time.
                    String keyclick="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+heldSlot;
                    editor.putLong(keyclick,prefs.getLong(keyclick,0)+1);

                    String keyclicktotal="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
                    editor.putLong(keyclicktotal,prefs.getLong(keyclicktotal,0)+1);
                    editor.apply();
                    prefs=hostActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                }
            });
            admobInterstitial.loadAd(adRequest);
        }else if(network.equals(networkFacebook)){
            // The held Facebook ad is only loaded here; showAd calls show on it later.
            facebookAd=new com.facebook.ads.InterstitialAd(adFrom,adCode);
            facebookAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("karun",adError.getErrorMessage() + errorSuffix);
                    if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                }

                // No show from here; the loaded state is read later through isAdLoaded in
                // isPreloaded.
                @Override
                public void onAdLoaded(Ad ad) {

                }

                // Same two-key click accounting as the AdMob onAdLeftApplication above.
                @Override
                public void onAdClicked(Ad ad) {
                    SharedPreferences.Editor editor=prefs.edit();
                    String keyclick="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+heldSlot;
                    editor.putLong(keyclick,prefs.getLong(keyclick,0)+1);

                    String keyclicktotal="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
                    editor.putLong(keyclicktotal,prefs.getLong(keyclicktotal,0)+1);
                    editor.apply();
                    prefs=hostActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            facebookAd.loadAd();
        }else if(network.equals(networkUnity)){
            // Same "gameId#placement" format as loadAndShow. Any other shape leaves both held ids
            // empty and does nothing further.
            String[] placements=adCode.split("#");
            heldUnityGameId="";
            heldUnityPlacement="";
            if(placements.length==2){
                heldUnityGameId=placements[0];
                heldUnityPlacement=placements[1];
                // The listener is only attached when heldUnityPlacement is not ready yet; readiness
                // is later read back by isPreloaded.
                if(!UnityAds.isReady(heldUnityPlacement))
                    UnityAds.initialize(hostActivity,heldUnityGameId,new IUnityAdsListener() {
                        // Empty because the held placement's readiness is polled by isPreloaded
                        // rather than acted on here.
                        @Override
                        public void onUnityAdsReady(String s) {

                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            // Completion and error finishes update the day-stamped click counters,
                            // the same as in loadAndShow's Unity listener.
                            if(finishState==UnityAds.FinishState.COMPLETED){
                                SharedPreferences.Editor editor=prefs.edit();
                                String keyclick="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+loadedSlot;
                                editor.putLong(keyclick,prefs.getLong(keyclick,0)+1);

                                String keyclicktotal="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
                                editor.putLong(keyclicktotal,prefs.getLong(keyclicktotal,0)+1);
                                editor.apply();
                                prefs=hostActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                            }else if(finishState==UnityAds.FinishState.SKIPPED){

                            }else if(finishState==UnityAds.FinishState.ERROR){
                                SharedPreferences.Editor editor=prefs.edit();
                                String keyclick="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+loadedSlot;
                                editor.putLong(keyclick,prefs.getLong(keyclick,0)+1);

                                String keyclicktotal="karna"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
                                editor.putLong(keyclicktotal,prefs.getLong(keyclicktotal,0)+1);
                                editor.apply();
                                prefs=hostActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);
                            if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                        }
                    },prefs.getBoolean("urine",false));
            }

        }else{
            // Toasts the "fairs" text when the network matches none of the stored names.
            if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, adFrom.getSharedPreferences("customs",Context.MODE_PRIVATE).getString("fairs", empty), Toast.LENGTH_LONG).show();
        }
        }catch(Exception ex){
            System.out.println(ex.getMessage());
            // Logs with errorSuffix in addition to printing, unlike loadAndShow's catch block.
            Log.e("karun",ex.getMessage() + errorSuffix);
            if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns true only when the caller has the same class as hostActivity, at least one load has
     * run since init, and the held ad of the current network reports loaded or ready. Every
     * failure or exception gives false.
     */
    public static boolean isPreloaded(Activity adFrom){
        if (hostActivity == null) {
            return false;
        }
        if(adFrom==null){
            return false;
        }
        prefs=adFrom.getSharedPreferences("customs",Context.MODE_PRIVATE);
        // Compares class names, not instances, so a recreated activity of the same class still
        // passes.
        if(!hostActivity.getLocalClassName().equals(adFrom.getLocalClassName())){
            return false;
        }
        try{
        // loadCount counts loadAndShow calls as well, so a loadAndShow alone already gets past
        // this check.
        if (loadCount==0) {
            return false;
        }
        if(network.equals(networkAdMob)) {
            if (admobInterstitial == null) {
                return false;
            }
            // Reports only the held AdMob ad from preload, never the one from loadAndShow.
            return admobInterstitial.isLoaded();
        }else if(network.equals(networkFacebook)){
            if (facebookAd == null) {
                return false;
            }
            return facebookAd.isAdLoaded();
        }else if(network.equals(networkUnity)){
            // Checking this slot clears the Unity ids of the self-showing slot, which showAd reads
            // when selfShowing is true.
            unityGameId="";
            unityPlacement = "";
            // An empty heldUnityPlacement, left by a malformed code, is passed to isReady as it
            // is.
            return UnityAds.isReady(heldUnityPlacement);

        }else{
            // appContext is whatever showPreloaded last set.
            if(prefs.getBoolean("urine", false)) Toast.makeText(appContext, prefs.getString("fairs", empty), Toast.LENGTH_LONG).show();
            return false;
        }
        }catch(Exception ex){
            Log.e("karun",ex.getMessage() + errorSuffix);
            if(prefs.getBoolean("urine", false)) Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }

    }

    /**
     * selfShowing is cleared first so that showAd picks the held slot. The call stops with the
     * "routing" message when the caller's class differs from hostActivity's. A null hostActivity
     * throws inside the try and is only logged.
     */
    public static void showPreloaded(Activity requesterActivity, long requestParam,String ad){
        // Opened before the try so that the catch block can read "urine".
        prefs=requesterActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                selfShowing=false;
               try{
                   currentActivity = requesterActivity;
                   // Stored for the later toasts in isPreloaded and showAd, which have no activity
                   // of their own.
                   appContext = requesterActivity.getApplicationContext();
                   if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                       if(prefs.getBoolean("urine", false)) Toast.makeText(appContext, prefs.getString("routing", empty), Toast.LENGTH_LONG).show();
                       return;
                   }

                   // The slot name used for the show count is the argument ad, not heldSlot.
                   shownSlot = ad ;

                   SharedPreferences.Editor editor=prefs.edit();
                   // The show is counted here, before the ad is actually shown, so it is recorded
                   // even if basistha returns without RESULT_OK.
                   String keytotal="rasaraj"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+shownSlot;
                   editor.putLong(keytotal,prefs.getLong(keytotal,0)+1);

                   // Also adds 1 to the all-slot total for the day, keyed by the "rifles" value.
                   String keytotalallad="rasaraj"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
                   editor.putLong(keytotalallad,prefs.getLong(keytotalallad,0)+1);
                   editor.apply();
                   prefs=requesterActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
                   // A nonzero requestParam goes through basistha, and the ad is only shown when
                   // onActivityResult later receives requestCode with RESULT_OK. A value of 0 shows
                   // the ad at once.
                   if (requestParam != 0) {
                       // The extras carry the caller's requestParam and the "montgomery"
                       // preference to basistha.
                       Intent intent = new Intent(appContext, basistha.class);
                       intent.putExtra("uncommon", requestParam);
                       intent.putExtra("montgomery", prefs.getString("montgomery", empty));
                       // basistha's result returns to the requester activity with requestCode,
                       // which the requester must pass to onActivityResult.
                       currentActivity.startActivityForResult(intent, requestCode);
                   } else {
                       showAd();
                   }
               }catch(Exception ex){
                   Log.e("karun",ex.getMessage() + errorSuffix);
                   if(prefs.getBoolean("urine", false)) Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
               }
    }

    /**
     * Same flow as showPreloaded, but for the self-showing slot. There is no activity-class check,
     * and basistha is started from hostActivity rather than from requesterActivity.
     */
    public static void showLoaded(Activity requesterActivity, long requestParam, String ad){
        prefs=requesterActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
        // Set before the try, so even a failed call leaves showAd choosing the self-showing slot.
        selfShowing=true;
       try{

            // Both the per-slot and the all-slot daily counters are incremented before anything is
            // shown.
            shownSlot = ad ;

        SharedPreferences.Editor editor=prefs.edit();
        String keytotal="rasaraj"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+shownSlot;
        editor.putLong(keytotal,prefs.getLong(keytotal,0)+1);

        String keytotalallad="rasaraj" + new Date(System.currentTimeMillis()).toString().replace(dash,empty)+prefs.getString("rifles",empty);
        editor.putLong(keytotalallad,prefs.getLong(keytotalallad,0)+1);
        editor.apply();
        prefs=requesterActivity.getSharedPreferences("customs",Context.MODE_PRIVATE);
        if (requestParam != 0) {
            // "sandbox" holds the "insertions" value while basistha is open; showAd overwrites it
            // with "americans" just before the ad shows.
            prefs.edit().putString("sandbox",prefs.getString("insertions",empty)).apply();
            // The Intent is built on activityContext, and the result goes to hostActivity, both
            // taken from the last load call.
            Intent intent = new Intent(activityContext, basistha.class);
            intent.putExtra("uncommon", requestParam);
            intent.putExtra("montgomery", prefs.getString("montgomery",empty));
            hostActivity.startActivityForResult(intent, requestCode);
        } else {
            showAd();
        }
       }catch(Exception ex){
           // Unlike showPreloaded, the exception is only toasted and never logged.
           if(prefs.getBoolean("urine", false)) Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
       }
    }

    /**
     * For AdMob both references are dropped. For Facebook both ads are destroyed but the fields
     * stay set. Unity holds nothing to free.
     */
    public static void release(Activity from){
        try{
        if(network!=null) {
            if (network.equals(networkAdMob)) {
                // Once the field is null, isPreloaded returns false and showAd skips the held
                // AdMob ad.
                if (admobInterstitial != null)
                    admobInterstitial = null;
                        if (admobLoadedInterstitial != null)
                            admobLoadedInterstitial = null;
            } else if (network.equals(networkFacebook)) {
                if (facebookAd != null) {
                    facebookAd.destroy();
                }
                        if (facebookAdShowing != null) {
                            facebookAdShowing.destroy();
                        }
            }else if (network.equals(networkUnity)) {

            }else{
                // prefs is the last instance stored by any method, and from is used only as the
                // toast context.
                if(prefs.getBoolean("urine", false)) Toast.makeText(from, prefs.getString("fairs", empty), Toast.LENGTH_LONG).show();
            }
        }}catch(Exception ex){
            Log.e("karun",ex.getMessage());
            if(prefs.getBoolean("urine", false)) Toast.makeText(from, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the ad only when the result carries requestCode and RESULT_OK. Any other result, such
     * as a cancelled basistha, leaves the ad unshown, although the show was already counted.
     */
    static void onActivityResult(int requestCode_in, int resultCode, Intent data) {
        if (requestCode_in == requestCode && resultCode == Activity.RESULT_OK) {
           showAd();
        }
    }

    /**
     * Picks the slot from the selfShowing value left by the last showPreloaded or showLoaded call.
     * AdMob and Facebook show only a non-null instance, while Unity shows its placement without
     * checking it. "sandbox" is set to "americans" right before every show.
     */
    static void showAd(){
        try{
            // Read once before the branch and written to "sandbox" just before the show call, so
            // it is in place when the ad opens.
            String advertMark=prefs.getString("americans", empty);
            if(network.equals(networkAdMob)) //admob
        {
            // When the chosen instance is null, neither "sandbox" nor the ad is touched.
            if (selfShowing) {
                        if(admobLoadedInterstitial!=null){
                            prefs.edit().putString("sandbox",advertMark).apply();
                            admobLoadedInterstitial.show();
                        }
            } else {
                if (admobInterstitial != null) {
                    prefs.edit().putString("sandbox",advertMark).apply();
                    admobInterstitial.show();
                }
            }
        }else if(network.equals(networkFacebook)){
            if (selfShowing) {
                    if(facebookAdShowing!=null){
                        prefs.edit().putString("sandbox",advertMark).apply();
                        facebookAdShowing.show();
                    }
            } else {
                if (facebookAd != null) {
                    prefs.edit().putString("sandbox",advertMark).apply();
                    facebookAd.show();
                }
            }
        }else if(network.equals(networkUnity)){
            // Both Unity branches show through hostActivity and do not check whether the placement
            // is ready.
            if(selfShowing){
                prefs.edit().putString("sandbox",advertMark).apply();
                UnityAds.show(hostActivity, unityPlacement);
            }else{
                prefs.edit().putString("sandbox",advertMark).apply();
                UnityAds.show(hostActivity, heldUnityPlacement);
            }
        }else{
            // Reached when the network matches none of the stored names; the toast uses
            // appContext.
            if(prefs.getBoolean("urine", false)) Toast.makeText(appContext, prefs.getString("fairs", empty), Toast.LENGTH_LONG).show();
        }
    }catch(Exception ex){
            // Errors from show calls, including a null network, end here and are logged without
            // errorSuffix.
            Log.e("karun",ex.getMessage());
            if(prefs.getBoolean("urine", false)) Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
