/*
 * Displays descripcion_teclas_layout as it stands; no view is filled from code, so all its content
 * comes from that layout.
 */
package com.fenlelia.desarrollo.videocontrol_free.info;

import android.app.Activity;
import android.os.Bundle;

import com.fenlelia.desarrollo.videocontrol_free.R;

public class DiscripcionDeLasTeclas extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.descripcion_teclas_layout);
    }
}
