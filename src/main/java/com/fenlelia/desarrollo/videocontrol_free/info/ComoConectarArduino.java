/*
 * Shows a screen that places the conectar_arduino_text string into the textComoConArd view of
 * como_conect_arduino_layout when the activity is created.
 */
package com.fenlelia.desarrollo.videocontrol_free.info;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenlelia.desarrollo.videocontrol_free.R;

public class ComoConectarArduino extends Activity {
    private TextView textComoConArd;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.como_conect_arduino_layout);
        // The layout is set first because findViewById searches only the current content view.
        textComoConArd = findViewById(R.id.textComoConArd);
        textComoConArd.setText(getResources().getString(R.string.conectar_arduino_text));
    }
}
