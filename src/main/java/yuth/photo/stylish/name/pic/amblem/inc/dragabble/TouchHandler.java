/*
 * Turns touch events on a DraggableImageView into moves, pinch-zooms and rotations of the item
 * under the first finger. A down event selects the item and takes a snapshot of its matrix as the
 * base. Each move rebuilds the matrix from that base plus the total offset, scale or angle since
 * the gesture began, so changes do not build up from one event to the next. Lifting the last
 * finger pushes the final matrix onto the view's history, and every event redraws the view and is
 * consumed.
 */
package yuth.photo.stylish.name.pic.amblem.inc.dragabble;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

class TouchHandler implements View.OnTouchListener {
    final DraggableImageView view;
    private TouchMode mode;
    private PointF startPoint;
    private PointF midPoint;
    /**
     * Set only after a second finger touches while an item is selected; it enables rotation during
     * zoom, and a new first-finger down clears it.
     */
    private float[] pointerCoords;
    private float currentAngle;
    private float startDistance;
    private float startAngle;
    /**
     * Decides whether lifting the finger records history: it is set on down and move, cleared on a
     * second finger, and set again after each up.
     */
    private boolean moved;

    TouchHandler(DraggableImageView view) {
        this.view = view;
        this.mode = TouchMode.NONE;
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.currentAngle = 0.0f;
        this.startAngle = 0.0f;
        this.moved = false;
    }

    @Override
    public boolean onTouch(View image, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                this.moved = true;
                this.view.touching = true;
                if (this.view.selectedItem != null) {
                    if (this.mode == TouchMode.DRAG) {
                        // Reset to the base snapshot, then translate by the whole distance from
                        // the start point. For example, a start of (100,100) and a finger now at
                        // (130,90) give postTranslate(30,-10), however many moves came before.
                        this.view.selectedItem.setMatrix(this.view.selectedItem.getBaseMatrix());
                        this.view.selectedItem.getMatrix().postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                    } else if (this.mode == TouchMode.ZOOM && event.getPointerCount() == 2) {
                        float newDist = DraggableImageView.fingerSpacing(this.view, event);
                        this.view.selectedItem.setMatrix(this.view.selectedItem.getBaseMatrix());
                        // A spacing of 10 or less skips scaling for this event. Otherwise the
                        // scale is newDist / startDistance, for example 300 / 200 = 1.5, applied
                        // about the midpoint taken when the second finger went down.
                        if (newDist > 10.0f) {
                            float scale = newDist / this.startDistance;
                            this.view.selectedItem.getMatrix().postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        if (this.pointerCoords != null) {
                            this.currentAngle = DraggableImageView.fingerRotation(this.view, event);
                            float newAngle = this.currentAngle - this.startAngle;
                            // Rotation pivots on the center of the bounds after scaling, so the
                            // item turns in place by the change since the second touch; for
                            // example, a start of 25 and a current value of 40 rotate it by 15.
                            RectF bb = new RectF(0.0f, 0.0f, this.view.selectedItem.bitmap.getWidth(), this.view.selectedItem.bitmap.getHeight());
                            this.view.selectedItem.getMatrix().mapRect(bb);
                            this.view.selectedItem.getMatrix().postRotate(newAngle, bb.left + (bb.width() / 2.0f), bb.top + (bb.height() / 2.0f));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends zoom, and moves with the remaining finger do
                // nothing until a new down event.
                this.mode = TouchMode.NONE;
                break;
            case MotionEvent.ACTION_DOWN:
                this.moved = true;
                this.view.touching = true;
                // An index of -1 means no item lies under the touch point, and the selection is
                // then cleared.
                int itemIndex = DraggableImageView.findItemIndex(this.view, event.getX(), event.getY());
                if (itemIndex != -1) {
                    this.view.selectedItem = this.view.items.get(itemIndex);
                    this.view.onItemSelected();
                    this.pointerCoords = null;
                    this.mode = TouchMode.DRAG;
                    this.startPoint.set(event.getX(), event.getY());
                    if (this.view.selectedItem != null) {
                        this.view.selectedItem.setBaseMatrix(this.view.selectedItem.getMatrix());
                    }
                } else {
                    this.view.selectedItem = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.moved = false;
                this.view.touching = true;
                if (this.view.selectedItem != null) {
                    // When a second finger touches a selected item, the starting spacing is
                    // recorded; at 10 or less, zoom is not entered and the previous mode stays.
                    this.startDistance = DraggableImageView.fingerSpacing(this.view, event);
                    if (this.startDistance > 10.0f) {
                        this.view.selectedItem.setBaseMatrix(this.view.selectedItem.getMatrix());
                        DraggableImageView.fingerMidPoint(this.view, this.midPoint, event);
                        this.mode = TouchMode.ZOOM;
                    }
                    this.pointerCoords = new float[4];
                    this.pointerCoords[0] = event.getX(0);
                    this.pointerCoords[1] = event.getX(1);
                    this.pointerCoords[2] = event.getY(0);
                    this.pointerCoords[3] = event.getY(1);
                    this.startAngle = DraggableImageView.fingerRotation(this.view, event);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.view.touching = false;
                // moved is false here only if a second finger went down with no move after it, so
                // that gesture is not recorded.
                if (this.moved) {
                    // Record the item's final matrix so the change can be undone
                    if (this.view.selectedItem != null) {
                        this.view.history.push(new HistoryEntry(this.view.selectedItem, new Matrix(this.view.selectedItem.getMatrix()), ActionType.ADD));
                        this.view.selectedItem.clearChanged();
                    }
                }
                this.moved = true;
                break;
        }
        this.view.invalidate();
        return true;
    }
}
