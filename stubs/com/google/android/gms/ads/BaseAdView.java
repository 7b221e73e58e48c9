// Stand-in for the Mobile Ads SDK's banner view: a load completes on the main thread through the listener and shows a plain placeholder view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import adclient.AdRequestData;
import app.adkit.AdEventListener;
import app.adkit.LoadError;
import b1.AdSizeSpec;

public class BaseAdView extends ViewGroup {
    public final Loader p = new Loader(this);

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        p.adUnitId = adUnitId;
    }

    public void setAdSize(AdSizeSpec adSize) {
        p.adSize = adSize;
    }

    public void setAdListener(AdEventListener listener) {
        p.listener = listener;
    }

    public void loadAd(ads.AdRequestHolder adRequest) {
        p.loadAd(adRequest.request);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = p.adSize == null ? 0 : p.adSize.getWidthInPixels(getContext());
        int height = p.adSize == null ? 0 : p.adSize.getHeightInPixels(getContext());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    public static final class Loader {
        public final BaseAdView view;
        public String adUnitId;
        public AdSizeSpec adSize;
        public AdEventListener listener;

        Loader(BaseAdView view) {
            this.view = view;
        }

        public void loadAd(AdRequestData request) {
            if (adUnitId == null || adSize == null) {
                throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
            }
            // Unlike the Mobile Ads SDK, which requests an ad from its servers, this stub fetches
            // nothing: it reports a failure while MobileAds.failLoads is set, and otherwise shows
            // a light-grey placeholder and reports the load as successful.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (MobileAds.failLoads) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(new LoadError(3, "No fill.", "com.google.android.gms.ads"));
                    }
                    return;
                }
                view.removeAllViews();
                View placeholder = new View(view.getContext());
                placeholder.setBackgroundColor(Color.LTGRAY);
                view.addView(placeholder);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            });
        }
    }
}
