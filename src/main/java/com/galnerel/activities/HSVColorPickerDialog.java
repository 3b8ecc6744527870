/*
 * Builds an HSV colour-picker dialog from a wheel view and a value bar that share one hsv array.
 * Touches on the wheel write the hue and saturation, and the bar writes the value. The wheel
 * redraws from all three, and OK converts the array back into a colour for the listener. The array
 * is seeded from initialColor in the constructor, so OK on an untouched picker returns HSVToColor
 * of that colour.
 */
package com.galnerel.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog that picks a colour in HSV: on the wheel the angle gives the hue and the distance from
 * the centre the saturation, and the bar below gives the value. OK hands the colour to the
 * listener; Cancel only closes.
 */
public class HSVColorPickerDialog extends AlertDialog {

	public interface OnColorSelectedListener {
		void colorSelected(Integer color);
	}

	/**
	 * Holds the hue in degrees from 0 up to 360 and the saturation and value from 0 to 1.
	 * ColorWheel is an inner class and reads and writes this array directly.
	 */
	private final float[] hsv = new float[3];

	public HSVColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
		super(context);
		Color.colorToHSV(initialColor, hsv);

		final ColorWheel wheel = new ColorWheel(context);
		SeekBar valueBar = new SeekBar(context);
		valueBar.setMax(100);
		// For 0xFF4488CC the value is 0.8, so the bar starts at 80. The listener is attached only
		// afterwards, so this call does not write back into hsv.
		valueBar.setProgress(Math.round(hsv[2] * 100));
		valueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 0 to 100 maps to value 0 to 1; for example, 80 gives 0.8. The wheel is
				// redrawn to show the new darkening.
				hsv[2] = progress / 100f;
				wheel.invalidate();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(wheel);
		layout.addView(valueBar);
		setView(layout);

		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// HSVToColor sets full alpha, so the listener gets an opaque colour.
				listener.colorSelected(Color.HSVToColor(hsv));
			}
		});
		// With a null listener this button only dismisses the dialog, and colorSelected is not
		// called.
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	/**
	 * The wheel is drawn at full value and darkened by the value bar; a ring filled with the
	 * chosen colour marks the pick.
	 */
	class ColorWheel extends View {

		private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final int wheelSize;

		ColorWheel(Context context) {
			super(context);
			// 240 dp converted to pixels is the wheel's preferred side length.
			wheelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240,
					getResources().getDisplayMetrics());
			markerPaint.setStrokeWidth(3);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// resolveSize honours an exact or at-most limit from the parent. Taking the smaller
			// side keeps the view square, so the wheel stays a circle.
			int size = Math.min(resolveSize(wheelSize, widthMeasureSpec), resolveSize(wheelSize, heightMeasureSpec));
			setMeasuredDimension(size, size);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Hue runs clockwise from the right, as the touch angle does; white at the centre
			// fades out towards the rim.
			Shader hue = new SweepGradient(w / 2f, h / 2f, new int[] { Color.RED, Color.YELLOW, Color.GREEN,
					Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED }, null);
			Shader saturation = new RadialGradient(w / 2f, h / 2f, radius(), Color.WHITE, 0x00FFFFFF,
					Shader.TileMode.CLAMP);
			wheelPaint.setShader(new ComposeShader(hue, saturation, PorterDuff.Mode.SRC_OVER));
		}

		private float radius() {
			// Leaves an 8 px margin inside the view; on a 600 px square the radius is 292.
			return Math.min(getWidth(), getHeight()) / 2f - 8;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float cx = getWidth() / 2f;
			float cy = getHeight() / 2f;
			canvas.drawCircle(cx, cy, radius(), wheelPaint);
			// Value 1 gives alpha 0, so there is no darkening, while value 0.8 gives round(0.2 ×
			// 255) = 51.
			darkPaint.setColor(Color.argb(Math.round((1 - hsv[2]) * 255), 0, 0, 0));
			canvas.drawCircle(cx, cy, radius(), darkPaint);

			double angle = Math.toRadians(hsv[0]);
			// Places the marker by polar coordinates, using the hue as the angle and the
			// saturation as the distance, which is the inverse of onTouchEvent. Screen y grows
			// downward, so hue 90 sits below the centre.
			float x = cx + (float) Math.cos(angle) * hsv[1] * radius();
			float y = cy + (float) Math.sin(angle) * hsv[1] * radius();
			markerPaint.setStyle(Paint.Style.FILL);
			markerPaint.setColor(Color.HSVToColor(hsv));
			canvas.drawCircle(x, y, 12, markerPaint);
			markerPaint.setStyle(Paint.Style.STROKE);
			// The outline contrasts with the darkened wheel: black when the value is above 0.5,
			// white otherwise.
			markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
			canvas.drawCircle(x, y, 12, markerPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float dx = event.getX() - getWidth() / 2f;
			float dy = event.getY() - getHeight() / 2f;
			// atan2 gives -180 to 180 degrees, and adding 360 before the remainder maps this to 0
			// up to 360. For example, a touch straight above the centre gives -90, which becomes
			// 270.
			hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
			// Touches past the rim, such as in the square's corners, clamp to full saturation
			// instead of going above 1.
			hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
			invalidate();
			// Every action (down, move or up) counts as a pick. Returning true keeps the rest of
			// the gesture coming here, so dragging updates the choice as it moves.
			return true;
		}
	}
}
