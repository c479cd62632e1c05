package com.fenlelia.desarrollo.videocontrol_free;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The app-open ad of AppMainState; ON_START comes from ProcessLifecycleOwner (one JVM per class). */
@RunWith(RobolectricTestRunner.class)
public class AppMainStateTest {

    /** A loaded ad, which the ads stand-in never hands out. */
    static class LoadedAd extends AppOpenAd {
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            this.shownOn = activity;
        }
    }

    @Test
    public void appOpenAdIsShownOnStartAndTheListenerWaitsForItsDismissal() throws Exception {
        // The host's part: the manifest's provider starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppMainState app = (AppMainState) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // No ad is loaded: the listener ran at once and asked for the storage permission.
        assertNotNull(shadowOf(controller.get()).getLastRequestedPermission());

        LoadedAd ad = new LoadedAd();
        Field loaded = AppMainState.class.getDeclaredField("appOpenAd");
        loaded.setAccessible(true);
        loaded.set(app, ad);
        controller.start();
        assertSame(controller.get(), ad.shownOn);

        boolean[] ran = {false};
        app.showAdIfAvailable(controller.get(), () -> ran[0] = true);
        assertFalse(ran[0]);
        ad.callback.onAdDismissedFullScreenContent();
        assertTrue(ran[0]);
        assertNull(loaded.get(app));
    }
}
