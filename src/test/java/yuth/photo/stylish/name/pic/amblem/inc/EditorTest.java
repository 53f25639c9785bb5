/*
 * Drives Editor_Activity under Robolectric the way a user would: the text, colour, font, frame,
 * clear and save buttons, their dialogs and strips, and synthetic touches on the
 * DraggableImageView canvas. Helpers tap views and then idle the main looper, build multi-pointer
 * MotionEvents, and read the canvas's items and history through DraggableImageViewTest. Items are
 * checked through their rendered bitmaps: the width against a Paint measurement of the text in a
 * font, and the colour by scanning pixels.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import yuth.photo.stylish.name.pic.amblem.inc.dragabble.*;

/** The editor driven through its buttons, dialogs, strips and canvas. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Action code for a second finger going down: pointer index 1 is shifted into the index bits,
     * so 5 | 256 gives 261. The up constant is built the same way.
     */
    private static final int POINTER_2_DOWN = ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT;
    private static final int POINTER_2_UP = ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT;
    /**
     * Zero-based positions in the frame and font strips. Position 5 selects stylish_frame_6, as
     * the frame test checks, and 13 indexes R.array.fontArray.
     */
    private static final int FRAME_6 = 5, IMPACT = 13;
    private Editor_Activity editor;

    @Before
    public void start() {
        editor = Robolectric.buildActivity(Editor_Activity.class).setup().get();
    }

    @Test
    public void textOkAddsTheNameInRedButNotAnEmptyOne() {
        write("Ann");
        assertEquals(1, items().size());
        assertEquals(textWidth("Ann", "ALGER.TTF"), latest().bitmap.getWidth());
        assertTrue(holds(latest().bitmap, Color.RED));

        // An empty name shows a toast instead of adding an item. The dialog is then reopened to
        // check that Cancel closes it and adds nothing.
        write("");
        assertEquals("No Txt Enter..", ShadowToast.getTextOfLatestToast());
        tap(R.id.text_lay);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, items().size());
    }

    @Test
    public void colourOkRepaintsTheLatestTextInPlace() {
        write("Ann");
        DraggableItem red = latest();
        // The text is moved first so its matrix differs from the centred placement, which makes
        // the matrix equality after recolouring meaningful.
        drag(red, -40, 30);
        tap(R.id.color_lay);
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        dialog.picker.setColor(Color.BLUE);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        DraggableItem blue = latest();
        assertEquals(1, items().size());
        assertTrue(holds(blue.bitmap, Color.BLUE));
        assertEquals(red.getMatrix(), blue.getMatrix());

        tap(R.id.color_lay);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(Collections.singletonList(blue), items());
    }

    @Test
    public void fontTapRendersTheLatestTextInThatFont() {
        write("Ann");
        int algerWidth = latest().bitmap.getWidth();
        tap(R.id.font_lay);
        AdapterView<?> fonts = (AdapterView<?>) editor.findViewById(R.id.myhlvtypeface);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        fonts.performItemClick(null, IMPACT, IMPACT);
        int impactWidth = textWidth("Ann", editor.getResources().getStringArray(R.array.fontArray)[IMPACT]);
        // Guards the test: if the two fonts measured the same, the width check below could not
        // tell them apart.
        assertNotEquals(algerWidth, impactWidth);
        assertEquals(1, items().size());
        assertEquals(impactWidth, latest().bitmap.getWidth());
        assertTrue(holds(latest().bitmap, Color.RED));
        assertEquals(View.INVISIBLE, fonts.getVisibility());
    }

    @Test
    public void fontAndColourOpenedAgainStillRepaintOnlyTheLatestText() {
        write("One");
        DraggableItem one = latest();
        write("Two");
        // Reopening the font strip several times, and cancelling the colour dialog once, must not
        // make later picks touch anything but the latest item; the first item stays the same
        // object.
        tap(R.id.font_lay);
        tap(R.id.font_lay);
        tap(R.id.font_lay);
        ((AdapterView<?>) editor.findViewById(R.id.myhlvtypeface)).performItemClick(null, IMPACT, IMPACT);
        assertSame(one, items().get(0));

        tap(R.id.color_lay);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        tap(R.id.color_lay);
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        dialog.picker.setColor(Color.BLUE);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(2, items().size());
        assertSame(one, items().get(0));
        assertTrue(holds(latest().bitmap, Color.BLUE));
    }

    @Test
    public void frameButtonTogglesTheStripAndATapSetsTheFrame() {
        View frames = editor.findViewById(R.id.hlvframes);
        assertEquals(View.VISIBLE, frames.getVisibility());
        tap(R.id.frame_lay);
        assertEquals(View.INVISIBLE, frames.getVisibility());
        tap(R.id.frame_lay);
        assertEquals(View.VISIBLE, frames.getVisibility());
        ((AdapterView<?>) frames).performItemClick(null, FRAME_6, FRAME_6);
        // Reads the resource id the background drawable was created from, which shows which frame
        // was applied.
        int frame = shadowOf(editor.findViewById(R.id.imgbg).getBackground()).getCreatedFromResId();
        assertEquals(R.drawable.stylish_frame_6, frame);
    }

    @Test
    public void fingersDragScaleAndRotateTheTextAndEachReleaseIsRecorded() {
        write("Ann");
        DraggableItem text = latest();
        RectF start = bounds(text);
        drag(text, 30, 20);
        RectF moved = bounds(text);
        // A one-finger drag translates by exactly the finger's offset, and each release pushes one
        // history entry.
        assertEquals(start.left + 30, moved.left, 0.01f);
        assertEquals(start.top + 20, moved.top, 0.01f);
        assertEquals(1, history().size());

        // two fingers 40 px apart side by side, then 80 px apart one above the other
        float x = moved.centerX(), y = moved.centerY();
        // The fingers start at x-20 and x+20: 40 apart, and the angle from the second finger to
        // the first is atan2(0, -40) = 180 degrees. They end at y-40 and y+40: 80 apart, at an
        // angle of atan2(-80, 0) = -90 degrees. So the item scales by 2 and turns a quarter turn,
        // which swaps and doubles the width and height of its bounds.
        touch(ACTION_DOWN, x - 20, y);
        touch(POINTER_2_DOWN, x - 20, y, x + 20, y);
        touch(ACTION_MOVE, x, y - 40, x, y + 40);
        touch(POINTER_2_UP, x, y - 40, x, y + 40);
        touch(ACTION_UP, x, y - 40);
        RectF turned = bounds(text);
        assertEquals(2 * moved.height(), turned.width(), 0.5f);
        assertEquals(2 * moved.width(), turned.height(), 0.5f);
        assertEquals(2, history().size());
    }

    @Test
    public void clearRemovesTheLatestTextOnlyWhenOneIsSelected() {
        // With nothing written there is no selection, so clear shows a toast and no dialog.
        tap(R.id.clear_lay);
        assertEquals("First select Text or Write", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        write("One");
        DraggableItem one = latest();
        write("Two");
        // Two is the newest item and is selected, so confirming removes only it.
        tap(R.id.clear_lay);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okButton));
        assertEquals(Collections.singletonList(one), items());
    }

    @Test
    public void saveNeedsATextThenWritesFrameAndTextAsPngForFinal() throws Exception {
        // Save checks for the frame first and then for the text, with a different toast for each
        // missing step.
        tap(R.id.saveimgbtn);
        assertEquals("First select Frame", ShadowToast.getTextOfLatestToast());
        ((AdapterView<?>) editor.findViewById(R.id.hlvframes)).performItemClick(null, FRAME_6, FRAME_6);
        tap(R.id.saveimgbtn);
        assertEquals("First select Frame And WriteText", ShadowToast.getTextOfLatestToast());

        write("Ann");
        tap(R.id.saveimgbtn);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        File png = new File(next.getStringExtra("path"));
        assertEquals(editor.getString(R.string.FolderName), png.getParentFile().getName());
        byte[] bytes = Files.readAllBytes(png.toPath());
        // A PNG file starts with the byte 0x89 followed by the ASCII letters PNG, so bytes 1 to 3
        // spell it.
        assertEquals("PNG", new String(bytes, 1, 3));
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.stylish_frame_6);
        assertEquals(frame.getPixel(2, 2), saved.getPixel(3, 3));
        assertTrue(holds(saved, Color.RED));

        // a save folder that cannot be written to
        File folder = png.getParentFile();
        // A plain file now stands where the save folder was, so the folder cannot be created or
        // written, and saving must fail without starting FinalActivity.
        assertTrue(png.delete() && folder.delete() && folder.createNewFile());
        tap(R.id.saveimgbtn);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void colorPickerTouchesFollowTheDiscRingAndGapRules() {
        ColorPicker picker = new ColorPicker(editor);
        int exactly400 = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        picker.measure(exactly400, exactly400);
        picker.layout(0, 0, 400, 400); // centre 200,200; disc radius 116; ring from 136 out
        touch(picker, ACTION_DOWN, 200, 258); // disc, straight down: hue 90 + 180, saturation 58/116
        assertEquals(hsv(270, 0.5f, 1), picker.getColor());
        // Going 106 across and 106 down puts the touch about 149.9 from the centre, past 136, so
        // it lands on the ring; hue and saturation keep their values.
        touch(picker, ACTION_DOWN, 306, 306); // right of the ring, 45 degrees down: value .5 + .25
        assertEquals(hsv(270, 0.5f, 0.75f), picker.getColor());
        // 126 falls between the disc edge at 116 and the ring at 136, so the colour is unchanged.
        touch(picker, ACTION_DOWN, 326, 200); // gap, 126 out
        assertEquals(hsv(270, 0.5f, 0.75f), picker.getColor());
    }

    /**
     * Opens the text dialog, types the name and presses OK, going through the same path a user
     * does.
     */
    private void write(String name) {
        tap(R.id.text_lay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTxt)).setText(name);
        tap(dialog.findViewById(R.id.okButton));
    }

    private void tap(int id) {
        tap(editor.findViewById(id));
    }

    /**
     * performClick returns true only when a click listener ran, so a view without one fails here.
     * Idling the main looper then runs any work the click posted.
     */
    private static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<DraggableItem> items() {
        return DraggableImageViewTest.items(editor.canvasImage);
    }

    private DraggableItem latest() {
        return items().get(items().size() - 1);
    }

    private Stack<HistoryEntry> history() {
        return DraggableImageViewTest.history(editor.canvasImage);
    }

    /**
     * Starts at the centre of the item's mapped bounds so the down event lands on that item.
     */
    private void drag(DraggableItem item, float dx, float dy) {
        float x = bounds(item).centerX(), y = bounds(item).centerY();
        touch(ACTION_DOWN, x, y);
        touch(ACTION_MOVE, x + dx, y + dy);
        touch(ACTION_UP, x + dx, y + dy);
    }

    private void touch(int action, float... xy) {
        touch(editor.canvasImage, action, xy);
    }

    /**
     * Builds one MotionEvent with a pointer for each x,y pair, ids 0 up to n-1, and dispatches it
     * to the view; four floats, for example, give two pointers.
     */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] ids = new PointerProperties[n];
        PointerCoords[] at = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (ids[i] = new PointerProperties()).id = i;
            (at[i] = new PointerCoords()).x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * The bitmap rectangle mapped through the item's current matrix, the same bounds the canvas
     * hit-tests with.
     */
    private static RectF bounds(DraggableItem item) {
        RectF r = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
        item.getMatrix().mapRect(r);
        return r;
    }

    /**
     * Expected width of the text bitmap: the text measured at size 80 in the given asset font and
     * rounded to the nearest whole pixel. The editor must render at that size for the widths to
     * match.
     */
    private int textWidth(String text, String font) {
        Paint paint = new Paint();
        paint.setTextSize(80);
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(), font));
        return (int) (paint.measureText(text) + 0.5f);
    }

    /**
     * Scans every pixel for an exact ARGB match. One matching pixel is enough, so anti-aliased
     * edges don't matter.
     */
    private static boolean holds(Bitmap bitmap, int color) {
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) == color) return true;
        return false;
    }

    private static int hsv(float h, float s, float v) {
        return Color.HSVToColor(new float[] {h, s, v});
    }
}
