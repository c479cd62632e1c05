/*
 * Registers the application with the process lifecycle so that every ON_START calls
 * onMoveToForeground, which shows the held app-open ad on the last activity given to
 * showAdIfAvailable. showAdIfAvailable is the entry point. With no ad it runs the listener at once
 * and starts a load. With an ad it shows it and defers the listener to dismissal, when the ad is
 * cleared and the next one is loaded. appOpenAd and currentActivity are the shared state, and
 * until some activity has called showAdIfAvailable, currentActivity is null and foregrounding
 * shows nothing.
 */
package com.fenlelia.desarrollo.videocontrol_free;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application: shows the app-open ad when the app comes to the foreground. The lifecycle
 * library reaches onMoveToForeground through AppMainState_LifecycleAdapter.
 */
public class AppMainState extends Application implements LifecycleObserver {
    private static final String TAG = "AppMainStateLog";
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";
    /**
     * Null while no ad is held; the load callback sets it and dismissal clears it.
     */
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;

    /** Runs once the app-open ad is dismissed, or at once when none is loaded. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (this.appOpenAd != null && this.currentActivity != null) {
            showAdIfAvailable(this.currentActivity, () -> { });
        }
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        this.currentActivity = activity;
        if (this.appOpenAd == null) {
            // The caller is released before the load starts, so it never waits on the network; a
            // failed load only logs, and the next call here tries again.
            listener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AppMainState.this.appOpenAd = null;
                listener.onShowAdComplete();
                loadAd(activity);
            }
        });
        this.appOpenAd.show(activity);
    }

    private void loadAd(Activity activity) {
        AppOpenAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppMainState.this.appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "App-open ad not loaded: " + error.getMessage());
            }
        });
    }
}
