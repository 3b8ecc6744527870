/*
 * Drives the colour-choosing screens under Robolectric with native graphics and checks that each
 * one hands its colour to the colour dialog. The checks go through assertOpensDialogWith, which
 * consumes the next started intent, so it must follow the action that starts the dialog with no
 * other start in between. The picker test idles the main looper after clicks. The image test feeds
 * a generated PNG back through a content URI.
 */
package com.galnerel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnerel.colorwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Material colours, Palettes with the HSV picker, the RGB mixer and colour from image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourScreensTest {

    /**
     * Consumes the next started intent and checks that it targets DialogManager with exactly this
     * hex code, letter case included.
     */
    private static void assertOpensDialogWith(Activity activity, String hexCode) {
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogManager.class.getName(), dialog.getComponent().getClassName());
        assertEquals(hexCode, dialog.getStringExtra(DialogManager.HEX_CODE));
    }

    private static MotionEvent touch(float x, float y) {
        // Only ACTION_DOWN is sent, which is enough because the colour wheel treats any action as
        // a pick.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void materialListHoldsEveryPaletteInOrderAndTapOpensDialog() {
        MaterialColorsActivity activity = Robolectric.buildActivity(MaterialColorsActivity.class).setup().get();
        List<String> expected = new ArrayList<>();
        // The whole list is compared against these palettes taken in this order, so both the order
        // and the count of rows matter.
        for (int palette : new int[] { R.array.green, R.array.teal, R.array.Blue, R.array.purple, R.array.indigo,
                R.array.cyan, R.array.pink, R.array.red, R.array.Amber, R.array.yellow, R.array.orange,
                R.array.brown, R.array.grey }) {
            for (String entry : activity.getResources().getStringArray(palette)) {
                // Keeps the text between the first '#' and any second one, then puts the '#' back,
                // so any label in front of the code is dropped.
                expected.add("#" + entry.split("#")[1]);
            }
        }
        ListView list = activity.findViewById(R.id.solidColorsList);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            listed.add(((ColorData) list.getItemAtPosition(i)).getHexCode());
        }
        assertEquals(expected, listed);

        // Row 1 must open the dialog with the second listed code.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertOpensDialogWith(activity, expected.get(1));
    }

    private static View findWheel(View view) {
        // A depth-first search through the dialog's views. ColorWheel is visible to its package,
        // so the test can name it.
        if (view instanceof HSVColorPickerDialog.ColorWheel) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickerCancelStartsNothingAndOkOpensChosenColour() {
        PalettesActivity activity = Robolectric.buildActivity(PalettesActivity.class).setup().get();
        activity.findViewById(R.id.btPick).performClick();
        // Dialog shows and button clicks are posted to the main looper, so it is idled before the
        // dialog is looked up and after a button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel has a null listener, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btPick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = findWheel(picker.getWindow().getDecorView());
        // The rim straight right of the centre is hue 0 at full saturation; the starting colour
        // 0xFF4488CC keeps its value of 0.8.
        wheel.dispatchTouchEvent(touch(wheel.getWidth() - 1, wheel.getHeight() / 2f));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hue 0, saturation 1 and value 0.8 give red 0.8 × 255 = 204 with green and blue at 0, and
        // the dialog receives this in lower case.
        assertOpensDialogWith(activity, "#cc0000");
    }

    @Test
    public void mixerBarsColourRootAndPreviewOpensDialog() {
        RGBMixerActivity activity = Robolectric.buildActivity(RGBMixerActivity.class).setup().get();
        // With the bars untouched, Preview starts nothing.
        activity.findViewById(R.id.btPreview).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((SeekBar) activity.findViewById(R.id.redBar)).setProgress(255);
        ((SeekBar) activity.findViewById(R.id.greenBar)).setProgress(8);
        // The label shows the code in upper case, while the dialog opened below gets "#ff0800" in
        // lower case.
        assertEquals("Red:255, Green:8, Blue:0 #FF0800", ((TextView) activity.findViewById(R.id.rgbLevel)).getText().toString());
        // The screen's root background takes on the mixed colour as the bars move.
        assertEquals(Color.rgb(255, 8, 0), ((ColorDrawable) activity.findViewById(R.id.rgbmixerRoot).getBackground()).getColor());

        activity.findViewById(R.id.btPreview).performClick();
        assertOpensDialogWith(activity, "#ff0800");
    }

    /**
     * Hands a solid image of the given colour back to the chooser, as a content URI.
     */
    static void returnPickedImage(Activity activity, Intent chooser, int color) {
        // The image is solid, so whatever scaling the view applies, every pixel read back is this
        // colour.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI only serves as a key for the registered stream; the shadow content resolver
        // returns the PNG bytes for it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the result for the chooser the activity started, as a picker app would.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void pickedImageFillsViewAndTouchReadsItsPixel() {
        TakeImageColorsActivity activity = Robolectric.buildActivity(TakeImageColorsActivity.class).setup().get();
        // The image chooser is started on create, before any tap.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        returnPickedImage(activity, chooser, Color.rgb(0x12, 0x34, 0x56));

        activity.findViewById(R.id.draw_view).dispatchTouchEvent(touch(20, 30));
        Button colorButton = activity.findViewById(R.id.colorrgb);
        // 0x12, 0x34 and 0x56 are 18, 52 and 86.
        assertEquals("R:18,G:52,B:86 (SET AS WALLPAPER)  #123456", colorButton.getText().toString());
        colorButton.performClick();
        assertOpensDialogWith(activity, "#123456");
    }
}
