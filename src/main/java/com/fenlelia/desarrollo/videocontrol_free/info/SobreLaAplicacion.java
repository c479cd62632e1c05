/*
 * Shows a screen whose only content is the text_description string, placed into the tSobreApp view
 * of sobreapp_layout each time the activity is created.
 */
package com.fenlelia.desarrollo.videocontrol_free.info;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenlelia.desarrollo.videocontrol_free.R;

public class SobreLaAplicacion extends Activity {

    private TextView textSobreApp;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sobreapp_layout);

        textSobreApp = findViewById(R.id.tSobreApp);
        textSobreApp.setText(getResources().getString(R.string.text_description));
    }
}
