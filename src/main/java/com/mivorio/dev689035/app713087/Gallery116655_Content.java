/*
 * Shows a swipeable gallery of bundled asset photos, with one PhotoViewerFragment per entry of the
 * photo_files string array, and lets the user share the current photo or set it as wallpaper from
 * the options menu or the context menu. Setting a wallpaper first asks for storage write
 * permission. It then either streams the asset straight into WallpaperManager, or copies it into
 * the public Pictures directory, finds a MediaStore Uri for the copy and offers it through an
 * ACTION_ATTACH_DATA chooser. A receiver registered in onCreate and removed in onDestroy shows a
 * success toast only while wallpaperPending is set. Caption visibility is one shared flag, kept
 * across recreation under the CaptionState key and pushed to live pages through the adapter's weak
 * references.
 */
package com.mivorio.dev689035.app713087;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Photo gallery screen: a swipeable pager over the photo_files array, with menu actions to set the
 * current photo as wallpaper, share it, and toggle captions. The pager callbacks are implemented
 * near the end.
 */
public class Gallery116655_Content extends MivorioActivity implements ViewPager.OnPageChangeListener  {
    /**
     * Shared by every instance of this screen; it is read only in isAdEnabled.
     */
    private static MivorioActivity.AdHelper appHelper = new MivorioActivity.AdHelper();
    // The pager widget, which allows swiping horizontally between the photos.
    PhotoViewPager viewPager;

    // The pager adapter, which provides the pages to the viewPager widget.
    PhotoPagerAdapter adapter;

    int contentId = -1;
    /**
     * When true, onCreate moves the pager to the page named by the index_position extra.
     */
    private boolean scrollToSelection = true;
    /**
     * Computed once per instance. When false, the wallpaper entries are left out of both menus and
     * setAsWallpaper does nothing.
     */
    private boolean wallpaperEnabled = !DeviceSupport.isWallpaperDisabled();
    /**
     * Gates the share actions in both menus and in shareIntent.
     */
    private boolean canShare = true;
    /**
     * When false, the captions toggle is removed from the options menu. It is also the starting
     * caption state on a fresh launch.
     */
    private boolean captionsEnabled = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Raised just before a direct WallpaperManager write. It is lowered when that write fails or
     * once the receiver has shown its toast, so wallpaper changes made elsewhere show no toast.
     */
    private boolean wallpaperPending = false;
    /**
     * This initial value is replaced in onCreate, either from saved state or from captionsEnabled.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Obtained in onCreate and handed to each fragment the adapter builds.
     */
    private ImageCache imageCache = null;

    /**
     * Listens for ACTION_WALLPAPER_CHANGED and reports success only for a change this screen
     * started, then clears the flag so a later change stays silent.
     */
    private class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
    private Uri copyAssetToPictures(int position, boolean wallpaper) {
        File destFile = null;
        String assetPath = getPhotoAssetPath(position);
        if (assetPath != "") {
            Uri fileUri = Uri.parse(assetPath);
            if (fileUri != null) {
                String fileName = fileUri.getLastPathSegment();
                // The extension keeps its dot, e.g. .jpg from photo.jpg.
                String ext = fileName.substring(fileName.lastIndexOf("."));
                if (wallpaper) {
                    if (fileName==null || "".equals(fileName))
                    {
                        fileName = "wallpaper";
                        ext = ".jpg";
                    }
                    else
                    {
                        ext = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName==null || "".equals(fileName))
                    {
                        fileName = "image";
                        ext = ".jpg";
                    }
                }
                File pictures = null;
                // Before Froyo there is no public-directory call, so the same folder is built by
                // hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Super Saiyan Wallpaper");
                } else {
                    pictures = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Super Saiyan Wallpaper");
                }
                if (!pictures.exists()) {
                    // Creates the folder and any missing parents on first use.
                    pictures.mkdirs();
                }
                String fileChoice = pictures.getAbsolutePath();
                if (fileChoice != null) {
                    fileChoice = uniqueFileUri(fileChoice, fileName, ext);
                }
                Uri destUri = null;
                if (fileChoice != null) {
                    destUri = Uri.parse(fileChoice);
                    if (destUri != null) {
                        destFile = new File(destUri.getPath());
                    }
                }
                if (destFile != null) {
                    try {
                        AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
                        copyStream(afd, destFile);
                        // The scan broadcast lets MediaStore index the new file, so setAsWallpaper
                        // can later find its row by path.
                        Intent intent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return destUri;
            }
        }
        return null;
    }

    private static String uniqueFileUri(String dir, String filename, String ext) {
        String fileUri = filename + ext;
        File file = new File(dir, fileUri);
        int counter = 0;
        while (file.exists()) {
            counter++;
            fileUri = filename + counter + ext;
            file = new File(dir, fileUri);
        }
        return "file://" + dir + File.separator + fileUri;
    }
    /**
     * Ignores positions outside the adapter, which onPageScrolled passes as index + 1 on the last
     * page. instantiateItem returns the fragment the adapter already holds for that position, or
     * has one built through getItem.
     */
    private void updateCaptions(int position, boolean showCaption, boolean animate) {
        if (position >= 0 && position < adapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionVisible(showCaption, animate);
            }
        }
    }

    /**
     * Copies the asset's bytes into dest in 8 KB chunks through buffered streams until read
     * returns -1 at the end of the data. Closing the output stream flushes its buffer, so the file
     * is complete only after the finally block. Errors are logged and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor source, File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(source.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(dest));
            byte[] buffer = new byte[8192];
            int count;
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
    /**
     * Builds an image/jpeg ACTION_SEND intent whose stream is a content Uri on the app's asset
     * provider with the asset path appended, then wraps it in a chooser. It returns null when
     * canShare is false or position has no photo file.
     */
    private Intent shareIntent(int position) {
        Intent shareIntent = null;
        if (canShare) {
            Intent intent = null;
            if (canShare) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                String path = getPhotoAssetPath(position);
                if (path != "") {
                    Uri uri = Uri.parse("content://" + "com.mivorio.dev689035.app713087.provider.FileAssetProvider/" + path);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    intent = null;
                }
            }
            if (intent != null) {
                shareIntent = Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return shareIntent;
    }

    /**
     * Maps a pager position to its path under the gallery asset folder by prefixing that folder to
     * the photo_files entry. Out-of-range positions and blank entries give the empty string, which
     * callers treat as no photo.
     */
    private String getPhotoAssetPath(int position) {
        String assetFile = "";
        Resources res = getResources();
        String[] photofiles = res.getStringArray(R.array.Gallery116655_photo_files);
        if (position >= 0 && position < photofiles.length && !"".equals(photofiles[position])) {
            assetFile = ("Gallery116655/gallery_713087_689035_116655/" + photofiles[position]);
        }
        return assetFile;
    }
    /**
     * Takes one of two routes. Before Gingerbread, unless WallpaperSupport asks for a chooser, the
     * asset is streamed straight into WallpaperManager. Otherwise the photo is copied to Pictures,
     * given a MediaStore content Uri and offered to other apps through an ACTION_ATTACH_DATA
     * chooser.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.useChooser()) {
                String assetFile = getPhotoAssetPath(position);
                if (assetFile != "") {
                    try {
                        // Raised before setStream so that the wallpaper-changed broadcast it
                        // causes finds the flag set.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(assetFile);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        try {
                            wm.setStream(is);
                        } finally {
                            // Closed in finally so the asset stream is released even when
                            // setStream throws.
                            is.close();
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }
            else if (wallpaperEnabled) {
                String assetFile = getPhotoAssetPath(position);
                if (assetFile != "") {
                    // wallpaperEnabled is true on this branch, so the copy is named wallpaper plus
                    // the asset's extension.
                    Uri fileUri = copyAssetToPictures(position, wallpaperEnabled);
                    Uri intentUri = null;
                    // The path of the copy is the DATA value that MediaStore keeps for it.
                    File pictureFile = new File(fileUri.getPath());
                    String filePath = pictureFile.getAbsolutePath();
                    // Looks the copy up by its DATA path so an existing MediaStore row is reused,
                    // e.g. when the scan has already indexed it.
                    Cursor cursor = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[] { MediaStore.Images.Media._ID },
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[] { filePath }, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        int idFound = cursor.getInt(columnIndex);
                        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        intentUri = Uri.withAppendedPath(baseUri, String.valueOf(idFound));
                    }
                    else {
                        // If no row was found, one is inserted by hand so the chooser still gets a
                        // content Uri. Nothing is offered when the file is absent.
                        if (pictureFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            intentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (intentUri != null) {
                        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(intentUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title)
                        );
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(chooser);
                        }  catch (ActivityNotFoundException e) {
                            // When no app handles ATTACH_DATA, this falls back to the system
                            // wallpaper picker if WallpaperSupport reports one, and otherwise
                            // writes the asset directly as on older versions.
                            if (WallpaperSupport.hasWallpaperPicker()) {
                                WallpaperSupport.openWallpaperPicker(this);
                            }
                            else
                            {
                                try {
                                    if (assetFile != "") {
                                        try {
                                            wallpaperPending = true;
                                            InputStream is = getResources().getAssets().open(assetFile);
                                            WallpaperManager wm = WallpaperManager.getInstance(this);
                                            try {
                                                wm.setStream(is);
                                            } finally {
                                                is.close();
                                            }
                                        } catch (IOException e2) {
                                            wallpaperPending = false;
                                            Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG);
                                            toast.show();
                                        }
                                    }
                                } catch (NullPointerException e2) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Set to 2 before each request. onRequestPermissionsResult acts only on code 2.
     */
    private int requestCode;
    /**
     * Sets the wallpaper at once when storage write permission is already granted. Otherwise it
     * requests the permission, first showing a rationale dialog when the platform says one is due.
     * The answer arrives in onRequestPermissionsResult, which carries on with the pager's current
     * page.
     */
    private void checkPermissionThenSet() {
        requestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(com.mivorio.dev689035.app713087.R.string.file_save_permission_request);
                // Both dialog buttons share this listener, and only BUTTON_POSITIVE requests the
                // permission, so Cancel just closes the dialog.
                android.content.DialogInterface.OnClickListener doPositiveClick =
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Positive button clicked
                                        ActivityCompat.requestPermissions(Gallery116655_Content.this,
                                                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                requestCode);
                                        break;
                                }
                            }
                        };
                android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                dialogBuilder.setMessage(message)
                        .setPositiveButton(android.R.string.ok, doPositiveClick)
                        .setNegativeButton(android.R.string.cancel, doPositiveClick);
                android.support.v7.app.AlertDialog dialog = dialogBuilder.create();
                dialog.show();

            } else {
                // The literal 2 matches the requestCode that onRequestPermissionsResult checks.
                ActivityCompat.requestPermissions(this,
                        new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        2);
            }

        }
        else {
            setAsWallpaper(
                    viewPager.getCurrentItem());
        }
    }


    @Override
    protected void setupLayout() {
        setContentView(R.layout.photo_main);

    }
    @Override
    protected String getActivityType() {
        return "Photo";
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.Gallery116655_activity_title);
    }

    @Override
    protected boolean isAdEnabled() {
        return appHelper.isEnabled(this, "none");
    }

    @Override
    protected boolean usesToolbar() { return true; }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Swaps each unpinned detail theme for its pinned counterpart, e.g. UnpinnedNoImage becomes
     * PinnedNoImage; any other theme passes through unchanged.
     */
    @Override
    public int getThemeResId() {
        int themeResId = super.getThemeResId();
        if (themeResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if (themeResId == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return themeResId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Context items are told apart by group id, as added in onCreateContextMenu: group 1 sets the
     * wallpaper and group 3 shares. Group 2 is consumed with no action, and other groups go to the
     * superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // check for selected item
        int position = viewPager.getCurrentItem();
        boolean handled;
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled)
                    {
                        checkPermissionThenSet();
                    }
                    break;
                case 3:
                    if (canShare) {
                        final Intent intent = shareIntent(position);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    handled = true;
                    break;
                case 2:
                    handled = true;
                    break;
                default:
                    return super.onContextItemSelected(item);

            }
            handled = true;
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    /**
     * The order matters here. The layout is set before findViewById, captionsVisible and
     * imageCache are ready before the adapter builds pages, and the receiver is registered here to
     * pair with unregisterReceiver in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeLayout();
        if (savedInstanceState != null) {
            // Restored state defaults to shown captions when the key is missing, while a fresh
            // launch starts from captionsEnabled.
            captionsVisible = savedInstanceState.getBoolean("CaptionState",true);
        } else {
            captionsVisible = captionsEnabled;
        }
        imageCache=ImageCache.getInstance(this);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        // Instantiate a ViewPager and a PagerAdapter.
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        // Puts a 16 dp gap between pages, converted to pixels for this screen, e.g. 32 px at
        // density 2.0.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        if (scrollToSelection) {
            // Check for a selected item, scroll if needed
            Bundle intentExtras = getIntent().getExtras();
            int selection = -1;
            if (intentExtras != null) {
                selection = intentExtras.getInt("index_position",-1);
            }
            if (selection != -1) {
                // The jump runs without animation, so the pager opens directly on the chosen
                // photo.
                viewPager.setCurrentItem(selection, false);
            }
        }
        LinearLayout parent = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadBanner(this, parent, AdSettings.BannerAdSize.CONTENT);
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // These group ids are the ones onContextItemSelected switches on.
        if (wallpaperEnabled) { menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper); }
        if (canShare) { menu.add(3, 0, 0, R.string.photo_context_menu_share); }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // Inflated items for features that are switched off are removed below.
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu!=null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        // Unlike the inflated items, the share action is added in code and only when
        // canShare is true.
        if (canShare) {
            final MenuItem shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);

    }

    /**
     * Returns true for share, wallpaper and captions; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.share:

                Intent shareIntent = shareIntent(viewPager.getCurrentItem());
                startActivity(shareIntent);

                break;
            case R.id.set_as_wallpaper:
                checkPermissionThenSet();
                break;
            // The current page animates its caption change, and other live fragments switch
            // without animation. Pages destroyed earlier pick up captionsVisible again in getItem
            // when they are recreated.
            case R.id.captions:
                captionsVisible = !captionsVisible;
                int currentItem = viewPager.getCurrentItem();
                updateCaptions(currentItem, captionsVisible, true);
                for (int i = 0; i < adapter.getCount(); i++) {
                    // fragmentRefs holds one weak reference per instantiated position. Entries
                    // that were cleared or collected give null and are skipped.
                    final WeakReference<Fragment> ref = adapter.fragmentRefs.get(i);
                    Fragment fragment = null;
                    if (ref != null) {
                        fragment = ref.get();
                    }
                    if (i != currentItem && fragment != null) {
                        PhotoViewerFragment photoFragment = (PhotoViewerFragment)fragment;
                        photoFragment.setCaptionVisible(captionsVisible,false);
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only code 2, the wallpaper request, is handled here, and a denial does nothing.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission was granted, set the current photo as wallpaper.
                    setAsWallpaper(
                            viewPager.getCurrentItem());

                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads CaptionState again, defaulting to true, before the superclass restores the
            // views.
            captionsVisible = savedInstanceState.getBoolean("CaptionState",true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Stored under the same key that onCreate and onRestoreInstanceState read.
            savedInstanceState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPageScrollStateChanged(int index) {
    }

    @Override
    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        // During a swipe, the page at index and the one coming in after it both get the current
        // caption state without animation.
        updateCaptions(index, captionsVisible, false);
        updateCaptions(index + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int index) {
        viewPager.e = null;
        updateCaptions(index, captionsVisible, false);
    }
    /**
     * A ViewPager adapter class that provides the paged PhotoViewFragments for the View Pager.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Keyed by position and holding weak references, so the map does not keep pages alive
         * after the adapter destroys them. Entries are cleared but never removed.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs =
                new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Clearing the reference makes the captions loop skip a page that is gone.
            super.destroyItem(container, position, object);
            final WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final int getCount() {
            Resources res = getResources();
            String[] photofiles = res.getStringArray(R.array.Gallery116655_photo_files);
            // The count is read from the resource array on each call.
            return photofiles.length;
        }

        @Override
        public final Fragment getItem(int i) {
            // Builds the page from the same index in the files, titles and captions arrays, so the
            // three arrays must line up. The current captionsVisible is passed in so a recreated
            // page matches the others.
            Fragment content = null;
            Resources res = getResources();
            if (res != null) {
                String[] photofiles = res.getStringArray(R.array.Gallery116655_photo_files);
                String[] phototitles = res.getStringArray(R.array.Gallery116655_photo_titles);
                String[] photocaptions = res.getStringArray(R.array.Gallery116655_photo_captions);
                if (photofiles != null && phototitles != null && photocaptions != null) {
                    content = PhotoViewerFragment.newInstance("Gallery116655/gallery_713087_689035_116655/" + photofiles[i], phototitles[i], photocaptions[i], captionsVisible,imageCache);
                }
            }
            return content;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // After the superclass finds or creates the fragment, its reference replaces any
            // earlier one, so only the latest fragment per position is tracked.
            final Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment frag = (PhotoViewerFragment) item;
                final WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(frag));
            }
            return item;
        }
    }


}
