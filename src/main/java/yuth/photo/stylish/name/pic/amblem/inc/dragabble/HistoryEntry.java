/*
 * Pairs an item with a saved matrix and an action kind as one history record. The matrix reference
 * is stored as given, so callers pass a copy, as TouchHandler does.
 */
package yuth.photo.stylish.name.pic.amblem.inc.dragabble;

import android.graphics.Matrix;

public class HistoryEntry {
    DraggableItem item;
    Matrix matrix;
    ActionType action;

    public HistoryEntry(DraggableItem item, Matrix matrix, ActionType action) {
        this.item = item;
        this.matrix = matrix;
        this.action = action;
    }

    public DraggableItem getItem() {
        return item;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public ActionType getAction() {
        return action;
    }
}
