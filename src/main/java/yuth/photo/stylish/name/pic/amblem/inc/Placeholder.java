/*
 * Declares an empty public class with no members or behavior.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

public class Placeholder {
}
