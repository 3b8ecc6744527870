/*
 * Tests the home screen and the behaviour shared by every screen, under Robolectric: the
 * first-launch table and welcome dialog, the colour list, each options-menu item, a floating
 * button, the Our apps store links and the ad layout. Each test launches a new MainActivity
 * through launch(). nextStarted consumes one started intent at a time, so each read must follow
 * the action that started it.
 */
package com.galnerel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.galnerel.colorwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen and what every screen shares: first launch, the list, the options menu, the
 * floating menu, Our apps and the ad layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchCreatesTableAndWelcomesOnce() {
        MainActivity first = launch();
        // The first launch creates the favourites table that later DAO calls rely on.
        assertTrue(new DAO(first).isTableExists(DAO.FAVOURITE_COLORS_DATA));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A second launch in the same test shows no further dialog, so the welcome belongs to the
        // first launch only.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void listHoldsSolidThenSoftColoursAndTapOpensDialog() {
        MainActivity activity = launch();
        String[] solid = activity.getResources().getStringArray(R.array.solidcolors);
        String[] soft = activity.getResources().getStringArray(R.array.softcolors);
        ListView list = activity.findViewById(R.id.solidColorsList);
        // The list is the solid array followed by the soft one, so position solid.length holds the
        // first soft colour.
        assertEquals(solid.length + soft.length, list.getCount());
        assertEquals(solid[0], ((ColorData) list.getItemAtPosition(0)).getHexCode());
        assertEquals(soft[0], ((ColorData) list.getItemAtPosition(solid.length)).getHexCode());

        // Tapping row 2 passes that row's hex code unchanged to the dialog.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent dialog = nextStarted(activity);
        assertEquals(DialogManager.class.getName(), dialog.getComponent().getClassName());
        assertEquals(solid[2], dialog.getStringExtra(DialogManager.HEX_CODE));
    }

    @Test
    public void optionsMenuItemsDoTheirJobs() {
        MainActivity activity = launch();
        // The settings item composes an email: a chooser that wraps an intent of type
        // message/rfc822.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent email = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        assertEquals("message/rfc822", ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        shadowOf(activity).clickMenuItem(R.id.rateApp);
        // Rate opens the app's store listing through a view intent.
        Intent rate = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.galnerel.colorwallpapers"), rate.getData());

        // Share app offers plain text through a chooser.
        shadowOf(activity).clickMenuItem(R.id.shareApp);
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("text/plain", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        shadowOf(activity).clickMenuItem(R.id.ourApp);
        assertEquals(OurAppsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void floatingButtonOpensItsScreenAndFinishesHome() {
        MainActivity activity = launch();
        // The paint button starts its screen and finishes the home screen, as the floating buttons
        // also do on the favourites screen.
        activity.findViewById(R.id.fmbPaint).performClick();
        assertEquals(PaintActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ourAppsRowOpensStoreListingOverHttpsWithoutMarket() {
        OurAppsActivity activity = Robolectric.buildActivity(OurAppsActivity.class).setup().get();
        // By default Robolectric records any started intent, so the market: link goes through as
        // it is.
        activity.findViewById(R.id.llRapid60).performClick();
        assertEquals(Uri.parse("market://details?id=com.game.rapid60"), nextStarted(activity).getData());

        // With activities checked, market: has no taker and the https listing opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent https = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.game.rapid60"));
        // Registers a browser for the https listing, so only that intent resolves once activities
        // are checked.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(https, browser);
        activity.findViewById(R.id.llRapid60).performClick();
        assertEquals(https.getData(), nextStarted(activity).getData());
    }

    @Test
    public void adLayoutShowsOnlineAndIsGoneOffline() {
        // Robolectric reports an active, connected network by default, so the ad layout is shown.
        assertEquals(View.VISIBLE, launch().findViewById(R.id.addLayout).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline, and a new launch must then leave
        // the layout GONE.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, launch().findViewById(R.id.addLayout).getVisibility());
    }
}
