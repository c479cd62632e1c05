/*
 * Starts the remote camera and watches for a reply. A click sends START_CAMERA, resets the
 * activity's views and shows the connecting text, then launches a background countdown unless one
 * is already running. The countdown shares the activity's timeOutRecive counter and its
 * timerRuning and timeOut flags with other code. It decrements the counter once per second,
 * resends START_CAMERA at 4 and 2, and declares a timeout at 1.
 */
package com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners;

import android.util.Log;
import android.view.View;

import com.fenlelia.desarrollo.videocontrol_free.MainActivity;
import com.fenlelia.desarrollo.videocontrol_free.R;
import com.fenlelia.desarrollo.videocontrol_free.comunication.MyThread;
import com.fenlelia.desarrollo.videocontrol_free.constantes.ButtonsConstantValue;

public class OnClickCameraStart implements View.OnClickListener {

    /**
     * Scratch copy of the activity's counter; each tick reads the real value from the activity, so
     * this starting value is not what drives the loop.
     */
    private int timeOutCount=6;
    private int indicatorEnableCount=0;
    /**
     * Countdown tick length in milliseconds.
     */
    private int timeSleepCicle=1000;
    private MainActivity mainActivity;
    private String ip;
    private  MyThread mth;



    public OnClickCameraStart(MainActivity mainActivity,MyThread mth,String ip){
        this.mainActivity=mainActivity;
        this.ip=ip;
        this.mth=mth;
    }
    //Sends the start camera request and starts the timeout counter
    @Override
    public void onClick(View view) {
        mth.sendData(ButtonsConstantValue.START_CAMERA,null,ip,false);
        mainActivity.setToOrginStateViews(false);

        mainActivity.getTextureView().setVisibility(View.VISIBLE);
        mainActivity.getTextImageViewInfo().setText(mainActivity.getResources().getString(R.string.conectando));
        // The timerRuning flag keeps repeated clicks from starting a second countdown thread,
        // which would decrement the same shared counter twice per second.
        if(!mainActivity.isTimerRuning()){
            mainActivity.setTimerRuning(true);
            ///Lanza timeOut.Cuando el valor es 4 Y dos  indica al usuario con un mesaje en
            //el textViwe del texview.
            new Thread(new Runnable(){
                public void run(){
                    // Trace, when the shared counter starts at 6 and nothing else changes it: the
                    // ticks give 5, 4 (resend), 3, 2 (resend), then 1 (timeout), so the loop ends
                    // after about five seconds.
                    while (!mainActivity.isTimeOut()){
                        timeOutCount=mainActivity.getTimeOutRecive();
                        timeOutCount--;
                        mainActivity.setTimeOutRecive(timeOutCount);
                        Log.d("LogTimeOutVideo","TimeOut "+ mainActivity.getTimeOutRecive());
                        if(mainActivity.getTimeOutRecive()==4){
                            indicatorEnableCount++;
                            //Show to user this message

                            mainActivity.getbCamera().post(new Runnable(){
                               public void run(){
                                   mainActivity.getTextImageViewInfo().setVisibility(View.VISIBLE);
                                   mainActivity.setToOrginStateViews(false);

                               }
                            });
                            mth.sendData(ButtonsConstantValue.START_CAMERA,null,ip,false);

                        }else if(mainActivity.getTimeOutRecive()==2){
                            mainActivity.getButtonLight().post(new Runnable(){
                                @Override
                                public void run() {
                                    mainActivity.setToOrginStateViews(false);
                                    mainActivity.getTextImageViewInfo().setVisibility(View.VISIBLE);
                                    mainActivity.getTextImageViewInfo().setText(mainActivity.getResources().getString(R.string.conectando));

                                }
                            });
                            mth.sendData(ButtonsConstantValue.START_CAMERA,null,ip,false);
                        }
                        if(mainActivity.getTimeOutRecive()==1){
                            // Setting timeOut ends the while loop after this tick's sleep, and the
                            // origin-state restore is posted so the UI returns to its idle layout.
                            mainActivity.setTimeOut(true);
                            mainActivity.setTimerRuning(false);

                            mainActivity.getbCamera().post(new Runnable(){

                                @Override
                                public void run() {
                                    Log.d("LogTimeOutVideo","TimeOut");
                                    mainActivity.setToOrginStateViews(true);
                                }
                            });

                        }
                        timeOutCount=mainActivity.getTimeOutRecive();
                        try {
                            Thread.sleep(timeSleepCicle);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // After the loop the counter goes back to 6 and both flags are cleared, so the
                    // next click starts a fresh countdown.
                    timeOutCount=6;
                    mainActivity.setTimeOutRecive(timeOutCount);
                    mainActivity.setTimerRuning(false);
                    mainActivity.setTimeOut(false);

                }
            }).start();
        }






    }
}
