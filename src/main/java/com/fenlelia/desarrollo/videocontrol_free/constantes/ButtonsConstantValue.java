package com.fenlelia.desarrollo.videocontrol_free.constantes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import com.fenlelia.desarrollo.videocontrol_free.R;

/**
 * Holds the string codes sent to the hardware, and makes sure a device ID exists in the app
 * preferences as soon as an instance is built.
 */
public class ButtonsConstantValue {

    /**
     * Codes are grouped by first digit: 0xx Bluetooth, 1xx movement, 2xx camera and light, 3xx
     * GATO/MONO/POLICE/A1-A3, 4xx buttons, 5xx quality. HEADER_GENERATED is a preference key, not
     * a code.
     */
    public static final String MESSAGE_COD_PREF = "message_cad_pref";

    // protocolo de cadenas de sub capa que transmite al hard
    public static String STOP ="100", ADELANTE = "101", DERECHA = "102",
                         IZQUIERDA = "103",ATRAS ="104", START_CAMERA = "201",
                         STOP_CAMERA = "200" , TURNE_CAMERA = "203", LIGHT_ON ="204",
                         LIGHT_OFF = "205",GATO = "301",MONO = "302", POLICE = "303",
                         A1="304",A2="305", A3="306",BLUETOOTH_OFF = "000", BLUETOOTH_ON = "001",
                         BLUETOOTH_CONNECT = "002",BUTTON_A="400",    BUTTON_B="401",    BUTTON_C="402",
                         BUTTON_D="403",    BUTTON_E="404",CALIDAD_10="500", CALIDAD_20="501",
                         CALIDAD_50 ="502", CALIDAD_80 ="503",HEADER_GENERATED = "cod_done" ;

    private SharedPreferences pref; // accedo a las preferencias de la App
    private Activity activity; // instancia a la activity que lo invoca
    /**
     * Same text as MESSAGE_COD_PREF; it names both the preferences file and the key the ID is
     * stored under.
     */
    public static final String COD_HEADER = "message_cad_pref";

    /**
     * getId runs inside the constructor, so the Activity passed in must be able to read
     * preferences and show dialogs.
     */
    public ButtonsConstantValue(Activity activity) {
        this.activity = activity;
        Log.d("ConstantClassLog","Adelante  : "+ADELANTE);
        getId();
    }

    /**
     * Encargado de generar el ID de el dispositivo y guardarlo en las preferencias
     * si todavia no se genero; si no se obtiene un ID valido lanza un alert
     */
    private void getId() {
        pref = activity.getSharedPreferences(COD_HEADER,
                Context.MODE_PRIVATE); // obtengo las prefencia en modo private
        // The flag, not the stored string, decides whether an ID exists; once true, later
        // instances skip generation.
        boolean contin = pref.getBoolean(HEADER_GENERATED,false);
        if(!contin) {
            // Current epoch milliseconds as decimal digits, 13 digits for present clock values,
            // the same length the manual dialog demands.
            String id = String.valueOf(System.currentTimeMillis());
            Log.d("ConstantClassLog","timeMillis: "+id);
            if (id.length() > 0) { // si el Dvice ID que obtengo es valido
                id = id.substring(0, id.length());
                // ID and flag go in one edit so they are applied together; apply() writes to disk
                // in the background.
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(COD_HEADER, id);
                editor.putBoolean(HEADER_GENERATED,true);
                editor.apply();
                Log.d("ConstantClassLog", "DiviceID : " + id);
            } else { // si no obtengo un Device ID valido
               showAlert();
            }
        }
    }

    /**
     * Encargado de mostrar un Alerdialog para introcir el uID
     */
    private void showAlert() {
        // Input is limited to the numeric keypad; the dialogs keep coming back until an ID is
        // saved.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.title_alert1));
        builder.setMessage(activity.getResources().getString(R.string.message_alert1));
        final EditText editHeader = new EditText(activity);
        editHeader.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(editHeader);
        builder.setPositiveButton(activity.getResources().getString(R.string.listo), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                // Only exactly 13 characters are accepted; any other length routes to the
                // explanation dialog, which reopens this one.
                if(editHeader.getText().length() != 13)
                {
                    showAlert2(); // llamo al segundo alert para que reintente el formato esta mal
                }else{
                    String game_id = editHeader.getText().toString();
                    game_id = game_id.substring(0,game_id.length());

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString(COD_HEADER, game_id);
                    editor.putBoolean(HEADER_GENERATED,true);
                    editor.apply();
                    Log.d("ConstantClassLog", "DiviceID : " + game_id);
                }

            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.rechazar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                // Declining reopens the prompt instead of leaving it; the flag is reset so a later
                // instance asks again if no ID gets stored.
                showAlert();
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean(HEADER_GENERATED,false);
                editor.apply();
            }
        });
        builder.show();

    }
    /**
     * Explains the format error; its only button leads back to showAlert.
     */
    private void showAlert2()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.title_alert2));
        builder.setMessage(activity.getResources().getString(R.string.message_alert2));
        builder.setPositiveButton(activity.getResources().getString(R.string.entendido), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                // llama alert pricipal
                showAlert();
            }
        });
        builder.show();
    }
}
