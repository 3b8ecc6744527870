/*
 * Lets the user choose an image, then reads the color of the pixel they touch. onCreate launches a
 * system chooser. When the result arrives, onActivityResult decodes the picked stream into the
 * DrawView. Each touch then samples the bitmap from getBitmapFromView, colors the button, and
 * stores both "R:,G:,B:" text and hexColor. Tapping the button shows hexColor through
 * DialogManager, which does nothing until an in-bounds touch has set it. Floating menu buttons
 * open other screens and finish this one.
 */
package com.galnerel.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanlevio.percentage.calculation.Utility;
import com.galnerel.colorwallpapers.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class TakeImageColorsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    private static final String CLASS = TakeImageColorsActivity.class.getSimpleName();
    private Button btColorButton;
    private int colorNow;

    private FloatingActionMenu materialDesignFAM;
    private FloatingActionButton fmbPaint;
    private FloatingActionButton fmbMaterialColors;
    private FloatingActionButton fmbPalettes;
    private FloatingActionButton fmbPickColor;
    private FloatingActionButton fmbRGBMixer;
    private FloatingActionButton fmbFavourite;

    private FloatingActionButton fmbGrabColor;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private final int LOAD_IMAGE_RESULTS = 0;
    DrawView imageView = null;
    private StringBuilder colors = null;
    StringBuilder hexColor = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_image_colors);
        btColorButton = (Button) findViewById(R.id.colorrgb);
        btColorButton.setOnClickListener(this);
        // The view with id draw_view must be a DrawView, or this cast throws.
        imageView = (DrawView) this.findViewById(R.id.draw_view);
        // Let the user pick an image from the gallery
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Runs on every onCreate, because savedInstanceState is not consulted. The result arrives
        // later, in onActivityResult, after onCreate has returned.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), LOAD_IMAGE_RESULTS);
        // Touches before an image loads still reach onTouch, which samples whatever bitmap the
        // view currently gives.
        imageView.setOnTouchListener(this);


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

                                            startActivity(new Intent(TakeImageColorsActivity.this, PaintActivity.class));
                                            TakeImageColorsActivity.this.finish();
                                        }
                                    }
        );


        fmbMaterialColors.setOnClickListener(new View.OnClickListener() {

                                                 @Override
                                                 public void onClick(View v) {

                                                     startActivity(new Intent(TakeImageColorsActivity.this, MaterialColorsActivity.class));
                                                     TakeImageColorsActivity.this.finish();
                                                 }
                                             }
        );


        fmbPalettes.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {

                                               startActivity(new Intent(TakeImageColorsActivity.this, PalettesActivity.class));
                                               TakeImageColorsActivity.this.finish();
                                           }
                                       }
        );

        fmbPickColor.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                                // This button opens MainActivity and then finishes
                                                // this screen.
                                                startActivity(new Intent(TakeImageColorsActivity.this, MainActivity.class));
                                                TakeImageColorsActivity.this.finish();
                                            }
                                        }
        );


        fmbRGBMixer.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {

                                               startActivity(new Intent(TakeImageColorsActivity.this, RGBMixerActivity.class));
                                               TakeImageColorsActivity.this.finish();
                                           }
                                       }
        );


        fmbFavourite.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                                startActivity(new Intent(TakeImageColorsActivity.this, FavoutiteColorsActivity.class));
                                                TakeImageColorsActivity.this.finish();
                                            }
                                        }
        );


        Utility.prepareInterstitialAd(this);


    }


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

        return Utility.handleMenuItem(item, TakeImageColorsActivity.this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        ColorData colorData = (ColorData) parent.getItemAtPosition(position);
        ImageView image = (ImageView) findViewById(R.id.colorImage);
        image.setBackgroundColor(Color.parseColor(colorData.getHexCode()));
        new DialogManager().showCustomDialog(colorData.getHexCode(), TakeImageColorsActivity.this);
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
        // Any exception thrown while showing the dialog becomes a short toast with its message,
        // instead of propagating.
        if (view.getId() == R.id.colorrgb) {
            try {
                if (hexColor != null) {
                    new DialogManager().showCustomDialog(hexColor.toString().trim(), TakeImageColorsActivity.this);

                }
            } catch (Exception ex) {
                Toast.makeText(this, "Opps !" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Declared outside the first try so the second try can take ownership of the opened
        // stream.
        InputStream imageStream = null;
        /** Only handle a successful result of the image picker. **/
        if (requestCode == LOAD_IMAGE_RESULTS && resultCode == RESULT_OK && data != null) {
            try {
                /** Getting the URI of a successfully loaded image through data attribute. **/
                Uri pickedImage = data.getData();

                /** Opening the picked image as a stream. **/
                imageStream = getContentResolver().openInputStream(pickedImage);

                // openInputStream may return null, for example when the provider has crashed. The
                // image view is then left unchanged.
                if (imageStream == null) {
                    return;
                }
            } catch (FileNotFoundException fe) {
                // If the URI cannot be opened, the method returns quietly, with no toast and no
                // change to the view.
                return;
            }

            /** Loading the image onto the drawing view. **/
            // The stream is closed after decoding has finished reading it, also when decoding or
            // setting the bitmap throws.
            try (InputStream stream = imageStream) {
                // decodeStream returns null for data it cannot decode, and that null is passed to
                // setCanvasBitmap as it is.
                imageView.setCanvasBitmap(BitmapFactory.decodeStream(stream));
                Toast.makeText(this, "Touch image to get pixel color", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                // decodeStream does not throw IOException, so this catch is reached only when
                // closing the stream fails. That happens after the "Touch image" toast has already
                // appeared.
                Toast.makeText(this, "Opps !! Try later on !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touch coordinates are relative to the view and truncated to int before being used as
        // pixel indices.
        int x = (int) event.getX();
        int y = (int) event.getY();

        // The bitmap is fetched on every touch event, including moves, so dragging keeps
        // resampling the color.
        final Bitmap bitmap = DrawView.getBitmapFromView(v);

        // Ignore touches that fall outside the bitmap
        if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            // Returning true still consumes the event, so later move events keep arriving even
            // after leaving the bitmap's bounds.
            return true;
        }

        // getPixel returns ARGB. Alpha is dropped when colorNow is rebuilt, so the button color is
        // always opaque.
        int pixel = bitmap.getPixel(x, y);


        //now extract the RGB values from the pixel
        int red_value = Color.red(pixel);
        int blue_value = Color.blue(pixel);
        int green_value = Color.green(pixel);
        colorNow = Color.rgb(red_value, green_value, blue_value);
        btColorButton.setBackgroundColor(colorNow);

        // A fresh builder is created on each touch. For example, pixel values 255, 128 and 0 give
        // "R:255,G:128,B:0".
        colors = new StringBuilder();
        colors.append("R:" + red_value);
        colors.append(",G:" + green_value);
        colors.append(",B:" + blue_value);


        // Build a two-digit hex string per channel
        String rString = Integer.toHexString(red_value);
        String gString = Integer.toHexString(green_value);
        String bString = Integer.toHexString(blue_value);
        // Values 0–15 give one hex digit, so a zero is prepended: for 255, 128 and 0 the parts
        // become "ff", "80" and "00".
        if (rString != null && rString.length() == 1) {
            rString = "0" + rString;
        }
        if (gString != null && gString.length() == 1) {
            gString = "0" + gString;
        }
        if (bString != null && bString.length() == 1) {
            bString = "0" + bString;
        }
        hexColor = new StringBuilder(" #" + rString + gString + bString);
        // Continuing the example, the text is "R:255,G:128,B:0 (SET AS WALLPAPER)  #FF8000", with
        // two spaces because hexColor begins with one. The stored hexColor itself stays lowercase.
        btColorButton.setText(colors + " (SET AS WALLPAPER) " + hexColor.toString().toUpperCase());

        return true;

    }


}
