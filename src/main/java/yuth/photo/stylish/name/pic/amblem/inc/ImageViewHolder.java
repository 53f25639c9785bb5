/*
 * Caches a row's ImageView so that recycled rows skip findViewById.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.widget.ImageView;

class ImageViewHolder {
    public ImageView image;
}
