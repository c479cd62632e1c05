package com.fenlelia.desarrollo.videocontrol_free.secureclasses;

import com.fenlelia.desarrollo.videocontrol_free.comunication.MyThread;

public class FirstWallDecoder {
    private int[] decodedDataInt;
    public void isControlQuetion(byte []data, MyThread thread, String ip){
        boolean isControlQuestion = data.length >= 19
                && (data[15]=='T'&data[16]=='E'&data[17]=='S'&data[18]=='T');

        if (isControlQuestion) {
            decodeData(data,thread,ip);
        }
    }
    private void decodeData(byte []data, MyThread thread, String ip){
        byte []datosModificados=new byte[19];

        this.decodedDataInt= new int[15];
        this.decodedDataInt[0]=(int)data[3];
        this.decodedDataInt[1]=(int)data[10];
        this.decodedDataInt[2]=(int)data[5];
        this.decodedDataInt[3]=(int)data[9];
        this.decodedDataInt[4]=(int)data[0];
        this.decodedDataInt[5]=(int)data[13];
        this.decodedDataInt[6]=(int)data[6];
        this.decodedDataInt[7]=(int)data[8];
        this.decodedDataInt[8]=(int)data[4];
        this.decodedDataInt[9]=(int)data[1];
        this.decodedDataInt[10]=(int)data[2];
        this.decodedDataInt[11]=(int)data[14];
        this.decodedDataInt[12]=(int)data[12];
        this.decodedDataInt[13]=(int)data[11];
        this.decodedDataInt[14]=(int)data[7];

        for(int i =14;i>0;i--){
            this.decodedDataInt[i-1]=this.decodedDataInt[i-1]-this.decodedDataInt[i];
        }
        for(int i =0;i<15;i++){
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
