package com.galnerel.activities;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Replaces the 4-connected region of one colour that holds a point with another colour.
 */
public class FloodFill {

	/**
	 * Works in place on a mutable bitmap, with an explicit stack instead of recursion. Nothing
	 * changes when the two colours are equal or the pixel at pt is not targetColor.
	 */
	public void floodFill(Bitmap bmp, Point pt, int targetColor, int replacementColor) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		if (targetColor == replacementColor || bmp.getPixel(pt.x, pt.y) != targetColor) {
			return;
		}
		int[] pixels = new int[width * height];
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		// Each pixel is recoloured as it is pushed, so it is pushed at most once.
		int[] stack = new int[width * height];
		int top = 0;
		stack[top++] = pt.y * width + pt.x;
		pixels[pt.y * width + pt.x] = replacementColor;
		while (top > 0) {
			int index = stack[--top];
			int x = index % width;
			int[] neighbours = { x > 0 ? index - 1 : -1, x < width - 1 ? index + 1 : -1,
					index - width, index + width };
			for (int next : neighbours) {
				if (next >= 0 && next < pixels.length && pixels[next] == targetColor) {
					pixels[next] = replacementColor;
					stack[top++] = next;
				}
			}
		}
		bmp.setPixels(pixels, 0, width, 0, 0, width, height);
	}
}
