// Stand-in for the app's obfuscated display-options builder: wraps
// universal-image-loader's DisplayImageOptions.Builder.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    // Image shown while loading.
    public e_2 b(int imageRes) {
        builder.showImageOnLoading(imageRes);
        return this;
    }

    // Image shown for an empty uri.
    public e_2 c(int imageRes) {
        builder.showImageForEmptyUri(imageRes);
        return this;
    }

    // Image shown when loading fails.
    public e_2 d(int imageRes) {
        builder.showImageOnFail(imageRes);
        return this;
    }

    // Whether to clear the view before loading.
    public e_2 b(boolean reset) {
        builder.resetViewBeforeLoading(reset);
        return this;
    }

    // Whether to cache in memory.
    public e_2 c(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    // Whether to cache on disk.
    public e_2 e(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    // Bitmap config for decoding.
    public e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    // Builds the options.
    public d_2 d() {
        return new d_2(builder.build());
    }
}
