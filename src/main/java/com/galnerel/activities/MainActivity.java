/*
 * Shows the home list of solid and soft colours and, on the first launch only, sets up the app's
 * database. When the shared-preference flag is missing, onCreate runs a raw SQL script through
 * DAO, stores the flag and shows a welcome dialog; on later launches it prepares an interstitial
 * ad instead. It then fills a ListView from two string-array resources, and a tapped row paints a
 * preview image and opens DialogManager's dialog for that hex code. Floating buttons start other
 * screens and finish this one, and a back press shows the interstitial after the normal back
 * handling.
 */
package com.galnerel.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanlevio.percentage.calculation.Utility;
import com.galnerel.colorwallpapers.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The preference file and key together form the first-launch flag: isDatabaseExist reads them,
     * and onCreate writes "yes" under them once the schema script has run.
     */
    private static final String COLOR_WALLPAPER_CONFIG_PREFERENCE = "Color_Wallpaper_Config_Preference";
    private static final String IS_DATABASE_CREATED = "isDatabaseCreated";
    private static final String CLASS = MainActivity.class.getSimpleName();
    private ListView colorsList;
    private FloatingActionMenu materialDesignFAM;
    private FloatingActionButton fmbMaterialColors;
    private FloatingActionButton fmbPalettes;
    private FloatingActionButton fmbPickColor;
    private FloatingActionButton fmbGrabColor;
    private FloatingActionButton fmbRGBMixer;
    private FloatingActionButton fmbFavourite;
    private FloatingActionButton fmbPaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only when the flag is absent. The script is handed to DAO between
        // openConnection and closeConnection, then the flag is saved so later launches skip this
        // branch. Both welcome-dialog buttons prepare the interstitial themselves, which is why
        // the else branch prepares it only for returning launches.
        if (!isDatabaseExist()) {
            Log.d(CLASS, "Creating database and respective tables by reading .sql files.");
            DAO dao = new DAO(this);
            dao.openConnection();
            Log.d(CLASS, "Reading create_tables.sql file");
            InputStream sqlFile = getResources().openRawResource(R.raw.create_tables);
            dao.readSQLFile(sqlFile);
            dao.closeConnection();
            SharedPreferences settings = getSharedPreferences(COLOR_WALLPAPER_CONFIG_PREFERENCE, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // commit writes synchronously, so the flag is already stored when the dialog appears.
            // A crash after this point will not cause the script to run a second time.
            editor.putString(IS_DATABASE_CREATED, "yes");
            editor.commit();
            showConfirmationDialog();
        }else{
            Utility.prepareInterstitialAd(this);
        }
        Utility.displayAd(this);
        colorsList = (ListView) findViewById(R.id.solidColorsList);
        colorsList.setDivider(null);
        // Solid colours are added first and soft colours after them, so every solid entry comes
        // before any soft one in the list. Each ColorData gets the hex string exactly as it is
        // stored in the resource, with no reformatting.
        List<ColorData> colorDataList = new ArrayList<>();
        String[] allColors = getResources().getStringArray(R.array.solidcolors);
        ApplicationUtility.getSolidNames();
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            color.setHexCode(colorCode);
            colorDataList.add(color);
        }
        allColors = getResources().getStringArray(R.array.softcolors);
        ApplicationUtility.getSoftNames();
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            color.setHexCode(colorCode);
            colorDataList.add(color);
        }
        // The activity is its own item listener; see onItemClick for what a tap does.
        colorsList.setOnItemClickListener(this);
        ColorsAdapter adapter = new ColorsAdapter(this, colorDataList);
        colorsList.setAdapter(adapter);


        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        fmbMaterialColors = (FloatingActionButton) findViewById(R.id.fmbMaterialColors);
        fmbPalettes = (FloatingActionButton) findViewById(R.id.fmbPalettes);
        fmbPickColor = (FloatingActionButton) findViewById(R.id.fmbPickColor);
        fmbRGBMixer = (FloatingActionButton) findViewById(R.id.fmbRGBMixer);
        fmbFavourite = (FloatingActionButton) findViewById(R.id.fmbFavourite);
        fmbPaint=(FloatingActionButton)findViewById(R.id.fmbPaint);

        // Each floating button below starts its target activity and then calls finish. This screen
        // is therefore not left beneath the new one, and returning to it means a fresh onCreate,
        // which reloads the list.
        fmbPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PaintActivity.class));
                MainActivity.this.finish();
            }
        });
        fmbMaterialColors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MaterialColorsActivity.class));
                MainActivity.this.finish();
            }
        });
        fmbPalettes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PalettesActivity.class));
                MainActivity.this.finish();
            }
        });
        fmbPickColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TakeImageColorsActivity.class));
                MainActivity.this.finish();
            }
        });

        fmbRGBMixer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RGBMixerActivity.class));
                MainActivity.this.finish();
            }
        });

        fmbFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FavoutiteColorsActivity.class));
                MainActivity.this.finish();
            }
        });
    }

    /**
     * super runs first and the interstitial is shown after it. The prepare call for that ad
     * happens earlier, either in onCreate's else branch or in a welcome-dialog button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.displayInterstitialAd();
    }

    /**
     * Built only on the launch that creates the database. The dialog is cancelable, so dismissing
     * it with back or an outside touch runs neither button handler and skips the
     * prepareInterstitialAd call that both buttons make.
     */
    private void showConfirmationDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Thanks for Download");
        // set dialog message
        alertDialogBuilder
                .setMessage("Hi, Friend" + "\n\n" +
                        "You have following feature in this App" + "\n\n" +
                        "1.Thousands of color as wallpaper." + "\n" +
                        "2.Material Design Colors" + "\n" +
                        "3.RGB color mixer" + "\n" +
                        "4.Take colors From Palettes." + "\n" +
                        "5.Take color from Images." + "\n" +
                        "6.Make your Favourite colors list." + "\n" +
                        "7.Paint" + "\n\n" +
                        "Note: " + "We will display Ads once when you open the App. So, developer of the app can get some Reward." + "\n\n" +
                        "Your comments and rating are valuable and helpful for us to Improve the app." + "\n\n" +
                        "If you like this app then Later on give your comment and Rating." + "\n" +
                        "Enjoy")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        Utility.prepareInterstitialAd(MainActivity.this);
                    }
                })
                .setNegativeButton("Rate App", new DialogInterface.OnClickListener() {
                    // No explicit cancel is needed here, because AlertDialog button clicks dismiss
                    // the dialog on their own. The rating page is opened before the ad is
                    // prepared.
                    public void onClick(final DialogInterface dialog, final int id) {
                        Utility.rateApp(MainActivity.this);
                        Utility.prepareInterstitialAd(MainActivity.this);
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Returns true only when the stored value equals "yes", ignoring case. A missing key falls
     * back to "", which compares false, so a fresh install goes through database creation.
     */
    public boolean isDatabaseExist() {
        SharedPreferences settings = getSharedPreferences(COLOR_WALLPAPER_CONFIG_PREFERENCE, MODE_PRIVATE);
        if (settings.getString(IS_DATABASE_CREATED, "").equalsIgnoreCase("yes")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the URL from Utility.getAppUrl with ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no installed app handles that intent.
     */
    public void rateApp() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.getAppUrl()));
        startActivity(browserIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Menu actions are shared with the other colour screens through Utility.handleMenuItem.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return Utility.handleMenuItem(item, this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The row's hex string both sets the colorImage background and goes to DialogManager.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; for example,
     * "#12345" has five digits instead of six or eight, so it fails before the dialog opens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        ColorData colorData = (ColorData) parent.getItemAtPosition(position);
        ImageView image = (ImageView) findViewById(R.id.colorImage);
        image.setBackgroundColor(Color.parseColor(colorData.getHexCode()));
        DialogManager dm = new DialogManager();
        dm.showCustomDialog(colorData.getHexCode(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
