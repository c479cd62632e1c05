// Stand-in for the ad service's full-screen ad callback (no ad server here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
