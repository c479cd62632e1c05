/*
 * Shows a screen whose only content is the programar_arduino_text string, placed into the
 * textComoProgr view of como_programar_arduino_layout each time the activity is created.
 */
package com.fenlelia.desarrollo.videocontrol_free.info;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenlelia.desarrollo.videocontrol_free.R;

public class ComoProgramarArduino extends Activity {

    private TextView textComoProgrammar;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.como_programar_arduino_layout);

        textComoProgrammar = findViewById(R.id.textComoProgr);
        textComoProgrammar.setText(getResources().getString(R.string.programar_arduino_text));
    }
}
