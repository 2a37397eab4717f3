/*
 * Tests the change page, built after a launch has stored its settings: its labels, the tile that
 * opens a store link, the back control and the share menu item.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private change page;

    @Before
    public void open() {
        Screens.clearRemote();
        // Launching first runs the start-up that writes the default settings into the preferences.
        Screens.launch().get();
        page = Robolectric.buildActivity(change.class).setup().get();
    }

    @Test
    public void aTileOpensItsStoreLink() {
        assertEquals("More apps", ((TextView) page.findViewById(R.id.hepatitis)).getText().toString());
        assertEquals("App eight", ((TextView) page.findViewById(R.id.obsolete)).getText().toString());
        assertEquals("Get it", ((TextView) page.findViewById(R.id.cholan)).getText().toString());
        // The comparing tile opens the store page of the app labelled "App eight".
        page.findViewById(R.id.comparing).performClick();
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.example.app8"), link.getData());
    }

    @Test
    public void backCloses() {
        page.findViewById(R.id.subject).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareSendsTheAppsLink() {
        // clickMenuItem returns true only when the activity handled the share item.
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store link of the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + page.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
