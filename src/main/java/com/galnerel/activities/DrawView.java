/*
 * Touch drawing surface that keeps the picture in an off-screen bitmap, bound to canvas, and shows
 * the stroke in progress as a Path drawn over it in onDraw. Each set...DrawTrue method selects one
 * tool and clears the others; with none selected, touches change nothing. When a gesture ends the
 * path is painted onto the bitmap and cleared, and a snapshot of the whole view goes onto
 * pathStack, while every new touch empties redoPathStack. Flood fills run on an AsyncTask over a
 * bitmap copy that replaces the bitmap when done.
 */
package com.galnerel.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galnerel.colorwallpapers.R;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View {

	private Path path;
	private Paint drawPaint, canvasPaint;
	/**
	 * Opaque black in ARGB; it is also the replacement colour for flood fills.
	 */
	private int color = 0xFF000000;
	private Canvas canvas;
	private Bitmap bitmap;

	private float brushSize, lastBrushSize;

	private final int ACTION_FILL = 0;
	private final int ACTION_DRAW_PATH = 1;

	private RectF rect;
	private float startTouchX, startTouchY;
	private float endTouchX, endTouchY;

	private float radiusP1x, radiusP1y, radiusP2x, radiusP2y;

	private ProgressDialog pd;

	private List<Bitmap> pathStack, redoPathStack;

	private boolean erase = false, brushDraw = false, lineDraw = false,
			circleDraw = false, rectangleDraw = false, fillDraw = false;

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	private void setup() {

		// The resource value is used directly as a pixel width, with no dp conversion like
		// setBrushSize's.
		brushSize = getResources().getInteger(R.integer.medium_size);
		lastBrushSize = brushSize;

		path = new Path();
		rect = new RectF();

		pd = new ProgressDialog(getContext());

		drawPaint = new Paint();
		drawPaint.setColor(color);
		drawPaint.setAntiAlias(true);
		drawPaint.setStrokeWidth(brushSize);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);

		// Only add is overridden: with 6 snapshots held, index 0 is dropped first, so after 7 adds
		// the last 6 remain. redoPathStack does the same with a limit of 5.
		pathStack = new ArrayList<Bitmap>() {
			@Override
			public boolean add(Bitmap object) {
				if (size() >= 6) {
					remove(0);
				}
				return super.add(object);
			}
		};
		redoPathStack = new ArrayList<Bitmap>() {
			@Override
			public boolean add(Bitmap object) {
				if (size() >= 5) {
					remove(0);
				}
				return super.add(object);
			}
		};

		canvasPaint = new Paint(Paint.DITHER_FLAG);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Each resize creates a new blank bitmap and rebinds canvas, so earlier drawing is not
		// carried over; the snapshot records that starting state.
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		pathStack.add(getBitmapFromView(DrawView.this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, canvasPaint);
		canvas.drawPath(path, drawPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();

		if (brushDraw || lineDraw || circleDraw || rectangleDraw || fillDraw) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				redoPathStack.clear();

				if (rectangleDraw) {
					rect.left = touchX;
					rect.top = touchY;

				} else if (circleDraw) {
					radiusP1x = touchX;
					radiusP1y = touchY;

				} else if (fillDraw) {

					Point fillFloodPoint = new Point();
					fillFloodPoint.x = (int) touchX;
					fillFloodPoint.y = (int) touchY;
					setDrawingCacheEnabled(true);
					final int sourceColor = bitmap.getPixel(fillFloodPoint.x,
							fillFloodPoint.y);
					// The fill changes a copy of the bitmap on a background thread. The copy takes
					// the bitmap's place, and its snapshot is taken, in onPostExecute, not on
					// ACTION_UP.
					FloodFillTask floodFillTask = new FloodFillTask(bitmap,
							fillFloodPoint, sourceColor, color);
					floodFillTask.execute();
				} else if (brushDraw || lineDraw) {
					// Line mode ignores ACTION_MOVE, so the path is only joined straight to the
					// release point on ACTION_UP, with no preview while dragging.
					path.moveTo(touchX, touchY);
				}

				break;
			case MotionEvent.ACTION_MOVE:
				if (brushDraw) {
					path.lineTo(touchX, touchY);
				}

				break;
			case MotionEvent.ACTION_UP:
				if (rectangleDraw) {

					rect.right = touchX;
					rect.bottom = touchY;
					path.addRect(rect, Path.Direction.CW);

				} else if (circleDraw) {

					radiusP2x = touchX;
					radiusP2y = touchY;
					// The radius is the press-to-release distance, but the circle is centred on
					// the release point: press (100,100), release (130,140) gives radius
					// sqrt(900+1600) = 50 around (130,140).
					double radius = Math.sqrt(Math.pow(radiusP1x - radiusP2x, 2)
							+ Math.pow(radiusP1y - radiusP2y, 2));
					path.addCircle(touchX, touchY, (float) radius,
							Path.Direction.CW);

				} else if (brushDraw || lineDraw) {

					path.lineTo(touchX, touchY);
				}

				// commit the path to the drawing canvas
				canvas.drawPath(path, drawPaint);
				// clear
				path.reset();

				// In fill mode the path is empty, and FloodFillTask pushes the snapshot once the
				// fill finishes.
				if (!fillDraw)
					pathStack.add(getBitmapFromView(DrawView.this));

				break;
			default:
				// Other actions, such as a cancel, return false without redrawing.
				return false;
			}
		}

		invalidate();
		return true;
	}

	/**
	 * Paints the background drawable, or white when there is none, and then the view, whose onDraw
	 * adds the bitmap and any pending path, into a new view-sized bitmap.
	 */
	public static Bitmap getBitmapFromView(View view) {
	    Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(returnedBitmap);
	    Drawable bgDrawable =view.getBackground();
	    if (bgDrawable!=null)  
	        bgDrawable.draw(canvas);   
	    else   
	        canvas.drawColor(Color.WHITE);
	    view.draw(canvas);
	    return returnedBitmap;
	}
	
	public void setColor(String newColor) {
		invalidate();
		// Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
		// IllegalArgumentException otherwise, leaving the colour unchanged.
		color = Color.parseColor(newColor);
		drawPaint.setColor(color);
	}

	public void setBrushSize(float newSize) {
		// Converts dp to pixels with the display density, e.g. 10 dp at density 2.0 gives a
		// 20-pixel stroke.
		float pixelAmount = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, newSize, getResources()
						.getDisplayMetrics());
		brushSize = pixelAmount;
		drawPaint.setStrokeWidth(brushSize);
	}

	public void setLastBrushSize(float lastSize) {
		lastBrushSize = lastSize;
	}

	public float getLastBrushSize() {
		return lastBrushSize;
	}

	public void setErase(boolean isErase) {
		erase = isErase;
		// With CLEAR, committed strokes set bitmap pixels to transparent instead of painting
		// colour.
		if (erase)
			drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		else
			drawPaint.setXfermode(null);
	}

	public void startNew() {
		// Pushes no snapshot and leaves both history lists unchanged.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		invalidate();
	}

	public void setCanvasBitmap(Bitmap bitmap) {
		// Stretched to the canvas size regardless of aspect ratio and drawn over the current
		// content.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
				canvas.getWidth(), canvas.getHeight(), true);
		canvas.drawBitmap(scaledBitmap, 0, 0, canvasPaint);
		invalidate();
	}

	public void setBrushDrawTrue() {
		brushDraw = true;
		lineDraw = false;
		circleDraw = false;
		rectangleDraw = false;
		fillDraw = false;
	}

	public void setLineDrawTrue() {
		brushDraw = false;
		lineDraw = true;
		circleDraw = false;
		rectangleDraw = false;
		fillDraw = false;
	}

	public void setCircleDrawTrue() {
		brushDraw = false;
		lineDraw = false;
		circleDraw = true;
		rectangleDraw = false;
		fillDraw = false;
	}

	public void setRectangleDrawTrue() {
		brushDraw = false;
		lineDraw = false;
		circleDraw = false;
		rectangleDraw = true;
		fillDraw = false;
	}

	public void setFillDrawTrue() {
		brushDraw = false;
		lineDraw = false;
		circleDraw = false;
		rectangleDraw = false;
		fillDraw = true;
	}

	public List<Bitmap> getPathStack() {
		return pathStack;
	}

	public List<Bitmap> getRedoPathStack() {
		return redoPathStack;
	}

	class FloodFillTask extends AsyncTask<Void, Integer, Void> {

		Bitmap bmp;
		Point pt;
		int replacementColor;
		int targetColor;

		public FloodFillTask(Bitmap bm, Point p, int sc, int rc) {
			// The fill works on a copy, so onDraw never reads pixels the background thread writes.
			bmp = bm.copy(Bitmap.Config.ARGB_8888, true);
			pt = p;
			replacementColor = rc;
			targetColor = sc;
			// The dialog is shown here on construction and again in onPreExecute.
			pd.setMessage("Filling....");
			pd.show();
		}

		@Override
		protected void onPreExecute() {
			pd.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected Void doInBackground(Void... params) {

			FloodFill f = new FloodFill();
			// FloodFill gets the copy, the touched point, the colour found there and the drawing
			// colour.
			f.floodFill(bmp, pt, targetColor, replacementColor);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			pd.dismiss();
			// Rebinding canvas makes later strokes land on the filled image, and taking the
			// snapshot after the swap includes the fill.
			bitmap = bmp;
			canvas.setBitmap(bitmap);
			pathStack.add(getBitmapFromView(DrawView.this));
			// Pairs with setDrawingCacheEnabled(true) from when the fill started.
			destroyDrawingCache();
			invalidate();
		}
	}

}
