package com.galnerel.activities;

/**
 * One row of a colour list: the hex code it shows and paints with, and an optional name.
 */
public class ColorData {

	private String hexCode;
	private String name;

	public String getHexCode() {
		return hexCode;
	}

	public void setHexCode(String hexCode) {
		this.hexCode = hexCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
