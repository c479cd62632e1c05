/*
 * Toggles Bluetooth on the remote end: each click reads the activity's current Bluetooth flag and
 * sends BLUETOOTH_ON or BLUETOOTH_OFF through MyThread to the stored address.
 */
package com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners;

import android.view.View;

import com.fenlelia.desarrollo.videocontrol_free.MainActivity;
import com.fenlelia.desarrollo.videocontrol_free.comunication.MyThread;
import com.fenlelia.desarrollo.videocontrol_free.constantes.ButtonsConstantValue;

public class OnClickBluetoothTakeOn implements View.OnClickListener {
    private MainActivity mainActivity;
    private MyThread mth;
    private String ip;

    public OnClickBluetoothTakeOn(MainActivity mainAdivity,MyThread mth,String ip){
        this.mainActivity=mainAdivity;
        this.mth=mth;
        this.ip=ip;

    }

    @Override
    public void onClick(View view) {
        // No state is kept here; the choice follows whatever the activity reports at click time,
        // so repeated clicks keep sending BLUETOOTH_ON until something updates that flag.
        if (!mainActivity.isBluetoothOn()) {
            mth.sendData(ButtonsConstantValue.BLUETOOTH_ON,null,ip,false);

        }else{//Send Bluetooth off to turn off the bluetooth

            mth.sendData(ButtonsConstantValue.BLUETOOTH_OFF,null,ip,false);
        }
    }
}
