/*
 * Tests drive PaintActivity through Robolectric: launch() builds a fresh activity for each test,
 * and the helpers press its buttons, pick a tool size from the dialog it opens, send synthetic
 * touches to the DrawView and read back its rendered pixels. Save, wallpaper, share and new all
 * wait on a confirmation dialog, and their results are read from the shadow content resolver,
 * WallpaperShadow, toasts and started intents. FullMediaStore is registered only by the
 * share-failure test to make media store inserts fail. The last test calls FloodFill directly on a
 * tiny bitmap.
 */
package com.galnerel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galnerel.colorwallpapers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * The paint screen's tools, through PaintActivity, and FloodFill's own rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintTest {

    /**
     * The colour expected from swatch index 2, compared by exact pixel equality.
     */
    private static final int RED = Color.parseColor("#F44336");

    private PaintActivity activity;
    private DrawView drawView;

    @Before
    public void launch() {
        // setup() takes the activity through its lifecycle to visible, so the draw view is laid
        // out with a real size before any touch or pixel read.
        activity = Robolectric.buildActivity(PaintActivity.class).setup().get();
        drawView = activity.findViewById(R.id.draw_view);
    }

    /**
     * Idling the main looper runs whatever the click posted, such as a dialog or a redraw, before
     * the test checks anything.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tool button opens a size dialog, and the size is picked from the most recent dialog.
     */
    private void chooseTool(int toolId, int sizeId) {
        click(toolId);
        ShadowDialog.getLatestDialog().findViewById(sizeId).performClick();
    }

    /**
     * Swatches are the children of paints_layout, counted from 0.
     */
    private void chooseSwatch(int index) {
        ((LinearLayout) activity.findViewById(R.id.paints_layout)).getChildAt(index).performClick();
    }

    private void touch(int action, float x, float y) {
        // Each event has down time, event time and meta state 0 and goes through the view's normal
        // touch dispatch.
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * The single move at the midpoint gives the path a segment between the ends, e.g. (20,30) to
     * (80,30) passes (50,30), the pixel the tests read.
     */
    private void stroke(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private int pixel(int x, int y) {
        // Reads the view as rendered, so it shows what is on screen after undo or redo, not what
        // is stored in the path stack.
        return DrawView.getBitmapFromView(drawView).getPixel(x, y);
    }

    /**
     * Accepts the latest dialog, then idles so the accepted action finishes before the assertions.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void brushPaintsSwatchColourWithUndoRedoAndNew() {
        chooseTool(R.id.brush_button, R.id.small_button);
        chooseSwatch(2);
        stroke(20, 30, 80, 30);
        assertEquals(RED, pixel(50, 30));
        // A fresh canvas holds one stack entry (see the count after New), and the stroke adds the
        // second.
        assertEquals(2, drawView.getPathStack().size());

        click(R.id.undo_button);
        assertEquals(Color.WHITE, pixel(50, 30));
        // next_button acts as redo, bringing back the undone stroke.
        click(R.id.next_button);
        assertEquals(RED, pixel(50, 30));

        click(R.id.new_button);
        confirm();
        assertEquals(Color.WHITE, pixel(50, 30));
        // After confirming New, the stack is back to its single starting entry.
        assertEquals(1, drawView.getPathStack().size());
    }

    @Test
    public void eraserClearsPaintedPixels() {
        chooseTool(R.id.brush_button, R.id.small_button);
        stroke(20, 30, 80, 30);
        // With no swatch chosen, the brush paints black.
        assertEquals(Color.BLACK, pixel(50, 30));
        // The large eraser fully covers the small stroke along the same line.
        chooseTool(R.id.rubber_button, R.id.large_button);
        stroke(20, 30, 80, 30);
        assertEquals(Color.WHITE, pixel(50, 30));
        click(R.id.undo_button);
        assertEquals(Color.BLACK, pixel(50, 30));
        click(R.id.next_button);
        assertEquals(Color.WHITE, pixel(50, 30));
    }

    @Test
    public void fillColoursInsideOfRectangleOnly() throws InterruptedException {
        chooseTool(R.id.rectangle_button, R.id.small_button);
        // Rectangle corners (20,20) and (100,80): (60,50) is inside, (20,50) lies on the left
        // edge, (5,5) and (120,50) are outside.
        stroke(20, 20, 100, 80);
        chooseSwatch(2);
        click(R.id.fill_button);
        touch(MotionEvent.ACTION_DOWN, 60, 50);
        touch(MotionEvent.ACTION_UP, 60, 50);
        // The fill runs on a background task that pushes its snapshot when done.
        for (int i = 0; i < 500 && drawView.getPathStack().size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(RED, pixel(60, 50));
        assertEquals(Color.BLACK, pixel(20, 50));
        assertEquals(Color.WHITE, pixel(5, 5));
        assertEquals(Color.WHITE, pixel(120, 50));
    }

    @Test
    public void saveAsksThenStoresDrawingInMediaStore() {
        click(R.id.save_button);
        // Nothing is inserted until the dialog is confirmed.
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        confirm();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(activity.getString(R.string.save_drawing_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperAndShareTakeTheDrawingFromMediaStore() {
        // Both store the drawing in the media store first; the test keeps what the first new row
        // is given.
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Bytes the activity writes to that row's URI land in this buffer, so the test can decode
        // the stored image.
        shadowOf(activity.getContentResolver()).registerOutputStream(stored, image);
        chooseTool(R.id.brush_button, R.id.large_button);
        // A large black line along y=30, so (100,30) is on it and (100,80) is well off it; the
        // red-channel thresholds avoid depending on exact stored pixel values.
        stroke(20, 30, 200, 30);

        // Shadow.extract yields the WallpaperShadow for this manager; its bitmap stays null until
        // setBitmap is called.
        WallpaperShadow wallpaperManager = Shadow.extract(WallpaperManager.getInstance(activity));
        click(R.id.wallImage);
        assertNull(wallpaperManager.getBitmap());
        confirm();
        Bitmap drawing = BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size());
        assertEquals(drawView.getWidth(), drawing.getWidth());
        assertTrue(Color.red(drawing.getPixel(100, 30)) < 40);
        assertTrue(Color.red(drawing.getPixel(100, 80)) > 215);
        assertNotNull(wallpaperManager.getBitmap());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());

        click(R.id.shareDrawenImage);
        confirm();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and the drawing's URI is that inner intent's
        // EXTRA_STREAM.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.toString().endsWith("toshare.png"));
    }

    @Test
    public void shareWhenMediaStoreCannotStoreTellsUserAndSendsNothing() {
        // Registering FullMediaStore under MediaStore.AUTHORITY makes the activity's insert return
        // null.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        click(R.id.shareDrawenImage);
        confirm();
        // Whatever is started must not be a chooser.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Drawing could not be shared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadDrawsPickedImageIntoCanvas() {
        click(R.id.load_button);
        ColourScreensTest.returnPickedImage(activity, shadowOf(activity).getNextStartedActivity(), Color.rgb(0x12, 0x34, 0x56));
        // The bottom-right pixel is checked, so the picked image must reach the canvas's far
        // corner.
        assertEquals(Color.rgb(0x12, 0x34, 0x56), pixel(drawView.getWidth() - 1, drawView.getHeight() - 1));
    }

    @Test
    public void floodFillStopsAtBorderAndIgnoresEqualColours() {
        // A 5×3 white bitmap split by a black column at x=2 into a left region (x 0–1) and a right
        // one (x 3–4).
        Bitmap bitmap = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 3; y++) {
            bitmap.setPixel(2, y, Color.BLACK);
        }
        // Target and replacement are both white, so the bitmap must stay as it is.
        new FloodFill().floodFill(bitmap, new Point(0, 2), Color.WHITE, Color.WHITE);
        // The start pixel is black, not the white target, so nothing is filled.
        new FloodFill().floodFill(bitmap, new Point(2, 1), Color.WHITE, Color.BLUE);
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0));
        assertEquals(Color.BLACK, bitmap.getPixel(2, 1));

        // Filling from (0,2) turns only the left region blue; the black column stops it, so the
        // right region stays white.
        new FloodFill().floodFill(bitmap, new Point(0, 2), Color.WHITE, Color.BLUE);
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(1, 2));
        assertEquals(Color.BLACK, bitmap.getPixel(2, 0));
        assertNotEquals(Color.BLUE, bitmap.getPixel(3, 1));
        assertEquals(Color.WHITE, bitmap.getPixel(4, 2));
    }

    /** A media store that takes no new rows: every insert answers null. */
    public static class FullMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as created, so the resolver routes calls to it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The null row URI is how the activity learns the drawing could not be stored.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
