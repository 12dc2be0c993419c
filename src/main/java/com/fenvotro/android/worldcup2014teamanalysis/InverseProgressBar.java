/*
 * Leaves progress values and measuring to the stock ProgressBar and only draws it through a canvas
 * flipped left to right, so a bar at 30 of 100 shows its fill at the right end.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal ProgressBar that fills from the right, drawn mirrored about its centre.
 */
public class InverseProgressBar extends ProgressBar {

	public InverseProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.save();
		canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		// Restoring undoes the flip, so whatever is drawn after this view on the same canvas is
		// not mirrored.
		canvas.restore();
	}

}
