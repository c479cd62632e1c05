/*
 * Owns one UDP socket used both to send commands and to receive frames. run opens the socket on a
 * system-chosen port and blocks on receive, handing each datagram's buffer to the Handler as a
 * message with what = 1. sendData sends from that same socket on a new thread per call, so replies
 * to the sender's port reach the receive loop. sendData needs run to have created the socket
 * first, and closeSocket makes the pending receive fail, which ends the loop.
 */
package com.fenlelia.desarrollo.videocontrol_free.comunication;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.fenlelia.desarrollo.videocontrol_free.MainActivity;
import com.fenlelia.desarrollo.videocontrol_free.R;
import com.fenlelia.desarrollo.videocontrol_free.constantes.ButtonsConstantValue;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class MyThread extends Thread {

    private final String TAG="MyThreadServerLog";
    private Handler h;
    private DatagramSocket socket;
    private MainActivity activity;
    private SharedPreferences pref;
    private SharedPreferences prefDef;
    private DatagramPacket packet;
    private boolean open=false;
    /**
     * Each receive uses a fresh buffer of this size, and the whole array, not just the received
     * length, is passed on.
     */
    private int recibBufferLengh=100000;
    private String headerCode;
    private final static int Data=1;
    private boolean isIpCorrecto=false;
    private int puerto;

   public MyThread( Handler h,MainActivity activity){

        this.h=h;
        this.activity=activity;
        pref=activity.getSharedPreferences(ButtonsConstantValue.COD_HEADER,Activity.MODE_PRIVATE);
        // The header prefix is read only once, here, so later changes to that preference are not
        // seen by this instance.
        headerCode=pref.getString(ButtonsConstantValue.COD_HEADER,"0000000000000");
        prefDef= PreferenceManager.getDefaultSharedPreferences(activity);
    }
    @Override
    public void run(){
       open=true;
       try {

          socket=new DatagramSocket();
       } catch (SocketException e) {
          e.printStackTrace();
       }
       while(open){

           try {
               // A new array per packet keeps a frame already handed to the Handler from being
               // overwritten by the next receive.
               byte[] temp=new byte[recibBufferLengh];
               DatagramPacket dp = new DatagramPacket(temp, recibBufferLengh);
               socket.receive(dp);
               byte[] frame=dp.getData();

               if(this.isAlive()) {

                       Message msg = new Message();

                       msg.what = Data;
                       msg.obj = frame;
                       h.sendMessage(msg);
                  }

           }catch(IOException e){
               // Any receive failure, including the one caused by closeSocket, stops the loop for
               // good and lets the thread finish.
               Log.d(TAG,"Socket errorel: "+e);

               open=false;

           }
       }

    }


    public void sendData(final String message,final byte[] messageByte,final String IP,final boolean closeSocked){

            // Android does not allow network calls on the main thread, so each send runs on its
            // own new thread; the order of sends between calls is therefore not guaranteed.
            Thread sendThread=new Thread(new Runnable() {
                public void run() {

                    byte[] send = null;
                    InetAddress destino = null;

                    try {


                        destino = InetAddress.getByName(IP);
                        isIpCorrecto=true;

                    } catch (UnknownHostException e) {

                        Log.d("PuertoLog", "Direccion incorrecta"+e);
                        isIpCorrecto=false;
                        e.printStackTrace();
                    }
                    if(isIpCorrecto) {

                        // Text messages get headerCode prepended and are encoded with the platform
                        // default charset, so "ppp" goes out as headerCode followed by ppp; byte
                        // messages are sent as given, with no prefix.
                        if (messageByte == null) {
                            send = (headerCode+message).getBytes();
                        } else {
                            send = messageByte;
                        }
                        try {
                            // The port comes from the default preference "puerto", stored as a
                            // string; a missing or non-numeric value gives 5343.
                            puerto = Integer.parseInt(prefDef.getString("puerto", "5343"));
                        }catch(NumberFormatException e){
                            Log.d("PuertoLog", "NumberFormatErrore " +e);
                            puerto=5343;
                        }

                        DatagramPacket packet = new DatagramPacket(send, send.length, destino, puerto);
                        try {
                            socket.send(packet);

                            // Closing right after the send also ends the receive loop in run.
                            if(closeSocked){
                                closeSocket();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An address that cannot be resolved shows a toast on the UI thread
                        // instead of sending.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.message_alert_ip), Toast.LENGTH_LONG).show();

                            }
                        });
                    }
                }
            });

        sendThread.start();

    }
    public void closeSocket(){
       if(socket!=null){
            socket.close();
            open=false;
       }
    }

    public int getRecibBufferLengh() {
        return recibBufferLengh;
    }
}
