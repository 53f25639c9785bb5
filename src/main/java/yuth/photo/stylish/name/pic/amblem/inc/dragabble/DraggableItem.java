/*
 * Holds one bitmap on the draggable canvas with its current transform, a base transform taken at
 * gesture start, an original transform, an index, a selection flag and a changed flag. Matrix
 * setters copy their argument, so later edits to the caller's matrix do not reach the item.
 */
package yuth.photo.stylish.name.pic.amblem.inc.dragabble;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class DraggableItem {
    public Bitmap bitmap;
    private int index = -1 ;
    /**
     * Starts null, so getMatrix returns null until setMatrix is called.
     */
    private Matrix matrix = null;
    private Matrix baseMatrix = null;
    private boolean selected;
    private Matrix originalMatrix;
    private boolean changed;

    public DraggableItem(Bitmap bmp) {
        bitmap = bmp;
        changed = false;
    }

    /**
     * Returns the live matrix, not a copy; TouchHandler calls postTranslate, postScale and
     * postRotate on it directly.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    public void setIndex (int index) {
        this.index = index;
    }

    public void setMatrix(Matrix mat) {
        matrix = new Matrix(mat);
    }

    public void setSelected (boolean selected) {
        this.selected = selected;
    }

    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    public void setBaseMatrix(Matrix mat) {
        baseMatrix = new Matrix(mat);
    }


    public void markChanged() {
        changed = true;
    }

    public void setOriginalMatrix(Matrix mat) {
        originalMatrix = new Matrix(mat);
    }

    public void clearChanged() {
        changed = false;
    }
    public boolean isChanged() {
        return changed;
    }


    public boolean isSelected() {
        return selected;
    }

    public Matrix getOriginalMatrix() {
        return originalMatrix;
    }

    public int getIndex() {
        return index;
    }
}
