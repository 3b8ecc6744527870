/*
 * Holds two UI label strings and a check treating null or whitespace-only text as empty.
 */
package com.lanlevio.percentage.calculation;

public class Strings {
	
	public static String HIDE = "Hide";
	public static String HELP = "Help";

	public static boolean isNullOrEmpty(String s) {
		return (s == null || s.trim().length() == 0);
	}
}
