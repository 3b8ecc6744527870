/*
 * Gathers the app's shared menu actions and ad handling. handleMenuItem maps menu ids to
 * sendEmail, rateApp, shareApp or the other-apps screen, and the share and rate actions build
 * intents from getAppUrl. displayAd shows or hides the ad layout after a connection check. On
 * success it requests the banner and calls prepareInterstitialAd, which stores a new
 * InterstitialAd in a static field and starts its load. displayInterstitialAd later reads that
 * field and shows the ad only once loaded, so prepareInterstitialAd has to run first.
 */
package com.lanlevio.percentage.calculation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnerel.activities.OurAppsActivity;
import com.galnerel.colorwallpapers.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Utility {
	
	public static final String UTILITY = "UTILITY";
	private static boolean isInterstitialLoaded = false;
	/**
	 * Shared across all callers; each prepareInterstitialAd that passes its guard replaces it, and
	 * displayInterstitialAd shows whichever ad is current.
	 */
	private static InterstitialAd interstitialAd;

	public static void sendEmail(final Activity that) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@colorapp.example" });
		email.putExtra(Intent.EXTRA_SUBJECT, "Thanks for Color Wallpapers App");
		// The body carries the calling app's package name, which identifies the app the feedback
		// concerns.
		email.putExtra(Intent.EXTRA_TEXT, that.getPackageName() + "\nThanks");

		// need this to prompts email client only
		email.setType("message/rfc822");

		that.startActivity(Intent.createChooser(email, "Choose an Email client :"));
	}
	
	public static void shareApp(Activity that) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareSubject = "Millions of Colors";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "Set any color of the world in wallpaper.\nBeautiful app with all Features you want.\nDownload App Free: "+getAppUrl());
		that.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	public static void rateApp(Activity that) {
		// Opens the https store link with ACTION_VIEW, whereas openApp tries the market: scheme
		// first.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getAppUrl()));
		that.startActivity(browserIntent);
	}

	public static String getAppUrl() {
		return "https://play.google.com/store/apps/details?id=com.galnerel.colorwallpapers";
	}
	
	/**
	 * Returns true when the id matched one of the four actions and false otherwise, which lets the
	 * caller fall back for other items.
	 */
	public static boolean handleMenuItem(MenuItem item, Activity that) {
		boolean isHandled = true;
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			sendEmail(that);
		} else if (id == R.id.rateApp) {
			rateApp(that);
		} else if (id == R.id.shareApp) {
			shareApp(that);
		} else if (id == R.id.ourApp) {
			Intent i = new Intent(that, OurAppsActivity.class);
			that.startActivity(i);
		} else {
			isHandled = false;
		}
		return isHandled;
	}
	
	/**
	 * The ad layout is shown, and the banner and interstitial requested, only when a connection is
	 * found. Otherwise the layout is hidden with GONE so it takes no space. Any exception,
	 * including a null adLayout, is logged and swallowed.
	 */
	public static void displayAd(Activity that) {
		Log.d(UTILITY, "displayAd() [Start]");
		try {
			InternetDetector inetDetector = new InternetDetector(that);
			RelativeLayout adLayout = (RelativeLayout) that.findViewById(R.id.addLayout);
			if (inetDetector.isInternetConnectionAvailable()) {
				adLayout.setVisibility(View.VISIBLE);
				inetDetector.displayAd(that);
				Utility.prepareInterstitialAd(that);
			} else {
				adLayout.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			Log.d(UTILITY, "Error checking Internet connection. Reason:: " + ex.getMessage());
		} finally {
			Log.d(UTILITY, "displayAd() [End]");
		}
	}

	/**
	 * Only with a connection and while isInterstitialLoaded is false does it build a new ad,
	 * attach a listener whose callbacks just call super, and start the load. The load finishes
	 * asynchronously, so the log line means the request was sent, not that an ad arrived.
	 * Exceptions are logged and swallowed.
	 */
	public static void prepareInterstitialAd(Context that) {
		try {
			InternetDetector inetDetector = new InternetDetector(that);
			if (inetDetector.isInternetConnectionAvailable() && !isInterstitialLoaded) {
				interstitialAd = new InterstitialAd(that);
				interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				interstitialAd.setAdListener(new AdListener() {
					public void onAdClosed() {
						super.onAdClosed();
					}

					public void onAdLoaded() {
						super.onAdLoaded();
					}

					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
					}

					public void onAdOpened() {
						super.onAdOpened();
					}
				});
				interstitialAd.loadAd(new AdRequest.Builder().build());
				Log.d(UTILITY, "interstitial prepared");
			}
		} catch (Exception ex) {
			Log.d(UTILITY, "Error while preparing interstitial ad. Reason: " + ex.getMessage());
		}
	}

	/**
	 * isLoaded stays false until the asynchronous load completes, so a call before that only logs.
	 * Exceptions here are ignored without logging.
	 */
	public static void displayInterstitialAd() {
		try {
			if(interstitialAd != null && interstitialAd.isLoaded()){
				interstitialAd.show();
			}else {
				Log.d(UTILITY, "interstitial loaded: " + (interstitialAd != null && interstitialAd.isLoaded()));
			}
		} catch (Exception ex) {
		}
	}
	
	public static void openApp(Activity that, String pkgId) {
		try {
			that.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgId)));
		} catch (ActivityNotFoundException anfe) {
			that.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgId)));
		}
	}

}
