/*
 * Hosts a finger-painting screen made of a DrawView canvas, a row of colour swatches, tool buttons
 * and a floating menu that jumps to the app's other colour screens. Tool-button taps arrive in the
 * single onClick, which branches on the view id. The brush, rubber, line, circle and rectangle
 * tools first open a size dialog whose buttons set the brush size and drawing mode on drawView.
 * Undo and redo move whole canvas bitmaps between drawView's path stack and redo stack, then show
 * the chosen bitmap with setCanvasBitmap. Saving, sharing and setting the wallpaper each snapshot
 * the view through its drawing cache and insert it into the media store first; loading picks an
 * image through a chooser and paints it in onActivityResult.
 */
package com.galnerel.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanlevio.percentage.calculation.Utility;
import com.galnerel.colorwallpapers.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Registered as the OnClickListener of the thirteen tool buttons wired in onCreate, so every one
 * of their taps goes through onClick below.
 */
public class PaintActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Request code sent with the storage permission request in permissionInternal, which asks for
     * both entries of PERMISSION_STORAGE together.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String CLASS = PaintActivity.class.getSimpleName();
    /**
     * Permission for the Storage
     */
    private static String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    int i = 0;
    private DrawView drawView;
    private ImageButton currentPaintButton;
    private LinearLayout paintsLayout;
    private ImageButton brushButton;
    private ImageButton rubberButton;
    private ImageButton newFileButton;
    private ImageButton saveButton;
    private ImageButton loadButton;
    private ImageButton lineButton;
    private ImageButton circleButton;
    private ImageButton rectangleButton;

    private ImageButton fillButton;

    private ImageButton undoButton;
    private ImageButton nextButton;

    /**
     * Read from integer resources and kept as floats for setBrushSize; medium is the size the
     * canvas starts with.
     */
    private float smallBrush, mediumBrush, largeBrush;

    private ImageButton shareDrawenImage;
    private ImageButton wallImage;

    private FloatingActionMenu materialDesignFAM;
    private FloatingActionButton fmbMaterialColors;
    private FloatingActionButton fmbPalettes;
    private FloatingActionButton fmbPickColor;
    private FloatingActionButton fmbRGBMixer;
    private FloatingActionButton fmbFavourite;
    private FloatingActionButton fmbPaint;

    /**
     * Request code for the image chooser started by the load button; onActivityResult ignores any
     * result that does not carry it.
     */
    private final int LOAD_IMAGE_RESULTS = 0;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_paint);

        // Storage access is asked for on entry, before any save, share or wallpaper action writes
        // to the media store.
        permissionInternal();

        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        fmbMaterialColors = (FloatingActionButton) findViewById(R.id.fmbMaterialColors);
        fmbPalettes = (FloatingActionButton) findViewById(R.id.fmbPalettes);
        fmbPickColor = (FloatingActionButton) findViewById(R.id.fmbPickColor);
        fmbRGBMixer = (FloatingActionButton) findViewById(R.id.fmbRGBMixer);
        fmbFavourite = (FloatingActionButton) findViewById(R.id.fmbFavourite);
        fmbPaint = (FloatingActionButton) findViewById(R.id.fmbPaint);

        // Each floating-menu button opens another screen and then finishes this one, so Back from
        // that screen does not return to the current drawing.
        fmbMaterialColors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(PaintActivity.this, MaterialColorsActivity.class));
                finish();
            }
        });
        fmbPalettes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaintActivity.this, PalettesActivity.class));
                finish();
            }
        });
        fmbPickColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaintActivity.this, TakeImageColorsActivity.class));
                finish();
            }
        });
        fmbRGBMixer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaintActivity.this, RGBMixerActivity.class));
                finish();
            }
        });
        fmbFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaintActivity.this, FavoutiteColorsActivity.class));
                finish();
            }
        });
        fmbPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaintActivity.this, MainActivity.class));
                finish();
            }
        });

        // The first swatch in paints_layout starts as the active paint and shows the active
        // drawable; paintClicked compares later taps against this reference.
        drawView = (DrawView) findViewById(R.id.draw_view);
        paintsLayout = (LinearLayout) findViewById(R.id.paints_layout);
        currentPaintButton = (ImageButton) paintsLayout.getChildAt(0);
        currentPaintButton.setImageDrawable(getResources().getDrawable(R.drawable.paint_active));

        brushButton = (ImageButton) findViewById(R.id.brush_button);
        brushButton.setOnClickListener(this);

        rubberButton = (ImageButton) findViewById(R.id.rubber_button);
        rubberButton.setOnClickListener(this);

        newFileButton = (ImageButton) findViewById(R.id.new_button);
        newFileButton.setOnClickListener(this);

        saveButton = (ImageButton) findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        loadButton = (ImageButton) findViewById(R.id.load_button);
        loadButton.setOnClickListener(this);

        lineButton = (ImageButton) findViewById(R.id.line_button);
        lineButton.setOnClickListener(this);

        circleButton = (ImageButton) findViewById(R.id.circle_button);
        circleButton.setOnClickListener(this);

        rectangleButton = (ImageButton) findViewById(R.id.rectangle_button);
        rectangleButton.setOnClickListener(this);

        fillButton = (ImageButton) findViewById(R.id.fill_button);
        fillButton.setOnClickListener(this);

        undoButton = (ImageButton) findViewById(R.id.undo_button);
        undoButton.setOnClickListener(this);

        nextButton = (ImageButton) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);

        shareDrawenImage = (ImageButton) findViewById(R.id.shareDrawenImage);
        shareDrawenImage.setOnClickListener(this);

        wallImage = (ImageButton) findViewById(R.id.wallImage);
        wallImage.setOnClickListener(this);


        smallBrush = getResources().getInteger(R.integer.small_size);
        mediumBrush = getResources().getInteger(R.integer.medium_size);
        largeBrush = getResources().getInteger(R.integer.large_size);

        drawView.setBrushSize(mediumBrush);

        Utility.prepareInterstitialAd(this);

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only then is Utility.displayInterstitialAd
        // called.
        super.onBackPressed();
        Utility.displayInterstitialAd();
    }

    //user clicked paint
    public void paintClicked(View view) {
        //use chosen color

        //set erase false
        if (view != currentPaintButton) {
            // Tapping the swatch that is already active does nothing. Otherwise the swatch's tag
            // string becomes the colour, the active and inactive drawables swap between the new
            // and old buttons, and the new one becomes currentPaintButton.
            ImageButton newPaintButton = (ImageButton) view;

            String color = view.getTag().toString();

            drawView.setColor(color);
            newPaintButton.setImageDrawable(getResources().getDrawable(R.drawable.paint_active));
            currentPaintButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
            currentPaintButton = (ImageButton) view;
            // Restores the last size picked for a drawing tool and leaves eraser mode. For
            // example, after the brush was set large and the rubber small, choosing a colour
            // brings the large size back, because the rubber never records its size as the last
            // size.
            drawView.setBrushSize(drawView.getLastBrushSize());
            drawView.setErase(false);
        }
    }

    /**
     * External storage Permission
     */
    public void permissionInternal() {

        try {
            // If either permission is not granted, both are requested together. The request is
            // asynchronous, so onCreate carries on at once, and any exception here is swallowed,
            // leaving the screen running without the prompt.
            int permissionExternalWrite = ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionExternalRead = ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permissionExternalWrite != PackageManager.PERMISSION_GRANTED
                    || permissionExternalRead != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSION_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        } catch (Exception e) {
            // Do Nothing
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item is handed to Utility.handleMenuItem together with this activity, and its
        // boolean is returned as the handled flag.
        return Utility.handleMenuItem(item, this);

    }

    //respond to clicks
    @Override
    public void onClick(final View view) {

        // A final copy of the tapped tool, so that the size buttons inside the dialog can later
        // tell which tool opened it.
        final View thisView = view;
        // These five tools share one size dialog. The tool mode changes only when a size button is
        // pressed, so closing the dialog any other way keeps the previous tool and size.
        if (view.getId() == R.id.brush_button || view.getId() == R.id.rubber_button || view.getId() == R.id.line_button
                || view.getId() == R.id.circle_button || view.getId() == R.id.rectangle_button) {
            //draw button clicked

            final Dialog pickerDialog = new Dialog(this);
            pickerDialog.setTitle(getString(R.string.set_size));
            pickerDialog.setContentView(R.layout.dialog_picker);

            Button smallButton = (Button) pickerDialog.findViewById(R.id.small_button);
            smallButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The small, medium and large handlers differ only in the size they apply.
                    // setBrushSize runs for every tool, but the rubber alone skips
                    // setLastBrushSize, so the eraser size never becomes the size that
                    // paintClicked restores.
                    drawView.setBrushSize(smallBrush);

                    if (thisView.getId() == R.id.brush_button) {
                        drawView.setLastBrushSize(smallBrush);
                        drawView.setErase(false);
                        drawView.setBrushDrawTrue();
                    } else if (thisView.getId() == R.id.rubber_button) {
                        // The rubber turns erase on and uses the same brush mode as the freehand
                        // tool, not one of the shape modes.
                        drawView.setErase(true);
                        drawView.setBrushDrawTrue();
                    } else if (thisView.getId() == R.id.line_button) {
                        drawView.setLastBrushSize(smallBrush);
                        drawView.setErase(false);
                        drawView.setLineDrawTrue();
                    } else if (thisView.getId() == R.id.circle_button) {
                        drawView.setLastBrushSize(smallBrush);
                        drawView.setErase(false);
                        drawView.setCircleDrawTrue();
                    } else if (thisView.getId() == R.id.rectangle_button) {
                        drawView.setLastBrushSize(smallBrush);
                        drawView.setErase(false);
                        drawView.setRectangleDrawTrue();
                    }

                    pickerDialog.dismiss();
                }
            });

            // Same branching as the small button, applying mediumBrush.
            Button mediumButton = (Button) pickerDialog.findViewById(R.id.medium_button);
            mediumButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawView.setBrushSize(mediumBrush);
                    if (thisView.getId() == R.id.brush_button) {
                        drawView.setLastBrushSize(mediumBrush);
                        drawView.setErase(false);
                        drawView.setBrushDrawTrue();
                    } else if (thisView.getId() == R.id.rubber_button) {
                        drawView.setErase(true);
                        drawView.setBrushDrawTrue();
                    } else if (thisView.getId() == R.id.line_button) {
                        drawView.setLastBrushSize(mediumBrush);
                        drawView.setErase(false);
                        drawView.setLineDrawTrue();
                    } else if (thisView.getId() == R.id.circle_button) {
                        drawView.setLastBrushSize(mediumBrush);
                        drawView.setErase(false);
                        drawView.setCircleDrawTrue();
                    } else if (thisView.getId() == R.id.rectangle_button) {
                        drawView.setLastBrushSize(mediumBrush);
                        drawView.setErase(false);
                        drawView.setRectangleDrawTrue();
                    }
                    pickerDialog.dismiss();
                }
            });

            // Same branching as the small button, applying largeBrush.
            Button largeButton = (Button) pickerDialog.findViewById(R.id.large_button);
            largeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawView.setBrushSize(largeBrush);

                    if (thisView.getId() == R.id.brush_button) {
                        drawView.setLastBrushSize(largeBrush);
                        drawView.setErase(false);
                        drawView.setBrushDrawTrue();
                    } else if (thisView.getId() == R.id.rubber_button) {
                        drawView.setErase(true);
                        drawView.setBrushDrawTrue();
                    } else if (thisView.getId() == R.id.line_button) {
                        drawView.setLastBrushSize(largeBrush);
                        drawView.setErase(false);
                        drawView.setLineDrawTrue();
                    } else if (thisView.getId() == R.id.circle_button) {
                        drawView.setLastBrushSize(largeBrush);
                        drawView.setErase(false);
                        drawView.setCircleDrawTrue();
                    } else if (thisView.getId() == R.id.rectangle_button) {
                        drawView.setLastBrushSize(largeBrush);
                        drawView.setErase(false);
                        drawView.setRectangleDrawTrue();
                    }
                    pickerDialog.dismiss();
                }
            });

            pickerDialog.show();
        } else if (view.getId() == R.id.fill_button) {

            // Fill switches mode straight away with no size dialog; the current size, colour and
            // erase flag stay as they are.
            drawView.setFillDrawTrue();

        } else if (view.getId() == R.id.undo_button) {
            // The bottom entry of the path stack is the base canvas, so undo acts only with two or
            // more entries. With [base, A, B], undo moves B to the redo stack and shows A; with
            // only [base], nothing happens.
            if (drawView.getPathStack().size() > 1) {
                drawView.getRedoPathStack().add(drawView.getPathStack().remove(drawView.getPathStack().size() - 1));
                Bitmap bmp = drawView.getPathStack().get(drawView.getPathStack().size() - 1);
                drawView.setCanvasBitmap(bmp);
            }

        } else if (view.getId() == R.id.next_button) {
            // Redo pops the newest undone bitmap and pushes it back on the path stack before
            // showing it. With redo [B] and path [base, A], the result is path [base, A, B]
            // showing B.
            if (drawView.getRedoPathStack().size() > 0) {
                Bitmap bmp = drawView.getRedoPathStack().remove(drawView.getRedoPathStack().size() - 1);
                drawView.getPathStack().add(bmp);
                drawView.setCanvasBitmap(bmp);
            }

        } else if (view.getId() == R.id.load_button) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)),
                    LOAD_IMAGE_RESULTS);


        } else if (view.getId() == R.id.new_button) {
            AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
            newDialog.setTitle(getString(R.string.new_file));
            newDialog.setMessage(getString(R.string.create_new_question));
            newDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // After both stacks are cleared, a snapshot of the blank canvas is pushed as
                    // the new base entry. The undo check relies on that entry so there is always
                    // one bitmap left to show.
                    drawView.startNew();
                    drawView.getRedoPathStack().clear();
                    drawView.getPathStack().clear();
                    drawView.getPathStack().add(DrawView.getBitmapFromView(drawView));
                    dialog.dismiss();
                }
            });
            newDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            newDialog.show();
        } else if (view.getId() == R.id.save_button) {
            AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
            saveDialog.setTitle(getString(R.string.save_drawing));
            saveDialog.setMessage(getString(R.string.save_drawing_question));
            saveDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The drawing cache must be on for getDrawingCache to return the view's
                    // pixels, and it is released with destroyDrawingCache once the insert has used
                    // them.
                    drawView.setDrawingCacheEnabled(true);
                    // The timestamp text only forms the image title. insertImage returns the new
                    // item's content Uri as a string, or null when the insert fails, and that
                    // result picks which toast is shown.
                    Timestamp timeStamp = new Timestamp(new Date().getTime());
                    String imgSaved = MediaStore.Images.Media.insertImage(
                            getContentResolver(), drawView.getDrawingCache(),
                            timeStamp.toString() + ".png", getString(R.string.drawing_description));

                    if (imgSaved != null) {
                        Toast savedToast = Toast.makeText(getApplicationContext(),
                                getString(R.string.save_drawing_success), Toast.LENGTH_SHORT);
                        savedToast.show();
                    } else {
                        Toast unsavedToast = Toast.makeText(getApplicationContext(),
                                getString(R.string.save_drawing_fail), Toast.LENGTH_SHORT);
                        unsavedToast.show();
                    }
                    drawView.destroyDrawingCache();
                }
            });
            saveDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            saveDialog.show();

        } else if (view.getId() == R.id.shareDrawenImage) {


            AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
            saveDialog.setTitle(getString(R.string.shareTitle));
            saveDialog.setMessage(getString(R.string.shareMessage));
            saveDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    drawView.setDrawingCacheEnabled(true);
                    Timestamp timeStamp = new Timestamp(new Date().getTime());

                    String imgSaved = MediaStore.Images.Media.insertImage(
                            getContentResolver(), drawView.getDrawingCache(),
                            timeStamp.toString() + ".png", getString(R.string.drawing_description));

                    Log.d("IMAGE URL", "imgSaved-->>" + imgSaved);
                    File cache = getApplicationContext().getExternalCacheDir();
                    // One fixed file name in the app's external cache directory is reused for
                    // every share, so an older copy is deleted before the new one is written.
                    File sharefile = new File(cache, "toshare.png");

                    try {
                        if (sharefile.exists()) {
                            sharefile.delete();
                        }
                        try (FileOutputStream out = new FileOutputStream(sharefile)) {
                            // The bitmap to share is read back from the media store entry just
                            // inserted rather than taken from the drawing cache, so each share
                            // also leaves a copy in the gallery.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imgSaved));
                            // PNG is lossless, so the quality value 100 does not change the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        }
                    } catch (IOException | RuntimeException e) {
                        // A drawing the media store did not take (imgSaved is null) or a failed
                        // write leaves nothing to share, so the user is told and nothing is sent.
                        Toast.makeText(PaintActivity.this, "Drawing could not be shared", Toast.LENGTH_SHORT).show();
                        drawView.destroyDrawingCache();
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("image/*");
                    i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + sharefile));
                    try {
                        startActivity(Intent.createChooser(i, "Share Color"));
                        sharefile.deleteOnExit();

                    } catch (Exception e) {

                    }
                    drawView.destroyDrawingCache();
                }
            });
            saveDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            saveDialog.show();

        } else if (view.getId() == R.id.wallImage) {
            AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
            saveDialog.setTitle(getString(R.string.wallTitle));
            saveDialog.setMessage(getString(R.string.wallMessage));
            saveDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    drawView.setDrawingCacheEnabled(true);
                    Timestamp timeStamp = new Timestamp(new Date().getTime());
                    String imgSaved = MediaStore.Images.Media.insertImage(getContentResolver(), drawView.getDrawingCache(), timeStamp.toString() + ".png", getString(R.string.drawing_description));
                    try {
                        // The screen's pixel width and height are read here and suggested to the
                        // wallpaper manager once the bitmap has been set.
                        DisplayMetrics screen = getResources().getDisplayMetrics();
                        // As with sharing, the wallpaper bitmap is read back from the freshly
                        // inserted media store entry, so setting a wallpaper also saves the
                        // drawing to the gallery.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imgSaved));
                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                        myWallpaperManager.setBitmap(bitmap);
                        myWallpaperManager.suggestDesiredDimensions(screen.widthPixels, screen.heightPixels);
                        // The toast appears only when every step before it succeeded. Any
                        // exception shows a failure message instead.
                        Toast.makeText(PaintActivity.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(PaintActivity.this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
                    }
                    drawView.destroyDrawingCache();

                }
            });
            saveDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            saveDialog.show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, other request codes and a missing result Intent fall through without
        // touching the canvas.
        if (requestCode == LOAD_IMAGE_RESULTS && resultCode == RESULT_OK
                && data != null) {
            InputStream imageStream = null;

            try {
                Uri pickedImage = data.getData();

                // read the picked image using the content resolver
                imageStream = getContentResolver().openInputStream(pickedImage);
                // openInputStream can return null. Returning here still runs the finally block,
                // which then sees a null stream and skips decoding.
                if (imageStream == null) {
                    return;
                }
            } catch (FileNotFoundException e) {
                // A picked item that cannot be opened is only logged, and imageStream stays null,
                // so nothing is decoded.
                e.printStackTrace();
            } finally {
                // send the decoded bitmap to the canvas
                if (imageStream != null) {
                    // The try-with-resources closes the stream after BitmapFactory has decoded it.
                    // decodeStream returns null for data it cannot decode, and that value is
                    // passed to setCanvasBitmap as it is.
                    try (InputStream stream = imageStream) {
                        // Loading replaces the canvas bitmap without touching the path or redo
                        // stacks in this method.
                        drawView.setCanvasBitmap(BitmapFactory.decodeStream(stream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }

    /**
     * These lifecycle overrides only defer to the superclass and start or stop nothing of this
     * screen.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
