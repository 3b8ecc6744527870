/*
 * Shows the favourite colours read from DAO in a list, reopens the colour dialog for a tapped row
 * and deletes a long-pressed row. showFavouriteColors is the one place the list is built: onCreate
 * calls it once, and onItemLongClick calls it again after each delete, so the adapter is rebuilt
 * from DAO rather than edited in place. Each floating button starts another screen and finishes
 * this one. An interstitial ad is prepared at the end of onCreate and shown on Back.
 */
package com.galnerel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lanlevio.percentage.calculation.Utility;
import com.galnerel.colorwallpapers.R;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the colours saved from the colour dialog. A tap opens the dialog again and a long press
 * removes the colour from the favourites.
 */
public class FavoutiteColorsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ListView colorsList;
    private FloatingActionButton fmbMaterialColors;
    private FloatingActionButton fmbPalettes;
    private FloatingActionButton fmbPickColor;
    private FloatingActionButton fmbRGBMixer;
    private FloatingActionButton fmbFavourite;
    private FloatingActionButton fmbPaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_colors);
        colorsList = (ListView) findViewById(R.id.solidColorsList);
        // Dividers are turned off so the colour rows sit flush against each other.
        colorsList.setDivider(null);
        Utility.displayAd(this);
        showFavouriteColors();
        colorsList.setOnItemClickListener(this);
        colorsList.setOnItemLongClickListener(this);

        fmbMaterialColors = (FloatingActionButton) findViewById(R.id.fmbMaterialColors);
        fmbPalettes = (FloatingActionButton) findViewById(R.id.fmbPalettes);
        fmbPickColor = (FloatingActionButton) findViewById(R.id.fmbPickColor);
        fmbRGBMixer = (FloatingActionButton) findViewById(R.id.fmbRGBMixer);
        fmbFavourite = (FloatingActionButton) findViewById(R.id.fmbFavourite);
        fmbPaint = (FloatingActionButton) findViewById(R.id.fmbPaint);

        // Each navigation button finishes this activity after starting the target; on this screen
        // the favourites button goes home.
        fmbPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FavoutiteColorsActivity.this, PaintActivity.class));
                FavoutiteColorsActivity.this.finish();
            }
        });
        fmbMaterialColors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FavoutiteColorsActivity.this, MaterialColorsActivity.class));
                FavoutiteColorsActivity.this.finish();
            }
        });
        fmbPalettes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FavoutiteColorsActivity.this, PalettesActivity.class));
                FavoutiteColorsActivity.this.finish();
            }
        });
        fmbPickColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FavoutiteColorsActivity.this, TakeImageColorsActivity.class));
                FavoutiteColorsActivity.this.finish();
            }
        });
        fmbRGBMixer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FavoutiteColorsActivity.this, RGBMixerActivity.class));
                FavoutiteColorsActivity.this.finish();
            }
        });
        fmbFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FavoutiteColorsActivity.this, MainActivity.class));
                FavoutiteColorsActivity.this.finish();
            }
        });
        Utility.prepareInterstitialAd(this);
    }

    /**
     * DAO gives each favourite as "HEX:NAME:", or null when there is none.
     */
    private void showFavouriteColors() {
        // Starts empty, so when DAO returns null the list still gets an adapter, one with no rows,
        // rather than keeping an old one.
        List<ColorData> colorDataList = new ArrayList();
        List<String> favouriteColors = new DAO(this).getFavouriteColorsList();
        if (favouriteColors != null) {
            for (String favouriteColor : favouriteColors) {
                // split drops trailing empty strings, so "#E91E63:#e91e63:" gives exactly two
                // parts: the hex code "#E91E63" and the name "#e91e63".
                String[] hexAndName = favouriteColor.split(":");
                ColorData color = new ColorData();
                // The first part is the hex code as DAO stored it, not as it was first saved, so a
                // colour saved as "#e91e63" is listed and reopened as "#E91E63".
                color.setHexCode(hexAndName[0]);
                color.setName(hexAndName[1]);
                colorDataList.add(color);
            }
        }
        // A fresh adapter on each call, with the rows in the order DAO returns them.
        colorsList.setAdapter(new ColorsAdapter(this, colorDataList));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, then the interstitial prepared at the end of onCreate is
        // shown.
        Utility.displayInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu choices are handled by the shared Utility helper, and its result is returned as the
        // handled flag.
        return Utility.handleMenuItem(item, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are the ColorData rows built in showFavouriteColors, so this cast
        // holds.
        ColorData colorData = (ColorData) parent.getItemAtPosition(position);
        // A bare DialogManager instance is enough here, because showCustomDialog only builds an
        // intent on the given activity. The dialog's own instance is created when that intent
        // starts.
        new DialogManager().showCustomDialog(colorData.getHexCode(), this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The stored hex code is passed back as it is, since DAO matches it exactly.
        ColorData colorData = (ColorData) parent.getItemAtPosition(position);
        new DAO(this).deleteFavouriteColor(colorData.getHexCode());
        Toast.makeText(this, colorData.getHexCode() + " removed from favourites", Toast.LENGTH_SHORT).show();
        // The list is rebuilt from DAO after the delete instead of having the row removed from the
        // adapter, so it always matches the table.
        showFavouriteColors();
        // Returning true consumes the long press, so no item click, and no dialog, follows it.
        return true;
    }
}
