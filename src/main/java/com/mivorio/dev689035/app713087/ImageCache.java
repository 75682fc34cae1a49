/*
 * Keeps one process-wide cache of decoded asset images and decodes the ones it lacks off the main
 * thread. A caller asks loadDrawable for an asset path and gets the drawable at once on a hit; on
 * a miss it gets null, and its callback later receives the drawable on the main thread. Decoded
 * drawables go into the shared cache before the callback is posted, so the next call for that path
 * returns directly.
 */
package com.mivorio.dev689035.app713087;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One cache of decoded asset images for the app. Images missing from it are decoded off the main
 * thread and handed to their callback on the main thread.
 */
public final class ImageCache {

    /**
     * Receives a freshly decoded drawable, always on the main thread; it is not called when the
     * asset is already cached.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(BitmapDrawable drawable);
    }

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ImageCache instance;

    private final Context context;
    /**
     * LruCache counts each entry as one unless sizeOf is overridden, so this holds at most 32
     * drawables and evicts the least recently used.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(32);
    /**
     * Two threads, so at most two decodes run at once and further misses queue behind them.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCache(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two first callers cannot build two caches; the application context
     * stops the cache from holding on to an activity.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns the cached drawable, or null while the asset is decoded for the callback. */
    public BitmapDrawable loadDrawable(final String assetPath, final BitmapCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // Each miss queues its own decode, so two calls for the same uncached path decode it
        // twice.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    InputStream is = context.getAssets().open(assetPath);
                    try {
                        bitmap = BitmapSampler.decodeSampledBitmap(is);
                    } finally {
                        is.close();
                    }
                } catch (IOException e) {
                    // On a read error nothing is cached or posted: the callback never runs, and a
                    // later call tries the decode again.
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                // Stored before posting, so a loadDrawable call made from the callback already
                // finds the entry.
                cache.put(assetPath, drawable);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(drawable);
                    }
                });
            }
        });
        // Null tells the caller to wait for the callback.
        return null;
    }
}
