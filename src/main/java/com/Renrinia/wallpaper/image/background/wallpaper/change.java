/*
 * Fills layout "ether" with titles and captions from the "customs" preferences and gives each of
 * eight images a click handler that reads its own preference key when tapped and passes the value
 * to openStoreLink. onCreate also stores moreMark in "sandbox". It ends by checking today's
 * AdSlots counters against limits from mclaren41 to decide whether an ad loads and shows at once.
 * The options menu adds a share action built from webStorePrefix and shareType, and activity
 * results are handed to AdSlots.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Page of eight image links, each opening a stored identifier through openStoreLink(). Labels,
 * link prefixes and the share type come from the "customs" preferences, defaulting to "".
 */
public class change extends Activity{
    /**
     * Filled once in onCreate; openStoreLink uses marketPrefix, webStorePrefix and storePackage,
     * the share action uses webStorePrefix and shareType, and empty is the "" default for every
     * lookup.
     */
    String empty , temper , linkPrefix ,  storePackage ,  marketPrefix ,  webStorePrefix , moreAutoSlot , moreMark ,  shareType ,  nameSeparator;
    SharedPreferences prefs ;
    SharedPreferences.Editor editor ;
    /**
     * Has the public void name(View) signature that a layout android:onClick attribute needs, and
     * finishes like the back button.
     */
    public void exits(View v) {
                finish();
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.ether);
            Button backButton = findViewById(R.id.subject);
                    // Finishing returns to the activity below, such as apology when its
                    // RateListener opened this page.
                    backButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            change.this.finish();
                        }});

            prefs = getSharedPreferences("customs",Context.MODE_PRIVATE);
            
                empty = "";
                moreMark = prefs.getString("antilles",empty);
                moreAutoSlot = prefs.getString("varied",empty);
                marketPrefix = prefs.getString("locations",empty);
                webStorePrefix = prefs.getString("sinha",empty);
                linkPrefix = prefs.getString("clinics",empty);
                temper = prefs.getString("missiles",empty);
                storePackage = prefs.getString("uncle",empty);
                shareType = prefs.getString("smoker",empty);
                nameSeparator = prefs.getString("orgies",empty);
            // apology.onResume compares "sandbox" against its own marks, so returning there with
            // moreMark still stored keeps apology open only if moreMark equals countdownMark or
            // promptMark, or equals advertMark while shownSlot matches promptAutoSlot.
            getSharedPreferences("customs",Context.MODE_PRIVATE).edit().putString("sandbox",moreMark).apply();
	    TextView name = findViewById(R.id.hepatitis);
            name.setText(prefs.getString("horse",empty));
            name = findViewById(R.id.keynes);
            name.setText(prefs.getString("complaint",empty));
	    ImageView image = findViewById(R.id.tusharkanti);
            // Each block sets a title from its own key, then a caption from "rhino", so all eight
            // captions show the same text.
            name = findViewById(R.id.runway);
            name.setText(prefs.getString("rhino",empty));
            // The key is read at click time, so a value stored after onCreate still applies; a
            // missing "browse" passes "" and the store URI is marketPrefix alone.
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        String urln = prefs.getString("browse",empty);
                    openStoreLink(change.this,urln);
                }
            });
	    name = findViewById(R.id.advisor);
            name.setText(prefs.getString("leonard",empty));
            // image and name are reassigned before each listener is attached, so every listener
            // belongs to its own block; the listeners capture no locals and read prefs only when
            // clicked.
            image = findViewById(R.id.perumal);
            name = findViewById(R.id.yash);
            name.setText(prefs.getString("rhino",empty));
            image.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                        String urln = prefs.getString("ananmaya",empty);
                    openStoreLink(change.this,urln);
                 }
            });
	    name = findViewById(R.id.winning);
            name.setText(prefs.getString("autocad",empty));
            image = findViewById(R.id.marketing);
            name = findViewById(R.id.converting);
            name.setText(prefs.getString("rhino",empty));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String urln = prefs.getString("vidur",empty);
                    openStoreLink(change.this,urln);
                }
            });
	    name = findViewById(R.id.croydon);
            name.setText(prefs.getString("penis",empty));
            image = findViewById(R.id.chess);
            name = findViewById(R.id.capitalist);
            name.setText(prefs.getString("rhino",empty));
            image.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                        String urln = prefs.getString("nozzle",empty);
                    openStoreLink(change.this,urln);
                 }
            });
	    name = findViewById(R.id.coli);
            name.setText(prefs.getString("prod",empty));
            image = findViewById(R.id.secure);
            name = findViewById(R.id.balaji);
            name.setText(prefs.getString("rhino",empty));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        String urln = prefs.getString("loyalty",empty);
                    openStoreLink(change.this,urln);
                }
            });
	    name = findViewById(R.id.hoover);
            name.setText(prefs.getString("dismissed",empty));
            image = findViewById(R.id.holster);
            name = findViewById(R.id.affidavit);
            name.setText(prefs.getString("rhino",empty));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        String urln = prefs.getString("indy",empty);
                    openStoreLink(change.this,urln);
                }
            });
	    name = findViewById(R.id.graphics);
            name.setText(prefs.getString("spain",empty));
            image = findViewById(R.id.enzymes);
            name = findViewById(R.id.vision);    
            name.setText(prefs.getString("rhino",empty));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String urln = prefs.getString("fractional",empty);
                    openStoreLink(change.this,urln);
                }
            });
	    name = findViewById(R.id.obsolete);
            name.setText(prefs.getString("hiking",empty));
            image = findViewById(R.id.comparing);
            name = findViewById(R.id.cholan);
            name.setText(prefs.getString("rhino",empty));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        String urln = prefs.getString("yoganand",empty);
                    openStoreLink(change.this,urln);
                }
            });
	    // Black is set in code after the layout inflates, so it overrides any background the
	    // layout gives mainLL.
	    RelativeLayout ml = findViewById(R.id.mainLL);
            ml.setBackgroundColor(Color.BLACK);
            Gson gs = new Gson();
	    String json = prefs.getString("enjoyed", empty);
            Settings settings = gs.fromJson(json, Settings.class);
            // AdSettings is built from this string, so a missing mclaren41 becomes "" before the
            // call.
            if(settings.mclaren41==null)settings.mclaren41 = "";
            // init runs before the showsToday, clicksToday and isDue calls below, the same order
            // apology uses.
            AdSlots.init(this);
	    AdSettings autoLine = new AdSettings(settings.mclaren41);
	    // Same gate as in apology, here with limits from mclaren41 and counters keyed by
	    // moreAutoSlot.
	    if(AdSlots.showsToday(this,moreAutoSlot)<autoLine.showLimit && AdSlots.clicksToday(this,moreAutoSlot)<autoLine.clickLimit && prefs.getLong("sragvibhushan",0)<1&& prefs.getBoolean("tote",false))  {
	 	
	 		// isDue gets the start, interval and limit parsed from mclaren41. Only when it accepts
	 		// moreAutoSlot is the network chosen and the ad loaded and shown with countdownMillis.
	 		if(AdSlots.isDue(this,moreAutoSlot,autoLine.start,autoLine.interval,autoLine.limit))	{
                            AdSlots.setNetwork(autoLine.network);
                                AdSlots.loadAndShow(autoLine.adCode,this,autoLine.countdownMillis,moreAutoSlot);
	 		}
	 	}
}
    public boolean onCreateOptionsMenu(Menu menu) {
            // The menu from japa holds the share item that onOptionsItemSelected handles.
            getMenuInflater().inflate(R.menu.japa, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Shares webStorePrefix plus this package name as text, with the MIME type from "smoker".
     * startActivity is not guarded, so a type with no handler throws here.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // Any other item goes to the default handling.
            if (id != R.id.action_share) return super.onOptionsItemSelected(item);
            else {
	 	// The shared text has the same form as openStoreLink's web fallback, with this app's
	 	// package name as the identifier.
	 	String storeLink = webStorePrefix + getPackageName();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,storeLink);
                shareIntent.setType(shareType);
                startActivity(shareIntent);
                return true;
            }
    }
    /**
     * Pause and resume only pass through to super; no sandbox or ad state is touched here.
     */
    protected void onPause() {
        super.onPause();
    }
    protected void onResume() {
        super.onResume();
    } 
	/**
	 * Same lookup as apology.openStoreLink. Here no caller catches ActivityNotFoundException from
	 * the fallback launch.
	 */
	public void openStoreLink(Context mContext,String appName) {
            // Tracks whether an activity from storePackage was launched, which decides whether the
            // web fallback runs.
            boolean marketfound = false;
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + appName));
            PackageManager marketPicker = mContext.getPackageManager();
            // Flags 0 lists activities able to view marketPrefix+appName; the loop keeps only one
            // whose package equals storePackage.
            List<ResolveInfo> otherApps = marketPicker.queryIntentActivities(rateIntent,0);
            for (ResolveInfo otherApp: otherApps) {
                if (otherApp.activityInfo.applicationInfo.packageName
                        .equals(storePackage)){
                    ActivityInfo info = otherApp.activityInfo;
                    ComponentName component = new ComponentName(   info.applicationInfo.packageName,info.name);
                    // NEW_TASK lets the store activity start in its own task, and setComponent
                    // below pins the intent to the matched activity, so no chooser appears.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateIntent.setComponent(component);
                    mContext.startActivity(rateIntent);
                    // break keeps it to one launch even if storePackage has several matching
                    // activities.
                    marketfound = true;
                    break;
                }
            }
            if (!marketfound) {
                // Uses webStorePrefix with the same appName, so an empty identifier gives the
                // prefix alone.
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webStorePrefix + appName));
                    mContext.startActivity(webIntent);
            }
	}
	/**
	 * Results go to AdSlots only, without calling super.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            AdSlots.onActivityResult(requestCode,resultCode,data);
        }
}
