/*
 * Shows a five-character code that changes every UTC hour, with a pie-style countdown to the next
 * hour, the minutes or seconds left and the current UTC time. The outer group measures itself,
 * derives the circle geometry from its size and hosts one CountdownView child that does all the
 * drawing from the shared fields. The code and the start of its hour live in a process-wide
 * EditTextInputHelper instance. Every CodeView therefore shows the same code, and the code is
 * regenerated at draw time once the hour has run out.
 */
package com.branovex.mobile.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.ccs.ResourceIds;

import app.core.EditTextInputHelper;

public class CodeView extends ViewGroup {

	/**
	 * Draws with the enclosing view's paints and geometry, which onSizeChanged must set before the
	 * first draw.
	 */
	public final class CountdownView extends View {

		public CountdownView(Context context) {
			super(context);
		}

		@Override
		public final void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			final EditTextInputHelper cache = timeCache;

			// a new code is derived once the current hourly period has run out
			final Calendar start = (Calendar) cache.startTime;
			// Regenerates when no period has started or when less than 1 ms of the 3600000 ms hour
			// remains.
			if (start == null
					|| 3600000L - (System.currentTimeMillis() - ((Calendar) cache.startTime)
							.getTimeInMillis()) < 1L) {
				// The new start is the top of the current UTC hour, not the present moment, so a
				// view first drawn 20 minutes into the hour shows 40 minutes left.
				final Calendar now = Calendar.getInstance(
						TimeZone.getTimeZone("UTC"), Locale.US);
				cache.startTime = now;
				now.set(Calendar.MILLISECOND, 0);
				((Calendar) cache.startTime).set(Calendar.SECOND, 0);
				((Calendar) cache.startTime).set(Calendar.MINUTE, 0);

				// MINUTE is always 0 after the truncation above, and MONTH is zero-based; the
				// fields are joined as decimal strings with no separators.
				final String seed = "" + ((Calendar) cache.startTime).get(Calendar.MINUTE)
						+ ((Calendar) cache.startTime).get(Calendar.HOUR)
						+ ((Calendar) cache.startTime).get(Calendar.DAY_OF_MONTH)
						+ ((Calendar) cache.startTime).get(Calendar.MONTH)
						+ ((Calendar) cache.startTime).get(Calendar.YEAR);

				String hash;
				try {
					final MessageDigest digest = MessageDigest.getInstance("MD5");
					digest.update(seed.getBytes());
					final byte[] bytes = digest.digest();
					final StringBuilder hex = new StringBuilder();
					for (int idx = 0; idx < bytes.length; idx++) {
						// Masking with 0xff maps the signed byte to 0 to 255, and the padding
						// keeps each byte at two hex digits, so the 16-byte digest gives 32
						// characters.
						String part = Integer.toHexString(bytes[idx] & 0xff);
						while (part.length() < 2) {
							part = "0" + part;
						}
						hex.append(part);
					}
					hash = hex.toString();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
					hash = "";
				}
				// Characters 4 to 8 of the hex string, five in all, upper-cased, form the code.
				cache.code = hash.substring(4, 9).toUpperCase(Locale.US);
			}

			final String code = (String) cache.code;
			final long remainingTime = 3600000L - (System.currentTimeMillis() - ((Calendar) cache.startTime)
					.getTimeInMillis());

			// For example, 2400000 ms left gives 40 and the text "40 minutes left."; 45000 ms
			// gives 0 minutes, so the text becomes "45 seconds left.".
			final int minutesLeft = (int) remainingTime / 60 / 1000;
			final String timeLeft = minutesLeft > 0 ? minutesLeft
					+ " minutes left." : (int) (remainingTime % 60000 / 1000)
					+ " seconds left.";
			final String utcTime = "Coord. Universal Time: "
					+ dateFormat.format(Calendar.getInstance().getTime());

			// binary search for the font size whose text box fits inside outerRadius
			int fontMin = 10;
			int fontMax = (int) outerRadius - 1;
			int fontMid;
			int codeFontSize = fontMin;
			float bbRadius;
			double diagLen, bbRadiusSq;
			while (fontMin <= fontMax) {
				fontMid = (fontMin + fontMax) >>> 1;
				numberPaint.setTextSize(fontMid);
				diagLen = numberPaint.measureText(code);
				diagLen /= 2f;
				bbRadiusSq = Math.pow(fontMid, 2.0) + Math.pow(diagLen, 2.0);
				bbRadius = (float) Math.sqrt(bbRadiusSq);
				if (bbRadius < outerRadius) {
					codeFontSize = fontMin;
					fontMin = fontMid + 1;
				} else if (bbRadius > outerRadius) {
					codeFontSize = fontMid - 1;
					fontMax = fontMid - 1;
				} else {
					codeFontSize = fontMid;
					break;
				}
			}

			numberPaint.setTextSize(codeFontSize);

			// degreesPerMilli is 360/3600000, so 900000 ms (15 minutes) left gives a 90-degree
			// sweep.
			final float sweepAngle = remainingTime * degreesPerMilli;
			// Switches to the urgent fill once fewer than 16 whole minutes remain.
			final Paint timerPaint = minutesLeft < 16 ? urgentPaint
					: normalPaint;

			// Draw order matters: first the filled timer circle, then a ring-colored wedge from 12
			// o'clock covering 360 minus the sweep (the elapsed share), then a smaller
			// ring-colored disc at outerRadius. This leaves a band of timer color that shows the
			// time left.
			canvas.drawCircle(centerX, centerY, arcRadius, timerPaint);
			canvas.drawArc(arcBounds, -90, 360 - sweepAngle, true, ringPaint);
			canvas.drawCircle(centerX, centerY, outerRadius, ringPaint);
			// The time-left line sits below center by half the code font size plus textOffset, and
			// the UTC line sits textOffset below the bottom of the timer circle.
			canvas.drawText(timeLeft, centerX - textPaint.measureText(timeLeft)
					/ 2, centerY + numberPaint.getTextSize() / 2 + textOffset,
					textPaint);
			canvas.drawText(utcTime,
					centerX - textPaint.measureText(utcTime) / 2, centerY
							+ arcRadius + textOffset, textPaint);
		}
	}

	public float arcRadius;
	public float centerX, centerY;
	public RectF arcBounds;
	public Paint normalPaint;
	public Paint urgentPaint;
	public Paint ringPaint;
	public Paint textPaint;
	public Paint numberPaint;
	public float outerRadius;
	public float degreesPerMilli;
	public CountdownView overlayView;
	public EditTextInputHelper timeCache;
	public SimpleDateFormat dateFormat;
	public float textOffset = 0;

	public CodeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Load attributes
		final TypedArray array = context.getTheme().obtainStyledAttributes(
				attrs, ResourceIds.iconAttrIds, 0, 0);

		int timerColor, activeBgColor, directionColor, ringColor;
		float defaultFontSize, timerFontSize;
		try {
			final Resources r = context.getResources();

			// 15 dp in pixels for the current display, used when no size attribute is given.
			defaultFontSize = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 15f, r.getDisplayMetrics());

			// Indices are positions in ResourceIds.iconAttrIds: 4 text size, 3 text color, 1
			// normal fill, 2 urgent fill, 0 ring color; each falls back to its literal default
			// when unset.
			timerFontSize = array.getDimension(4, defaultFontSize);

			textOffset = timerFontSize;

			timerColor = array.getColor(3, 0xff101010);
			activeBgColor = array.getColor(1, 0xff00ff00);

			directionColor = array.getColor(2, 0xffff0000);

			ringColor = array.getColor(0, 0xffffffff);

		} finally {
			array.recycle();
		}

		EditTextInputHelper cache;
		// Locking on the class keeps two views built at once from each creating their own instance
		// here.
		synchronized (EditTextInputHelper.class) {
			cache = EditTextInputHelper.instance;
			if (cache == null) {
				cache = new EditTextInputHelper();
				EditTextInputHelper.instance = cache;
			}
		}
		timeCache = cache;
		dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		degreesPerMilli = 360f / 3600000L;

		normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		normalPaint.setStyle(Paint.Style.FILL);
		normalPaint.setColor(activeBgColor);

		urgentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		urgentPaint.setStyle(Paint.Style.FILL);
		urgentPaint.setColor(directionColor);

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.FILL);
		ringPaint.setColor(ringColor);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(timerFontSize);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(timerColor);

		numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		numberPaint.setTextSize(timerFontSize);
		numberPaint.setStyle(Paint.Style.FILL);
		numberPaint.setColor(timerColor);

		overlayView = new CountdownView(getContext());
		addView(overlayView);

		new CodeViewRefresher(this).start();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Empty because onSizeChanged places the only child.
	 */
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	/**
	 * Reports the larger of padding plus minimum size and the spec size, whatever the spec mode,
	 * so the view takes all the space offered.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// These keep track of the space we are using so we can report it back
		// at the end.
		int usedWidth = getPaddingLeft() + getPaddingRight();
		int usedHeight = getPaddingTop() + getPaddingBottom();

		usedHeight += getSuggestedMinimumHeight();
		usedWidth += getSuggestedMinimumWidth();

		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

		final int desiredWidth = Math.max(usedWidth, maxWidth);
		final int desiredHeight = Math.max(usedHeight, maxHeight);

		setMeasuredDimension(desiredWidth, desiredHeight);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		final float xPad = (getPaddingLeft() + getPaddingRight());
		final float yPad = (getPaddingTop() + getPaddingBottom());
		float availableWidth = w - xPad;
		float availableHeight = h - yPad;

		// Radii come from the shorter side: 500 by 800 with no padding gives arcRadius 200 and
		// outerRadius 175, so the inner disc is smaller than the timer circle.
		if (availableWidth < availableHeight) {
			arcRadius = availableWidth / 10f * 4;
			outerRadius = availableWidth / 20f * 7;
		} else {
			arcRadius = availableHeight / 10f * 4;
			outerRadius = availableHeight / 20f * 7;
		}

		centerX = availableWidth / 2;
		centerY = availableHeight / 2;

		arcBounds = new RectF(centerX - arcRadius, centerY - arcRadius, centerX
				+ arcRadius, centerY + arcRadius);

		overlayView.layout(getPaddingLeft(), getPaddingTop(),
				(int) availableWidth, (int) availableHeight);

	}
}
