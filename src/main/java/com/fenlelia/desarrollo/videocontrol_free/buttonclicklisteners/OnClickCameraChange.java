/*
 * Flips the video view between two orientations: each click asks the activity to refit a 320x240
 * source at 0 or 90 degrees and records in turned which one is now applied.
 */
package com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners;

import android.graphics.Matrix;
import android.util.Log;
import android.view.View;

import com.fenlelia.desarrollo.videocontrol_free.MainActivity;

public class OnClickCameraChange  implements View.OnClickListener {
    private MainActivity mainActivity;
    /**
     * False means rotation 0 is in effect, so the first click switches to 90 degrees; setTurned
     * lets other code resync this flag without triggering a refit.
     */
    private boolean turned=false;
    public OnClickCameraChange(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }

    public boolean isTurned() {
        return turned;
    }

    public void setTurned(boolean turned) {
        this.turned = turned;
    }

    @Override
    public void onClick(View view) {
        if (turned) {
            Log.d("CameraTurneLog","lanscape");
            this.mainActivity.adjustAspectRatio(320, 240, 0, Matrix.ScaleToFit.CENTER, Matrix.ScaleToFit.FILL);
            turned=false;
        } else {
            Log.d("CameraTurneLog","portrait");
            this.mainActivity.adjustAspectRatio(320, 240, 90, Matrix.ScaleToFit.CENTER, Matrix.ScaleToFit.FILL);
            turned=true;
        }
    }
}
