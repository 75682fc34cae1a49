/*
 * Shows a grid of photos bundled as app assets and lets the user open each one, share it, or set
 * it as wallpaper. onCreate sizes square thumbnails from the display and attaches
 * PhotoGridAdapter, whose view holders open the content screen on tap and build a context menu on
 * long press. Menu choices return to onContextItemSelected, which sends sharing to sharePhoto and
 * sends wallpaper requests through a storage permission check to setAsWallpaper. setAsWallpaper
 * sets wallpaperPending before applying an image directly, and WallpaperSetReceiver reads that
 * flag to show a success toast.
 */
package com.mivorio.dev689035.app713087;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery116655 extends MivorioActivity {
    /**
     * Static, so one helper instance is shared by every instance of this activity; isAdEnabled
     * asks it each time.
     */
    private static MivorioActivity.AdHelper appHelper = new MivorioActivity.AdHelper();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoGridAdapter adapter;
    /**
     * -1 means not yet resolved; onCreate fills it from MenuHelper only while it still holds -1.
     */
    int contentId = -1;
    /**
     * Read later by the rationale dialog's listener when the user confirms. It is set to 2, the
     * only code onRequestPermissionsResult handles itself.
     */
    int permissionRequestCode;
    /**
     * Saved before the permission request so the asynchronous result callback can act on the same
     * photo the user picked.
     */
    private int selectedPosition;
    private int pendingIndex = -1;
    /**
     * Evaluated once when the activity object is constructed; it controls the context menu entry,
     * the menu handler and setAsWallpaper.
     */
    private boolean canSetWallpaper = !DeviceSupport.isWallpaperDisabled();
    private boolean canShare = true;
    /**
     * Set true just before WallpaperManager.setStream. It is cleared on an IOException or after
     * WallpaperSetReceiver shows its toast.
     */
    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired on the
     * same instance.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Computed in onCreate and read by each PhotoViewHolder constructor, so holders get the right
     * size only if they are created after that computation.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value selects a vertical list.
     */
    private int layoutMode = 1;

    @Override
    protected final boolean usesToolbar() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(com.mivorio.dev689035.app713087.R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Photo Index";
    }

    @Override
    protected final String getScreenTitle() {
        return getString(com.mivorio.dev689035.app713087.R.string.Gallery116655_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        return appHelper.isEnabled(this, "none");
    }

    @Override
    protected final void setupLayout() {
        setContentView(com.mivorio.dev689035.app713087.R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item ids are adapter positions, so -1 (RecyclerView.NO_POSITION from an unbound holder)
        // is handed to the superclass instead of being used as an index.
        switch (item.getItemId()) {
            case -1:
                return super.onContextItemSelected(item);
            default:
                int position = item.getItemId();
                // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is
                // share. Group 2 is consumed with no action.
                switch (item.getGroupId()) {
                    case 1:
                        if (canSetWallpaper) {
                            permissionRequestCode = 2;
                            selectedPosition = position;
                            // If the permission is already granted, the wallpaper is set right
                            // away. Otherwise it is requested, after an explanation dialog when
                            // the system says a rationale should be shown.
                            if (ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    String message = getString(com.mivorio.dev689035.app713087.R.string.file_save_permission_request);
                                    // Requests the storage permission once the user confirms the explanation
                                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    ActivityCompat.requestPermissions(Gallery116655.this,
                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            permissionRequestCode);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    };
                                    new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                                } else {
                                    // Uses the literal 2, the same value stored in
                                    // permissionRequestCode above, so both request paths reach the
                                    // same case in onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                                }
                            } else {
                                setAsWallpaper(selectedPosition);
                            }
                        }
                        // Returns true even when canSetWallpaper is false, so the item is still
                        // treated as consumed.
                        return true;
                    case 2:
                        return true;
                    case 3:
                        sharePhoto(position);
                        return true;
                    default:
                        return super.onContextItemSelected(item);
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for system wallpaper changes so a success message can follow a wallpaper set by
        // this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        if (contentId == -1) {
            contentId = MenuHelper.indexOfCurrentActivity(this);
        }
        initializeLayout();

        recyclerView = (RecyclerView) findViewById(com.mivorio.dev689035.app713087.R.id.recycler);
        if (recyclerView != null) {
            final Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Example: a 1080x1920 display gives min(360, 640) = 360 and 3 columns. A 1920x1080
            // display gives 360, then 1920/360 = 5 columns.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up: for 1920/360 = 5.33, the integer 5 is below the real
            // quotient, so the count becomes 6.
            if (columnCount < (double)display.getWidth() / thumbnailSize) {
                columnCount++;
            }
            // Recomputes the size so the columns fill the width; with 6 columns on 1920 pixels
            // each thumbnail becomes 320.
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // The adapter's field initializers read resources from this activity, which is valid
            // only after super.onCreate has run.
            adapter = new PhotoGridAdapter(this);
            if (layoutMode == 1) {
                // Spacing is added only for the grid; the list layout has no decoration.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout adLayout = (LinearLayout) findViewById(com.mivorio.dev689035.app713087.R.id.contentAdLayout);
        AdLoader.load(this, adLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; skipping this would leak the receiver
        // past the activity's lifetime.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked because the request asks for a single permission.
        // A denial does nothing further.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    setAsWallpaper(selectedPosition);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns null when sharing is off or the photo has no file entry; otherwise it returns a
     * chooser that wraps an ACTION_SEND JPEG intent.
     */
    private Intent createShareIntent(int position) {
        Intent shareIntent = null;
        if (canShare) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            final String path = getPhotoAssetPath(position);
            if (path != "") {
                // The asset-relative path from getPhotoAssetPath is appended after the provider
                // authority to form the shared stream URI.
                Uri photoUri = Uri.parse("content://com.mivorio.dev689035.app713087.provider.FileAssetProvider/" + path);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                shareIntent = Intent.createChooser(shareIntent, getString(com.mivorio.dev689035.app713087.R.string.share_using));
            } else {
                shareIntent = null;
            }
        }
        return shareIntent;
    }

    /**
     * A null intent from createShareIntent means nothing is started.
     */
    private void sharePhoto(int position) {
        Intent shareIntent = createShareIntent(position);
        if (shareIntent != null)
            startActivity(shareIntent);
    }

    private Uri copyAssetToPictures(int position, boolean isWallpaper) {
        final String path = getPhotoAssetPath(position);
        if (path != "") {
            Uri srcAsset = Uri.parse(path);
            if (srcAsset != null) {
                Uri dstAsset = null;
                File extFile = null;
                String assetName = srcAsset.getLastPathSegment();
                // The extension keeps its dot; for example, an asset named beach.png gives ".png".
                String extension = assetName.substring(assetName.lastIndexOf("."));

                // In wallpaper mode only the base name is replaced, so beach.png is saved as
                // wallpaper.png, or wallpaper1.png if that name is taken.
                if (isWallpaper) {
                    if (assetName != null && !"".equals(assetName)) {
                        extension = assetName.substring(assetName.lastIndexOf("."));
                        assetName = "wallpaper";
                    } else {
                        assetName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (assetName == null || "".equals(assetName)) {
                        assetName = "image";
                        extension = ".jpg";
                    }
                }

                File picturesDir;
                // API 8 and later use the platform's public pictures directory; older versions
                // build the same Pictures path under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Super Saiyan Wallpaper");
                } else {
                    picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Super Saiyan Wallpaper");
                }
                if (!picturesDir.exists())
                    picturesDir.mkdirs();
                String fileName = picturesDir.getAbsolutePath();
                if (fileName != null) {
                    fileName = uniqueFileUri(fileName, assetName, extension);
                    dstAsset = Uri.parse(fileName);
                    if (dstAsset != null)
                        extFile = new File(dstAsset.getPath());
                }

                if (extFile != null) {
                    try {
                        AssetFileDescriptor assetFile = getResources().getAssets().openFd(path);
                        copyStream(assetFile, extFile);
                        // The scan request makes the copied file visible to MediaStore, which
                        // setAsWallpaper queries next.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstAsset));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The Uri is returned even when the copy threw an IOException, which is only
                // printed here.
                return dstAsset;
            }
        }
        return null;
    }

    /**
     * Maps an adapter position to an asset path using photo_files, while the adapter counts and
     * draws thumbnails from photo_index_files. The same position indexes both arrays, so they must
     * list photos in the same order. An empty entry gives an empty path.
     */
    private String getPhotoAssetPath(int position) {
        int arrayId = com.mivorio.dev689035.app713087.R.array.Gallery116655_photo_files;
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(arrayId);
        String path = "";
        String photoFile = photoFiles[position];
        if (!"".equals(photoFile))
            path = "Gallery116655/gallery_713087_689035_116655/" + photoFiles[position];
        return path;
    }

    // Appends a counter to the file name until no file with that name exists in the directory
    private static String uniqueFileUri(String dir, String fileName, String extension) {
        File file;
        int count = 0;
        String fileUri = fileName + extension;
        file = new File(dir, fileUri);
        // Example: if wallpaper.jpg and wallpaper1.jpg exist, the loop stops at count 2 and the
        // result ends in wallpaper2.jpg.
        while (file.exists()) {
            count++;
            fileUri = fileName + Integer.toString(count) + extension;
            file = new File(dir, fileUri);
        }
        return "file://" + dir + File.separator + fileUri;
    }

    /**
     * Streams the asset into the file through an 8 KB buffer. Both streams are closed in finally,
     * and read, write and close errors are printed and then rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor assetFile, File file) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[8192];
            int length = 0;
            is = new BufferedInputStream(assetFile.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(file));
            // read returns -1 only at end of stream, so every byte is written, including the last
            // partial buffer.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (IOException exc) {
            exc.printStackTrace();
            throw exc;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Copies the photo to public storage, finds or creates its MediaStore entry, and offers it
     * through an ACTION_ATTACH_DATA chooser. When no activity can take the intent, it opens the
     * wallpaper picker or writes the asset to WallpaperManager itself. Very old platforms without
     * the chooser go straight to WallpaperManager.
     */
    @SuppressLint("NewApi")
    private void setAsWallpaper(int position) {
        if (canSetWallpaper) {
            // The chooser path is used on Gingerbread and later, or on older versions when
            // WallpaperSupport.useChooser allows it.
            if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) || WallpaperSupport.useChooser()) {
                if (canSetWallpaper) {
                    Intent setAsIntent = null;
                    String path = getPhotoAssetPath(position);
                    if (path != "") {
                        // canSetWallpaper is true here, so the copy is named with the wallpaper
                        // base name.
                        Uri dstAsset = copyAssetToPictures(position, canSetWallpaper);

                        File dstFile = new File(dstAsset.getPath());
                        String filePath = dstFile.getAbsolutePath();

                        Uri contentUri = null;

                        // Looks up the copied file by its absolute path to reuse an existing
                        // MediaStore row, for example one the media scan has already created.
                        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{filePath}, null);
                        if (c != null && c.moveToFirst()) {
                            int iid = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
                            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            contentUri = Uri.withAppendedPath(baseUri, String.valueOf(iid));
                        } else {
                            // When no row is found, a row holding only the file path is inserted,
                            // as long as the file exists.
                            if (dstFile.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, filePath);
                                contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                        if (c != null)
                            c.close();
                        if (contentUri != null) {
                            setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            setAsIntent.setDataAndType(contentUri, "image/*");
                            // The extra "mimeType" repeats the type already set on the intent.
                            setAsIntent.putExtra("mimeType", "image/*");
                            setAsIntent = Intent.createChooser(setAsIntent, getString(com.mivorio.dev689035.app713087.R.string.set_as_chooser_title));

                            // NEW_TASK is added to the chooser intent before it is started.
                            setAsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(setAsIntent);
                            } catch (ActivityNotFoundException e) {
                                // Reached only when no activity can take the chooser intent.
                                if (WallpaperSupport.hasWallpaperPicker()) {
                                    WallpaperSupport.openWallpaperPicker(this);
                                } else {
                                    try {
                                        if (path != "") {
                                            // Set before setStream so the wallpaper-changed
                                            // broadcast that follows finds the flag and shows the
                                            // success toast.
                                            wallpaperPending = true;
                                            InputStream wallpaper = getResources().getAssets().open(path);
                                            WallpaperManager manager = WallpaperManager.getInstance(this);
                                            try {
                                                manager.setStream(wallpaper);
                                            } finally {
                                                wallpaper.close();
                                            }
                                        }
                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, com.mivorio.dev689035.app713087.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    } catch (NullPointerException e1) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The pre-chooser path writes the asset straight to WallpaperManager without
                // copying it to storage.
                final String path = getPhotoAssetPath(position);
                if (path != "")
                    try {
                        wallpaperPending = true;
                        InputStream wallpaper = getResources().getAssets().open(path);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        try {
                            manager.setStream(wallpaper);
                        } finally {
                            wallpaper.close();
                        }
                    } catch (IOException ex) {
                        wallpaperPending = false;
                        Toast.makeText(this, com.mivorio.dev689035.app713087.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
            }
        }
    }

    /**
     * Binds one square thumbnail per entry of photo_index_files. Each view holder handles taps and
     * the context menu for its row.
     */
    public final class PhotoGridAdapter extends RecyclerView.Adapter {

        private ImageCache imageCache = null;
        private final LayoutInflater inflater;
        private Context context;
        /**
         * These initializers run before the constructor body and use the enclosing activity's
         * resources.
         */
        int arrayId = com.mivorio.dev689035.app713087.R.array.Gallery116655_photo_index_files;
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(arrayId);

        public PhotoGridAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            if (photoHolder != null && photoHolder.thumbnail != null) {
                // Uses the same asset folder prefix as getPhotoAssetPath.
                String photo = "Gallery116655/gallery_713087_689035_116655/" + photoFiles[position];
                TagCheckingImageCallback callback = new TagCheckingImageCallback(photoHolder.thumbnail, photo);
                // The path is set as the view's tag before loading, and the same path is given to
                // the callback along with the view.
                photoHolder.thumbnail.setTag(photo);
                BitmapDrawable drawable = imageCache.loadDrawable(photo, callback);
                // A non-null result is shown at once, and the tag is then cleared.
                if (drawable != null) {
                    photoHolder.thumbnail.setImageDrawable(drawable);
                    photoHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot must be false because RecyclerView adds the item view itself.
            View view = inflater.inflate(com.mivorio.dev689035.app713087.R.layout.index_grid_entry, parent, false);
            PhotoViewHolder holder = new PhotoViewHolder(view);
            return holder;
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // The context menu listener is registered only when at least one menu action is
                // enabled.
                if (canSetWallpaper || canShare)
                    itemView.setOnCreateContextMenuListener(this);
                thumbnail = (ImageView) itemView.findViewById(com.mivorio.dev689035.app713087.R.id.thumbnail);
                // Each thumbnail is sized as a square of thumbnailSize, so the grid's columns fill
                // the display width.
                if (thumbnail != null)
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            }

            @Override
            public final void onClick(View v) {
                // This is the holder's current position in the adapter, passed to the content
                // screen as index_position.
                int position = getAdapterPosition();
                String className = "com.mivorio.dev689035.app713087.Gallery116655_Content";
                Class activityClass = null;
                try {
                    // The target activity is looked up by class name; if it is not found, the
                    // exception is swallowed and the tap does nothing.
                    activityClass = Class.forName(className);
                    Intent intent = new Intent(Gallery116655.this, activityClass);
                    // CLEAR_TOP brings an existing instance of the target to the front and removes
                    // activities above it instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    ActivityLauncher.launch(Gallery116655.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes each item's id, and onContextItemSelected reads it
                // back as the photo index.
                int position = getAdapterPosition();
                menu.setHeaderTitle(com.mivorio.dev689035.app713087.R.string.photo_context_menu_title);
                if (canSetWallpaper)
                    menu.add(1, position, 0, com.mivorio.dev689035.app713087.R.string.photo_context_menu_wallpaper);
                if (canShare)
                    menu.add(3, position, 0, com.mivorio.dev689035.app713087.R.string.photo_context_menu_share);
            }
        }
    }

    /**
     * Handles ACTION_WALLPAPER_CHANGED and reports success only for changes this activity started.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Wallpaper changes made while no set is pending produce no toast.
            if (wallpaperPending) {
                Toast.makeText(context, com.mivorio.dev689035.app713087.R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
