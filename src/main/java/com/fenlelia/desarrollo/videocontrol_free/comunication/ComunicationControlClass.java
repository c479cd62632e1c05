/*
 * Callers advance a per-instance counter through controlComunication, which sends through the
 * given MyThread to the given address.
 */
package com.fenlelia.desarrollo.videocontrol_free.comunication;

import android.util.Log;

//Counts received frames and sends the message "ppp" to pps every frameRecivedCount frames
public class ComunicationControlClass {
    private  final int frameRecivedCount=10;
    private int frameRecived=0;

    public ComunicationControlClass(){

    }
    public void controlComunication(MyThread myThread,String ip){
        // The check runs before the increment, so with the counter starting at 0, the first send
        // happens on the 11th call and then on every 10th call after it.
        if(frameRecived==frameRecivedCount){
            myThread.sendData("ppp",null,ip,false);
            Log.d("MyControlClassLog","FrameRecivedCount :"+frameRecived);
            Log.d("MyControlClassLog","FrameRecivedCount ip :"+ip);

            frameRecived=0;
        }
        Log.d("MyControlClassLog","FrameRecivedCount :"+frameRecived);

        frameRecived++;

    }
}
