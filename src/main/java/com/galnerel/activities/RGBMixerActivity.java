/*
 * Mixes a color from three seek bars, each ranging 0–255. Every bar change runs setColors, which
 * writes one of the shared red, green and blue fields, repaints the root layout, rebuilds hexColor
 * and updates the label. The preview button shows hexColor through DialogManager, but only after a
 * bar has reported a change, because hexColor starts as null. Floating menu buttons open other
 * screens and finish this one. isDatabaseExist reads a flag from preferences, and rateApp opens
 * the URL that Utility supplies.
 */
package com.galnerel.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlevio.percentage.calculation.Utility;
import com.galnerel.colorwallpapers.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class RGBMixerActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = RGBMixerActivity.class.getSimpleName();

    private static final String CLASS = RGBMixerActivity.class.getSimpleName();
    /**
     * Preference file name and key read by isDatabaseExist.
     */
    private static final String COLOR_WALLPAPER_CONFIG_PREFERENCE = "Color_Wallpaper_Config_Preference";
    private static final String IS_DATABASE_CREATED = "isDatabaseCreated";

    private Button btPreview;
    private TextView rgbLevel;
    private SeekBar redBar, greenBar, blueBar;

    CoordinatorLayout coordinatorLayout;

    private FloatingActionMenu materialDesignFAM;
    private FloatingActionButton fmbPaint;
    private FloatingActionButton fmbMaterialColors;
    private FloatingActionButton fmbPalettes;
    private FloatingActionButton fmbPickColor;
    private FloatingActionButton fmbRGBMixer;
    private FloatingActionButton fmbFavourite;
    private FloatingActionButton fmbGrabColor;


    /**
     * Current channel values. Each starts at 0, matching the initial "Red:0, Green:0, Blue:0"
     * label set in onCreate.
     */
    int red = 0, green = 0, blue = 0;
    Color color = new Color();
    /**
     * Field initializers run before onCreate, so colorNow starts as Color.rgb(0,0,0), which is
     * opaque black 0xFF000000. Color.rgb is static, so calling it through the instance changes
     * nothing.
     */
    int colorNow = color.rgb(red, green, blue);
    /**
     * Stays null until setColors first runs, which is why the preview click checks it.
     */
    StringBuilder hexColor = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgbmixer);

        // Must be assigned before any bar reports progress, because setColors repaints this layout
        // on every change.
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.rgbmixerRoot);
        //displays ad
        Utility.displayAd(this);

        btPreview = (Button) findViewById(R.id.btPreview);
        btPreview.setOnClickListener(this);

        rgbLevel = (TextView) findViewById(R.id.rgbLevel);
        rgbLevel.setText("Red:0, Green:0, Blue:0");
        redBar = (SeekBar) findViewById(R.id.redBar);
        redBar.setOnSeekBarChangeListener(this);
        // A maximum of 255 lets a bar's progress be used directly as one 8-bit channel.
        redBar.setMax(255);
        greenBar = (SeekBar) findViewById(R.id.greenBar);
        greenBar.setOnSeekBarChangeListener(this);
        greenBar.setMax(255);
        blueBar = (SeekBar) findViewById(R.id.blueBar);
        blueBar.setOnSeekBarChangeListener(this);
        blueBar.setMax(255);


        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        fmbMaterialColors = (FloatingActionButton) findViewById(R.id.fmbMaterialColors);
        fmbPalettes = (FloatingActionButton) findViewById(R.id.fmbPalettes);
        fmbPickColor = (FloatingActionButton) findViewById(R.id.fmbPickColor);
        fmbRGBMixer = (FloatingActionButton) findViewById(R.id.fmbRGBMixer);
        fmbFavourite = (FloatingActionButton) findViewById(R.id.fmbFavourite);
        fmbPaint = (FloatingActionButton) findViewById(R.id.fmbPaint);

        fmbPaint.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            startActivity(new Intent(RGBMixerActivity.this, PaintActivity.class));
                                            RGBMixerActivity.this.finish();
                                        }
                                    }
        );


        fmbMaterialColors.setOnClickListener(new View.OnClickListener() {

                                                 @Override
                                                 public void onClick(View v) {

                                                     startActivity(new Intent(RGBMixerActivity.this, MaterialColorsActivity.class));
                                                     RGBMixerActivity.this.finish();
                                                 }
                                             }
        );


        fmbPalettes.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {

                                               startActivity(new Intent(RGBMixerActivity.this, PalettesActivity.class));
                                               RGBMixerActivity.this.finish();
                                           }
                                       }
        );

        fmbPickColor.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                                startActivity(new Intent(RGBMixerActivity.this, TakeImageColorsActivity.class));
                                                RGBMixerActivity.this.finish();
                                            }
                                        }
        );


        // This button opens MainActivity and then finishes this screen.
        fmbRGBMixer.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {

                                               startActivity(new Intent(RGBMixerActivity.this, MainActivity.class));
                                               RGBMixerActivity.this.finish();
                                           }
                                       }
        );


        fmbFavourite.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                                startActivity(new Intent(RGBMixerActivity.this, FavoutiteColorsActivity.class));
                                                RGBMixerActivity.this.finish();
                                            }
                                        }
        );



        Utility.prepareInterstitialAd(this);
    }

    /**
     * Returns true only when the stored text equals "yes", ignoring case. A missing key reads as
     * "" and gives false.
     */
    public boolean isDatabaseExist() {
        SharedPreferences sharedPreferences = getSharedPreferences(COLOR_WALLPAPER_CONFIG_PREFERENCE, MODE_PRIVATE);
        if (sharedPreferences.getString(IS_DATABASE_CREATED, "").equalsIgnoreCase("yes")) {
            return true;
        }
        return false;
    }


    public void rateApp() {
        // Open the app's store page
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.getAppUrl()));
        startActivity(browserIntent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return Utility.handleMenuItem(item, RGBMixerActivity.this);
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btPreview) {
            if (hexColor != null) {
                // trim() removes the leading space, so DialogManager receives lowercase "#rrggbb".
                // The label alone shows the uppercase form.
                new DialogManager().showCustomDialog(hexColor.toString().trim(), RGBMixerActivity.this);
            }

        }

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This fires for both user and programmatic progress changes, because fromUser is ignored.
        setColors(seekBar);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.displayInterstitialAd();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs setColors again with the final progress. When the progress is unchanged, it yields
        // the same color and text.
        setColors(seekBar);
    }

    /**
     * Updates only the channel whose bar id matches. An unknown id leaves all three values as they
     * were, but the repaint and label still run. For red=255, green=0 and blue=16, the hex parts
     * are "ff", "00" and "10", and the label reads "Red:255, Green:0, Blue:16 #FF0010".
     */
    public void setColors(SeekBar seekBar) {


        if (seekBar.getId() == R.id.redBar) {
            red = seekBar.getProgress();
        } else if (seekBar.getId() == R.id.greenBar) {
            green = seekBar.getProgress();
        } else if (seekBar.getId() == R.id.blueBar) {
            blue = seekBar.getProgress();
        }
        // Color.rgb sets alpha to 255, so the background is always opaque.
        colorNow = Color.rgb(red, green, blue);
        coordinatorLayout.setBackgroundColor(colorNow);


        // Build a two-digit hex string per channel
        String rString = Integer.toHexString(red);
        String gString = Integer.toHexString(green);
        String bString = Integer.toHexString(blue);
        // Values 0–15 give a single hex digit, so a zero is prepended: 0 becomes "00" and 16 stays
        // "10".
        if (rString != null && rString.length() == 1) {
            rString = "0" + rString;
        }
        if (gString != null && gString.length() == 1) {
            gString = "0" + gString;
        }
        if (bString != null && bString.length() == 1) {
            bString = "0" + bString;
        }
        // The leading space separates the hex part from "Blue:" in the label. Preview removes it
        // with trim().
        hexColor = new StringBuilder(" #" + rString + gString + bString);
        rgbLevel.setText("Red:" + red + ", Green:" + green + ", Blue:" + blue + hexColor.toString().toUpperCase());

    }
}
