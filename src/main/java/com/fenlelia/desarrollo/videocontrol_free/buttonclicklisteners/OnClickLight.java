/*
 * Toggles the remote light: each click checks the activity's light flag and sends LIGHT_ON or
 * LIGHT_OFF through MyThread to the address stored at construction.
 */
package com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners;

import android.view.View;

import com.fenlelia.desarrollo.videocontrol_free.MainActivity;
import com.fenlelia.desarrollo.videocontrol_free.comunication.MyThread;
import com.fenlelia.desarrollo.videocontrol_free.constantes.ButtonsConstantValue;

public class OnClickLight implements View.OnClickListener {
    private MainActivity activity;
    private String ip;
    private MyThread mth;

   public OnClickLight(MainActivity activity,String ip,MyThread mth){
       this.activity=activity;
       this.ip=ip;
       this.mth=mth;

    }
    @Override
    public void onClick(View view) {
        // No state is kept here, so if nothing updates the activity's flag, every click sends
        // LIGHT_ON again.
        if (!activity.isLightOn()) {

           mth.sendData(ButtonsConstantValue.LIGHT_ON,null,ip,false);

        }else{
           //Send Light off to turn off the light


            mth.sendData(ButtonsConstantValue.LIGHT_OFF,null,ip,false);



        }
    }
}
