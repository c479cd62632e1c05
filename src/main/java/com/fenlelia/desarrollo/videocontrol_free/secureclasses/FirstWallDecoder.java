/*
 * Recognises a packet tagged 'TEST' in bytes 15-18 and sends a 19-byte reply tagged 'ANSW' through
 * the given thread to the same ip. The reply's first 15 bytes are the input's reordered by a fixed
 * index table, turned into running differences and truncated back to bytes.
 */
package com.fenlelia.desarrollo.videocontrol_free.secureclasses;

import com.fenlelia.desarrollo.videocontrol_free.comunication.MyThread;

public class FirstWallDecoder {
    private int[] decodedDataInt;
    public void isControlQuetion(byte []data, MyThread thread, String ip){
        // Checking length first keeps indices 15-18 in range; shorter packets are ignored.
        boolean isControlQuestion = data.length >= 19
                && (data[15]=='T'&data[16]=='E'&data[17]=='S'&data[18]=='T');

        if (isControlQuestion) {
            decodeData(data,thread,ip);
        }
    }
    private void decodeData(byte []data, MyThread thread, String ip){
        byte []datosModificados=new byte[19];

        this.decodedDataInt= new int[15];
        this.decodedDataInt[0]=data[3];
        this.decodedDataInt[1]=data[10];
        this.decodedDataInt[2]=data[5];
        this.decodedDataInt[3]=data[9];
        this.decodedDataInt[4]=data[0];
        this.decodedDataInt[5]=data[13];
        this.decodedDataInt[6]=data[6];
        this.decodedDataInt[7]=data[8];
        this.decodedDataInt[8]=data[4];
        this.decodedDataInt[9]=data[1];
        this.decodedDataInt[10]=data[2];
        this.decodedDataInt[11]=data[14];
        this.decodedDataInt[12]=data[12];
        this.decodedDataInt[13]=data[11];
        this.decodedDataInt[14]=data[7];

        // Runs backwards so each slot subtracts its already-updated successor: 5,3,1 in slots
        // 12-14 become 3,2,1.
        for(int i =14;i>0;i--){
            this.decodedDataInt[i-1]=this.decodedDataInt[i-1]-this.decodedDataInt[i];
        }
        for(int i =0;i<15;i++){
            // The byte cast keeps the low 8 bits, so differences outside -128..127 wrap.
            datosModificados[i]=(byte)this.decodedDataInt[i];
        }

        datosModificados[15] = 'A';
        datosModificados[16] = 'N';
        datosModificados[17] = 'S';
        datosModificados[18] = 'W';

        // se envia las respuesta
        thread.sendData("",datosModificados,ip,false);
    }
}
