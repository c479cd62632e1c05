package com.fenlelia.desarrollo.videocontrol_free.menu;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.fenlelia.desarrollo.videocontrol_free.MainActivity;
import com.fenlelia.desarrollo.videocontrol_free.R;

/**
 * Edits the default preferences that MainActivity and MyThread read: ipinterna, ipexterna,
 * ipselected, puerto and soundef. MainActivity finished itself to open this screen, so leaving it
 * starts MainActivity again, which reads the new values.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
