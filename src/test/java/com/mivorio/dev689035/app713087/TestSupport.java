package com.mivorio.dev689035.app713087;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

/** What the tests of both screens share. */
final class TestSupport {

    /** Runs the main looper until the condition holds (decoding happens on other threads). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The context menu that a long press on the view opens, as the activity builds it. */
    static ContextMenuBuilder contextMenu(Context context, View view) {
        ContextMenuBuilder menu = new ContextMenuBuilder(context);
        view.createContextMenu(menu);
        return menu;
    }

    static MenuItem itemTitled(android.view.Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /** Asserts that the activity started a chooser around ACTION_SEND of the asset, and that the provider serves its bytes. */
    static void assertSharedAsset(Activity activity, String asset) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.mivorio.dev689035.app713087.provider.FileAssetProvider/Gallery116655/gallery_713087_689035_116655/" + asset, stream.toString());
        try (InputStream shared = activity.getContentResolver().openInputStream(stream);
             InputStream original = activity.getAssets().open("Gallery116655/gallery_713087_689035_116655/" + asset)) {
            assertTrue(java.util.Arrays.equals(original.readAllBytes(), shared.readAllBytes()));
        }
        assertEquals("image/jpeg", activity.getContentResolver().getType(stream));
    }
}
