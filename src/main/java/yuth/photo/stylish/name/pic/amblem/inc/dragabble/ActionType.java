/*
 * Lists the three kinds of history entry that can be recorded for draggable items.
 */
package yuth.photo.stylish.name.pic.amblem.inc.dragabble;

public enum ActionType {
    NEW, ADD, DELETE
}
