package yuth.photo.stylish.name.pic.amblem.inc.dragabble;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Simple on touch listener which handles touching / dragging events for viewing
 * items inside the DraggableImageView
 */
class DraggableTouchListener implements View.OnTouchListener {

    final DraggableImageView view;
    /**
     * Touch modes
     */
    private TouchMode mode;
    /**
     * last point reference for moving operation
     */
    private PointF lastPoint;
    /**
     * mid point reference for zooming operations
     */
    private PointF midPoint;
    /**
     * distance between two fingers for zooming operations
     */
    private float spacing;
    /**
     * coordinates for rotation processing
     */
    private float[] pointerCoords;
    /**
     * angle between fingers in rotation processing
     */
    private float angle;
    /**
     * base angle of an image to start rotation from
     */
    private float startAngle;
    /**
     * whether releasing the touch records the selected item's matrix in the history
     */
    private boolean moved;

    DraggableTouchListener(DraggableImageView view) {
        this.view = view;
        mode = TouchMode.NONE;
        lastPoint = new PointF();
        midPoint = new PointF();
        angle = 0;
        startAngle = 0;
        moved = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits, so a second finger arrives as ACTION_POINTER_DOWN
        // rather than an unknown action.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A tap with no move still records history on release, because moved starts true
                // here.
                moved = true;
                view.touching = true;
                int i = DraggableImageView.findItemIndex(view, event.getX(), event.getY());
                if (i != -1) {
                    view.selectedItem = view.items.get(i);
                    view.onItemSelected();

                    // item is down, lest make a single touch drag
                    pointerCoords = null;
                    mode = TouchMode.DRAG;
                    lastPoint.set(event.getX(), event.getY());

                    if (view.selectedItem != null) {
                        // The drag works from this snapshot: every move resets to it and
                        // translates by the total offset from lastPoint, so steps never
                        // accumulate.
                        view.selectedItem.setBaseMatrix(view.selectedItem.getMatrix());
                    }
                } else {
                    view.selectedItem = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Adding a finger clears moved; a release straight after a pinch without a later
                // move then skips the history push.
                moved = false;
                view.touching = true;
                if (view.selectedItem != null) {
                    spacing = DraggableImageView.fingerSpacing(view, event);
                    // Spacing of 10 or less would make the later newDist / spacing ratio jump
                    // wildly, so zoom mode is entered only above that.
                    if (spacing > 10) {
                        view.selectedItem.setBaseMatrix(view.selectedItem.getMatrix());

                        // more than one finger down, lets make it a multi-touch
                        // drag
                        DraggableImageView.fingerMidPoint(view, midPoint, event);
                        mode = TouchMode.ZOOM;
                    }

                    // distances for rotations
                    pointerCoords = new float[4];
                    pointerCoords[0] = event.getX(0);
                    pointerCoords[1] = event.getX(1);
                    pointerCoords[2] = event.getY(0);
                    pointerCoords[3] = event.getY(1);
                    startAngle = DraggableImageView.fingerRotation(view, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // let the selection and handles active
                view.touching = false;
                if (moved) {
                    if (view.selectedItem != null) {
                        // The matrix is copied so later drags on the item cannot change the
                        // recorded entry.
                        view.history.push(new HistoryEntry(view.selectedItem, new Matrix(view.selectedItem.getMatrix()), ActionType.ADD));
                        view.selectedItem.clearChanged();
                    }
                }
                // Reset so the next gesture starts from the tap state.
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any extra finger stops both drag and zoom; remaining fingers move
                // nothing until a new ACTION_DOWN.
                mode = TouchMode.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                moved = false;

                // lets handle scaling, rotating etc.
                view.touching = true;
                if (view.selectedItem != null) {
                    if (mode == TouchMode.DRAG) {
                        view.selectedItem.setMatrix(view.selectedItem.getBaseMatrix());
                        view.selectedItem.getMatrix().postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);

                    } else if (mode == TouchMode.ZOOM && event.getPointerCount() == 2) {
                        float newDist = DraggableImageView.fingerSpacing(view, event);
                        // Scale and rotation are both relative to the base matrix, so each move
                        // replaces the previous one instead of compounding.
                        view.selectedItem.setMatrix(view.selectedItem.getBaseMatrix());
                        if (newDist > 10f) {
                            float scale = newDist / spacing;
                            view.selectedItem.getMatrix().postScale(scale, scale, midPoint.x, midPoint.y);
                        }

                        // lets handle rotation by the two fingers as well
                        if (pointerCoords != null) {
                            angle = DraggableImageView.fingerRotation(view, event);
                            float angleDiff = angle - startAngle;
                            // Rotation pivots on the centre of the bitmap after scaling, so the
                            // item turns in place.
                            RectF bounds = new RectF(0, 0, view.selectedItem.bitmap.getWidth(), view.selectedItem.bitmap.getHeight());
                            view.selectedItem.getMatrix().mapRect(bounds);
                            view.selectedItem.getMatrix().postRotate(angleDiff, bounds.left + bounds.width() / 2, bounds.top + bounds.height() / 2);
                        }
                    }
                }
                // Any move makes the next release record history.
                moved = true;
                break;
        }

        // Redraws after every event, even ones that change nothing.
        view.invalidate();
        return true;
    }
}
