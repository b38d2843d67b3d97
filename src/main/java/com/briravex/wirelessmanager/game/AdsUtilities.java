/*
 * Shows or hides the banner ad view in an activity and loads an ad into it, and destroys that view
 * on teardown. Any failure while destroying is logged rather than thrown.
 */
package com.briravex.wirelessmanager.game;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.briravex.utilities.LogUtilities;

public class AdsUtilities {
	
	public static void setAdsVisibility(Activity activity, boolean visible) {
        AdView ads_view = activity.findViewById(R.id.ads);
        ads_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The ad is requested even when the view is hidden with GONE.
        AdRequest.Builder ad_request_builder = new AdRequest.Builder();
        ad_request_builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        ads_view.loadAd(ad_request_builder.build());
	}

	public static void destroyAds(Activity activity) {
		try { ((AdView) activity.findViewById(R.id.ads)).destroy(); }
		catch (Exception e) { LogUtilities.show(AdsUtilities.class, e); }
	}
}
