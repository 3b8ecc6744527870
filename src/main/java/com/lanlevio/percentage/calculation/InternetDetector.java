package com.lanlevio.percentage.calculation;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnerel.colorwallpapers.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Tells whether the device is online, and loads the banner of a screen's addLayout.
 */
public class InternetDetector {

	private final Context context;

	public InternetDetector(Context context) {
		this.context = context;
	}

	/**
	 * True only when the active network reports itself connected.
	 */
	public boolean isInternetConnectionAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}

	public void displayAd(Activity that) {
		AdView adView = (AdView) that.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
