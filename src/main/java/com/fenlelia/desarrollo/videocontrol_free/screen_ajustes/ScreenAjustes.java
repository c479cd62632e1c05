/*
 * Sizes a centered 4:3 image area and two side panels to fill the display, doing all the work in
 * the constructor. The constructor stores the activity and the three layouts, then takes the
 * landscape path when orientation is 1 and the portrait path otherwise. Both paths read the
 * display's pixel size and replace each layout's LayoutParams.
 */
package com.fenlelia.desarrollo.videocontrol_free.screen_ajustes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;

public class ScreenAjustes {
    private Activity activity;
    private LinearLayout layoutRightPanel;
    private LinearLayout layoutleftPanel;
    private LinearLayout layoutImageView;
    /**
     * Orientation code that selects the landscape path; any other value falls to portrait.
     */
    private int MY_LANDSCAPE =1;

    public ScreenAjustes(Activity activity,LinearLayout layoutRightPanel, LinearLayout layoutleftPanel, LinearLayout layoutImageView, int orientation){

        this.activity=activity;
        this.layoutRightPanel=layoutRightPanel;
        this.layoutleftPanel=layoutleftPanel;
        this.layoutImageView=layoutImageView;

        if (orientation== MY_LANDSCAPE) optimizarLayoutsLandscape();
        else  optimizarLayoutsPortrate();
    }

    /**
     * The image is as wide as 4:3 of the screen height and the leftover width is split between the
     * panels; for 1920x1080 the image gets 1439 px and each panel 240 px after the int casts
     * truncate.
     */
    private void optimizarLayoutsLandscape(){
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        float screenWith = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        Log.d("DisplaiSizeLog","DisplaySizeLandScape :x= "+screenWith+" y= "+screenHeight);



        Log.d("DisplaiSizeLog","DisplaySizeLandscape :x= "+(screenWith-screenHeight*1.33333)/2);

        double anchoImagen=screenHeight*1.3333; // 4:3 a la altura de la pantalla
        double anchoPanelLateral=(screenWith-anchoImagen)/2; // divide el espacio libre entre los laterales

        // One params object is shared by both panels, so they always get the same width, which is
        // positive only when the screen is wider than 4:3.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)anchoPanelLateral,LinearLayout.LayoutParams.MATCH_PARENT);
        this.layoutleftPanel.setLayoutParams(params);
        this.layoutRightPanel.setLayoutParams(params);

        params = new LinearLayout.LayoutParams((int)anchoImagen, LinearLayout.LayoutParams.MATCH_PARENT);
        this.layoutImageView.setLayoutParams(params);
    }

    /**
     * Same split turned vertical: for 1080x1920 the image is 1439 px tall and each panel 240 px.
     */
    private void optimizarLayoutsPortrate(){
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        float screenWith = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        Log.d("DisplaiSizeLog","DisplaySize portrate :x= "+screenWith+" y= "+screenHeight);


        double anchoPanelLateral=(screenHeight-screenWith*1.33333)/2; // divide el espacio libre entre los laterales
        Log.d("DisplaiSizeLog","DisplaySize portrate :x= "+anchoPanelLateral);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)anchoPanelLateral);
        this.layoutleftPanel.setLayoutParams(params);
        this.layoutRightPanel.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(screenWith*1.3333));
        this.layoutImageView.setLayoutParams(params);
    }


}
