/*
 * On each click, sends the BLUETOOTH_CONNECT command through the shared MyThread to the address
 * fixed at construction, as header-prefixed text, leaving the socket open.
 */
package com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners;

import android.view.View;

import com.fenlelia.desarrollo.videocontrol_free.comunication.MyThread;
import com.fenlelia.desarrollo.videocontrol_free.constantes.ButtonsConstantValue;

public class OnClickBluetoothConnect implements View.OnClickListener {
    private MyThread mth;
    private String ip;
    public OnClickBluetoothConnect(MyThread mth,String ip){
        this.mth=mth;
        this.ip=ip;


    }
    @Override
    public void onClick(View view) {
        mth.sendData(ButtonsConstantValue.BLUETOOTH_CONNECT,null,ip,false);
    }
}
