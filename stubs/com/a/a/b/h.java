// Stand-in for the app's obfuscated image loader configuration: wraps
// universal-image-loader's ImageLoaderConfiguration.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {

    final ImageLoaderConfiguration configuration;

    private h(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    // The default configuration for the context.
    public static h a(Context context) {
        return new h(ImageLoaderConfiguration.createDefault(context));
    }
}
