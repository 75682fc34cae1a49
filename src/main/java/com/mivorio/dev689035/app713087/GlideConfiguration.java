package com.mivorio.dev689035.app713087;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide module that decodes with ARGB_8888, four bytes per pixel. A 1080x1920 photo therefore
 * takes about 8.3 MB.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public void a(GlideBuilder builder) {
        // We modify only one option in the defaults.
        builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
    }
}
