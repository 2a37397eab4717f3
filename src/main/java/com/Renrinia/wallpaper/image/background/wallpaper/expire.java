/*
 * Shows a gallery of bundled wallpaper thumbnails, decodes the selected full image in the
 * background into a preview, and lets the user set it as wallpaper, share it through a
 * FileProvider URI or copy it into the Downloads folder. At creation it loads key/value config
 * from an encoded raw resource into the "customs" preferences, copies many of those values into
 * string fields, and seeds a random number for each ad slot. It then decides whether to run the ad
 * logic. Offline, or without Google Play services, it compares the stored expiry with the default.
 * Online, it reads a "productive" value from Firebase Realtime Database and either uploads
 * defaults or pulls the whole remote record. The settings JSON under "enjoyed" is parsed again by
 * showAdsIfAllowed, checkInterstitial, the adapter and onResume to apply per-slot show and click
 * limits through AdSlots.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Registers itself as the gallery's selection listener and as the click listener of the three
 * action buttons wired in setupViews.
 */
public class expire extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Decodes one full-size wallpaper off the UI thread and hands it to the preview. Each task
     * owns its own Options object so that cancelDecoding can abort only this decode.
     */
    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        expire activity;
		BitmapFactory.Options decodeOptions;

        BitmapLoadTask(expire activity) {
            this.activity = activity;
            // The decode is done in ARGB_8888 without dithering; dithering and filtering are
            // turned on later on the resulting drawable.
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }



        /**
         * requestCancelDecode sets a flag that BitmapFactory checks while decoding, so a large
         * decode in progress can stop early. cancel(true) flags the task so that a late result is
         * recycled in onPostExecute instead of shown.
         */
        void cancelDecoding() {
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }


        @Override
        protected Bitmap doInBackground(Integer... index) {
            // A task cancelled before it started skips decoding entirely.
            if (isCancelled()) {
                return null;
            }
            try {
				// index[0] is the gallery position, used as an index into wallpaperIds. Position n
				// shows thumbnailIds[n], so the two lists must stay in the same order.
				return BitmapFactory.decodeResource(activity.getResources(), activity.wallpaperIds.get(index[0]), decodeOptions);
			} catch (OutOfMemoryError e) {
			
				return null;
			}
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result comes from cancellation, decode failure or OutOfMemoryError; the
            // preview is not touched in any of these cases.
            if (bitmap == null) {
                return;
            }
			// mCancel is the flag set by requestCancelDecode. A bitmap that finished decoding
			// after a newer selection arrived is discarded here, so only the latest selection
			// reaches the view.
			if(!isCancelled() && !decodeOptions.mCancel){
            	// Put the bitmap in the ImageView
            	if(this.activity.previewBitmap != null) {
                	this.activity.previewBitmap.recycle();
            	}
            	ImageView view = this.activity.previewView;
            	view.setImageBitmap(bitmap);
            	this.activity.previewBitmap = bitmap;
            	Drawable drawable = view.getDrawable();
            	drawable.setFilterBitmap(true);
            	drawable.setDither(true);
            	view.postInvalidate();
            	// bitmapTask is cleared only on success. onItemSelected and onDestroy then see no
            	// task to cancel.
            	this.activity.bitmapTask = null;
            }else{
				// A discarded result is recycled here because nothing else holds a reference to
				// it.
				bitmap.recycle();
            }
        }
    }
 

    
    /**
     * Tiled image adapter for the main gallery
     */
    private class ImageAdapter extends BaseAdapter {
        /**
         * Backs the gallery with one cell per entry in thumbnailIds. getItem and getItemId both
         * return the position itself.
         */
        expire activity;
        private LayoutInflater inflater;

        ImageAdapter(expire activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }


        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            
					// Counts every cell bound, including re-binds while scrolling. The count
					// drives when checkInterstitial is tried.
					viewCount++;
				
				// The settings JSON is parsed again on each bind. An empty "enjoyed" string makes
				// Gson return null, and the ad check below is then skipped.
				currentSettings = new Gson().fromJson(prefs.getString("enjoyed", emptyString), Settings.class);
				
				if (currentSettings != null) {
					
					// The first trigger needs more than covert + 5 binds, and later triggers need
					// more than creations binds. Example: covert 10 triggers at the 16th bind, and
					// after that creations 20 triggers at the 21st. adsShown increases even when
					// checkInterstitial shows nothing.
					if (adsShown == 0) {
						if (((activity.viewCount - 5) > currentSettings.covert)) {
							activity.checkInterstitial();
							activity.viewCount = 0;
							adsShown++;
						}
					} else {
						
						if ((activity.viewCount > currentSettings.creations))
						{
							activity.checkInterstitial();
							activity.viewCount = 0;
							adsShown++;
						}
						
					}
				}
			

			// Gallery passes back a previously returned cell as convertView, so only the first
			// cells are inflated.
			ImageView view;
            if (convertView == null) {
                // if it's not recycled, instantiate and initialize
                view = (ImageView) inflater.inflate( R.layout.vyomaang, parent, false);
            } else {
                // Otherwise re-use the converted view
                view = (ImageView) convertView;
            }
            
            // The id comes from the same list that getCount sizes, so position is always in range
            // here.
            int id = activity.thumbnailIds.get(position);
            view.setImageResource(id);
			Drawable drawable = view.getDrawable();
			if(drawable != null){
				drawable.setDither(true);
			}else{
				// Reached when the resource produced no drawable; the cell is returned without an
				// image and only a log entry records it.
				Log.e("prizes",String.format("relies", id, position));
			}
            return view;
        }
        
    }
    

// Prefs

    private ArrayList<Integer> thumbnailIds;
    /**
     * Full-size image resource ids, in the same order as thumbnailIds.
     */
    private ArrayList<Integer> wallpaperIds;
	/**
	 * Bitmap currently shown in previewView; replaced and recycled only by BitmapLoadTask.
	 */
	private Bitmap previewBitmap;
	private ImageView previewView;
	/**
	 * Decode in flight for the latest selection, or null after a successful decode.
	 */
	private BitmapLoadTask bitmapTask;
	private Gallery gallery;
	boolean loadingPaused;
	/**
	 * Number of interstitial triggers from the adapter. While it is 0 the covert threshold
	 * applies, and after that the creations threshold.
	 */
	long adsShown;
	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	/**
	 * Image name set by saveWallpaperToDownloads and read by saveAndOpenApology, so a save must
	 * run before its path is built.
	 */
	String selectedName;

	// Config

	String databasePath;
	String chooserTitle;
	String resourceType;
	String cacheDirName;
	String mediaType;


	/**
	 * Parsed from "cent". It is the exclusive upper bound for every random slot number, and it is
	 * also passed as the compress quality when sharing.
	 */
	int randomBound;
	/**
	 * Random value in 1..randomBound drawn once per onCreate. showAdsIfAllowed compares it with
	 * the settings' jigsaw.
	 */
	long randomSlot;

	/**
	 * Expiry value written with freshly built default settings. Offline and error paths show ads
	 * only when the stored value is at least this.
	 */
	long defaultExpiry;
	long piracyValue;
	/**
	 * Value of "nazi" when local settings JSON exists, otherwise 0. A value of 0 means no usable
	 * local settings.
	 */
	Long storedExpiry;
	/**
	 * The "productive" child read from the database. It stays null until the single-value listener
	 * fires.
	 */
	Long remoteExpiry;

    String separator;
	String emptyString;

	/**
	 * Number of onResume calls since this instance was created; the first call comes right after
	 * onCreate.
	 */
	long resumeCount;

	Settings newSettings;
	Settings currentSettings;
	SettingsRecord localSettings;
	SettingsRecord remoteSettings;

	FirebaseDatabase database;
	DatabaseReference remoteRef;

	boolean chaserFlag;
	/**
	 * Set to true once the remote read finishes, whether it succeeds or is cancelled.
	 */
	boolean remoteChecked;
	int viewCount = 0;

	/**
	 * Request code passed to requestPermissions; onRequestPermissionsResult handles every code the
	 * same way.
	 */
	int permissionRequestCode;
	/**
	 * Action to resume after the permission dialog: 1 saves to Downloads, 2 shares.
	 */
	int pendingAction;



	// Tokens
	String numberFallback,saveExtension,bannerValue,flagsFallback,ratedMode,slotA,slotB,galleryAutoSlot,galleryHeldSlot,defaultMode,dataColumn;
	String promptAutoSlot,ativanValue,mimeTypeColumn,promptHeldSlot,advertMark,dickensValue,promptMark,countdownMark,debugMode,shareExtension;
	String extensionDot,slotC,moreAutoSlot,nameSeparator,galleryMark,errorSuffix,moreMark,dateTakenColumn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Counters are reset for this instance before any ad code runs.
		super.onCreate(savedInstanceState);

		resumeCount = 0;
		adsShown = 0;

		// prefs must be assigned before loadConfigFromRaw, because that method writes the decoded
		// config through prefs.edit().
		prefs = this.getSharedPreferences("customs", Context.MODE_PRIVATE);
		editor = prefs.edit();
		loadConfigFromRaw();

		// emptyString is the default for every lookup below, so it must be set before them. Any
		// key missing from the config yields "".
		emptyString = "";

		// Each field below copies one config key. The config therefore has to be loaded first, or
		// all of these are empty.
		numberFallback = prefs.getString("utterly",emptyString);
		flagsFallback = prefs.getString("overtime", emptyString);
		bannerValue = prefs.getString("mareechi",emptyString);
		slotA = prefs.getString("jishnu",emptyString);
		slotB = prefs.getString("procedures",emptyString);
		galleryMark = prefs.getString("rightly",emptyString);
		galleryAutoSlot = prefs.getString("allowed",emptyString);
		galleryHeldSlot = prefs.getString("invasive",emptyString);
		promptMark = prefs.getString("tula",emptyString);
		promptAutoSlot = prefs.getString("manith",emptyString);
		promptHeldSlot = prefs.getString("integrity",emptyString);
		moreMark = prefs.getString("antilles",emptyString);
		moreAutoSlot = prefs.getString("varied",emptyString);
		slotC = prefs.getString("counter",emptyString);
		databasePath = prefs.getString("hands",emptyString);
		advertMark = prefs.getString("americans",emptyString);
		countdownMark = prefs.getString("insertions",emptyString);
		debugMode = prefs.getString("musicals",emptyString);
		defaultMode = prefs.getString("kids",emptyString);
		errorSuffix = prefs.getString("wrongful",emptyString);
		mediaType = prefs.getString("dayanidhi", emptyString);
		cacheDirName = prefs.getString("ankur", emptyString);
		extensionDot = prefs.getString("gamble", emptyString);
		nameSeparator = prefs.getString("orgies", emptyString);
		dickensValue = prefs.getString("lecture", emptyString);
		separator = prefs.getString("sister", emptyString);
		shareExtension = prefs.getString("fill", emptyString);
		saveExtension = prefs.getString("eyed", emptyString);
		dataColumn = prefs.getString("fortress", emptyString);
		dateTakenColumn = prefs.getString("radiohead", emptyString);
		mimeTypeColumn = prefs.getString("beings", emptyString);
		flagsFallback = prefs.getString("overtime", emptyString);
		ratedMode = prefs.getString("indicated", emptyString);
		resourceType = prefs.getString("joint", emptyString);
		chooserTitle = prefs.getString("fucks", emptyString);
	
	    // "cent" is parsed as both the default expiry and the random bound. It falls back to
	    // numberFallback, so at least one of them must hold a number or parseLong throws
	    // NumberFormatException.
	    defaultExpiry = Long.parseLong(prefs.getString("cent",numberFallback));
		piracyValue = Long.parseLong(prefs.getString("runner",numberFallback));

		// Random.nextInt needs a positive bound, so a "cent" value of zero or less makes the
		// nextInt calls below throw IllegalArgumentException.
		randomBound = Integer.parseInt(prefs.getString("cent",numberFallback));

		int version = 0;
		randomBound = Integer.parseInt(prefs.getString("cent",numberFallback));
		// If the package lookup fails, version stays 0 and startup continues.
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}


		viewCount = 0;

		// AdSlots is initialised before any other AdSlots call made later in this method.
		AdSlots.init(this);

		// Example: randomBound 100 gives a randomSlot from 1 to 100.
		randomSlot = new Random().nextInt(randomBound) + 1;

		// Per-launch bookkeeping: "persian" counts launches across runs, while "arrests",
		// "marquis" and "erection" restart at zero on each creation.
		editor = prefs.edit();
		editor.putString("sandbox", galleryMark);
		editor.putLong("persian", prefs.getLong("persian",0) + 1);
		editor.putLong("arrests",0);
		editor.putLong("marquis",0);
		editor.putLong("erection", 0);

		// Each slot key "large"+slot gets its own random 1..randomBound. If two slot names are
		// equal, the later write replaces the earlier one.
		int myNumber = new Random().nextInt(randomBound) + 1;
		editor.putLong("large"+slotA,myNumber);

		myNumber = new Random().nextInt(randomBound) + 1;
		editor.putLong("large"+slotB,myNumber);

		myNumber = new Random().nextInt(randomBound) + 1;
		editor.putLong("large"+galleryAutoSlot,myNumber);

		myNumber = new Random().nextInt(randomBound) + 1;
		editor.putLong("large"+galleryHeldSlot,myNumber);

		myNumber = new Random().nextInt(randomBound) + 1;
		editor.putLong("large"+promptAutoSlot,myNumber);

		myNumber = new Random().nextInt(randomBound) + 1;
		editor.putLong("large"+promptHeldSlot,myNumber);

		myNumber = new Random().nextInt(randomBound) + 1;
		editor.putLong("large"+moreAutoSlot,myNumber);

		myNumber = new Random().nextInt(randomBound) + 1;
		editor.putLong("large"+slotC,myNumber);

		// "tote" starts true, so ads are allowed until showAdsIfAllowed clears it. "urine" starts
		// false, so error toasts stay hidden unless debug mode turns them on.
		editor.putBoolean("tote", true);
		editor.putBoolean("urine", false);
		editor.putString("montgomery",prefs.getString("michael",emptyString));
		// apply updates the in-memory preferences at once and writes to disk later, so the reads
		// that follow already see these values.
		editor.apply();
		prefs = this.getSharedPreferences("customs", Context.MODE_PRIVATE);

		// setupViews runs after the config fields are read, because loadWallpaperIds needs
		// resourceType to resolve image names.
		setupViews();

		Gson gson = new Gson();
		String json = prefs.getString("enjoyed", emptyString);

		localSettings = new SettingsRecord();
		storedExpiry = 0L;

		// Stored expiry is read only when settings JSON exists; without JSON, storedExpiry stays
		// 0.
		if (!json.equals(emptyString)) {
			localSettings.surge = gson.fromJson(json, Settings.class);
			storedExpiry = prefs.getLong("nazi",0L);
			localSettings.productive = storedExpiry;
		}

		// Without usable local settings, defaults are written first. This gives showAdsIfAllowed
		// JSON to parse, and the defaults then count as current.
		if (storedExpiry == 0) {
			saveSettingsLocally();
			storedExpiry = defaultExpiry;
		}

		// With no connection, the local settings are used only when their expiry has reached the
		// default.
		if (!isNetworkAvailable()) {
			if (storedExpiry >= defaultExpiry) showAdsIfAllowed();

		} else {
			try {

				// Without Google Play services the database is not queried, and the same offline
				// rule applies.
				if (!isGooglePlayAvailable(expire.this)) {
					boolean showErrors = prefs.getBoolean("urine",false);
					if (showErrors)  Toast.makeText(expire.this, "thanked", Toast.LENGTH_LONG).show();
					if (storedExpiry >= defaultExpiry) showAdsIfAllowed();

				} else {

					remoteExpiry = null;

					database = FirebaseDatabase.getInstance();
					remoteRef = database.getReference(databasePath + prefs.getString("raven", emptyString)).child("productive");
					remoteChecked = false;

					// Reads only the "productive" child first, so the full record is downloaded
					// only when the values differ.
					database.getReference(databasePath + prefs.getString("raven", emptyString)).child("productive").addListenerForSingleValueEvent(
							new ValueEventListener() {
								@Override
								public void onDataChange(DataSnapshot dataSnapshot) {
									remoteChecked = true;
									remoteExpiry = dataSnapshot.getValue(Long.class);

									// A missing remote value means no record exists yet. Defaults
									// are uploaded and then treated as the remote expiry.
									if (remoteExpiry == null)
									{
										uploadSettings();
										remoteExpiry = defaultExpiry;
									}

									// Long.equals compares the boxed values. Equal values mean the
									// local settings are current and are used as they are.
									if (remoteExpiry.equals(storedExpiry)) {
										showAdsIfAllowed();
									} else {
										// A remote value of 999 keeps the local settings when they
										// have reached the default. Any other mismatch replaces
										// them from the remote record. Example: stored 5, default
										// 3, remote 7 leads to fetchRemoteSettings.
										if ((remoteExpiry == 999) && (storedExpiry >= defaultExpiry))
										{
											showAdsIfAllowed();
										} else {
											fetchRemoteSettings();

										}
									}



								}

								@Override
								public void onCancelled(DatabaseError error) {
									// A failed read falls back to the offline rule; the error is
									// shown only when toasts are enabled.
									remoteChecked = true;

									boolean showErrors = prefs.getBoolean("urine",false);
									if (showErrors) Toast.makeText(expire.this, error.getMessage(),
											Toast.LENGTH_LONG).show();
									if (storedExpiry >= defaultExpiry) showAdsIfAllowed();
								}
							}
					);
				}   } catch (Exception err) {


				// Catches exceptions thrown while checking services or building the query.
				// Exceptions inside the listener callbacks happen later and are not caught here.
				boolean showErrors = prefs.getBoolean("urine",false);
				if (showErrors) {
					Toast.makeText(expire.this, err.getMessage(),
							Toast.LENGTH_LONG).show();
				}
				if (storedExpiry >= defaultExpiry) showAdsIfAllowed();

			}
		}


	}

	/**
	 * Builds default settings from config keys and writes the whole record at databasePath +
	 * "raven". Its productive equals defaultExpiry, so the next launch finds equal values.
	 * Long.parseLong throws NumberFormatException if "hoodie", "argentine", "happening" or "brady"
	 * is missing or not numeric.
	 */
	private void  uploadSettings() {
		newSettings = new Settings();

		newSettings.jigsaw = Long.parseLong(prefs.getString("hoodie",emptyString));
		newSettings.recession = 0;
		newSettings.covert = Long.parseLong(prefs.getString("argentine",emptyString));
		newSettings.creations = Long.parseLong(prefs.getString("happening",emptyString));
		newSettings.repeated = Long.parseLong(prefs.getString("brady",emptyString));
		newSettings.thoroughly = prefs.getString("consuming",emptyString);
		newSettings.capsule = prefs.getString("pueblo",emptyString);
		newSettings.pretty = prefs.getString("local",emptyString);
		// When defaultMode equals debugMode, showAdsIfAllowed turns on error toasts and skips all
		// ad slots.
		newSettings.artificial  = defaultMode; 
		// The eight slot strings start empty; AdSettings parses each one into the limits used for
		// that slot.
		newSettings.mclaren11 = emptyString;
		newSettings.mclaren12 = emptyString;
		newSettings.mclaren21 = emptyString;
		newSettings.mclaren22 = emptyString;
		newSettings.mclaren31 = emptyString;
		newSettings.mclaren32 = emptyString;
		newSettings.mclaren41 = emptyString;
		newSettings.mclaren42 = emptyString;

		SettingsRecord record = new SettingsRecord();

		record.productive = defaultExpiry;
		record.surge = newSettings;

		database.getReference(databasePath + prefs.getString("raven", emptyString)).setValue(record);


	}

	/**
	 * Builds the same defaults as uploadSettings and stores them locally as JSON under "enjoyed",
	 * with "nazi" set to defaultExpiry. Both methods must be changed together so that local and
	 * remote defaults match.
	 */
	private void  saveSettingsLocally() {

		newSettings = new Settings();
		newSettings.jigsaw = Long.parseLong(prefs.getString("hoodie",emptyString));
		newSettings.recession = 0;
		newSettings.covert = Long.parseLong(prefs.getString("argentine",emptyString));
		newSettings.creations = Long.parseLong(prefs.getString("happening",emptyString));
		newSettings.repeated = Long.parseLong(prefs.getString("brady",emptyString));
		newSettings.thoroughly = prefs.getString("consuming",emptyString);
		newSettings.capsule = prefs.getString("pueblo",emptyString);
		newSettings.pretty = prefs.getString("local",emptyString);
		newSettings.artificial  = defaultMode;
		newSettings.mclaren11 = emptyString;
		newSettings.mclaren12 = emptyString;
		newSettings.mclaren21 = emptyString;
		newSettings.mclaren22 = emptyString;
		newSettings.mclaren31 = emptyString;
		newSettings.mclaren32 = emptyString;
		newSettings.mclaren41 = emptyString;
		newSettings.mclaren42 = emptyString;

		Gson gson = new Gson();
		String json = gson.toJson(newSettings);

		editor.putLong("nazi",defaultExpiry);
		editor.putString("enjoyed",json);
		editor.apply();
		prefs = this.getSharedPreferences("customs", Context.MODE_PRIVATE);

	}


	private void fetchRemoteSettings() {
		// Reads the whole record, not only "productive", because the local JSON is replaced with
		// its surge part.
		database.getReference(databasePath + prefs.getString("raven", emptyString)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot ) {
					

						remoteSettings = null;

						remoteSettings = dataSnapshot.getValue(SettingsRecord.class);

						// When the record is absent nothing is stored, and no ads are set up for
						// this launch.
						if (remoteSettings != null) {
							editor = prefs.edit();
							Gson gson = new Gson();


							String json = gson.toJson(remoteSettings.surge);

							editor.putString("enjoyed",json);
							// Storing the remote expiry next to the JSON makes the next launch
							// find equal values and skip this fetch.
							editor.putLong("nazi", remoteSettings.productive);
							editor.apply();
							prefs = expire.this.getSharedPreferences("customs", Context.MODE_PRIVATE);




							showAdsIfAllowed();
						}
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
						// This failure toast is shown whatever "urine" holds.
						Toast.makeText(expire.this, "brennan",
								Toast.LENGTH_LONG).show();
                    }
                }
        );

	}

	
	/**
	 * Needs "enjoyed" to hold settings JSON; every caller in onCreate reaches it after
	 * saveSettingsLocally or a stored fetch.
	 */
	private void showAdsIfAllowed() {

		Gson gson = new Gson();
		String json = prefs.getString("enjoyed", emptyString);
		currentSettings = gson.fromJson(json, Settings.class);

		// This disables every slot for the session when the launch's random number exceeds jigsaw.
		// Example: jigsaw 30 with randomBound 100 keeps ads on for slots 1 to 30, which is 30% of
		// launches.
		if (randomSlot > currentSettings.jigsaw) {
			editor.putBoolean("tote", false);
			editor.apply();
			prefs = this.getSharedPreferences("customs", Context.MODE_PRIVATE);
		}

		// Debug mode only enables error toasts; no ad is loaded or preloaded in this branch.
		if (currentSettings.artificial.equals(debugMode)) {
			editor.putBoolean("urine", true);
			editor.apply();
			prefs = this.getSharedPreferences("customs", Context.MODE_PRIVATE);

		} else {




			// A slot string missing from the stored JSON comes back null and is replaced with ""
			// before AdSettings parses it.
			if (currentSettings.mclaren21 == null) {
				currentSettings.mclaren21 = "";
			}

			AdSettings parts = new AdSettings(currentSettings.mclaren21);

			// The auto slot is shown only when today's shows and clicks are under the slot's
			// limits, the "sragvibhushan" counter is still 0, and "tote" is set. isDue then
			// applies the start, interval and limit values.
			if (AdSlots.showsToday(this, galleryAutoSlot) < parts.showLimit &&
					AdSlots.clicksToday(this, galleryAutoSlot) < parts.clickLimit &&
					prefs.getLong("sragvibhushan",0) < 1 && prefs.getBoolean("tote", false)) {
				if (AdSlots.isDue(this, galleryAutoSlot, parts.start, parts.interval, parts.limit)) {
					AdSlots.setNetwork(parts.network);
					AdSlots.loadAndShow(parts.adCode, this, parts.countdownMillis, galleryAutoSlot);
				}
			}



			if (currentSettings.mclaren22 == null) {
				currentSettings.mclaren22 = "";
			}

			parts = new AdSettings(currentSettings.mclaren22);

			// The held slot is only preloaded here. checkInterstitial and onResume show it later
			// if it is still loaded.
			if ((AdSlots.showsToday(this, galleryHeldSlot) < parts.showLimit &&
					AdSlots.clicksToday(this, galleryHeldSlot) < parts.clickLimit &&
					prefs.getLong("sragvibhushan",0) < 1 && prefs.getBoolean("tote", false))
			) {
				AdSlots.setNetwork(parts.network);
				AdSlots.preload(parts.adCode, this, galleryHeldSlot);
			}



		}
	}





	public boolean hasStoragePermission(){
		return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
	}
	 
	/**
	 * Streams the raw resource straight to the system wallpaper; try-with-resources closes it. On
	 * IOException nothing after setWallpaper runs, so no result is set and the next screen is not
	 * opened.
	 */
	private void setWallpaperFromSelection(int position) {
		try (InputStream input = getResources().openRawResource(wallpaperIds.get(position))) {
			setWallpaper(input);
			setResult(Activity.RESULT_OK);
			openApology();
		} catch (IOException e) {
			Log.e("completed",e.getMessage());	
		}
	}
	

	   /**
	    * Reloads the settings and shows the preloaded held-slot ad only if the same limits as in
	    * showAdsIfAllowed pass and isDue allows it. Nothing is loaded here, so an ad that was not
	    * preloaded is simply skipped.
	    */
	   private void checkInterstitial() {

		

		  Gson gson = new Gson();
          String json = prefs.getString("enjoyed", emptyString);
          currentSettings = gson.fromJson(json, Settings.class);

		  if (currentSettings.mclaren22 == null) {
			currentSettings.mclaren22 = "";
		}

		AdSettings parts = new AdSettings(currentSettings.mclaren22);
          
			if ((AdSlots.showsToday(this, galleryHeldSlot) < parts.showLimit && 
		AdSlots.clicksToday(this, galleryHeldSlot) < parts.clickLimit && prefs.getLong("sragvibhushan",0) < 1 && prefs.getBoolean("tote", false))) {
                 if (AdSlots.isDue(this, galleryHeldSlot, parts.start, parts.interval, parts.limit)) {
                     if (AdSlots.isPreloaded(this)) {
                      AdSlots.showPreloaded(this, parts.countdownMillis, galleryHeldSlot);
                     }
                 }
            }

        

    }

	/**
	 * Resolves each resource name to an id of type resourceType. Names that resolve to 0 are
	 * skipped, which shortens that list.
	 */
	private void loadWallpaperIds(Resources resources, String packageName, int imagesArrayResId, int thumbnailsArrayResId) {
		int id;
		String[] array = resources.getStringArray(imagesArrayResId);
		for (String imgName : array) {

			 id = resources.getIdentifier(imgName, resourceType,packageName);
			if (id != 0)
				wallpaperIds.add(id);
						
		}


		array = resources.getStringArray(thumbnailsArrayResId);

		for(String thumbName : array){

			 id = resources.getIdentifier(thumbName, resourceType,packageName);
			if (id != 0)
				thumbnailIds.add(id);

		}
				
		}
	
	private void initWallpaperLists() {
        // 24 is only the starting capacity; the lists grow to the array lengths.
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        Resources resources = getResources();
        String packageName = getApplication().getPackageName();
        loadWallpaperIds(resources, packageName, R.array.maahir, R.array.catcher);
	}

	/**
	 * Records "medley" from "manoth" and increments "arrests", which restarts each launch, and
	 * "bernard", which keeps growing, before opening the next screen.
	 */
	public void openApology() {
        editor = prefs.edit();
        editor.putString("medley",prefs.getString("manoth", emptyString));
        editor.putLong("arrests",prefs.getLong("arrests",0) + 1);
        editor.putLong("bernard",prefs.getLong("bernard",0) + 1);
        editor.apply();
        prefs = this.getSharedPreferences("customs", Context.MODE_PRIVATE);
		
		this.startActivity(new Intent(this,
                apology.class));
	}

	public void saveAndOpenApology() {

		editor = prefs.edit();
        // Rebuilds the saved file's name from the same parts that saveWallpaperToDownloads uses
        // after the Downloads directory, with "sexes" in place of that directory.
        String path = prefs.getString("sexes", emptyString) + prefs.getString("nevada", emptyString) + nameSeparator + selectedName + extensionDot + saveExtension;
        editor.putString("medley", path);
        // "marquis" restarts each launch and "prohibited" keeps growing, so they count saves per
        // launch and overall.
        editor.putLong("marquis",prefs.getLong("marquis",0) + 1);
        editor.putLong("prohibited", prefs.getLong("prohibited",0) + 1);
        editor.apply();
        prefs = this.getSharedPreferences("customs", Context.MODE_PRIVATE);

		this.startActivity(new Intent(this,
                apology.class));
	}
	

	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.convicted) {
			setWallpaperFromSelection(gallery.getSelectedItemPosition());
		} else if (id == R.id.flashes) {
			// From API 23 storage access is granted at run time. The wanted action is stored in
			// pendingAction so that it can resume after the dialog.
			if(Build.VERSION.SDK_INT >= 23 ) {
				if (hasStoragePermission()) {
					shareWallpaper(gallery.getSelectedItemPosition());
				} else {
					pendingAction = 2;
					requestStoragePermission();
				}
			} else {
				shareWallpaper(gallery.getSelectedItemPosition());
			}

		} else if (id == R.id.galleries) {
			if (Build.VERSION.SDK_INT >= 23) {
				if (hasStoragePermission()) {
					// The apology screen opens only when the copy succeeded.
					if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
						saveAndOpenApology();
				} else {
					pendingAction = 1;
					requestStoragePermission();
				}

			} else {
				if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
					saveAndOpenApology();
			}
		}
	}
	
	/**
	 * Decodes the full image, writes it as a PNG into a cache subfolder, and offers it through a
	 * chooser. A failed write returns before any intent is sent.
	 */
	private void shareWallpaper(int position) {
		Resources resources = this.getResources();
		InputStream source = resources.openRawResource(wallpaperIds.get(position));
		Bitmap image = BitmapFactory.decodeStream(source);

		try {
			source.close();
			File sharefolder = new File(this.getCacheDir(), cacheDirName);
			sharefolder.mkdirs();
			// The file is written using separator; it is later located with File(parent, name).
			// The two refer to the same file only when separator is the path separator.
			try (FileOutputStream out = new FileOutputStream(sharefolder + separator + mediaType + extensionDot + shareExtension)) {
				// PNG is lossless, so Bitmap.compress ignores the quality argument here.
				image.compress(Bitmap.CompressFormat.PNG, randomBound, out);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Nothing is shared when the file could not be written.
			return;
		}
		
		File imagePath = new File(this.getCacheDir(), cacheDirName);
        File newFile = new File(imagePath, mediaType + extensionDot + shareExtension);
      
		String authority = "com.Renrinia.wallpaper.image.background.wallpaper";
		
		// getUriForFile throws IllegalArgumentException unless this authority names a FileProvider
		// whose paths cover the cache subfolder.
		Uri contentUri = FileProvider.getUriForFile(this, authority, newFile);
		
		if (contentUri != null){
			 Intent shareIntent = new Intent();
			 shareIntent.setAction(Intent.ACTION_SEND);
			 // The read grant lets the receiving app open the content URI without storage
			 // permission.
			 shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			 shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
			 shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
			 startActivity(Intent.createChooser(shareIntent, chooserTitle));
		}
	}
	
    /**
     * Stop the bitmap load task when this activity is going to be destroyed
     */
    @Override
    protected void onDestroy() {
        // Ad resources are released first. Then a decode still running is cancelled so that it
        // does not touch the preview of a destroyed activity.
        AdSlots.release(this);
    	super.onDestroy();
    	if (bitmapTask != null && bitmapTask.getStatus() != AsyncTask.Status.FINISHED) {
            bitmapTask.cancel(true);
            bitmapTask = null;
        }
    }
	
	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
	     // Cancelling the previous decode ensures that only the latest selection's bitmap reaches
	     // the preview.
	     if (bitmapTask != null
                 && bitmapTask.getStatus() != AsyncTask.Status.FINISHED) {
             bitmapTask.cancelDecoding();
         }
        if (!loadingPaused) {
            bitmapTask = (BitmapLoadTask) new BitmapLoadTask(this)
            		.execute(position);
        }
	}
	

	
	@Override
    protected void onResume() {
		// The first resume comes right after onCreate and does nothing more. From the second
		// resume on, the held slot is preloaded again.
		super.onResume();
    	prefs = this.getSharedPreferences("customs", Context.MODE_PRIVATE);
        resumeCount++;
        prefs.getString("sandbox",emptyString).equals(bannerValue);
        if (resumeCount > 1) {
        boolean  showAd = false;
        if (resumeCount == 2) {
        	showAd = true;
        	if (!(prefs.getString("sandbox",emptyString).equals(countdownMark))) {
        		if (!prefs.getString("sandbox",emptyString).equals(countdownMark)) {
        		}
        	}
        }
        if (resumeCount > 2) showAd = true;
        if (showAd) {
        	
	    
	        if (currentSettings.mclaren22 == null) {
    			currentSettings.mclaren22 = "";
    		}
    
    		AdSettings parts = new AdSettings(currentSettings.mclaren22);
    	          
    			if ((AdSlots.showsToday(this, galleryHeldSlot) < parts.showLimit && 
    		AdSlots.clicksToday(this, galleryHeldSlot) < parts.clickLimit && prefs.getLong("sragvibhushan",0) < 1 && prefs.getBoolean("tote", false))) {
    
               // An ad preloaded for another slot is released before the held slot is preloaded,
               // so only one preloaded ad is kept.
               if (AdSlots.isPreloaded(this)) {
        				
        				if (!AdSlots.heldSlot.equals(galleryHeldSlot)) {
        					AdSlots.release(this);
        					AdSlots.setNetwork(parts.network);
        				    AdSlots.preload(parts.adCode, this, galleryHeldSlot);		
        					
        				}
        				
        			} else {
                
				    AdSlots.setNetwork(parts.network);
				    AdSlots.preload(parts.adCode, this, galleryHeldSlot);
    	
        			}

        	
        }
	     }


     if (!showAd) finish();
        }

       }	
	
	


	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {

			default: {
				// Only grantResults[0], for WRITE_EXTERNAL_STORAGE as the first requested
				// permission, is checked before the pending action resumes.
				if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
					if(pendingAction==1){
						if(saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
							saveAndOpenApology();
					}

					if(pendingAction==2) shareWallpaper(gallery.getSelectedItemPosition());

				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
				// Forwards every activity result so that AdSlots can handle its own flows.
				AdSlots.onActivityResult(requestCode,resultCode,intent);
	}
	
	 /**
	  * Returns false when the file could not be written, so that no save is reported.
	  */
	 private boolean saveWallpaperToDownloads(int position) {
		 	
	    	 InputStream is;
			
	    	 Bitmap wallpaper = null;
	  		 InputStream source = getResources().openRawResource(wallpaperIds.get(position));
	    
	    	 Resources resources = getResources();
	    	
	    	 wallpaper = BitmapFactory.decodeStream(source);
	    	 
	    	 // The name is taken from the image-name array by position, which matches wallpaperIds
	    	 // only when every name resolved.
	    	 selectedName = resources.getStringArray(R.array.maahir)[position];

	    	 // Builds the path as Downloads directory + separator + "nevada" + nameSeparator +
	    	 // name + extensionDot + saveExtension.
	    	 String fileName = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + separator + prefs.getString("nevada", emptyString)) + nameSeparator + selectedName + extensionDot + saveExtension;
	    	 File file = new File(fileName);

			 // The raw bytes are copied unchanged, so the saved file keeps the resource's original
			 // encoding.
			 int id = getResources().getIdentifier(selectedName, resourceType,
					 getPackageName());
					
			  is = this.getResources().openRawResource(id);
	    	
	    	  try {
				// Any IOException returns false, so the caller opens no screen and records no
				// save.
				source.close();
				copyStream(is, file);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;

	 
	
	    }
	    
	    public void copyStream(InputStream in, File file) throws IOException{
			// The path is absolute, so there is a parent directory to create.
			File fileParent = file.getParentFile();
			fileParent.mkdirs();
			file.createNewFile();
			
			// An existing file with the same name is replaced. createNewFile does nothing when the
			// file exists.
			// Both streams are closed even when a write fails.
			try (in; OutputStream out = new FileOutputStream(file)) {
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the loop.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}

			// The file is registered only after both streams have closed, so the media entry
			// points to complete data.
			insertImageIntoMediaStore(file);

		}
	    
	    private void insertImageIntoMediaStore(File file) {
			ContentValues values = new ContentValues();
			values.put(nameSeparator + dataColumn, file.getAbsolutePath());
			values.put(mimeTypeColumn, mediaType+"/*");
			values.put(dateTakenColumn, System.currentTimeMillis());
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					values);
		}


	
	     /**
	      * Returns true when anything, even a plain file, already exists at path. It returns false
	      * and logs when mkdirs fails.
	      */
	     public static boolean ensureDirectory(String path) {
	         File file = new File(path);
	         if (!file.exists()) {
	             if (!file.mkdirs()) {
	            	 Log.e("modified :: ","alerts");
	                     return false;
	            }
	         } 
	         return true;
	     }
	     
	    /**
	     * Only SUCCESS counts as available; any other result, such as a required update, counts as
	     * unavailable.
	     */
	    public boolean isGooglePlayAvailable(Context context) {
	         GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
	         int result = googleAPI.isGooglePlayServicesAvailable(context);
	         return result == ConnectionResult.SUCCESS;
	     }


	 private void requestStoragePermission(){

		// The result is delivered to onRequestPermissionsResult. WRITE_EXTERNAL_STORAGE is first,
		// so it is the result at index 0.
		ActivityCompat.requestPermissions(this, new String[]{
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		},permissionRequestCode);
	}


    /**
     * Reads the input as pairs of hex digits and XORs each byte with the key character at the same
     * pair index. The key is doubled until it covers the pairs. Example: pair "6B" with key char
     * 0x01 gives 0x6A, 'j'. An odd-length input makes substring throw.
     */
    private static String xorDecode(String _input,String _key) {
	    StringBuilder output = new StringBuilder();

	    int s, kc;
	    String temp, key = _key;
	    while (key.length() < (_input.length() / 2)) key += key;


	    for (int i = 0; i < _input.length(); i += 2) {
		    s = Integer.parseInt(_input.substring(i, i + 2), 16);
		    kc = (int) key.charAt(i/2);
		    s = s ^ kc;
		    temp = Character.toString((char) s);
		    output.append(temp);
	    }

	    return output.toString();

    }



	    private String loadConfigFromRaw() {
		    BufferedReader reader = null;
		    try {
			    String substrings[];
			    String pieces[];
			    String key;
			    String value;
			    String json, decrypted;
			    InputStream inputStream;
			    // The whole resource is read into one buffer sized by available().
			    inputStream = getResources().openRawResource(R.raw.oma);

			    reader = new BufferedReader(
					    new InputStreamReader(inputStream));

			    char[] buffer = new char[inputStream.available()];
			    reader.read(buffer);
			    reader.close();
			    json = new String(buffer);
			    // The decoding key is itself produced by xorEncode from two literals, so changing
			    // either literal changes the key.
			    decrypted = xorDecode(json, xorEncode("com.Renrinia.wallpaper.image.background.wallpapergoogle", "repapllaw.dnuorgkcab.egami.repapllaw.latcarF.moc"));
			    editor = prefs.edit();
			    substrings = decrypted.split("\n");
			    for (int i=0; i < substrings.length; i++) {
				    // Each line is split on double quotes. Example: a line "a": "b", gives ["",
				    // "a", ": ", "b", ","], so the key is pieces[1] and the value is pieces[3].
				    // Lines with fewer than four pieces are skipped.
				    pieces = substrings[i].split("\"");
				    if (pieces.length > 3) {
					    key = pieces[1];
					    value = pieces[3];
					    editor.putString(key,value);
				    }
			    }

			    editor.apply();
			    prefs = this.getSharedPreferences("customs", Context.MODE_PRIVATE);
		    } catch (IOException e) {
			    Log.e("ContentValues",e.getMessage());
		    } finally {
			    if (reader != null) {
				    try {
					    reader.close();
				    } catch (IOException e) {
					    Log.e("ContentValues",e.getMessage());
				    }
			    }
		    }
		    // Always returns "", and callers ignore the result.
		    return "";
	    }

	    private void setupViews() {
		    viewCount = 0;
		    this.setContentView(R.layout.barton);
		    // The image lists must be filled before the adapter is attached, because getCount
		    // reads thumbnailIds.
		    initWallpaperLists();
		    setContentView(R.layout.barton);

		    gallery = findViewById(R.id.octet);
		    gallery.setAdapter(new ImageAdapter(this));
		    gallery.setOnItemSelectedListener(this);
		    // Selection is reported only when a fling settles, so images passed during a fling are
		    // not decoded.
		    gallery.setCallbackDuringFling(false);

		    findViewById(R.id.convicted).setOnClickListener(this);
		    findViewById(R.id.galleries).setOnClickListener(this);
		    findViewById(R.id.flashes).setOnClickListener(this);

		    previewView = findViewById(R.id.special);
	    }

	@Override
	public void onNothingSelected(AdapterView arg0) {
	}
    /**
     * Inverse of xorDecode: each character is XORed with the repeated key and written as at least
     * two hex digits. Example: 'a' (0x61) XOR 'b' (0x62) gives "03". Results above 0xFF produce
     * more digits, which xorDecode would not read back.
     */
    private static String xorEncode(String _input,String _key) {
	    String key, output = "";
	    Integer aInt, bInt;
	    String temp;
	    key = _key;

	    while(key.length() < _input.length()) key += key;
	    for (int i = 0; i < _input.length(); i++) {
		    aInt = Integer.valueOf((int)_input.charAt(i));
		    bInt = Integer.valueOf((int)key.charAt(i));
		    aInt = aInt ^ bInt;
		    temp = Integer.toHexString(aInt);
		    if(temp.length() < 2) temp = "0"+ temp;
		    if (i == 0) {
			    output = temp;
		    } else {
			    output = output + temp;
		    }
	    }
	    return output;
    }
	    private boolean isNetworkAvailable() {
		    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		    // No active network, or one that is not connected, counts as offline.
		    return (netInfo != null && netInfo.isConnected());
	    }




}
