/*
 * Runs a control screen for a remote device at a stored IP address: buttons and two joysticks send
 * ButtonsConstantValue codes through a MyThread, and replies arrive as messages on a static
 * Handler. onCreate must build the views first, since inicializarViews creates that Handler and
 * reads the IP before MyThread and the click listeners receive them. Each data message passes
 * ComunicationControlClass and FirstWallDecoder, then is sorted by header: an error frame stops
 * the camera and shows a message, and a video frame updates icons and battery text and feeds its
 * payload to VideoDecoder, whose output Surface comes from the TextureView.
 */
package com.fenlelia.desarrollo.videocontrol_free;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners.OnClickBluetoothConnect;
import com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners.OnClickBluetoothTakeOn;
import com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners.OnClickCameraChange;
import com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners.OnClickCameraStart;
import com.fenlelia.desarrollo.videocontrol_free.buttonclicklisteners.OnClickLight;
import com.fenlelia.desarrollo.videocontrol_free.comunication.ComunicationControlClass;
import com.fenlelia.desarrollo.videocontrol_free.comunication.MyThread;
import com.fenlelia.desarrollo.videocontrol_free.constantes.ButtonsConstantValue;
import com.fenlelia.desarrollo.videocontrol_free.copyassets.CopyAssetToFolder;
import com.fenlelia.desarrollo.videocontrol_free.info.InfoActivity;
import com.fenlelia.desarrollo.videocontrol_free.menu.SettingsActivity;
import com.fenlelia.desarrollo.videocontrol_free.pruebas2.VideoDecoder;
import com.fenlelia.desarrollo.videocontrol_free.screen_ajustes.ScreenAjustes;
import com.fenlelia.desarrollo.videocontrol_free.secureclasses.FirstWallDecoder;

import io.github.controlwear.virtual.joystick.android.JoystickView;

public class MainActivity extends Activity {
    /**
     * Message.what value that handleMessage accepts; messages with any other what are dropped.
     */
    private static final int Data = 1;
    /**
     * Request code passed with the storage permission request in almacenPermition.
     */
    private static final int MY_PERMISSIONS_REQUEST_ALMACEN = 9;
    private static final String TAG = "MyLog";
    private ComunicationControlClass comunicationControlClass;
    private FirstWallDecoder firstWallDecoder;
    private LinearLayout layoutCentrPanel;
    private LinearLayout layoutLeftPanel;
    private LinearLayout layoutRightPanel;
    private AdView mAdView;
    private VideoDecoder mDecoder;
    private MyThread mth;
    private OnClickCameraChange onClickCameraChange;
    private SharedPreferences pref;
    private ProgressBar progressBarConection;
    private LinearLayout soundPanel;
    private Surface surface;
    private TextView textArduino;
    private TextView textBat;
    private TextView textComoConnect;
    private TextView textErrore;
    private TextView textImageViewInfo;
    private TextView textProgAduino;
    private TextView textSobreApp;
    private TextView textTeclas;
    private TextView textTitleInfo;
    private TextureView textureView;
    private ImageButton buttonChangeCamera = null;
    private ImageButton bBCon = null;
    private ImageButton bBluetooth = null;
    private ImageButton bCamera = null;
    private ImageButton buttonLight = null;
    /**
     * Preference keys read by getDefPreferencias: the selected flag chooses between the external
     * and internal IP entries, and the sound flag shows or hides soundPanel.
     */
    private final String KEY_IP_EXTERNA = "ipexterna";
    private final String KEY_IP_INTERNA = "ipinterna";
    private final String KEY_STATE_IP_SELECTED = "ipselected";
    private final String KEY_STATE_SOUND_CHOSED = "soundef";
    /**
     * Fallback IP when the chosen preference entry is absent.
     */
    private final String DEF_VALUE = "0.0.0.0";
    /**
     * Mode value handed to ScreenAjustes for landscape; the portrait branch passes 2 directly.
     */
    private int MY_LANDSCAPE = 1;
    /**
     * Stays empty until getDefPreferencias runs inside inicializarViews; onRestart reads it again.
     */
    private String ip = "";
    /**
     * lightOn and bluetoothOn are written only by statePanel from frame bytes;
     * setToOrginStateViews resets the icons but leaves these flags as they are.
     */
    private boolean lightOn = false;
    private boolean bluetoothOn = false;
    /**
     * Reset to 6 by decodeVideoFrames on every video frame that passes its length check, even when
     * the payload is rejected afterwards; otherwise read and written through the public getter and
     * setter.
     */
    private int timeOutRecive = 6;
    /**
     * timeOut and timerRuning are set to true and false in both onPause and onDestroy, and are
     * otherwise exposed through accessors.
     */
    private boolean timeOut = false;
    private boolean timerRuning = false;
    /**
     * Static, so it outlives any one activity instance; startHandler replaces it on each call, and
     * MyThread receives whichever instance exists when it is constructed.
     */
    private static Handler handler = null;
    /**
     * Creates the Surface the decoder is configured with and fits the fixed 320x240 video to the
     * view, choosing the layout from the texture's shape.
     */
    TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            MainActivity.this.surface = new Surface(surfaceTexture);
            Log.d(MainActivity.TAG, "Surface texture is available");
            // Installs fresh listeners on the same two joystick views; inicializarJoyStick already
            // ran in onCreate.
            MainActivity.this.inicializarJoyStick();
            // Width above height counts as landscape: no rotation, video centred. A square or
            // taller texture takes the portrait branch, rotated by 90 and aligned to the start.
            // Example: 1920x1080 is landscape, 1080x1920 is portrait.
            if (width > height) {
                Log.d(MainActivity.TAG, "lanscape");
                // setTurned records the orientation on the camera-change listener, so
                // onClickCameraChange has to exist before the texture becomes available.
                MainActivity.this.onClickCameraChange.setTurned(false);
                MainActivity.this.adjustAspectRatio(320, 240, 0, Matrix.ScaleToFit.CENTER, Matrix.ScaleToFit.FILL);
                return;
            }
            Log.d(MainActivity.TAG, "portrait");
            MainActivity.this.onClickCameraChange.setTurned(true);
            MainActivity.this.adjustAspectRatio(320, 240, 90, Matrix.ScaleToFit.START, Matrix.ScaleToFit.FILL);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            // Unlike onSurfaceTextureAvailable, this neither sets the joystick listeners again nor
            // changes the turned state of onClickCameraChange. The codec keeps its own reference
            // to the surface that it was configured with.
            MainActivity.this.surface.release();
            MainActivity.this.surface = new Surface(surfaceTexture);
            Log.d(MainActivity.TAG, "texture changed");
            // Same orientation rule and adjustAspectRatio arguments as in
            // onSurfaceTextureAvailable.
            if (width > height) {
                Log.d(MainActivity.TAG, "lanscape");
                MainActivity.this.adjustAspectRatio(320, 240, 0, Matrix.ScaleToFit.CENTER, Matrix.ScaleToFit.FILL);
                return;
            }
            Log.d(MainActivity.TAG, "portrait");
            MainActivity.this.adjustAspectRatio(320, 240, 90, Matrix.ScaleToFit.START, Matrix.ScaleToFit.FILL);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Stops decoding when the texture goes away; onPause also stops the decoder.
            MainActivity.this.mDecoder.stop();
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be an AppMainState or this cast throws; almacenPermition is
        // handed over as a callback rather than called here.
        AppMainState appState = (AppMainState) getApplication();
        appState.showAdIfAvailable(this, this::almacenPermition);
        setContentView(R.layout.activity_main);
        // addAds looks up adView, so it must follow setContentView, like every findViewById below.
        addAds();
        this.textureView = findViewById(R.id.textureView);
        this.textureView.setSurfaceTextureListener(this.textureListener);
        this.firstWallDecoder = new FirstWallDecoder();
        this.mDecoder = new VideoDecoder();
        inicializarJoyStick();
        // Must run before MyThread is built: it creates the static handler, reads ip from
        // preferences and creates onClickCameraChange, all used below.
        inicializarViews();
        this.comunicationControlClass = new ComunicationControlClass();
        new ButtonsConstantValue(this);
        // The thread is given the handler created in inicializarViews and is started before any
        // listener can call sendData.
        this.mth = new MyThread(handler, this);
        this.mth.start();
        // These listeners are handed the ip string as it is now; the onClick methods and joysticks
        // in this class read this.ip on every call instead.
        this.buttonLight.setOnClickListener(new OnClickLight(this, this.ip, this.mth));
        this.buttonChangeCamera.setOnClickListener(this.onClickCameraChange);
        this.bCamera.setOnClickListener(new OnClickCameraStart(this, this.mth, this.ip));
        this.bBCon.setOnClickListener(new OnClickBluetoothConnect(this.mth, this.ip));
        this.bBluetooth.setOnClickListener(new OnClickBluetoothTakeOn(this, this.mth, this.ip));
        this.mDecoder.start();
    }

    /**
     * This and the other single-code handlers below send one fixed ButtonsConstantValue code with
     * a null payload and false flag to the current ip.
     */
    public void onClickA3(View view) {
        this.mth.sendData(ButtonsConstantValue.A3, null, this.ip, false);
    }

    public void onClickA2(View view) {
        this.mth.sendData(ButtonsConstantValue.A2, null, this.ip, false);
    }

    public void onClickA1(View view) {
        this.mth.sendData(ButtonsConstantValue.A1, null, this.ip, false);
    }

    public void onClickInfo(View view) {
        Intent intent = new Intent(this, InfoActivity.class);
        startActivity(intent);
    }

    public void onClickP(View view) {
        this.mth.sendData(ButtonsConstantValue.POLICE, null, this.ip, false);
    }

    public void onClickM(View view) {
        this.mth.sendData(ButtonsConstantValue.MONO, null, this.ip, false);
    }

    public void onClickG(View view) {
        this.mth.sendData(ButtonsConstantValue.GATO, null, this.ip, false);
    }

    /**
     * finish removes this activity after launching SettingsActivity, so this instance's onDestroy
     * follows.
     */
    public void onClickMenu(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
        finish();
    }

    public void statePanel(byte[] byteData) {
        // Reads three status bytes, so it needs at least 8; decodeVideoFrames checks for 11 before
        // calling. Byte 5 picks the bluetooth icon (7 or 6), byte 6 the connection icon (8 or 9),
        // byte 7 the light icon (2 or 3); any other value leaves that icon and flag unchanged.
        // Example: bytes 6, 9, 3 set bluetoothOn and lightOn true and show the apagar, conectar
        // and light_on icons.
        if (byteData[5] == 7) {
            this.bBluetooth.setImageResource(R.drawable.button_bluetooth_encender);
            this.bluetoothOn = false;
        }
        if (byteData[5] == 6) {
            this.bBluetooth.setImageResource(R.drawable.button_bluetooth_apagar);
            this.bluetoothOn = true;
        }
        if (byteData[6] == 8) {
            this.bBCon.setImageResource(R.drawable.button_desconectar_bluetooth);
        }
        if (byteData[6] == 9) {
            this.bBCon.setImageResource(R.drawable.button_conectar_bluetooth);
        }
        if (byteData[7] == 2) {
            this.buttonLight.setImageResource(R.drawable.button_light);
            this.lightOn = false;
        }
        if (byteData[7] == 3) {
            this.buttonLight.setImageResource(R.drawable.button_light_on);
            this.lightOn = true;
        }
    }

    public void startHandler() {
        // The no-argument Handler binds to the looper of the calling thread; called from onCreate
        // that is the main thread, so handleMessage may touch views directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msgAll) {
                // Only what Data is handled, and obj must then be a byte array.
                // Every such message runs controlComunication and the firstWallDecoder check
                // before the frame is classified.
                if (msgAll.what == Data) {
                    MainActivity.this.comunicationControlClass.controlComunication(MainActivity.this.mth, MainActivity.this.ip);
                    byte[] byteData = (byte[]) msgAll.obj;
                    MainActivity.this.firstWallDecoder.isControlQuetion(byteData, MainActivity.this.mth, MainActivity.this.ip);
                    MainActivity.this.checkTypeOfFrame(byteData);
                }
            }
        };
    }

    public void inicializarViews() {
        startHandler();
        this.progressBarConection = findViewById(R.id.progressBar);
        this.textImageViewInfo = findViewById(R.id.textImageViewInfo);
        this.textErrore = findViewById(R.id.textViewErrore);
        this.textBat = findViewById(R.id.textViewBat);
        this.layoutCentrPanel = findViewById(R.id.centrPanel);
        this.layoutLeftPanel = findViewById(R.id.leftPanel);
        this.layoutRightPanel = findViewById(R.id.rightPanel);
        this.soundPanel = findViewById(R.id.soundEffectPanel);
        // Configuration orientation picks the panel mode: landscape passes MY_LANDSCAPE (1),
        // anything else, including undefined, passes 2.
        int oriantacion = getResources().getConfiguration().orientation;
        Log.d("Orientation ", "Oriantation :" + oriantacion);
        if (oriantacion == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("Orientation ", "Oriantation landscape");
            new ScreenAjustes(this, this.layoutRightPanel, this.layoutLeftPanel, this.layoutCentrPanel, this.MY_LANDSCAPE);
        } else {
            new ScreenAjustes(this, this.layoutRightPanel, this.layoutLeftPanel, this.layoutCentrPanel, 2);
        }
        this.buttonLight = findViewById(R.id.buttonLight);
        this.bBCon = findViewById(R.id.buttonCon);
        this.bCamera = findViewById(R.id.buttonCamera);
        this.buttonChangeCamera = findViewById(R.id.buttonCameraSet);
        this.bBluetooth = findViewById(R.id.buttonBluetooth);
        // Created here so it exists before the texture listener calls setTurned and before
        // onCreate sets it as the camera button's listener.
        this.onClickCameraChange = new OnClickCameraChange(this);
        // Runs last because it needs soundPanel, found above.
        getDefPreferencias();
    }

    public ImageButton getbCamera() {
        return this.bCamera;
    }

    public ImageButton getButtonLight() {
        return this.buttonLight;
    }

    public boolean isLightOn() {
        return this.lightOn;
    }

    public int getTimeOutRecive() {
        return this.timeOutRecive;
    }

    public boolean isTimeOut() {
        return this.timeOut;
    }

    public void setTimeOutRecive(int timeOutRecive) {
        this.timeOutRecive = timeOutRecive;
    }

    public boolean isTimerRuning() {
        return this.timerRuning;
    }

    public void setTimerRuning(boolean timerRuning) {
        this.timerRuning = timerRuning;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isBluetoothOn() {
        return this.bluetoothOn;
    }

    public TextView getTextImageViewInfo() {
        return this.textImageViewInfo;
    }

    public void setToOrginStateViews(boolean showCameraButton) {
        // True shows the camera button; false shows the progress bar and info text. Both reset the
        // three icons to the off and disconnected state.
        if (showCameraButton) {
            this.textImageViewInfo.setVisibility(View.GONE);
            this.progressBarConection.setVisibility(View.GONE);
            this.bCamera.setVisibility(View.VISIBLE);
        } else {
            this.bCamera.setVisibility(View.GONE);
            this.textImageViewInfo.setVisibility(View.VISIBLE);
            this.progressBarConection.setVisibility(View.VISIBLE);
        }
        this.buttonLight.setImageResource(R.drawable.button_light);
        this.bBluetooth.setImageResource(R.drawable.button_bluetooth_encender);
        this.bBCon.setImageResource(R.drawable.button_conectar_bluetooth);
    }

    private void getDefPreferencias() {
        this.pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Example: with ipselected true and no ipexterna entry, ip becomes 0.0.0.0.
        if (this.pref.getBoolean(KEY_STATE_IP_SELECTED, false)) {
            this.ip = this.pref.getString(KEY_IP_EXTERNA, DEF_VALUE);
        } else {
            this.ip = this.pref.getString(KEY_IP_INTERNA, DEF_VALUE);
        }
        if (this.pref.getBoolean(KEY_STATE_SOUND_CHOSED, false)) {
            this.soundPanel.setVisibility(View.VISIBLE);
        } else {
            this.soundPanel.setVisibility(View.GONE);
        }
    }

    private void checkTypeOfFrame(byte[] myMessage) {
        // Six bytes cover both header tests; the non-short-circuit & reads all six indexes
        // regardless, which is why the length check comes first.
        if (myMessage == null || myMessage.length < 6) {
            Log.d("LogDecoder", "no frame : ");
            return;
        }
        // Header "ERROR1" marks a camera error frame
        boolean frameIsErrore = (myMessage[0] == 'E') & (myMessage[1] == 'R') & (myMessage[2] == 'R') & (myMessage[3] == 'O') & (myMessage[4] == 'R') & (myMessage[5] == '1');
        if (frameIsErrore) {
            Log.d("LogErrore", "Recibido errore ");
            this.mth.sendData(ButtonsConstantValue.STOP_CAMERA, null, this.ip, false);
            // The error text is set through post, so it runs later on the view's thread; the
            // STOP_CAMERA command above is sent at once.
            this.textImageViewInfo.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.textErrore.setVisibility(View.VISIBLE);
                    MainActivity.this.textErrore.setText(MainActivity.this.getResources().getString(R.string.camera_errore));
                }
            });
        }
        // Header "FRAM" marks a video frame
        boolean frame = (myMessage[0] == 'F') & (myMessage[1] == 'R') & (myMessage[2] == 'A') & (myMessage[3] == 'M');
        // An ERROR1 frame fails this test because its first byte is E, so it also ends at the
        // no-frame log below.
        if (frame) {
            // Only textureView is checked here; surface may still be null at this point.
            if (this.textureView != null) {
                decodeVideoFrames(myMessage);
                return;
            } else {
                Log.d("LogDecoder", "texture is null");
                return;
            }
        }
        Log.d("LogDecoder", "no frame : ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        this.timeOut = true;
        this.timerRuning = false;
    }

    private void almacenPermition() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_ALMACEN);
        }
    }

    // Frame layout: [8] battery, [9] flags, [10] length of buffer size text, then buffer size,
    // then length of size text, size text and the encoded data
    private void decodeVideoFrames(byte[] data) {
        // Eleven bytes cover statePanel's bytes 5 to 7, battery byte 8, flag byte 9 and length
        // byte 10; shorter frames change nothing on screen.
        if (data.length < 11) {
            Log.d(TAG, "Frame too short: " + data.length);
            return;
        }
        // Icons, visibilities and the receive counter are updated before the payload is checked,
        // so a frame with bad size fields still hides the progress views and refreshes the panel
        // and battery.
        statePanel(data);
        this.bCamera.setVisibility(View.GONE);
        this.textImageViewInfo.setVisibility(View.GONE);
        this.progressBarConection.setVisibility(View.GONE);
        this.textErrore.setVisibility(View.GONE);
        this.timeOutRecive = 6;
        decodeFrameData(data);
        // data[8] is a signed byte, so values over 127 show as negative and turn red. Above 50 is
        // green, 26 to 50 yellow, below 25 red; exactly 25 matches no test and keeps the previous
        // colour.
        if (data[8] > 50) {
            this.textBat.setTextColor(Color.GREEN);
        } else {
            if (data[8] > 25) {
                this.textBat.setTextColor(Color.YELLOW);
            }
            if (data[8] < 25) {
                this.textBat.setTextColor(Color.RED);
            }
        }
        this.textBat.setText(data[8] + " %");
    }

    private void decodeFrameData(byte[] data) {
        // Both header bytes are masked with 255 so they read as 0 to 255 rather than negative.
        int flag = data[9] & 255;
        int bufferSizeSize = data[10] & 255;
        Log.d(TAG, "Recibido info.flag :" + flag);
        // Index 11 + bufferSizeSize holds the second length byte and must exist. Example:
        // bufferSizeSize 3 needs at least 15 bytes.
        if (12 + bufferSizeSize > data.length) {
            Log.d(TAG, "Frame too short for buffer size field");
            return;
        }
        byte[] recibiveByteBufferSize = new byte[bufferSizeSize];
        System.arraycopy(data, 11, recibiveByteBufferSize, 0, bufferSizeSize);
        // The size fields are ASCII decimal digits; text that does not parse gives -1, which the
        // range check below rejects.
        long bufferSizeValue = parseFrameNumber(recibiveByteBufferSize);
        Log.d(TAG, "Recibido bufferSize :" + bufferSizeValue);
        int offsetSizeOfSize = data[11 + bufferSizeSize] & 255;
        Log.d(TAG, "Recibido info.size :" + offsetSizeOfSize);
        // p2 is where the size digits begin and the payload starts at p2 + offsetSizeOfSize.
        // Example: bufferSizeSize 3 with digits 512 and offsetSizeOfSize 4 give p2 = 15 and
        // payload at 19, so the frame needs at least 531 bytes.
        int p2 = 12 + bufferSizeSize;
        // The last test is a subtraction so the long bufferSizeValue is never added to; passing it
        // also keeps the int cast below in range.
        if (bufferSizeValue < 0 || p2 + offsetSizeOfSize > data.length
                || bufferSizeValue > data.length - p2 - offsetSizeOfSize) {
            Log.d(TAG, "Frame fields out of range");
            return;
        }
        int bufferSizeRecib = (int) bufferSizeValue;
        byte[] recibiveByteOffset = new byte[offsetSizeOfSize];
        for (int p = 0; p < offsetSizeOfSize; p++) {
            recibiveByteOffset[p] = data[p2 + p];
        }
        long size = parseFrameNumber(recibiveByteOffset);
        Log.d(TAG, "Recibido size :" + size);
        if (size < 0) {
            Log.d(TAG, "Frame size field invalid");
            return;
        }
        // The payload is used only when MyThread reports a receive buffer length more than 50
        // above it; for 512 payload bytes that length must exceed 562. Otherwise the frame is
        // logged and dropped.
        if (this.mth.getRecibBufferLengh() > bufferSizeRecib + 50) {
            byte[] inputData = new byte[bufferSizeRecib];
            // Copies exactly bufferSizeRecib bytes, so any bytes after the payload are ignored.
            System.arraycopy(data, offsetSizeOfSize + p2, inputData, 0, bufferSizeRecib);
            // With BUFFER_FLAG_CODEC_CONFIG set, the payload goes to configure at 320x240 instead of
            // to decodeSample. surface is null until onSurfaceTextureAvailable has run.
            if ((flag & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                this.mDecoder.configure(this.surface, 320, 240, inputData, 0, bufferSizeRecib);
            } else {
                this.mDecoder.decodeSample(inputData, 0, bufferSizeRecib, size, flag);
            }
        } else {
            Log.d("MyLogRecib", "RecibLenghBuffer < bufferSizeRecibido");
        }
    }

    private long parseFrameNumber(byte[] bytes) {
        // A leading minus parses too, and the callers' negative checks reject it just like a parse
        // failure; for example "-5" gives -5 and the frame is dropped.
        try {
            return bytesToLong(bytes);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void adjustAspectRatio(int videoWidth, int videoHeight, int roteteSet, Matrix.ScaleToFit videoScaleToFit, Matrix.ScaleToFit viewScaleToFit) {
        // Fits the video rectangle inside the view, then builds a transform from the full view
        // onto that fitted area, since TextureView stretches its content to the view bounds.
        int viewWidth = this.textureView.getWidth();
        int viewHeight = this.textureView.getHeight();
        RectF textureRectangle = new RectF(0.0f, 0.0f, videoWidth, videoHeight);
        RectF viewRectangle = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
        RectF rotatedViewRectangle = new RectF(viewRectangle);
        Matrix matrix = new Matrix();
        // This rotation only turns viewRectangle into its rotated bounds; setRectToRect below
        // replaces the whole matrix. At 90 degrees a 720x1280 view becomes a 1280x720 rectangle
        // around the same centre.
        matrix.postRotate(roteteSet, rotatedViewRectangle.centerX(), rotatedViewRectangle.centerY());
        matrix.mapRect(viewRectangle);
        // Example at 0 degrees in a 1280x720 view: CENTER scales 320x240 by min(4, 3) = 3 to
        // 960x720, placed at x 160 to 1120.
        matrix.setRectToRect(textureRectangle, viewRectangle, videoScaleToFit);
        matrix.mapRect(textureRectangle);
        // FILL then maps the whole view onto that area, here scaling x by 0.75 and y by 1, so the
        // stretched content appears at 4:3.
        matrix.setRectToRect(rotatedViewRectangle, textureRectangle, viewScaleToFit);
        // Rotates the content after scaling; with 0 degrees nothing changes.
        matrix.postRotate(roteteSet, rotatedViewRectangle.centerX(), rotatedViewRectangle.centerY());
        this.textureView.setTransform(matrix);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        this.mDecoder.start();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Pairs with mDecoder.start in onResume. The camera is also told to stop while the screen
        // is paused.
        this.mDecoder.stop();
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        this.mth.sendData(ButtonsConstantValue.STOP_CAMERA, null, this.ip, false);
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // CopyAssetToFolder is constructed only when storage permission is granted, and its
            // instance is not kept.
            new CopyAssetToFolder(this);
        }
        this.timeOut = true;
        this.timerRuning = false;
    }

    @Override
    protected void onRestart() {
        // Undoes onPause: rereads preferences, shows the camera button again and sets the joystick
        // listeners once more. onResume restarts the decoder.
        super.onRestart();
        getDefPreferencias();
        setToOrginStateViews(true);
        inicializarJoyStick();
    }

    public long bytesToLong(byte[] bytes) {
        // Decodes the bytes with the platform default charset and parses base-10; non-digit text
        // or a value beyond the long range throws NumberFormatException.
        return Long.parseLong(new String(bytes));
    }

    public TextureView getTextureView() {
        return this.textureView;
    }

    public VideoDecoder getmDecoder() {
        return this.mDecoder;
    }

    public void inicializarJoyStick() {
        // Right joystick: angles strictly between 0 and 45 or above 315 send BUTTON_C, 45 to 135
        // BUTTON_B, 135 to 225 BUTTON_A, 225 to 315 BUTTON_D. The boundary angles 0, 45, 135, 225
        // and 315 send no direction. Example: angle 90 sends BUTTON_B.
        JoystickView joystickRight = findViewById(R.id.joystickView_right);
        joystickRight.setOnMoveListener(new JoystickView.OnMoveListener() {
            @Override
            public void onMove(int angle, int strength) {
                if (((angle > 0) & (angle < 45)) | (angle > 315)) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.BUTTON_C, null, MainActivity.this.ip, false);
                }
                if ((angle > 45) & (angle < 135)) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.BUTTON_B, null, MainActivity.this.ip, false);
                }
                if ((angle > 135) & (angle < 225)) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.BUTTON_A, null, MainActivity.this.ip, false);
                }
                if ((angle > 225) & (angle < 315)) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.BUTTON_D, null, MainActivity.this.ip, false);
                }
                // Strength 0 sends BUTTON_E independently of the angle tests, so one callback can
                // send both a direction and BUTTON_E.
                if (strength == 0) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.BUTTON_E, null, MainActivity.this.ip, false);
                }
            }
        });
        // Left joystick uses the same sectors for DERECHA, ADELANTE, IZQUIERDA and ATRAS, and
        // strength 0 sends STOP.
        JoystickView joystickLeft = findViewById(R.id.joystickView_left);
        joystickLeft.setOnMoveListener(new JoystickView.OnMoveListener() {
            @Override
            public void onMove(int angle, int strength) {
                if (((angle > 0) & (angle < 45)) | (angle > 315)) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.DERECHA, null, MainActivity.this.ip, false);
                }
                if ((angle > 45) & (angle < 135)) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.ADELANTE, null, MainActivity.this.ip, false);
                }
                if ((angle > 135) & (angle < 225)) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.IZQUIERDA, null, MainActivity.this.ip, false);
                }
                if ((angle > 225) & (angle < 315)) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.ATRAS, null, MainActivity.this.ip, false);
                }
                if (strength == 0) {
                    MainActivity.this.mth.sendData(ButtonsConstantValue.STOP, null, MainActivity.this.ip, false);
                }
                Log.d("MyLogLeft", strength + "%");
            }
        });
    }

    private void addAds() {
        // MobileAds is initialized before the first ad request; mAdView is then paused, resumed
        // and destroyed along with the activity.
        MobileAds.initialize(this);
        this.mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mAdView.loadAd(adRequest);
    }
}
