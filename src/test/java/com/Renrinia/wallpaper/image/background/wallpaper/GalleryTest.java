/*
 * Tests the launcher activity expire against a cleared remote record: the defaults it stores on
 * start, the thumbnail strip and preview, and the set, save and share buttons. Before each test
 * the activity is launched to resumed. select moves the Gallery and idles the main looper so the
 * preview for that position is decoded. pressAskingStorage and answer replay the permission flow
 * by calling onRequestPermissionsResult directly, and promptMessage opens the apology screen the
 * action started and reads its message.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private expire activity;
    private Resources resources;

    @Before
    public void launch() {
        Screens.clearRemote();
        activity = Screens.launch().get();
        resources = activity.getResources();
    }

    private int drawable(String name) {
        // Maps a drawable name from the string arrays to its resource id, or 0 when no drawable
        // has that name.
        return resources.getIdentifier(name, "drawable", activity.getPackageName());
    }

    private void select(int position) {
        Gallery gallery = activity.findViewById(R.id.octet);
        gallery.setSelection(position);
        // Until the main looper is idled, the queued selection callback and preview decoding have
        // not run.
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Presses the button without storage access and returns the storage request it makes. */
    private ShadowActivity.PermissionsRequest pressAskingStorage(int button) {
        activity.findViewById(button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the request both as a permission request and as a started
        // ACTION_REQUEST_PERMISSIONS intent. Taking that intent here leaves only what the app
        // starts afterwards in the queue.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        return request;
    }

    private void answer(ShadowActivity.PermissionsRequest request, int result) {
        // Passes one result per request, matching the single permission asked for.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
    }

    /** The message of the prompt that the last action opened. */
    private String promptMessage() {
        // Consumes the next started intent, so each call needs its own started prompt.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(apology.class.getName(), next.getComponent().getClassName());
        apology prompt = Robolectric.buildActivity(apology.class, next).setup().get();
        return ((TextView) prompt.findViewById(R.id.informing)).getText().toString();
    }

    @Test
    public void startLoadsConfigStoresDefaultsAndPreviewsTheSelection() {
        SharedPreferences prefs = activity.getSharedPreferences("customs", Context.MODE_PRIVATE);
        // On first start "manoth" holds the same text the set prompt shows later, and "nazi" holds
        // the local expiry 100 that RemoteSettingsTest compares with the remote one.
        assertEquals("Wallpaper set", prefs.getString("manoth", null));
        assertEquals(100, prefs.getLong("nazi", 0));
        Settings defaults = new Gson().fromJson(prefs.getString("enjoyed", ""), Settings.class);
        assertEquals(100, defaults.jigsaw);
        // Gson leaves absent strings null, so an empty string here means the defaults store ""
        // explicitly.
        assertEquals("", defaults.mclaren21);

        Gallery gallery = activity.findViewById(R.id.octet);
        String[] thumbnails = resources.getStringArray(R.array.catcher);
        // The strip has one cell per entry of the catcher array, each drawn from the drawable
        // named there. The preview uses the maahir array at the same position, here position 2.
        assertEquals(thumbnails.length, gallery.getAdapter().getCount());
        ImageView cell = (ImageView) gallery.getAdapter().getView(1, null, gallery);
        assertEquals(drawable(thumbnails[1]), shadowOf(cell.getDrawable()).getCreatedFromResId());

        select(2);
        ImageView preview = activity.findViewById(R.id.special);
        // The preview holds a BitmapDrawable whose bitmap Robolectric ties back to the resource it
        // was decoded from.
        int shown = shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromResId();
        assertEquals(drawable(resources.getStringArray(R.array.maahir)[2]), shown);
    }

    @Test
    public void setMakesTheSelectionTheWallpaperThenOpensThePrompt() throws Exception {
        select(1);
        activity.findViewById(R.id.convicted).performClick();

        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // After selecting position 1 the system wallpaper holds a bitmap 108 pixels wide.
        assertEquals(108, set.getWidth());
        assertEquals("Wallpaper set", promptMessage());
    }

    @Test
    public void saveAsksForStorageThenWritesToDownloads() throws Exception {
        select(1);
        // Position 1 is wallpaper_green, and the saved name puts "wallpaper_" in front of it.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wallpaper_wallpaper_green.png");
        ShadowActivity.PermissionsRequest request = pressAskingStorage(R.id.galleries);
        // A denial writes nothing and opens no prompt; the later grant on the same request opens
        // the saved prompt.
        answer(request, PackageManager.PERMISSION_DENIED);
        assertFalse(saved.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        answer(request, PackageManager.PERMISSION_GRANTED);
        assertEquals("Saved to Downloads/wallpaper_wallpaper_green.png", promptMessage());
        // Once the permission is held, the click saves straight away without asking again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.galleries).performClick();

        try (InputStream original = resources.openRawResource(drawable("wallpaper_green"))) {
            // The file matches the raw resource byte for byte, so it is a copy of the drawable's
            // bytes, not a re-encoded bitmap.
            assertArrayEquals(original.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        // get(0) is the first insert into MediaStore, and its _data column points at the saved
        // file.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(saved.getAbsolutePath(), row.getContentValues().getAsString("_data"));
        assertEquals("Saved to Downloads/wallpaper_wallpaper_green.png", promptMessage());
    }

    @Test
    public void shareAsksForStorageThenSendsThePngThroughTheFileProvider() throws Exception {
        select(2);
        // The request is granted at once, so the next started intent is the share chooser.
        answer(pressAskingStorage(R.id.flashes), PackageManager.PERMISSION_GRANTED);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share wallpaper", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // A content URI whose authority is the package name, so the file is served through a
        // provider rather than by file path.
        assertEquals(activity.getPackageName(), stream.getAuthority());
        assertEquals("image/png", send.getType());
        File written = new File(new File(activity.getCacheDir(), "images"), "image.png");
        try (InputStream shared = activity.getContentResolver().openInputStream(stream)) {
            // Reading through the URI gives the same bytes as image.png in the cache's images
            // folder, and that file must not be empty.
            assertArrayEquals(Files.readAllBytes(written.toPath()), shared.readAllBytes());
        }
        assertTrue(written.length() > 0);
    }
}
