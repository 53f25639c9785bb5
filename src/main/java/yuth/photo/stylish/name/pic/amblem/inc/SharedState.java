/*
 * Serves two roles: static lists that any screen can read and replace, and per-instance string
 * fields with getters and setters. The static setters replace the list reference rather than
 * filling the existing list, so every caller holding the old reference keeps the old list. The
 * lists are raw ArrayLists, so element types are not checked.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import java.util.ArrayList;

public class SharedState {

    /**
     * Starts as an empty list rather than null, so readers get an empty list before any setter
     * runs.
     */
    public static ArrayList images = new ArrayList();
    public static ArrayList getImages() {
        return images;
    }
    public static void setImages(ArrayList images) {
        SharedState.images = images;
    }
    public static ArrayList getLayers() {
        return layers;
    }
    public static void setLayers(ArrayList layers) {
        SharedState.layers = layers;
    }
    public static ArrayList layers = new ArrayList<>();

    /**
     * The promotion lists of the home and exit screens, shared the same way as images.
     */
    public static ArrayList appList = new ArrayList();
    /**
     * appList and exitAppList have setters but no getters here; readers use the public static
     * fields directly.
     */
    public static void setAppList(ArrayList appList) {
        SharedState.appList = appList;
    }
    public static ArrayList exitAppList = new ArrayList();
    public static void setExitAppList(ArrayList exitAppList) {
        SharedState.exitAppList = exitAppList;
    }

    /**
     * One promoted app: its name, package and icon URL.
     */
    String appName = "";
    public String getAppName() {
        return appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }

    String packageName = "";
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    String appIcon = "";
    public String getAppIcon() {
        return appIcon;
    }
    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * Each instance field starts as an empty string, and each setter stores whatever it is passed,
     * including null.
     */
    String text = "";
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }

    String alignment = "";
    public String getAlignment() {
        return alignment;
    }
    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    String fontName = "";
    public String getFontName() {
        return fontName;
    }
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    String style = "";
    public String getStyle() {
        return style;
    }
    public void setStyle(String style)
    {
        this.style = style;
    }

}
