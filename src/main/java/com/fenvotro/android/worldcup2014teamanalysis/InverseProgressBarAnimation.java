/*
 * Adds only a narrower constructor type; the fill seems to grow from the right only because
 * InverseProgressBar mirrors its drawing.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

/**
 * The same fill as ProgressBarAnimation, for a bar that fills from the right.
 */
public class InverseProgressBarAnimation extends ProgressBarAnimation {

	public InverseProgressBarAnimation(InverseProgressBar progressBar, float from, float to) {
		super(progressBar, from, to);
	}

}
