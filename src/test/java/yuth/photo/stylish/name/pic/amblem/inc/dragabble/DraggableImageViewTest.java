/*
 * Tests hit-testing and item replacement on a DraggableImageView laid out at 400x400. The expected
 * bounds show that a newly added item is centred, so a 100-pixel item covers 150..250. The class
 * also gives tests in other packages the view's package-private items list and history stack.
 */
package yuth.photo.stylish.name.pic.amblem.inc.dragabble;

import static org.junit.Assert.*;

import android.graphics.*;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Finding the item under a point, and replacing items, on a 400x400 canvas. */
@RunWith(RobolectricTestRunner.class)
public class DraggableImageViewTest {
    private DraggableImageView view;

    /** For EditorTest, outside this package. */
    public static List<DraggableItem> items(DraggableImageView view) {
        // Returns the view's own list object, so callers see and make live changes.
        return view.items;
    }

    public static Stack<HistoryEntry> history(DraggableImageView view) {
        return view.history;
    }

    @Before
    public void layOut() {
        view = new DraggableImageView(RuntimeEnvironment.getApplication());
        // Without a layout the view has zero size, and the expected centred bounds would not hold.
        view.layout(0, 0, 400, 400);
    }

    @Test
    public void findsTheTopmostItemWhoseMappedBoundsHoldThePoint() {
        DraggableItem big = add(100); // 150..250
        add(40);                      // 180..220, on top
        // At (200, 200) both items hit and the later one, index 1, wins; (160, 160) is outside
        // 180..220, so only index 0 hits; (10, 10) hits nothing and gives -1.
        assertEquals(1, find(200, 200));
        assertEquals(0, find(160, 160));
        assertEquals(-1, find(10, 10));

        Matrix scaledAndMoved = new Matrix();
        scaledAndMoved.setScale(2, 2);
        scaledAndMoved.postTranslate(5, 5); // big now covers 5..205
        // setMatrix replaces the whole matrix, so the earlier centring is dropped: 0..100 scaled
        // by 2 is 0..200, and the shift by 5 makes it 5..205. (10, 10) now hits index 0, and (240,
        // 240) is beyond both items.
        big.setMatrix(scaledAndMoved);
        assertEquals(0, find(10, 10));
        assertEquals(-1, find(240, 240));
    }

    @Test
    public void replaceAtAStandingPositionKeepsTheOldMatrixAndPlace() {
        DraggableItem old = add(100);
        DraggableItem top = add(40);
        // The item is moved after it was added, so replaceItem must copy its current matrix and
        // not recompute a centred one.
        old.getMatrix().postTranslate(-50, 30);
        DraggableItem wider = new DraggableItem(bitmap(60));
        // Index 0 is taken, so the new item takes that slot and the list order stays the same.
        view.replaceItem(wider, 0);
        assertEquals(Arrays.asList(wider, top), view.items);
        assertEquals(old.getMatrix(), wider.getMatrix());
    }

    @Test
    public void replaceWhereNothingStandsAfterAClearAddsTheItem() {
        add(100);
        view.removeLastItem();
        // After removing the only item and resetting, index 0 is empty; replaceItem then adds the
        // item, centres it (40 on 400 gives 180..220) and selects it.
        view.reset();
        DraggableItem item = new DraggableItem(bitmap(40));
        view.replaceItem(item, 0);
        assertEquals(Collections.singletonList(item), view.items);
        assertSame(item, view.selectedItem);
        RectF bounds = new RectF(0, 0, 40, 40);
        item.getMatrix().mapRect(bounds);
        assertEquals(new RectF(180, 180, 220, 220), bounds);
    }

    private DraggableItem add(int size) {
        DraggableItem item = new DraggableItem(bitmap(size));
        view.addItem(item);
        return item;
    }

    private static Bitmap bitmap(int size) {
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    private int find(float x, float y) {
        return DraggableImageView.findItemIndex(view, x, y);
    }
}
