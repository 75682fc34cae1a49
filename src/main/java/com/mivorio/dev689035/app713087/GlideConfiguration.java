/*
 * Keeps Glide's defaults except the decode format, which is set to prefer ARGB_8888 so images
 * decode with full 32-bit colour and alpha; it registers no extra components.
 */
package com.mivorio.dev689035.app713087;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // We modify only one option in the defaults.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
