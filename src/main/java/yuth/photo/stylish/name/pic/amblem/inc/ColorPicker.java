/*
 * Draws a round HSV colour chooser and edits its single hsv array from touches. Hue and saturation
 * come from a hue wheel in the centre, and value comes from the right half of a band around it;
 * the left half of the band shows the current colour. onSizeChanged derives every radius, oval,
 * path and the cached wheel bitmap from the width, and onDraw relies on them. onDraw then reads
 * hsv to place the thumb, the value line and the triangle marker; touches write hsv and
 * invalidate.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {

	/**
	 * Color specified as HSV:
	 * H is hue, in the range [0, 360].
	 * S is saturation, [0, 1].
	 * V is value, [0, 1].
	 */
	private float[] hsv = new float[]{0, 0, 1};
	
	/**
	 * Nested radii set by onSizeChanged, outermost first: mOuterRadius is the band's outer edge,
	 * mRingRadius its inner edge and mWheelRadius the hue wheel, with a gap of mRingWidth between
	 * wheel and band. All stay 0 until the first size change.
	 */
	private int mOuterRadius;
	private int mRingRadius;
	private int mWheelRadius;
	private int mWheelBandWidth;
	private int mTriangleRadius;
	private int mMargin;
	private int mRingWidth;

	private RectF mOuterOval;
	private RectF mInnerOval;
	private RectF mThumbRect;

	private Paint mIndicatorPaint;
	private Paint mThumbPaint;
	private Paint mTrianglePaint;
	private Paint mWheelPaint;
	private Paint mRingPaint;
	private Paint mColorViewPaint;

	private Path mOuterRing;
	private Path mInnerRing;
	private Path mTriangle;

	/**
	 * Rebuilt only when the size changes, so onDraw reuses it instead of redrawing the shaders
	 * each frame.
	 */
	private Bitmap mCachedWheelBitmap;
	private Matrix mRingRotationMatrix;
	
	private final int GAP_LARGE = 4;
	private final int GAP_MEDIUM = 5;
	private final int GAP_SMALL = 2;
	private final int GAP_XLARGE = 10;
	
	public ColorPicker(Context context) {
		super(context);
		initPaints();
	}
	
	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	
	public ColorPicker(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * Paints the wheel once into a square bitmap and leaves the composed shader on mWheelPaint.
	 */
	private Bitmap createHueBitmap(final int width, final int height) {
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final int [] colors = new int[13];

		final float hsv[] = {0f, 1f, 1f};
		float h = 0;
		for (int i = 0; i < colors.length; ++i) {
			// Hues run 180, 210, … 330, 0, 30, … 180 (i = 6 gives 0), so the sweep puts hue 180 at
			// the right and hue 0 at the left, the same layout onTouchEvent's +180 and onDraw's
			// negated cos and sin assume.
			h = (i * 30 + 180) % 360;
			hsv[0] = h;
			colors[i] = Color.HSVToColor(hsv);
		}
		// The last stop matches the first, so the sweep has no seam where it wraps.
		colors[colors.length - 1] = colors[0];

		final SweepGradient sweepGradient = new SweepGradient(
				width / 2, height / 2, colors, null);
		// White fading to transparent at the wheel's edge; drawn over the sweep, it makes the
		// centre white (saturation 0) and the rim fully saturated.
		final RadialGradient radialGradient = new RadialGradient(
				width / 2, height / 2, mWheelRadius, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);

		final ComposeShader compositeShader =
			new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
		mWheelPaint.setShader(compositeShader);

		final Canvas canvas = new Canvas(bitmap);
		canvas.drawCircle(width / 2, height / 2, mWheelRadius, mWheelPaint);
		return bitmap;
	}

	private void initPaints() {
		mThumbPaint = new Paint();
		mThumbPaint.setStyle(Paint.Style.STROKE);
		mThumbPaint.setStrokeWidth(2f);
		mThumbPaint.setARGB(128, 0, 0, 0);

		mIndicatorPaint = new Paint();
		mIndicatorPaint.setStyle(Paint.Style.STROKE);
		mIndicatorPaint.setStrokeWidth(2f);

		mTrianglePaint = new Paint();

		mWheelPaint = new Paint();
		mWheelPaint.setAntiAlias(true);
		mWheelPaint.setDither(true);

		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);
		mRingPaint.setDither(true);

		mColorViewPaint = new Paint();
		mColorViewPaint.setAntiAlias(true);

		mOuterRing = new Path();
		mInnerRing = new Path();
		mTriangle = new Path();

		mOuterOval = new RectF();
		mInnerOval = new RectF();
		mThumbRect = new RectF();
	}

	private void drawTriangle(Canvas canvas) {
		final int x0 = getWidth() / 2;
		final int y0 = getHeight() / 2;
		final double hyp = Math.PI / 96;
		// Value becomes an angle on the right half: 0 gives -π/2 (top, as y grows downward), 0.5
		// gives 0 (right), 1 gives π/2 (bottom). The tip sits on the band's outer edge and the
		// base mTriangleRadius further out, π/96 to each side.
		final double angle = (hsv[2] - .5f) * Math.PI;
		final double a1 = angle + hyp;
		final double a2 = angle - hyp;
		final double r = mOuterRadius;
		final double r2 = mOuterRadius + mTriangleRadius;

		final double p1x = Math.cos(angle) * r;
		final double p1y = Math.sin(angle) * r;
		final double p2x = Math.cos(a1) * r2;
		final double p2y = Math.sin(a1) * r2;
		final double p3x = Math.cos(a2) * r2;
		final double p3y = Math.sin(a2) * r2;

		mTriangle.reset();
		mTriangle.moveTo((float)p1x + x0, (float)p1y + y0);
		mTriangle.lineTo((float)p2x + x0, (float)p2y + y0);
		mTriangle.lineTo((float)p3x + x0, (float)p3y + y0);
		mTriangle.lineTo((float)p1x + x0, (float)p1y + y0);
		
		// The same paint fills with the current colour and then outlines in black, so style and
		// colour are set again on each call.
		mTrianglePaint.setColor(Color.HSVToColor(hsv));
		mTrianglePaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(mTriangle, mTrianglePaint);
		mTrianglePaint.setStyle(Paint.Style.STROKE);
		mTrianglePaint.setStrokeJoin(Paint.Join.ROUND);
		mTrianglePaint.setColor(Color.BLACK);
		canvas.drawPath(mTriangle, mTrianglePaint);

	}
	
	/**
	 * Get the color currently specified by this view, encoded as an ARGB
	 * integer.
	 */
	public int getColor() {
		return Color.HSVToColor(hsv);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		
		final int x0 = getWidth() / 2;
		final int y0 = getHeight() / 2;
		
		canvas.drawBitmap(mCachedWheelBitmap, x0 - mWheelRadius, y0 - mWheelRadius, null);
		
		mColorViewPaint.setColor(Color.HSVToColor(hsv));
		canvas.drawPath(mOuterRing, mColorViewPaint);
		
		final float hsv2[] = {hsv[0], hsv[1], 1f};
		// Stops fall at 0, 0.5 and 1 of a full turn: black, the hue at full value, white. hsv2
		// forces value 1 so the band shows the hue's whole range whatever value is set.
		Shader s = new SweepGradient(x0, y0, new int[] {0xFF000000, Color.HSVToColor(hsv2), 0xFFFFFFFF}, null);
		// Moves the gradient's start from the right to the top, so the right half runs from black
		// at the top to the full-value hue at the bottom, the angles onTouchEvent maps to value 0
		// and 1.
		s.setLocalMatrix(mRingRotationMatrix);
		mRingPaint.setShader(s);
		canvas.drawPath(mInnerRing, mRingPaint);
		
		final float rad = (float) Math.toRadians(hsv[0]);
		final float thumbSize = .075f * mWheelRadius;
		// Polar position from hue and saturation, less half the thumb to centre it. Width 1000,
		// wheel radius 290, hue 180, saturation 1: -cos(π)·290 = 290, so x = 290 + 500 − 10.875,
		// truncated to 779.
		final int thumbX = (int) ((int)(-Math.cos(rad) * hsv[1] * mWheelRadius) + x0 - thumbSize / 2f);
		final int thumbY = (int) ((int)(-Math.sin(rad) * hsv[1] * mWheelRadius) + y0  - thumbSize / 2f);
		mThumbRect.set(thumbX, thumbY, thumbX + thumbSize, thumbY + thumbSize);
		canvas.drawOval(mThumbRect, mThumbPaint);

		// Grey at value 1 − v keeps the line visible: black over light values, white over dark
		// ones.
		final float indicatorColor[] = {0f, 0f, 1f - hsv[2]};
		mIndicatorPaint.setColor(Color.HSVToColor(indicatorColor));
		final double a = (hsv[2] - .5f) * Math.PI;
		final float sina = (float) Math.sin(a);
		final float cosa = (float) Math.cos(a);
		final float ix = x0 + mRingRadius * cosa;
		final float iy = y0 + mRingRadius * sina;
		final float indicatorRadius = mOuterRadius;
		final float ix2 = x0 + indicatorRadius * cosa;
		final float iy2 = y0 + indicatorRadius * sina;
		canvas.drawLine(ix, iy, ix2, iy2, mIndicatorPaint);
		
		// mTriangleRadius is 4% of the width in integer math, so it is 0 below 25 pixels.
		if (mTriangleRadius > 0) {
			drawTriangle(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the smaller spec size for both sides, whatever the spec mode, so the wheel stays
		// round.
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		final int size = Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable parcelable) {
		if (parcelable instanceof Bundle) {
			Bundle bundle = (Bundle) parcelable;
			hsv = bundle.getFloatArray("color");
			super.onRestoreInstanceState(bundle.getParcelable("super"));
		} else {
			super.onRestoreInstanceState(parcelable);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// hsv and the parent's state go under the keys onRestoreInstanceState reads back.
		bundle.putFloatArray("color", hsv);
		bundle.putParcelable("super", super.onSaveInstanceState());
		return bundle;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		//This will resize color-wheel bitmap, only done when the size changes.
		final int x0 = width / 2;
		final int y0 = height/ 2;
		
		// Integer percentages of the width. Width 1000: ring 50, margin 20, triangle 40, band 100,
		// so outer 440, ring 340, wheel 290.
		mRingWidth = 5 * width / 100;
		mMargin = 2 * width / 100;
		mTriangleRadius = 4 * width / 100;
		mWheelBandWidth = 10 * width / 100;
		
		mOuterRadius = width / 2 - mMargin - mTriangleRadius;
		mRingRadius = mOuterRadius - mWheelBandWidth;
		mWheelRadius = mRingRadius - mRingWidth;

		mOuterOval.set(x0 - mOuterRadius, y0 - mOuterRadius, x0 + mOuterRadius, y0 + mOuterRadius);
		mInnerOval.set(x0 - mRingRadius, y0 - mRingRadius, x0 + mRingRadius, y0 + mRingRadius);

		mCachedWheelBitmap = createHueBitmap(mWheelRadius * 2, mWheelRadius * 2);
		mRingRotationMatrix = new Matrix();
		mRingRotationMatrix.preRotate(270, width/2, height/2);
		
		// Outer ring: the outer arc runs counter-clockwise from top to bottom, then the inner arc
		// goes back up, giving the left half of the band. Inner ring: the same band on the right
		// half. The paths are emptied first, so a new size replaces the old arcs.
		mOuterRing.reset();
		mInnerRing.reset();
		mOuterRing.arcTo(mOuterOval, 270f, -180f);
		mOuterRing.arcTo(mInnerOval, 90f, 180f);
		mInnerRing.arcTo(mOuterOval, 270f, 180f);
		mInnerRing.arcTo(mInnerOval, 90f, -180f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:

				//Find where the touch-event occurred.
				final int x = (int) event.getX();
				final int y = (int) event.getY();
				final int x0 = getWidth() / 2;
				final int y0 = getHeight() / 2;
				final int dx = x - x0;
				final int dy = y - y0;
				
				//use pythagorean-theorem to convert to polar-coordinates.
				final double r = Math.sqrt(dx * dx + dy * dy);
				
				// Inside the wheel a touch sets hue and saturation; on the right half at or beyond
				// the band's inner edge it sets value; the gap between wheel and band and the left
				// half change nothing.
				if (r <= mWheelRadius) {
					//if within sv-wheel area, touch will modify Saturation and Hue.
					//Inverse tangent, in order to give a hue angle in the range of [0, 360]
					final double rad = Math.atan2(dy, dx);
					// atan2 returns (−π, π], so adding 180 degrees gives (0, 360]. A touch
					// straight right gives 180, straight up 90.
					final double deg = Math.toDegrees(rad) + 180;
					hsv[0] = (float) deg;
					// Distance over wheel radius; r is at most mWheelRadius here, so the clamp
					// only bounds rounding.
					hsv[1] = Math.max(0f, Math.min(1f, (float) (r / mWheelRadius)));
					invalidate();
				}
				else if (x >= getWidth() / 2 && r >= mRingRadius) {
					//Right half of the ring: the angle sets the value, clamped to [0, 1]
					double rad = Math.atan2(dy, dx);
					// On the right half atan2 runs from −π/2 at the top to π/2 at the bottom, so
					// 0.5 + rad/π spans 0 to 1; a touch level with the centre gives 0.5.
					hsv[2] = (float) Math.max(0.0, Math.min(1.0,( .5 + rad / Math.PI)));
					invalidate();
				}
				break;

			default:
				return super.onTouchEvent(event);
		}
		// Claiming down and move keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setColor(int color) {
		// Overwrites the existing hsv array in place; the view shows the new colour on its next
		// draw.
		Color.colorToHSV(color, hsv);
	}
}
