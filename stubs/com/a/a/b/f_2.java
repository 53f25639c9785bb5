// Stand-in for the app's obfuscated image loader: hands on to
// universal-image-loader's ImageLoader.
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 {

    private static f_2 instance;

    private final ImageLoader loader;

    private f_2(ImageLoader loader) {
        this.loader = loader;
    }

    // The one shared loader.
    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2(ImageLoader.getInstance());
        }
        return instance;
    }

    // Sets the loader up with the configuration, once.
    public void a(h configuration) {
        if (!loader.isInited()) {
            loader.init(configuration.configuration);
        }
    }

    // Shows the image at the uri in the view.
    public void a(String uri, ImageView imageView) {
        loader.displayImage(uri, imageView);
    }
}
