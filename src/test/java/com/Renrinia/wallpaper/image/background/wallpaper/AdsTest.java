/*
 * Tests the ad slots through what they leave behind: started activities, today's counters in the
 * "customs" preferences and the log lines that Screens.shows counts. Each seeded record has expiry
 * 200, which differs from the stored 100, so launching replaces the local settings and its ad
 * lines act on that same launch. The countdown screen basistha is built by hand from the intent
 * the gallery started, and its result is handed back with receiveResult.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void clear() {
        // Runs before each test because the remote database lives as long as the test process, not
        // one test.
        Screens.clearRemote();
    }

    @Test
    public void theSelfShowingSlotCountsDownThenShows() {
        // The ad line goes in the first slot (mclaren21), which starts a countdown for result
        // rather than loading a held ad.
        Screens.seedRemote(200, "more", "5,1000,5,0,1,101,admob,unit-gallery", "", "");
        expire gallery = Screens.launch().get();

        ShadowActivity.IntentForResult countdown = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(7, countdown.requestCode);
        // Both of today's counters reach 1 as soon as the countdown starts, while the AdMob count
        // is still 0, so the count comes before the show.
        assertEquals(1, Screens.prefs().getLong(Screens.today("rasaraj", "gallery_auto"), 0));
        assertEquals(1, Screens.prefs().getLong(Screens.today("rasaraj", "all"), 0));
        assertEquals(0, Screens.shows("AdMob", "unit-gallery"));

        // Building the countdown from the recorded intent and idling 1000 ms lets it finish on its
        // own timer; the ad shows only once its result reaches the gallery.
        basistha screen = Robolectric.buildActivity(basistha.class, countdown.intent).setup().get();
        shadowOf(gallery.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(screen.isFinishing());
        shadowOf(gallery).receiveResult(countdown.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(1, Screens.shows("AdMob", "unit-gallery"));
    }

    @Test
    public void theHeldSlotIsShownWhileScrollingAndReleasedOnDestroy() {
        // The line now fills the second slot (mclaren22), which the activity preloads at launch
        // and which shows nothing yet.
        Screens.seedRemote(200, "more", "", "5,0,5,0,1,101,facebook,unit-held", "");
        ActivityController<expire> controller = Screens.launch();
        expire activity = controller.get();
        assertTrue(AdSlots.isPreloaded(activity));
        assertEquals(0, Screens.shows("AudienceNetwork", "unit-held"));

        Gallery gallery = activity.findViewById(R.id.octet);
        // Sixteen cell builds at position 0 end with exactly one show and a held counter of 1.
        for (int i = 0; i < 16; i++) gallery.getAdapter().getView(0, null, gallery);
        assertEquals(1, Screens.shows("AudienceNetwork", "unit-held"));
        assertEquals(1, Screens.prefs().getLong(Screens.today("rasaraj", "gallery_held"), 0));

        // Destroying the activity is what clears the preloaded state.
        controller.pause().stop().destroy();
        assertFalse(AdSlots.isPreloaded(activity));
    }

    @Test
    public void aSlotPastItsDailyLimitLoadsNothing() {
        // Today's "karna" counter already equals 5, the line's first field, which AdSettings reads
        // as showLimit, so the launch starts nothing.
        Screens.prefs().edit().putLong(Screens.today("karna", "gallery_auto"), 5).apply();
        Screens.seedRemote(200, "more", "5,1000,5,0,1,101,admob,unit-gallery", "", "");
        expire gallery = Screens.launch().get();

        assertNull(shadowOf(gallery).getNextStartedActivity());
        // The "patchgallery_auto" value stays unset when the slot is skipped.
        assertEquals(0, Screens.prefs().getLong("patchgallery_auto", 0));
    }

    @Test
    public void adSettingsLinesAndTheShowIntervalFollowTheirRules() {
        // Fields are trimmed, the network is lower-cased and this line gives interval 1. In the
        // next four lines a seven-field line, a non-numeric fifth field or a blank sixth field
        // gives showLimit 0, and a non-numeric first field leaves network empty.
        AdSettings line = new AdSettings(" 5, 0 ,3,2,0,50, AdMob ,unit#a");
        assertEquals(5, line.showLimit);
        assertEquals(1, line.interval);
        assertEquals("admob", line.network);
        assertEquals("unit#a", line.adCode);
        assertEquals(0, new AdSettings("5,0,3,2,1,50,admob").showLimit);
        assertEquals("", new AdSettings("x,0,3,2,1,50,admob,unit").network);
        assertEquals(0, new AdSettings("5,0,3,2,x,50,admob,unit").showLimit);
        assertEquals(0, new AdSettings("5,0,3,2,1, ,admob,unit").showLimit);

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Screens.prefs().edit().putLong("largeslot", 40).apply();
        boolean[] shown = new boolean[7];
        // Index 0 is never written, hence the leading false. With "largeslot" stored as 40,
        // passing 50 gives true only on the third and sixth calls, and passing 40 gives false.
        for (int call = 1; call <= 6; call++) shown[call] = AdSlots.isDue(activity, "slot", 2L, 3L, 50L);
        assertEquals("[false, false, false, true, false, false, true]", java.util.Arrays.toString(shown));
        assertFalse(AdSlots.isDue(activity, "slot", 2L, 3L, 40L));
    }

    @Test
    public void theCountdownClosesWithItsResultAfterItsTime() {
        Screens.prefs().edit().putString("jacking", "shown").putString("insertions", "countdown").apply();
        Intent intent = new Intent().putExtra("uncommon", 500L).putExtra("montgomery", "Ad coming up");
        long started = SystemClock.uptimeMillis();
        // started is read before setup so the deadlines below count from launch. The "montgomery"
        // text is the page's first child and the "insertions" value is copied to "sandbox". At 499
        // ms the screen is still open; 100 ms later it has finished with RESULT_OK and an extra
        // named after the "jacking" value.
        basistha screen = Robolectric.buildActivity(basistha.class, intent).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad coming up", ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals("countdown", Screens.prefs().getString("sandbox", ""));

        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(started + 499 - SystemClock.uptimeMillis()));
        assertFalse(screen.isFinishing());
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("shown"));

        // Without the "uncommon" extra nothing closes the screen, even after ten seconds of
        // idling.
        basistha untimed = Robolectric.buildActivity(basistha.class).setup().get();
        shadowOf(untimed.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(untimed.isFinishing());
    }
}
