/*
 * Rebuilds frames by splicing in a header captured once. getHeader stores 600 reordered bytes from
 * an earlier frame and sends the "999" message. decodeFrame then inserts those bytes into each
 * later frame, so it depends on getHeader having succeeded first.
 */
package com.fenlelia.desarrollo.videocontrol_free.comunication;

import android.util.Log;

import com.fenlelia.desarrollo.videocontrol_free.MainActivity;

public class DecoderFrame {
    private MyThread myThread;
    private byte[] header;
    private MainActivity mainActivity;
    private String ip;
    private int startFrame=5;
    private byte[] frameDecod;

    public DecoderFrame(MyThread myThread,String ip,MainActivity mainActivity){
        this.myThread=myThread;
        this.ip=ip;
        this.mainActivity=mainActivity;
    }

    public void getHeader(byte[] frame){
        Log.d("LogDecoder","getHeader ");
        if((myThread!=null)&(frame!=null)){
            if(frame.length<4+3*200){
                Log.d("LogDecoder","Frame too short for header ");
                return;
            }

            // Three 200-byte blocks from frame[4..603] are rotated: header[0..199] takes
            // frame[404..603], header[200..399] takes frame[4..203] and header[400..599] takes
            // frame[204..403].
            header=new byte[3*200];
            System.arraycopy(frame,4+400,header,0,200);
            System.arraycopy(frame,4,header,200,200);
            System.arraycopy(frame,4+200,header,400,200);
            myThread.sendData("999",null,ip,false);
        }else{
            Log.d("LogDecoder","Frame o myThread is null ");
        }

    }
    public byte[]  decodeFrame(byte[] frame){
        // A fresh 30000-byte buffer is made on each call; on null input or a short frame it is
        // returned all zero.
        frameDecod=new byte[30000];
         if((header!=null)&(frame!=null)) {
             if(frame.length<4+startFrame||startFrame+header.length>frameDecod.length){
                 Log.d("LogDecoder","frame length out of range ");
                 return frameDecod;
             }

             // Output layout: frame[4..8] goes to 0..4, the header to 5..604, and then frame bytes
             // from index 9. For the 100000-byte arrays MyThread delivers, restLength is
             // min(99395, 99991, 29395) = 29395, which fills the buffer to its end.
             System.arraycopy(frame,4,frameDecod,0,startFrame);
             System.arraycopy(header,0,frameDecod,startFrame,header.length);
             int restLength=Math.min(frame.length-startFrame-header.length,frame.length-4-startFrame);
             restLength=Math.min(restLength,frameDecod.length-startFrame-header.length);
             if(restLength>0) {
                 System.arraycopy(frame,4+startFrame,frameDecod,startFrame+header.length,restLength);
             }
         }else{
             Log.d("LogDecoder","frame o header is null ");
         }
        return frameDecod;
    }
}
