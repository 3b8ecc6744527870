/*
 * Lists other apps as tappable rows; each tap asks Utility.openApp to open one fixed package name.
 * The options menu is handled locally rather than through Utility.handleMenuItem, and three of its
 * items map to Utility actions.
 */
package com.galnerel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlevio.percentage.calculation.Utility;
import com.galnerel.colorwallpapers.R;

/**
 * The activity is the click listener for all seven rows, and onClick tells them apart by view id.
 */
public class OurAppsActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ourapps);
        LinearLayout llExpenseReporter=(LinearLayout)findViewById(R.id.llExpenseReporter);
        llExpenseReporter.setOnClickListener(this);
        LinearLayout llMathsKing=(LinearLayout)findViewById(R.id.llMathsKing);
        llMathsKing.setOnClickListener(this);
        LinearLayout llBatteryFullAlarm=(LinearLayout)findViewById(R.id.llBatteryFullAlarm);
        llBatteryFullAlarm.setOnClickListener(this);
        LinearLayout llRapid60=(LinearLayout)findViewById(R.id.llRapid60);
        llRapid60.setOnClickListener(this);
        LinearLayout llScreenOffAnLock=(LinearLayout)findViewById(R.id.llScreenOffAnLock);
        llScreenOffAnLock.setOnClickListener(this);
        LinearLayout llPercentageCalculator=(LinearLayout)findViewById(R.id.llPercentageCalculator);
        llPercentageCalculator.setOnClickListener(this);
        LinearLayout llJavaWorld=(LinearLayout)findViewById(R.id.llJavaWorld);
        llJavaWorld.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Settings sends an email, rateApp and shareApp call their Utility helpers, and any other item
     * is passed to super. Its result is returned, so an item that is not handled still reports
     * false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean ok=true;
        if (id == R.id.action_settings) {
            Utility.sendEmail(this);
        }else if(id == R.id.rateApp){
            Utility.rateApp(this);
        }else if(id == R.id.shareApp){
            Utility.shareApp(this);
        }else{
            ok=super.onOptionsItemSelected(item);
        }
        return ok;
    }

    /**
     * Each case passes one hard-coded package name to Utility.openApp. A click from a view whose
     * id is not listed falls through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.llBatteryFullAlarm:
            Utility.openApp(this,"com.example.bcw");
        break;
        case R.id.llRapid60:
            Utility.openApp(this,"com.game.rapid60");
              break;
        case R.id.llMathsKing:
            Utility.openApp(this,"com.example.mathsking");
            break;
        case R.id.llExpenseReporter:
            Utility.openApp(this,"com.example.er");
            break;
        case R.id.llPercentageCalculator:
            Utility.openApp(this, "com.lanlevio.percentage.calculation");
            break;
        case R.id.llScreenOffAnLock:
            Utility.openApp(this, "com.screen.offlock");
            break;
        case R.id.llJavaWorld:
            Utility.openApp(this, "com.java.jsp.struts.hibernate");
            break;
    }
    }
}
