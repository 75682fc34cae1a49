/*
 * Robolectric tests of the photo viewer, Gallery116655_Content, each opened the way the index
 * screen opens it: build Gallery116655, click a thumbnail in its recycler, then build the viewer
 * from the intent that click started. Helpers reach through the pager and the adapter's
 * per-position fragment references to the views of single pages. The tests cover the first state
 * on opening, caption visibility across page changes and recreation, the options and context
 * menus, the storage permission flow, and devices whose menus drop the wallpaper actions.
 */
package com.mivorio.dev689035.app713087;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode makes drawing real, so the share-icon test can read actual pixel colours
 * back from a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerTest {

    /** The viewer as a tap on the index's thumbnail at the position starts it. */
    private static ActivityController<Gallery116655_Content> open(int position) {
        // setup() carries the index through create, start and resume, so the recycler has laid out
        // its children before getChildAt picks one.
        Gallery116655 index = Robolectric.buildActivity(Gallery116655.class).setup().get();
        ((android.support.v7.widget.RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position).performClick();
        // This takes the intent that the thumbnail click started, so the viewer receives exactly
        // the extras the index sends.
        Intent intent = shadowOf(index).getNextStartedActivity();
        // The controller is returned rather than the activity so that a test can recreate the
        // viewer.
        return Robolectric.buildActivity(Gallery116655_Content.class, intent).setup();
    }

    private static PhotoViewPager pager(Gallery116655_Content viewer) {
        return (PhotoViewPager) viewer.findViewById(R.id.pager);
    }

    private static View page(Gallery116655_Content viewer, int position) {
        // The page's fragment must already exist; each test asks only for the current page or the
        // one next to it.
        Fragment fragment = viewer.adapter.fragmentRefs.get(position).get();
        return fragment.getView();
    }

    /**
     * The caption panel belongs to a single page, so its visibility is read per position.
     */
    private static View captionPanel(Gallery116655_Content viewer, int position) {
        return page(viewer, position).findViewById(R.id.caption_panel);
    }

    @Test
    public void opensAtTheGivenPhotoWithItsCaptionHidden() throws Exception {
        Gallery116655_Content viewer = open(2).get();
        assertEquals("Photo Gallery", viewer.getTitle());
        assertEquals(R.style.DetailOverrides_PinnedNoImage, viewer.getThemeResId());
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The ad layout stays hidden on this screen.
        assertEquals(View.GONE, viewer.findViewById(R.id.contentAdLayout).getVisibility());
        // There are four photos, and the pager starts at the tapped position rather than at 0.
        assertEquals(4, pager(viewer).getAdapter().getCount());
        assertEquals(2, pager(viewer).getCurrentItem());
        ImageView photo = (ImageView) page(viewer, 2).findViewById(R.id.photo);
        // The photo decodes on other threads, so the main looper is pumped until a drawable
        // appears, for up to ten seconds.
        TestSupport.idleUntil(() -> photo.getDrawable() != null);
        assertEquals(640, photo.getDrawable().getIntrinsicWidth());
        // A decoded photo leaves the tag empty.
        assertNull(photo.getTag());
        assertEquals("Blue", ((TextView) page(viewer, 2).findViewById(R.id.title)).getText().toString());
        assertEquals("A placeholder photo in blue.", ((TextView) page(viewer, 2).findViewById(R.id.caption)).getText().toString());
        // Captions start hidden even though the title and caption text are already filled in.
        assertEquals(View.GONE, captionPanel(viewer, 2).getVisibility());
    }

    @Test
    public void pageChangeReappliesTheCaptionState() {
        Gallery116655_Content viewer = open(0).get();
        ((PhotoViewerFragment) viewer.adapter.fragmentRefs.get(1).get()).setCaptionVisible(true, false);
        assertEquals(View.VISIBLE, captionPanel(viewer, 1).getVisibility());
        pager(viewer).setCurrentItem(1, false);
        // Moving to page 1 applies the activity's caption state again, which is still hidden, so
        // the fragment's own change does not last.
        assertEquals(View.GONE, captionPanel(viewer, 1).getVisibility());
    }

    @Test
    public void captionStateSurvivesARecreate() {
        ActivityController<Gallery116655_Content> controller = open(1);
        // The captions item is not in the options menu (see the check near the share test), so a
        // bare RoboMenuItem with its id drives the toggle.
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, captionPanel(controller.get(), 1).getVisibility());
        Gallery116655_Content recreated = controller.recreate().get();
        // Idling lets the work posted during recreation finish before the pages are read.
        TestSupport.idle();
        assertEquals(1, pager(recreated).getCurrentItem());
        assertEquals(View.VISIBLE, captionPanel(recreated, 1).getVisibility());
        // Toggling a second time hides the captions, and the next recreate keeps them hidden, so
        // the saved state holds either way.
        recreated.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        recreated = controller.recreate().get();
        TestSupport.idle();
        assertEquals(View.GONE, captionPanel(recreated, 1).getVisibility());
    }

    @Test
    public void optionsMenuSharesTheCurrentPhotoInTheActionBarColour() throws Exception {
        Gallery116655_Content viewer = open(3).get();
        Menu menu = shadowOf(viewer).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.about));
        // At position 3 the options menu has no captions item.
        assertNull(menu.findItem(R.id.captions));
        // the black share icon is tinted to the dark action bar's white text; its word stays clear
        Drawable icon = menu.findItem(R.id.share).getIcon();
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        assertEquals(Color.WHITE, bitmap.getPixel(bitmap.getWidth() / 2, 2));
        // Masking with 0xFF000000 keeps only the alpha, so the centre passes whatever its colour
        // as long as it is fully transparent.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFF000000);
        viewer.onOptionsItemSelected(menu.findItem(R.id.share));
        // Positions count from zero while the file names count from one, so position 3 shares
        // photo_4.jpg.
        TestSupport.assertSharedAsset(viewer, "photo_4.jpg");
    }

    @Test
    public void setAsWallpaperActsOnTheCurrentPhoto() {
        // Storage is granted before opening, so the action goes straight to the chooser with no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery116655_Content viewer = open(1).get();
        viewer.onOptionsItemSelected(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
        // The started activity is a chooser, and the ATTACH_DATA intent sits inside it as
        // EXTRA_INTENT.
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The photo is first copied into a folder under the public Pictures directory.
        assertTrue(new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Super Saiyan Wallpaper/wallpaper.jpg").exists());
    }

    @Test
    public void withoutStorageTheViewerAsksForIt() {
        Gallery116655_Content viewer = open(1).get();
        viewer.onOptionsItemSelected(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
        // Without the grant, the viewer asks for storage with request code 2 instead of starting
        // anything.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
        // Clearing the started activities leaves only what the permission result itself starts.
        shadowOf(viewer).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A result of 0 equals PackageManager.PERMISSION_GRANTED, and the shadow grant before it
        // lets the retried action find the permission.
        viewer.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    @Test
    public void longPressOnThePhotoOpensTheContextMenu() throws Exception {
        Gallery116655_Content viewer = open(0).get();
        pager(viewer).setCurrentItem(1, false);
        Menu menu = TestSupport.contextMenu(viewer, page(viewer, 1).findViewById(R.id.photo));
        // The long-press menu has two items: Set as wallpaper and Share.
        assertEquals(2, menu.size());
        assertNotNull(TestSupport.itemTitled(menu, "Set as wallpaper"));
        // The context menu acts on the current page, page 1, and so shares photo_2.jpg.
        assertTrue(viewer.onContextItemSelected(TestSupport.itemTitled(menu, "Share")));
        TestSupport.assertSharedAsset(viewer, "photo_2.jpg");
    }

    @Test
    public void upReturnsToTheIndex() {
        Gallery116655_Content viewer = open(2).get();
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent up = shadowOf(viewer).getNextStartedActivity();
        // Up starts the index explicitly and finishes the viewer.
        assertEquals(Gallery116655.class.getName(), up.getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        Gallery116655_Content viewer = open(0).get();
        assertTrue(viewer.onOptionsItemSelected(shadowOf(viewer).getOptionsMenu().findItem(R.id.about)));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The dialog's message shows the version name.
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void devicesThatTakeNoWallpaperLoseTheWallpaperActions() {
        ShadowBuild.setManufacturer("Amazon");
        Gallery116655_Content viewer = open(0).get();
        // With this manufacturer, the options menu has no wallpaper item.
        assertNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
        Menu menu = TestSupport.contextMenu(viewer, page(viewer, 0).findViewById(R.id.photo));
        // The context menu keeps only its share item.
        assertEquals(1, menu.size());
        // The item carries the wallpaper id and reports group 1, so it is delivered even though
        // the menu no longer offers it.
        viewer.onContextItemSelected(new RoboMenuItem(R.id.set_as_wallpaper) {
            @Override
            public int getGroupId() {
                return 1;
            }
        });
        // Nothing asks for storage and the activity stays open, so the action is ignored on such
        // devices.
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        assertFalse(viewer.isFinishing());
    }
}
