/*
 * Tests how a launch reconciles the remote record at "wallpapers/settings" with the local
 * "customs" preferences. A missing record receives the local defaults, and a record whose expiry
 * equals the local "nazi" value, or is 999, is ignored. Any other expiry replaces "nazi" and the
 * "enjoyed" settings, and its ad lines act on the same launch.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    private static final String GALLERY_AD = "5,1000,5,0,1,101,admob,unit-gallery";

    @Before
    public void clear() {
        Screens.clearRemote();
    }

    private Settings localSettings() {
        // Parses the stored "enjoyed" JSON into the same Settings type that the remote record
        // carries.
        return new Gson().fromJson(Screens.prefs().getString("enjoyed", ""), Settings.class);
    }

    @Test
    public void aMissingRecordGetsTheDefaultsUploaded() {
        assertNull(Screens.readRemote(Screens.RECORD, SettingsRecord.class));
        Screens.launch().get();

        // The uploaded expiry is the local default 100, and the next test shows that a matching
        // expiry is ignored on later launches.
        assertEquals(Long.valueOf(100), Screens.readRemote(Screens.RECORD + "/productive", Long.class));
        SettingsRecord uploaded = Screens.readRemote(Screens.RECORD, SettingsRecord.class);
        assertEquals(100, uploaded.surge.jigsaw);
        assertEquals(20, uploaded.surge.creations);
        assertEquals("more", uploaded.surge.capsule);
        assertEquals("", uploaded.surge.mclaren21);
    }

    @Test
    public void aRecordWithTheSameExpiryKeepsTheLocalSettings() {
        Screens.seedRemote(100, "web", GALLERY_AD, "", "");
        expire activity = Screens.launch().get();

        assertEquals(100, Screens.prefs().getLong("nazi", 0));
        // The seeded capsule "web" is ignored because the expiry matches, so the default "more"
        // stays.
        assertEquals("more", localSettings().capsule);
        // No countdown starts either, since the seeded gallery line was never stored.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anExpiryOf999KeepsTheLocalSettings() {
        // 999 is treated like a matching expiry: "nazi" stays 100 and the gallery line is not
        // stored.
        Screens.seedRemote(999, "web", GALLERY_AD, "", "");
        Screens.launch().get();

        assertEquals(100, Screens.prefs().getLong("nazi", 0));
        assertEquals("", localSettings().mclaren21);
    }

    @Test
    public void anotherExpiryReplacesTheLocalSettingsThenGatesTheAds() {
        Screens.seedRemote(200, "web", GALLERY_AD, "", "");
        expire activity = Screens.launch().get();

        assertEquals(200, Screens.prefs().getLong("nazi", 0));
        assertEquals("web", localSettings().capsule);
        assertEquals(GALLERY_AD, localSettings().mclaren21);
        // Once the record is applied, its gallery line acts on the same launch and starts the
        // basistha countdown.
        assertEquals(basistha.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
