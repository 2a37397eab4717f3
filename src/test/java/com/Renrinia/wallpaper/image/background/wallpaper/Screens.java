package com.Renrinia.wallpaper.image.background.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.sql.Date;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the remote record, the launcher and today's counter keys. */
final class Screens {
    static final String RECORD = "wallpapers/settings";

    /** Empties the remote database, which lives as long as the test process. */
    static void clearRemote() {
        FirebaseDatabase.getInstance().getReference("wallpapers").setValue(null);
    }

    /** Stores a remote record with the given expiry, prompt-link mode and ad-settings lines. */
    static void seedRemote(long expiry, String capsule, String gallery21, String gallery22, String prompt32) {
        Settings settings = new Settings();
        settings.jigsaw = 100;
        settings.covert = 10;
        settings.creations = 20;
        settings.repeated = 3;
        settings.thoroughly = "rated";
        settings.capsule = capsule;
        settings.artificial = "live";
        settings.mclaren21 = gallery21;
        settings.mclaren22 = gallery22;
        settings.mclaren32 = prompt32;
        SettingsRecord record = new SettingsRecord();
        record.surge = settings;
        record.productive = expiry;
        FirebaseDatabase.getInstance().getReference(RECORD).setValue(record);
    }

    static <T> T readRemote(String path, Class<T> type) {
        AtomicReference<T> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue(type));
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value.get();
    }

    /** Starts the launcher to resumed, with the preview decoded on the calling thread. */
    static ActivityController<expire> launch() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<expire> controller = Robolectric.buildActivity(expire.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("customs", Context.MODE_PRIVATE);
    }

    /** How many times an ad network's stand-in showed the given ad unit. */
    static int shows(String tag, String unit) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.endsWith(unit)).count();
    }

    /** The key of today's counter with the given prefix ("rasaraj" shows, "karna" clicks). */
    static String today(String prefix, String slot) {
        return prefix + new Date(System.currentTimeMillis()).toString().replace("-", "") + slot;
    }
}
