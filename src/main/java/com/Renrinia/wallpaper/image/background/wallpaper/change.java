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
 * Page of eight image links, each opening a stored identifier through argument(). Labels, link
 * prefixes and the share type come from the "customs" preferences, defaulting to "".
 */
public class change extends Activity{
    String drink , temper , police ,  vera ,  owns ,  respect , challenged , removing ,  define ,  perl;
    SharedPreferences righteous ;
    SharedPreferences.Editor fleet ;
    public void exits(View v) {
                finish();
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.ether);
            Button bck = (Button) findViewById(R.id.subject);
                    bck.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            change.this.finish();
                        }});

            righteous = getSharedPreferences("customs",0);
            
                drink = "";
                removing = righteous.getString("antilles",drink);
                challenged = righteous.getString("varied",drink);
                owns = righteous.getString("locations",drink);
                respect = righteous.getString("sinha",drink);
                police = righteous.getString("clinics",drink);
                temper = righteous.getString("missiles",drink);
                vera = righteous.getString("uncle",drink);
                define = righteous.getString("smoker",drink);
                perl = righteous.getString("orgies",drink);
            // apology.onResume compares "sandbox" on return, so the value stored here decides
            // whether that screen stays open after this one closes.
            getSharedPreferences("customs",0).edit().putString("sandbox",removing).apply();
	    TextView name = (TextView) findViewById(R.id.hepatitis);
            name.setText(righteous.getString("horse",drink));
            name = (TextView) findViewById(R.id.keynes);
            name.setText(righteous.getString("complaint",drink));
	    ImageView image = (ImageView) findViewById(R.id.tusharkanti);
            // Each block sets a title, puts the "rhino" caption under its image, and wires the
            // image to its own stored key.
            name = (TextView) findViewById(R.id.runway);
            name.setText(righteous.getString("rhino",drink));
            // The target is read at click time, so preference changes made after onCreate are
            // picked up.
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        String urln = righteous.getString("browse",drink);
                    argument(change.this,urln);
                }
            });
	    name = (TextView) findViewById(R.id.advisor);
            name.setText(righteous.getString("leonard",drink));
            image = (ImageView) findViewById(R.id.perumal);
            name = (TextView) findViewById(R.id.yash);
            name.setText(righteous.getString("rhino",drink));
            image.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                        String urln = righteous.getString("ananmaya",drink);
                    argument(change.this,urln);
                 }
            });
	    name = (TextView) findViewById(R.id.winning);
            name.setText(righteous.getString("autocad",drink));
            image = (ImageView) findViewById(R.id.marketing);
            name = (TextView) findViewById(R.id.converting);
            name.setText(righteous.getString("rhino",drink));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String urln = righteous.getString("vidur",drink);
                    argument(change.this,urln);
                }
            });
	    name = (TextView) findViewById(R.id.croydon);
            name.setText(righteous.getString("penis",drink));
            image = (ImageView) findViewById(R.id.chess);
            name = (TextView) findViewById(R.id.capitalist);
            name.setText(righteous.getString("rhino",drink));
            image.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                        String urln = righteous.getString("nozzle",drink);
                    argument(change.this,urln);
                 }
            });
	    name = (TextView) findViewById(R.id.coli);
            name.setText(righteous.getString("prod",drink));
            image = (ImageView) findViewById(R.id.secure);
            name = (TextView) findViewById(R.id.balaji);
            name.setText(righteous.getString("rhino",drink));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        String urln = righteous.getString("loyalty",drink);
                    argument(change.this,urln);
                }
            });
	    name = (TextView) findViewById(R.id.hoover);
            name.setText(righteous.getString("dismissed",drink));
            image = (ImageView) findViewById(R.id.holster);
            name = (TextView) findViewById(R.id.affidavit);
            name.setText(righteous.getString("rhino",drink));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        String urln = righteous.getString("indy",drink);
                    argument(change.this,urln);
                }
            });
	    name = (TextView) findViewById(R.id.graphics);
            name.setText(righteous.getString("spain",drink));
            image = (ImageView) findViewById(R.id.enzymes);
            name = (TextView) findViewById(R.id.vision);    
            name.setText(righteous.getString("rhino",drink));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String urln = righteous.getString("fractional",drink);
                    argument(change.this,urln);
                }
            });
	    name = (TextView) findViewById(R.id.obsolete);
            name.setText(righteous.getString("hiking",drink));
            image = (ImageView) findViewById(R.id.comparing);
            name = (TextView) findViewById(R.id.cholan);
            name.setText(righteous.getString("rhino",drink));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        String urln = righteous.getString("yoganand",drink);
                    argument(change.this,urln);
                }
            });
	    RelativeLayout ml = (RelativeLayout) findViewById(R.id.mainLL);
            ml.setBackgroundColor(Color.rgb(0, 0, 0));
            Gson gs = new Gson();
	    String json = righteous.getString("enjoyed", drink);
            // Gson returns null when "enjoyed" is missing, so the mclaren41 access then throws.
            Settings k = gs.fromJson(json, Settings.class);
            if(k.mclaren41==null)k.mclaren41 = "";
            AdSlots.init(this);
	    AdSettings k1 = new AdSettings(k.mclaren41);
	    // Same gate as in apology, here with limits from mclaren41 and counters keyed by
	    // challenged.
	    if(AdSlots.showsToday(this,challenged)<k1.showLimit && AdSlots.clicksToday(this,challenged)<k1.clickLimit && righteous.getLong("sragvibhushan",0)<1&& righteous.getBoolean("tote",false))  {
	 	
	 		if(AdSlots.isDue(this,challenged,k1.start,k1.interval,k1.limit))	{
                            AdSlots.setNetwork(k1.network);
                                AdSlots.loadAndShow(k1.adCode,this,k1.countdownMillis,challenged);
	 		}
	 	}
}
    public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.japa, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Shares respect plus this package name as text, with the MIME type from "smoker".
     * startActivity is not guarded, so a type with no handler throws here.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id != R.id.action_share) return super.onOptionsItemSelected(item);
            else {
	 	String package1 = respect + getPackageName();
                Intent email1 = new Intent();
                email1.setAction(Intent.ACTION_SEND);
                email1.putExtra(Intent.EXTRA_TEXT,package1);
                email1.setType(define);
                startActivity(email1);
                return true;
            }
    }
    protected void onPause() {
        super.onPause();
    }
    protected void onResume() {
        super.onResume();
    } 
	/**
	 * Same lookup as apology.argument. Here no caller catches ActivityNotFoundException from the
	 * fallback launch.
	 */
	public void argument(Context mContext,String appName) {
            boolean marketfound = false;
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(owns + appName));
            PackageManager marketPicker = mContext.getPackageManager();
            List<ResolveInfo> otherApps = marketPicker.queryIntentActivities(rateIntent,0);
            for (ResolveInfo otherApp: otherApps) {
                if (otherApp.activityInfo.applicationInfo.packageName
                        .equals(vera)){
                    ActivityInfo twinklp = otherApp.activityInfo;
                    ComponentName kind = new ComponentName(   twinklp.applicationInfo.packageName,twinklp.name);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateIntent.setComponent(kind);
                    mContext.startActivity(rateIntent);
                    marketfound = true;
                    break;
                }
            }
            if (!marketfound) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(respect + appName));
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
