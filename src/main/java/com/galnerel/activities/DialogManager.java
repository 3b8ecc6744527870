package com.galnerel.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnerel.colorwallpapers.R;

/**
 * The colour dialog: an activity with a dialog theme that shows one colour and its hex code, and
 * sets it as wallpaper, shares it or saves it as a favourite.
 */
public class DialogManager extends ApplicationUtility implements View.OnClickListener {

	public static final String HEX_CODE = "HEX_CODE";
	private String hexCode;

	/**
	 * Opens the dialog over the given screen. hexCode must be a form Color.parseColor accepts.
	 */
	public void showCustomDialog(String hexCode, Activity activity) {
		Intent intent = new Intent(activity, DialogManager.class);
		intent.putExtra(HEX_CODE, hexCode);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom);
		hexCode = getIntent().getStringExtra(HEX_CODE);
		findViewById(R.id.colorView).setBackgroundColor(Color.parseColor(hexCode));
		((TextView) findViewById(R.id.hexCode)).setText(hexCode);
		findViewById(R.id.btSetWallpaper).setOnClickListener(this);
		findViewById(R.id.btShare).setOnClickListener(this);
		findViewById(R.id.btFavourite).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btSetWallpaper) {
			setAsWallpaper(hexCode);
		} else if (view.getId() == R.id.btShare) {
			// As in setAsWallpaper, the decoded image is immutable, so a mutable copy is erased.
			Bitmap colorBitmap = getColorImage().copy(Bitmap.Config.ARGB_8888, true);
			colorBitmap.eraseColor(Color.parseColor(hexCode));
			shareColor(colorBitmap);
		} else if (view.getId() == R.id.btFavourite) {
			// The table's key is the hex code, so a second save of the same colour is refused.
			if (new DAO(this).saveFavouriteColor(hexCode, hexCode)) {
				Toast.makeText(this, "Added to favourites", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "Already in favourites", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
