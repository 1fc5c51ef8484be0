/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server, every request fails. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        adListener.onAdFailedToLoad(new LoadAdError("no ad server here for banner " + adUnitId + ", " + adSize));
    }

    public void destroy() {
        // No ad was ever loaded here, so there is nothing to release.
    }
}
