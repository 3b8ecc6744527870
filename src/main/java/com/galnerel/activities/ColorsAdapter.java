/*
 * Adapts a list of ColorData to list rows in which the row and both labels are painted with the
 * entry's own color. Each getView call inflates a fresh row from R.layout.row, fills in the name
 * and the trimmed hex code, and hides the image view. The list given to the constructor is held in
 * values and also passed to ArrayAdapter, so getView reads whatever that list holds at the time.
 */
package com.galnerel.activities;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnerel.colorwallpapers.R;

import java.util.List;

public class ColorsAdapter extends ArrayAdapter<ColorData> {

	private final Context context;
	List<ColorData> values; 

	public ColorsAdapter(Context context, List<ColorData> values) {
		super(context, R.layout.row, values);
		this.context = context;
		this.values = values;
	}
	
	@Override
	public boolean hasStableIds() {
	    // Ids are the inherited positions, which change when the list does.
	    return false;
	}
	
	private class ViewHolder {
        CheckBox name;
    }
	/**
	 * convertView is not reused, so each call inflates a new row. Any exception, such as a hex
	 * code Color.parseColor rejects, is logged, and the row is returned as far as it got, or null
	 * if inflation failed.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		try{
	    	LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	rowView = inflater.inflate(R.layout.row, parent, false);
	    	TextView nameLabel = (TextView) rowView.findViewById(R.id.reportItemLabel);
	    	TextView hexLabel = (TextView) rowView.findViewById(R.id.hexLabel);
	    	ImageView colorImage = (ImageView) rowView.findViewById(R.id.colorImage);
	    	colorImage.setVisibility(View.GONE);
	    	ColorData cd = values.get(position);
	    	nameLabel.setText(cd.getName());
			hexLabel.setText(cd.getHexCode().trim());
			// The hex code is trimmed before each parse, so " #FF0000 " parses as "#FF0000" for
			// the row and both labels.
			rowView.setBackgroundColor(Color.parseColor(cd.getHexCode().trim()));	
			nameLabel.setBackgroundColor(Color.parseColor(cd.getHexCode().trim()));
			hexLabel.setBackgroundColor(Color.parseColor(cd.getHexCode().trim()));
		}catch(Exception ex){
			Log.e("COLOR_ADAPTER","Error: "+ex.getMessage());
		}
		return rowView;
	}

	
}
