/*
 * Shows the material palette colours in one scrolling list, built from thirteen colour-group
 * string arrays in a fixed order. Each resource entry holds a prefix, a "#", and the hex digits;
 * only the part after the first "#" is kept, with "#" put back in front. Tapping a row paints the
 * preview image and opens DialogManager's dialog. The floating buttons start other screens and
 * finish this one, and the interstitial prepared at the end of onCreate is shown when back is
 * pressed.
 */
package com.galnerel.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import java.util.ArrayList;
import java.util.List;

public class MaterialColorsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String CLASS = MaterialColorsActivity.class.getSimpleName();
    private ListView colorsList;
    private FloatingActionMenu materialDesignFAM;
    private FloatingActionButton fmbMaterialColors;
    private FloatingActionButton fmbPalettes;
    private FloatingActionButton fmbPickColor;
    private FloatingActionButton fmbGrabColor;
    private FloatingActionButton fmbRGBMixer;
    private FloatingActionButton fmbFavourite;
    private FloatingActionButton fmbPaint;
    /**
     * Groups are appended in this order: green, teal, Blue, purple, indigo, cyan, pink, red,
     * Amber, yellow, orange, brown, grey. List positions follow the same sequence.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_colors);
        colorsList = (ListView) findViewById(R.id.solidColorsList);
        colorsList.setDivider(null);
        Utility.displayAd(this);
        List<ColorData> colorDataList = new ArrayList<>();
        // Every group is parsed the same way. An entry "A#123456" splits into ["A","123456"] and
        // becomes "#123456", and an entry that starts with "#", such as "#ABCDEF", splits into
        // ["","ABCDEF"] and gives the same shape. Anything after a second "#" is dropped, and an
        // entry with no "#" makes index 1 throw ArrayIndexOutOfBoundsException, which stops
        // onCreate.
        String[] allColors = getResources().getStringArray(R.array.green);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.teal);

        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.Blue);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.purple);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.indigo);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.cyan);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.pink);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.red);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.Amber);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.yellow);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.orange);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        allColors = getResources().getStringArray(R.array.brown);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        // Grey is the last group read, so its colours end the list.
        allColors = getResources().getStringArray(R.array.grey);
        for (String colorCode : allColors) {
            ColorData color = new ColorData();
            String[] numAndCode = colorCode.split("#");
            color.setHexCode("#" + numAndCode[1]);
            colorDataList.add(color);
        }

        // The listener and adapter are attached only after all thirteen groups are loaded, so the
        // adapter receives the complete list in one pass.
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

        fmbPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MaterialColorsActivity.this, PaintActivity.class));
                MaterialColorsActivity.this.finish();
            }
        });
        // On this screen the material-colours button opens MainActivity, so the same button
        // switches between the two colour lists. Like every button here, it finishes this activity
        // after starting the next.
        fmbMaterialColors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MaterialColorsActivity.this, MainActivity.class));
                MaterialColorsActivity.this.finish();
            }
        });
        fmbPalettes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MaterialColorsActivity.this, PalettesActivity.class));
                MaterialColorsActivity.this.finish();
            }
        });
        fmbPickColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MaterialColorsActivity.this, TakeImageColorsActivity.class));
                MaterialColorsActivity.this.finish();
            }
        });

        fmbRGBMixer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MaterialColorsActivity.this, RGBMixerActivity.class));
                MaterialColorsActivity.this.finish();
            }
        });

        fmbFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MaterialColorsActivity.this, FavoutiteColorsActivity.class));
                MaterialColorsActivity.this.finish();
            }
        });
        // Unlike MainActivity, the ad is prepared on every creation of this screen, after all
        // listeners are set.
        Utility.prepareInterstitialAd(this);

    }
    /**
     * The interstitial is shown after the default back handling has finished this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
        return Utility.handleMenuItem(item, this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Every hex code here starts with "#", because onCreate rebuilt it that way, so
     * Color.parseColor only fails if the digits after the "#" are not a valid colour.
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
