package yuth.photo.stylish.name.pic.amblem.inc.dragabble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Canvas of DraggableItems drawn bottom to top, each with its own matrix. DraggableTouchListener
 * moves, scales and rotates the touched item and records each release in history.
 */
public class DraggableImageView extends ImageView {
    /**
     * Items in drawing order, the newest on top.
     */
    final List<DraggableItem> items = new ArrayList<>();
    /**
     * Filled by the touch listener on each release and emptied by reset.
     */
    final Stack<HistoryEntry> history = new Stack<>();
    boolean touching;
    /**
     * The touched item, null when nothing is selected.
     */
    DraggableItem selectedItem;

    public DraggableImageView(Context context) {
        this(context, null);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new DraggableTouchListener(this));
    }

    /**
     * Index of the topmost item whose bitmap bounds, mapped by its matrix, hold the point; -1 for
     * none.
     */
    static int findItemIndex(DraggableImageView view, float x, float y) {
        // Walks from the end, so where items overlap the topmost one, drawn last, wins.
        for (int i = view.items.size() - 1; i >= 0; i--) {
            DraggableItem item = view.items.get(i);
            RectF bounds = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
            // mapRect gives the axis-aligned box around the mapped corners, so a rotated item also
            // takes taps in that box's corners.
            item.getMatrix().mapRect(bounds);
            if (bounds.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    static float fingerSpacing(DraggableImageView view, MotionEvent event) {
        // Needs two pointers down. Example: fingers at (0,0) and (30,40) are 50 apart.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    static void fingerMidPoint(DraggableImageView view, PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Angle in degrees of the line from the second finger to the first.
     */
    static float fingerRotation(DraggableImageView view, MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        // Range -180 to 180. Example: the first finger straight above the second gives -90; the
        // first finger left of the second on one row gives 180.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * Marks selectedItem as selected and every other item as not.
     */
    void onItemSelected() {
        for (DraggableItem item : items) {
            item.setSelected(item == selectedItem);
        }
    }

    /**
     * Places the item centred on top of the others, selects it and returns its position.
     */
    public int addItem(DraggableItem item) {
        Matrix matrix = new Matrix();
        // Example: a 200x100 bitmap on a 1000x600 view is moved to 400,250. Before layout the
        // width is 0, and the item lands up and to the left.
        matrix.setTranslate((getWidth() - item.bitmap.getWidth()) / 2f, (getHeight() - item.bitmap.getHeight()) / 2f);
        item.setMatrix(matrix);
        // Both setters get the same Matrix instance.
        item.setOriginalMatrix(matrix);
        // Set before the add, so the index equals the list position: 0 for the first item.
        item.setIndex(items.size());
        items.add(item);
        selectedItem = item;
        onItemSelected();
        return item.getIndex();
    }

    /**
     * Puts the item in place of the one at position, keeping that one's matrix; with nothing
     * there any more (after a clear) the item is added instead.
     */
    public void replaceItem(DraggableItem item, int position) {
        // A position past the end, e.g. after removeLastItem, falls back to addItem, which
        // recentres.
        if (position >= items.size()) {
            addItem(item);
            return;
        }
        DraggableItem old = items.set(position, item);
        // The new item takes the old one's matrices, so a repainted text keeps its place.
        item.setMatrix(old.getMatrix());
        item.setOriginalMatrix(old.getOriginalMatrix());
        item.setIndex(position);
        // Selection follows the replacement only if the old item was the selected one.
        if (selectedItem == old) {
            selectedItem = item;
        }
        onItemSelected();
    }

    /**
     * 0 while an item is selected, 1 otherwise.
     */
    public int getSelectionState() {
        // Inverted: 0 means an item is selected.
        return selectedItem != null ? 0 : 1;
    }

    public void removeLastItem() {
        if (!items.isEmpty()) {
            // selectedItem and history are left as they are.
            items.remove(items.size() - 1);
        }
    }

    /**
     * Drops the selection and the history; the items stay.
     */
    public void reset() {
        selectedItem = null;
        onItemSelected();
        history.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background comes first, then the items in list order, so later items cover earlier
        // ones.
        super.onDraw(canvas);
        for (DraggableItem item : items) {
            canvas.drawBitmap(item.bitmap, item.getMatrix(), null);
        }
    }
}
