/*
 * Process-wide static settings: a mutable flag and tag, plus fixed preference file and key names.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

public class Settings {
    public static boolean enabled = false;
    public static final String PREFS_NAME = "prefrences";
    public static final String URDU_KEYBOARD_KEY = "SETTING_URDU_KEYBOARD_KEY";
    public static String lastTag="";
}
