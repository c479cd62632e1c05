package com.fenlelia.desarrollo.videocontrol_free.comunication;

//For now this class is empty
public class ConnectControlClass {
    /**
     * No state and no behaviour beyond construction.
     */
    public ConnectControlClass() {

    }

}
