/*
 * Callback through which the color dialog reports the chosen color as an int.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

public interface ColorSelectedListener {
    public void onColorSelected(int color);
}
