/*
 * Holds a single compile-time boolean constant, fixed at true.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

public final class Flags {
	public static final boolean ENABLED = true;
}
