/*
 * Shows a screen whose whole content is the como_conectar_text string, placed into the textComoCon
 * view of como_conect_layout each time the activity is created.
 */
package com.fenlelia.desarrollo.videocontrol_free.info;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenlelia.desarrollo.videocontrol_free.R;

public class ComoConectar extends Activity
{
    private TextView textComoCon;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.como_conect_layout);

        textComoCon = findViewById(R.id.textComoCon);
        textComoCon.setText(getResources().getString(R.string.como_conectar_text));
    }
}
