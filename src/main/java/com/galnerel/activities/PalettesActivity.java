/*
 * Shows a screen whose pick button opens an HSV color picker dialog, and whose floating menu
 * buttons each open another screen and close this one. A chosen color arrives as a packed int, and
 * showCustomDialog turns it into a "#rrggbb" string that it passes to DialogManager. onItemClick
 * does the same for a list entry, starting from its stored hex code. Ads are prepared during
 * onCreate and shown through Utility when back is pressed, and menu selections are handed to
 * Utility.
 */
package com.galnerel.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.lanlevio.percentage.calculation.Utility;
import com.galnerel.colorwallpapers.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class PalettesActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String  CLASS = PalettesActivity.class.getSimpleName();

    private Button btPelette;
    private Button btPick;



    private FloatingActionMenu materialDesignFAM;
    private FloatingActionButton fmbPaint;
    private FloatingActionButton fmbMaterialColors;
    private FloatingActionButton fmbPalettes;
    private FloatingActionButton fmbPickColor;
    private FloatingActionButton fmbRGBMixer;
    private FloatingActionButton fmbFavourite;
    private FloatingActionButton fmbGrabColor;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palettes);
        // The dialog is built once per onCreate, starting at opaque 0xFF4488CC. Each btPick click
        // shows this same instance, and its callback sends every selection to showCustomDialog.
        HSVColorPickerDialog cpd = new HSVColorPickerDialog(this, 0xFF4488CC, new HSVColorPickerDialog.OnColorSelectedListener() {

            @Override
            public void colorSelected(Integer color) {

                // The Integer is unboxed for showCustomDialog(int), so a null color would throw a
                // NullPointerException here.
                showCustomDialog(color);
            }
        });
        cpd.setTitle("Pick a color");
        // findViewById returns null if an id is missing from activity_palettes, and the
        // setOnClickListener call that follows would then throw. The same applies to each floating
        // button looked up below.
        btPick = (Button) findViewById(R.id.btPick);
        btPick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cpd.show();
            }
        });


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

                                            // Each navigation button starts its target and then
                                            // calls finish(). This screen is therefore removed
                                            // from the back stack, and back from the target does
                                            // not return here.
                                            startActivity(new Intent(PalettesActivity.this, PaintActivity.class));
                                            PalettesActivity.this.finish();
                                        }
                                    }
        );


        fmbMaterialColors.setOnClickListener(new View.OnClickListener() {

                                                 @Override
                                                 public void onClick(View v) {

                                                     startActivity(new Intent(PalettesActivity.this, MaterialColorsActivity.class));
                                                     PalettesActivity.this.finish();
                                                 }
                                             }
        );


        fmbPalettes.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {

                                               // This button opens MainActivity. Like the other
                                               // buttons, it then closes this screen.
                                               startActivity(new Intent(PalettesActivity.this, MainActivity.class));
                                               PalettesActivity.this.finish();
                                           }
                                       }
        );

        fmbPickColor.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                                startActivity(new Intent(PalettesActivity.this, TakeImageColorsActivity.class));
                                                PalettesActivity.this.finish();
                                            }
                                        }
        );


        fmbRGBMixer.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {

                                               startActivity(new Intent(PalettesActivity.this, RGBMixerActivity.class));
                                               PalettesActivity.this.finish();
                                           }
                                       }
        );


        fmbFavourite.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                                startActivity(new Intent(PalettesActivity.this, FavoutiteColorsActivity.class));
                                                PalettesActivity.this.finish();
                                            }
                                        }
        );

        // The interstitial is prepared during creation, before any back press can call
        // displayInterstitialAd.
        Utility.prepareInterstitialAd(this);

        //displays ad
        Utility.displayAd(PalettesActivity.this);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes the activity first, and only then is the interstitial
        // requested.
        Utility.displayInterstitialAd();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The boolean from Utility is the handled flag returned to the framework.
        return Utility.handleMenuItem(item, PalettesActivity.this);
    }


    @Override
    public void onClick(View v) {
        // No direct click handling; buttons use their own listeners
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // The adapter's items must be ColorData, or the cast throws ClassCastException.
        // Color.parseColor throws IllegalArgumentException for a hex code it cannot parse, before
        // any dialog opens.
        ColorData colorData = (ColorData) parent.getItemAtPosition(position);
        ImageView image = (ImageView) findViewById(R.id.colorImage);
        image.setBackgroundColor(Color.parseColor(colorData.getHexCode()));
        new DialogManager().showCustomDialog(colorData.getHexCode(), PalettesActivity.this);
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Converts the picker's int into a lowercase "#rrggbb" string and drops alpha. For 0xFF4488CC,
     * r=68, g=136 and b=204 give "44", "88" and "cc", so the result is "#4488cc". The Dialog d is
     * built with the custom layout, but what appears to the user comes from DialogManager.
     */
    private void showCustomDialog(int color) {
        final Dialog d = new Dialog(PalettesActivity.this);
        d.setContentView(R.layout.custom);

        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Build a two-digit hex string per channel
        String rString = Integer.toHexString(r);
        String gString = Integer.toHexString(g);
        String bString = Integer.toHexString(b);
        // Each channel is in 0–255, so toHexString gives one or two digits. Values 0–15 get a
        // leading zero: 10 becomes "a" and then "0a", which keeps the string six digits long.
        if (rString != null && rString.length() == 1) {
            rString = "0" + rString;
        }
        if (gString != null && gString.length() == 1) {
            gString = "0" + gString;
        }
        if (bString != null && bString.length() == 1) {
            bString = "0" + bString;
        }
        // The leading space in " #" is removed by trim() before the string reaches DialogManager.
        StringBuilder hexColor = new StringBuilder(" #" + rString + gString + bString);
        new DialogManager().showCustomDialog(hexColor.toString().trim(),this);


    }




}
