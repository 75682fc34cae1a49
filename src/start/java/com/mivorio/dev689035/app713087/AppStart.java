/*
 * Starts the app under Robolectric on a 360x640 dp xhdpi screen, using the launcher activity that
 * the manifest names. It then drives the main looper until every visible grid cell shows a
 * thumbnail, or until ten seconds have passed. Finally it prints one line per cell and draws the
 * whole window into a PNG.
 */
package com.mivorio.dev689035.app713087;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, run the way its host runs it (no test): the launcher activity that the
 * manifest names is started, its work is let finish, and what the screen shows is printed and
 * saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is read from the manifest's launch intent, so a different launcher activity
        // needs no change here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and into the visible state, so
        // the grid is laid out before polling.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // Each pass first idles the main looper, so that decodes posted back from the worker
        // threads reach their views, and then sleeps 20 ms. The loop gives up after ten seconds
        // even if cells are still empty.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // An empty grid counts as not loaded, so the loop keeps waiting for the first cells to
            // appear.
            boolean loaded = grid.getChildCount() > 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                // A single cell without a drawable keeps the flag false.
                loaded &= ((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null;
            }
            if (loaded) {
                break;
            }
        }
        System.out.println("Started " + launcher.getSimpleName() + ": \"" + activity.getTitle() + "\"");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            ImageView thumbnail = (ImageView) cell.findViewById(R.id.thumbnail);
            // Cells still empty after the time limit are printed as loading.
            String shown = "(loading)";
            if (thumbnail.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
                // The centre pixel is masked to its RGB part and printed as six hex digits, so
                // 0xFF1565C0 prints as #1565C0.
                shown = String.format("%dx%d photo, colour #%06X", bitmap.getWidth(), bitmap.getHeight(),
                        bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF);
            }
            System.out.println("  cell " + grid.getChildAdapterPosition(cell) + " (" + thumbnail.getWidth() + "x"
                    + thumbnail.getHeight() + " px): " + shown);
        }
        View screen = activity.getWindow().getDecorView();
        // At xhdpi a dp is 2 px, so the picture matches the decor view's pixel size, about 720 by
        // 1280.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory is absent.
        File file = new File("target/start-screen.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved as " + file.getPath());
    }
}
