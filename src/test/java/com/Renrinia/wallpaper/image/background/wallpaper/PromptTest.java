/*
 * Tests the rating prompt apology: its labels, where Rate leads on the first and later presses,
 * and the close and Continue buttons with and without a held ad. The remote "capsule" value
 * decides the second Rate press: with "web" it opens the web link again and returning closes the
 * prompt, while with "more" it opens the change page and the prompt stays. open launches the main
 * activity first, so the settings are stored before the prompt is built.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    private static final String WEB = "https://play.google.com/store/apps/details?id=";

    private ActivityController<apology> controller;
    private apology prompt;

    @Before
    public void clear() {
        Screens.clearRemote();
    }

    private void open() {
        Screens.launch();
        // The controller is kept so tests can pause and resume the prompt, which stands for coming
        // back from a started link.
        controller = Robolectric.buildActivity(apology.class).setup();
        prompt = controller.get();
    }

    private Intent press(int button) {
        prompt.findViewById(button).performClick();
        // Returns null when the click starts nothing.
        return shadowOf(prompt).getNextStartedActivity();
    }

    @Test
    public void rateOpensTheWebLinkOnceThenTheMoreAppsPage() {
        open();
        assertEquals("Rate", ((Button) prompt.findViewById(R.id.bail)).getText().toString());
        assertEquals("Continue", ((Button) prompt.findViewById(R.id.embryos)).getText().toString());
        assertEquals("Enjoying these wallpapers? Rate them", ((TextView) prompt.findViewById(R.id.somerset)).getText().toString());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.luxembourg).getVisibility());

        // The first Rate press opens the web store link and raises "sragvibhushan" to 1. With the
        // default capsule "more", the second press opens the change page.
        Intent rate = press(R.id.bail);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(WEB + prompt.getPackageName()), rate.getData());
        assertEquals(1, Screens.prefs().getLong("sragvibhushan", 0));
        assertEquals(change.class.getName(), press(R.id.bail).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreAppWhenOneIsInstalled() {
        open();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        Uri market = Uri.parse("market://details?id=" + prompt.getPackageName());
        // Once an activity resolves the market URI, the first press targets it directly with
        // FLAG_ACTIVITY_NEW_TASK instead of the web link.
        shadowOf(prompt.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);

        Intent rate = press(R.id.bail);
        assertEquals(market, rate.getData());
        assertEquals("com.android.vending.Details", rate.getComponent().getClassName());
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theLocalLinkClosesThePromptOnReturnButTheMoreAppsPageDoesNot() {
        // Expiry 200 replaces the local settings, so the "web" capsule takes effect for this
        // prompt.
        Screens.seedRemote(200, "web", "", "", "");
        open();
        press(R.id.bail);
        Intent link = press(R.id.bail);
        assertEquals(Uri.parse(WEB + prompt.getPackageName()), link.getData());
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
        controller.pause().resume();
        assertTrue(prompt.isFinishing());

        Screens.seedRemote(200, "more", "", "", "");
        open();
        press(R.id.bail);
        // The change page is built from the second press's intent, as if the user had landed on
        // it, before the prompt resumes.
        Robolectric.buildActivity(change.class, press(R.id.bail)).setup();
        controller.pause().resume();
        assertFalse(prompt.isFinishing());
    }

    @Test
    public void opensWithoutStoredSettingsAndItsButtonsStillWork() {
        Screens.launch();
        // Removing "enjoyed" after launch leaves the prompt without stored settings. It still
        // shows the default text, its second Rate press still opens the change page, and Continue
        // still finishes it.
        Screens.prefs().edit().remove("enjoyed").apply();
        controller = Robolectric.buildActivity(apology.class).setup();
        prompt = controller.get();
        assertEquals("Enjoying these wallpapers? Rate them", ((TextView) prompt.findViewById(R.id.somerset)).getText().toString());
        press(R.id.bail);
        assertEquals(change.class.getName(), press(R.id.bail).getComponent().getClassName());
        prompt.findViewById(R.id.embryos).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void closeAndTheSecondButtonFinishWhenNoAdIsHeld() {
        open();
        // With no prompt ad line set, both yajna and Continue (embryos) simply finish the prompt.
        prompt.findViewById(R.id.yajna).performClick();
        assertTrue(prompt.isFinishing());
        open();
        prompt.findViewById(R.id.embryos).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theSecondButtonShowsTheHeldAd() {
        Screens.seedRemote(200, "more", "", "", "5,0,5,0,1,101,admob,unit-prompt");
        open();
        // Idling lets the held ad load before the click.
        shadowOf(prompt.getMainLooper()).idle();
        prompt.findViewById(R.id.embryos).performClick();

        // With an ad held, Continue shows it instead of finishing and counts one "prompt_held"
        // show for today.
        assertFalse(prompt.isFinishing());
        assertEquals(1, Screens.shows("AdMob", "unit-prompt"));
        assertEquals(1, Screens.prefs().getLong(Screens.today("rasaraj", "prompt_held"), 0));
    }
}
