/*
 * Gesture state the touch listener keeps between successive touch events.
 */
package yuth.photo.stylish.name.pic.amblem.inc.dragabble;

public enum TouchMode { NONE, DRAG, ZOOM, ROTATE }
