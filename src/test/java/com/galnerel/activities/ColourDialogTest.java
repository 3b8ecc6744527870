/*
 * Runs the colour dialog, the favourites screen and DAO under Robolectric with native graphics, so
 * bitmaps hold real pixels and the getPixel checks mean something. Each test starts from a freshly
 * launched home screen, opens dialogs through showCustomDialog, and inspects the intents, toasts
 * and DAO rows that follow.
 */
package com.galnerel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import com.galnerel.colorwallpapers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The colour dialog (DialogManager), the favourites screen, and DAO's rules that they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourDialogTest {

    private MainActivity home;

    @Before
    public void launchApp() {
        // The first launch creates the favourites table.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Under Robolectric, showCustomDialog only records the intent. The test takes that intent and
     * builds the dialog activity from it, so onCreate reads HEX_CODE as it would on a device.
     */
    private DialogManager openDialog(String hexCode) {
        new DialogManager().showCustomDialog(hexCode, home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(DialogManager.class, intent).setup().get();
    }

    @Test
    public void setWallpaperGivesBitmapOfThatColour() {
        openDialog("#FF0800").findViewById(R.id.btSetWallpaper).performClick();
        WallpaperShadow wallpaperManager = Shadow.extract(WallpaperManager.getInstance(home));
        Bitmap wallpaper = wallpaperManager.getBitmap();
        // Opposite corners are checked so that the whole bitmap, not just one spot, has been
        // filled with the colour.
        assertEquals(Color.parseColor("#FF0800"), wallpaper.getPixel(0, 0));
        assertEquals(Color.parseColor("#FF0800"), wallpaper.getPixel(wallpaper.getWidth() - 1, wallpaper.getHeight() - 1));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsChooserWithImageStream() {
        DialogManager dialog = openDialog("#4CAF50");
        dialog.findViewById(R.id.btShare).performClick();
        // Share leads to a chooser whose wrapped intent carries the image as a stream.
        Intent chooser = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void favouriteSavesOnceAndRefusesTheSameColourAgain() {
        DialogManager dialog = openDialog("#e91e63");
        dialog.findViewById(R.id.btFavourite).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // The second click hits the same key, so DAO refuses it.
        dialog.findViewById(R.id.btFavourite).performClick();
        assertEquals("Already in favourites", ShadowToast.getTextOfLatestToast());
        // There is one row only. Its hex part is upper-cased by DAO, while the name keeps the
        // lower case it was saved with, because the dialog passes the hex code as both.
        assertEquals(Arrays.asList("#E91E63:#e91e63:"), new DAO(home).getFavouriteColorsList());
    }

    @Test
    public void favouritesScreenListsOpensAndRemoves() {
        openDialog("#FF9800").findViewById(R.id.btFavourite).performClick();
        openDialog("#795548").findViewById(R.id.btFavourite).performClick();

        // The screen is built after both saves, so showFavouriteColors reads two rows, and they
        // come back in the order they were saved.
        FavoutiteColorsActivity favourites = Robolectric.buildActivity(FavoutiteColorsActivity.class).setup().get();
        ListView list = favourites.findViewById(R.id.solidColorsList);
        assertEquals(2, list.getCount());
        assertEquals("#FF9800", ((ColorData) list.getItemAtPosition(0)).getHexCode());

        // Tapping row 1 opens the dialog with that row's stored hex code.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent dialog = shadowOf(favourites).getNextStartedActivity();
        assertEquals(DialogManager.class.getName(), dialog.getComponent().getClassName());
        assertEquals("#795548", dialog.getStringExtra(DialogManager.HEX_CODE));

        // The long-click listener is called directly with position 0, which deletes "#FF9800". The
        // list then holds only the other row because the screen reloads it from DAO.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertEquals(1, list.getCount());
        assertEquals("#795548", ((ColorData) list.getItemAtPosition(0)).getHexCode());
        assertEquals(Arrays.asList("#795548:#795548:"), new DAO(home).getFavouriteColorsList());
    }

    @Test
    public void daoListIsNullWhenEmptyAndDeleteMatchesStoredForm() {
        DAO dao = new DAO(RuntimeEnvironment.getApplication());
        assertNull(dao.getFavouriteColorsList());
        // Saving trims the spaces and upper-cases the letters, so the stored key is "#ABCDEF".
        assertTrue(dao.saveFavouriteColor(" #abcdef ", "mine"));
        // Delete compares exactly, so the lower-case form matches nothing and returns false.
        assertFalse(dao.deleteFavouriteColor("#abcdef"));
        assertTrue(dao.deleteFavouriteColor("#ABCDEF"));
        // An emptied table gives null again, not an empty list.
        assertNull(dao.getFavouriteColorsList());
    }
}
