// Stand-in for the ad service's banner view, which is not served here: the layouts hold it and
// the screens call loadAd, which shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here, whereas the real AdView sends the request and shows the ad it gets back.
	 */
	public void loadAd(AdRequest request) {
	}
}
