/*
 * Starts the launcher activity, Gallery116655, through the manifest's launch intent and checks
 * what the grid screen does. The checks cover column sizing on two screen widths, opening the
 * viewer, when an interstitial's action runs, and the long-press menu. Wallpaper setting is
 * followed through its storage permission, rationale dialog, chooser, system picker and direct-set
 * paths, and devices that refuse wallpaper are checked too. One test lowers Build.VERSION.SDK_INT,
 * so the value is saved before and restored after each test.
 */
package com.mivorio.dev689035.app713087;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoIndexTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Taken when the test instance is made, before any test changes it.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // Puts the saved value back, so a lowered SDK level does not carry into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private Gallery116655 start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest names a different launcher.
        assertEquals(Gallery116655.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Gallery116655.class, launch).setup().get();
    }

    private static RecyclerView grid(Gallery116655 activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler);
    }

    private static Menu longPress(Gallery116655 activity, int position) {
        return TestSupport.contextMenu(activity, grid(activity).getChildAt(position));
    }

    private static File picture(String name) {
        // The public Pictures directory, under the app's own folder, where wallpaper copies are
        // written.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Super Saiyan Wallpaper/" + name);
    }

    @Test
    public void startShowsOneThumbnailPerIndexFileInColumnsThatFillTheWidth() throws Exception {
        Gallery116655 activity = start();
        RecyclerView grid = grid(activity);
        assertEquals("Photo Gallery", activity.getTitle());
        assertEquals(R.style.DetailOverrides_UnpinnedNoImage, activity.getThemeResId());
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP);
        View ads = activity.findViewById(R.id.contentAdLayout);
        assertEquals(View.GONE, ads.getVisibility());
        assertEquals(4, grid.getAdapter().getItemCount());
        // 320 px wide: min(106, 156) = 106 leaves a remainder, so 4 columns of 80
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Thumbnails decode off the main thread, so the test waits until the last cell has its
        // drawable.
        TestSupport.idleUntil(() -> ((ImageView) grid.getChildAt(3).findViewById(R.id.thumbnail)).getDrawable() != null);
        for (int i = 0; i < 4; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(80, thumbnail.getLayoutParams().width);
            // The decoded image is 160 px wide while its cell is 80.
            assertEquals(160, thumbnail.getDrawable().getIntrinsicWidth());
            // A cleared tag shows the pending-load marker is gone once the drawable is set.
            assertNull(thumbnail.getTag());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void widthThatDividesEvenlyAddsNoColumn() {
        Gallery116655 activity = start();
        // 720 px wide: min(240, 426) = 240 divides it, so 3 columns of 240
        assertEquals(3, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
        // Each thumbnail's width equals the column width.
        assertEquals(240, grid(activity).getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void tapOpensTheViewerAtThatPosition() {
        Gallery116655 activity = start();
        // The third cell is clicked, so the viewer must receive position 2.
        grid(activity).getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery116655_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
        // CLEAR_TOP is expected so that an existing viewer is brought back rather than stacked.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void actionWaitingForTheAdToCloseRunsWhenItCloses() {
        // An array lets the lambda change the count.
        final int[] runs = new int[1];
        InterstitialHelperBase helper = new InterstitialHelperBase() {
            @Override protected int getState() { return AdState.RUN_ON_CLOSE; }
            @Override protected boolean isAvailable() { return true; }
            @Override protected boolean isReady() { return true; }
            @Override protected boolean showAd(android.app.Activity hostActivity) { return true; }
        };
        // show reports true once the ad is shown.
        assertTrue(helper.show(() -> runs[0]++));
        helper.onShown();
        // With RUN_ON_CLOSE the action waits through onShown.
        assertEquals(0, runs[0]);
        helper.onDismissed();
        // Closing the ad runs the action exactly once.
        assertEquals(1, runs[0]);
    }

    @Test
    public void longPressSharesThePhotoThroughTheProvider() throws Exception {
        Gallery116655 activity = start();
        Menu menu = longPress(activity, 1);
        // Only share and set-as-wallpaper are offered.
        assertEquals(2, menu.size());
        assertNotNull(TestSupport.itemTitled(menu, "Set as wallpaper"));
        assertTrue(activity.onContextItemSelected(TestSupport.itemTitled(menu, "Share")));
        // Position 1 is the second photo, photo_2.jpg.
        TestSupport.assertSharedAsset(activity, "photo_2.jpg");
    }

    @Test
    public void setAsWallpaperCopiesThePhotoAndOffersItToTheChooser() throws Exception {
        // Granted before start, so no permission request gets in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        Gallery116655 activity = start();
        // Counted first, so the check below sees exactly one new insert through the content
        // resolver.
        int inserts = shadowOf(activity.getContentResolver()).getInsertStatements().size();
        activity.onContextItemSelected(TestSupport.itemTitled(longPress(activity, 0), "Set as wallpaper"));
        assertTrue(picture("wallpaper.jpg").exists());
        assertEquals(2087, picture("wallpaper.jpg").length());
        assertEquals(inserts + 1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        activity.onContextItemSelected(TestSupport.itemTitled(longPress(activity, 1), "Set as wallpaper"));
        // wallpaper.jpg already exists, so the second copy is named wallpaper1.jpg.
        assertTrue(picture("wallpaper1.jpg").exists());
    }

    @Test
    public void setAsWallpaperAsksForStorageFirst() {
        Gallery116655 activity = start();
        activity.onContextItemSelected(TestSupport.itemTitled(longPress(activity, 0), "Set as wallpaper"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 2 is the one later passed to onRequestPermissionsResult.
        assertEquals(2, request.requestCode);
        assertEquals(WRITE, request.requestedPermissions[0]);
        // Cleared so the check below sees only what the denial starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // The permission is granted for real before the result is reported, then the chooser
        // starts.
        activity.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rationaleDialogRequestsStorageOnItsPositiveButton() {
        // With the rationale flag set, a dialog appears before any request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        Gallery116655 activity = start();
        activity.onContextItemSelected(TestSupport.itemTitled(longPress(activity, 0), "Set as wallpaper"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        // The negative button closes the dialog without asking for the permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Only the positive button sends the request, with code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutAChooserTheSystemPickerOpens() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE);
        // With activity checking on, only intents that a registered activity handles can start;
        // the picker is registered for SET_WALLPAPER below.
        shadowOf(app).checkActivities(true);
        ComponentName picker = new ComponentName("com.android.wallpaper", "com.android.wallpaper.Picker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
        Gallery116655 activity = start();
        activity.onContextItemSelected(TestSupport.itemTitled(longPress(activity, 0), "Set as wallpaper"));
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutChooserOrPickerThePhotoIsSetDirectly() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE);
        shadowOf(app).checkActivities(true);
        Gallery116655 activity = start();
        // The menu is built before the SDK level is lowered.
        Menu menu = longPress(activity, 2);
        // Android 2.0: the "set as" chooser but no wallpaper picker
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ECLAIR);
        activity.onContextItemSelected(TestSupport.itemTitled(menu, "Set as wallpaper"));
        // Direct setting leaves a bitmap in the shadow WallpaperManager.
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(activity)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
        // The shadow sends no change broadcast itself, so the test sends one to get the
        // confirmation toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        TestSupport.idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void devicesThatTakeNoWallpaperOfferOnlySharing() {
        // This manufacturer is the one DeviceSupport.isWallpaperDisabled matches.
        ShadowBuild.setManufacturer("Amazon");
        Gallery116655 activity = start();
        Menu menu = longPress(activity, 0);
        // Only sharing remains in the menu.
        assertEquals(1, menu.size());
        assertEquals("Share", menu.getItem(0).getTitle().toString());
    }
}
