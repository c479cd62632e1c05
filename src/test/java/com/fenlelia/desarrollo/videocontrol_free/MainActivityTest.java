/*
 * Drives MainActivity under Robolectric against a Robot that answers on loopback UDP, with a fake
 * video/avc codec that records each format it is configured with and each input buffer. Each test
 * starts the activity through the robot, then acts on a view or sends a frame. It then reads the
 * app's datagrams, which are the stored device id followed by a command code. Checks on state that
 * the app changes in response are made through Robot.idleUntil, which runs the main looper while
 * polling. The first tests cover features and the later ones the edge rules.
 */
package com.fenlelia.desarrollo.videocontrol_free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.media.MediaCrypto;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlelia.desarrollo.videocontrol_free.comunication.DecoderFrame;
import com.fenlelia.desarrollo.videocontrol_free.comunication.MyThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.github.controlwear.virtual.joystick.android.JoystickView;

/** The main screen against a robot played on 127.0.0.1: each feature, then the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new one per test, bound to its own free port.
     */
    private Robot robot;
    /**
     * Each input buffer the fake decoder received, as bytes, in order.
     */
    private final List<byte[]> queued = new ArrayList<>();
    /**
     * Each format the fake decoder was configured with; its size counts the configure calls that
     * reached a codec.
     */
    private final List<MediaFormat> configured = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Written before any activity is built, so the started app finds the robot's address and
        // port.
        robot = new Robot().pointSettingsHere();
        // Registers a fake video/avc decoder so MediaCodec.createDecoderByType succeeds. process
        // sees each queued sample and onConfigured sees each format, which the tests read back
        // through queued and configured.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(4096, 4096, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                byte[] bytes = new byte[in.remaining()];
                in.get(bytes);
                queued.add(bytes);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                configured.add(format);
            }
        }));
    }

    /**
     * Device id rule: made once, exactly thirteen digits, kept across starts and put before every
     * command code.
     */
    @Test
    public void appStartMakesOneDeviceIdAsksStorageAndPrefixesCommands() throws Exception {
        MainActivity activity = robot.start();
        assertTrue(activity.getTextureView().isShown());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        String id = Robot.deviceId();
        assertTrue(id, id.matches("\\d{13}"));
        // Portrait: the panels are rows across the screen, the picture 4:3 between them.
        LinearLayout centrePanel = activity.findViewById(R.id.centrPanel);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) centrePanel.getParent()).getOrientation());
        LinearLayout.LayoutParams centre = (LinearLayout.LayoutParams) centrePanel.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, centre.width);
        // For example, a 720-pixel-wide screen gives a centre 959 pixels high (720 × 1.3333 =
        // 959.98, truncated).
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 1.3333), centre.height);

        // A second start must reuse the stored id rather than make a new one.
        robot.start();
        assertEquals(id, Robot.deviceId());
        activity.findViewById(R.id.buttonCon).performClick();
        assertEquals(id + "002", robot.receive());
    }

    @Test
    public void driveJoystickSendsItsSectorAndStopsAtStrengthZero() throws Exception {
        JoystickView joystick = robot.start().findViewById(R.id.joystickView_left);
        // 90°, straight up, sends 101; lifting the knob to strength zero sends 100.
        move(joystick, MotionEvent.ACTION_DOWN, 90);
        assertEquals(Robot.deviceId() + "101", robot.receive());
        move(joystick, MotionEvent.ACTION_UP, 90);
        assertEquals(Robot.deviceId() + "100", robot.receive());
    }

    @Test
    public void cameraJoystickSendsItsSectorAndCentresAtStrengthZero() throws Exception {
        JoystickView joystick = robot.start().findViewById(R.id.joystickView_right);
        // 180°, to the left, sends 400 on the camera stick, and release sends 404.
        move(joystick, MotionEvent.ACTION_DOWN, 180);
        assertEquals(Robot.deviceId() + "400", robot.receive());
        move(joystick, MotionEvent.ACTION_UP, 180);
        assertEquals(Robot.deviceId() + "404", robot.receive());
    }

    @Test
    public void lightButtonFollowsTheReportedLight() throws Exception {
        MainActivity activity = robot.start();
        activity.getButtonLight().performClick();
        assertEquals(Robot.deviceId() + "204", robot.receive());
        // A third state byte of 3 is expected to set the light flag, after which the button sends
        // 205 instead of 204.
        robot.send(Robot.frame(0, 0, 3, 0, 0, new byte[0], 0));
        Robot.idleUntil(activity::isLightOn);
        activity.getButtonLight().performClick();
        assertEquals(Robot.deviceId() + "205", robot.receive());
    }

    @Test
    public void bluetoothButtonFollowsTheReportedState() throws Exception {
        MainActivity activity = robot.start();
        View button = activity.findViewById(R.id.buttonBluetooth);
        button.performClick();
        assertEquals(Robot.deviceId() + "001", robot.receive());
        // A first state byte of 6 is expected to mark Bluetooth on, so the next press sends 000
        // instead of 001.
        robot.send(Robot.frame(6, 0, 0, 0, 0, new byte[0], 0));
        Robot.idleUntil(activity::isBluetoothOn);
        button.performClick();
        assertEquals(Robot.deviceId() + "000", robot.receive());
    }

    @Test
    public void bluetoothConnectButtonSends002() throws Exception {
        robot.start().findViewById(R.id.buttonCon).performClick();
        assertEquals(Robot.deviceId() + "002", robot.receive());
    }

    @Test
    public void cameraStartResendsAtFourAndTwoAndRestoresTheViewsAtOne() throws Exception {
        MainActivity activity = robot.start();
        // With no video arriving, 201 is expected three times in all, while the camera button is
        // hidden and the info text shows the conectando string.
        activity.getbCamera().performClick();
        assertEquals(Robot.deviceId() + "201", robot.receive());
        assertEquals(View.GONE, activity.getbCamera().getVisibility());
        assertEquals(activity.getString(R.string.conectando), activity.getTextImageViewInfo().getText().toString());
        assertEquals(View.VISIBLE, activity.getTextImageViewInfo().getVisibility());
        assertEquals(Robot.deviceId() + "201", robot.receive());
        assertEquals(Robot.deviceId() + "201", robot.receive());
        Robot.idleUntil(() -> activity.getbCamera().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.getTextImageViewInfo().getVisibility());
        // Once the retries end, the timer must be off and getTimeOutRecive at 6, and nothing more
        // may be sent.
        Robot.idleUntil(() -> !activity.isTimerRuning() && activity.getTimeOutRecive() == 6);
        robot.assertNothingSent();
    }

    @Test
    public void rotateButtonTurnsBackFromThePortraitTurn() {
        MainActivity activity = robot.start();
        TextureView texture = activity.getTextureView();
        // A portrait surface (720 × 1280) starts turned, and each press of buttonCameraSet flips
        // it.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        assertTrue(isTurned(texture));
        activity.findViewById(R.id.buttonCameraSet).performClick();
        assertFalse(isTurned(texture));
        activity.findViewById(R.id.buttonCameraSet).performClick();
        assertTrue(isTurned(texture));
    }

    @Test
    public void soundEffectButtonsSend301To306() throws Exception {
        ViewGroup panel = robot.start().findViewById(R.id.soundEffectPanel);
        for (int i = 0; i < 6; i++) {
            panel.getChildAt(i).performClick();
            // Child i sends 301 + i, so children 0 to 5 send 301 to 306.
            assertEquals(Robot.deviceId() + (301 + i), robot.receive());
        }
    }

    @Test
    public void videoFrameShowsStateAndBatteryAndFeedsTheDecoder() throws Exception {
        MainActivity activity = robot.start();
        activity.getTextureView().getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        byte[] config = {0, 0, 0, 1, 103, 66};
        byte[] sample = {0, 0, 0, 1, 101, 7, 8};
        // Flag 2 carries the codec config and flag 1 a sample at 40000 µs; the same state bytes
        // also drive the light, Bluetooth and battery views.
        robot.send(Robot.frame(6, 8, 3, 80, 2, config, 0));
        robot.send(Robot.frame(6, 8, 3, 80, 1, sample, 40000));
        Robot.idleUntil(() -> queued.size() == 1);

        assertEquals(1, configured.size());
        ByteBuffer csd = configured.get(0).getByteBuffer("csd-0");
        // csd-0 may be a view into a larger array, so only position to limit is compared.
        assertArrayEquals(config, Arrays.copyOfRange(csd.array(), csd.position(), csd.limit()));
        assertArrayEquals(sample, queued.get(0));
        assertTrue(activity.isLightOn());
        assertTrue(activity.isBluetoothOn());
        TextView battery = activity.findViewById(R.id.textViewBat);
        assertEquals("80 %", battery.getText().toString());
        // 80 is above 50, so the battery text is green.
        assertEquals(Color.GREEN, battery.getCurrentTextColor());
        assertEquals(View.GONE, activity.getbCamera().getVisibility());
        assertEquals(View.GONE, activity.getTextImageViewInfo().getVisibility());
    }

    /**
     * Counting from start, datagrams 1 to 10 draw nothing and the 11th draws ppp; then 12 to 20
     * draw nothing and the 21st draws ppp again.
     */
    @Test
    public void keepAliveGoesOnThe11thDatagramAndThenEvery10th() throws Exception {
        robot.start();
        for (int i = 0; i < 10; i++) {
            robot.send(new byte[]{'x'});
        }
        robot.assertNothingSent();
        robot.send(new byte[]{'x'});
        assertEquals(Robot.deviceId() + "ppp", robot.receive());
        for (int i = 0; i < 9; i++) {
            robot.send(new byte[]{'x'});
        }
        robot.assertNothingSent();
        robot.send(new byte[]{'x'});
        assertEquals(Robot.deviceId() + "ppp", robot.receive());
    }

    @Test
    public void errorFrameStopsTheCameraAndShowsTheError() throws Exception {
        MainActivity activity = robot.start();
        robot.send("ERROR1".getBytes());
        // ERROR1 is answered with 200 and the camera error text is shown.
        assertEquals(Robot.deviceId() + "200", robot.receive());
        TextView error = activity.findViewById(R.id.textViewErrore);
        Robot.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.camera_errore), error.getText().toString());
    }

    @Test
    public void controlQuestionIsAnsweredWithTheComputedBytes() throws Exception {
        robot.start();
        // The expected answer is fixed here; the app must return it byte for byte for this
        // question.
        byte[] question = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 'T', 'E', 'S', 'T'};
        robot.send(question);
        assertArrayEquals(new byte[]{-27, 30, -20, 25, -16, 16, -3, 9, -1, 5, -4, 6, 8, 4, 7, 'A', 'N', 'S', 'W'}, robot.receiveBytes());
    }

    @Test
    public void videoDisplayFollowsTheOrientationAndStopsWhenTheTextureGoes() throws Exception {
        MainActivity activity = robot.start();
        TextureView texture = activity.getTextureView();
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surfaceTexture, 1280, 720);
        // A landscape surface (1280 × 720) is left unturned, unlike the portrait case in
        // rotateButtonTurnsBackFromThePortraitTurn.
        assertFalse(isTurned(texture));
        robot.send(Robot.frame(0, 0, 0, 80, 2, new byte[]{0, 0, 0, 1}, 0));
        Robot.idleUntil(() -> configured.size() == 1);

        texture.getSurfaceTextureListener().onSurfaceTextureDestroyed(surfaceTexture);
        robot.send(Robot.frame(0, 0, 0, 80, 1, new byte[]{0, 0, 0, 1, 101}, 40000));
        // ERROR1 draws a reply, giving the test a point to wait for before it checks that the
        // sample sent after the texture went was not queued.
        robot.send("ERROR1".getBytes());
        robot.receive();
        assertEquals(0, queued.size());
    }

    @Test
    public void pauseStopsTheCameraAndCopiesTheSketchOnceAndRestartRereadsSettings() throws Exception {
        // Copying the sketch asset needs this permission;
        // pauseWithoutStoragePermissionCopiesNoSketch checks the other case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Built by hand so the test keeps the controller for pause, stop and restart; started
        // learns the app's port without building a second activity.
        MainActivity activity = robot.started(controller.get());
        activity.getTextureView().getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        robot.send(Robot.frame(0, 0, 0, 80, 2, new byte[]{0, 0, 0, 1}, 0));
        Robot.idleUntil(() -> configured.size() == 1);

        controller.pause();
        assertEquals(Robot.deviceId() + "200", robot.receive());
        File sketch = new File(Environment.getExternalStorageDirectory(), "VideoControlScketch/videorobot_v2.ino");
        ByteArrayOutputStream asset = new ByteArrayOutputStream();
        activity.getAssets().open("videorobot_v2.ino").transferTo(asset);
        // The copy must match the bundled asset byte for byte.
        assertArrayEquals(asset.toByteArray(), Files.readAllBytes(sketch.toPath()));
        robot.send(Robot.frame(0, 0, 0, 80, 1, new byte[]{0, 0, 0, 1, 101}, 40000));
        robot.send("ERROR1".getBytes());
        robot.receive();
        assertEquals(0, queued.size());

        controller.stop();
        robot.settings.edit().putBoolean("soundef", true).commit();
        // Deleting the copy before the second pause shows that the sketch is copied only on the
        // first pause.
        assertTrue(sketch.delete());
        // Restart must reread the settings, so soundef set to true while stopped is expected to
        // show the sound panel.
        controller.restart().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.soundEffectPanel).getVisibility());
        assertEquals(View.VISIBLE, activity.getbCamera().getVisibility());
        controller.pause();
        assertEquals(Robot.deviceId() + "200", robot.receive());
        assertFalse(sketch.exists());

        controller.resume();
        robot.send(Robot.frame(0, 0, 0, 80, 2, new byte[]{0, 0, 0, 1}, 0));
        // A config after resume must reach a new codec, so configured grows to two.
        Robot.idleUntil(() -> configured.size() == 2);
    }

    @Test
    public void decoderFrameStoresTheRotatedHeaderAndRebuildsFrames() throws Exception {
        MainActivity activity = robot.start();
        // Built on the activity's own UDP thread so that its 999 reply reaches the robot.
        DecoderFrame decoder = new DecoderFrame((MyThread) Robot.field(activity, "mth"), "127.0.0.1", activity);
        // A 604-byte header: 4 leading bytes, then 200-byte blocks of ones, twos and threes at
        // 4-203, 204-403 and 404-603.
        byte[] headerFrame = new byte[604];
        Arrays.fill(headerFrame, 4, 204, (byte) 1);
        Arrays.fill(headerFrame, 204, 404, (byte) 2);
        Arrays.fill(headerFrame, 404, 604, (byte) 3);
        decoder.getHeader(headerFrame);
        assertEquals(Robot.deviceId() + "999", robot.receive());

        byte[] frame = new byte[1000];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i % 100 + 10);
        }
        // The result is 30000 bytes long, and bytes past what is filled stay zero, as
        // rebuilt[1000] shows.
        byte[] rebuilt = decoder.decodeFrame(frame);
        assertEquals(30000, rebuilt.length);
        assertArrayEquals(Arrays.copyOfRange(frame, 4, 9), Arrays.copyOfRange(rebuilt, 0, 5));
        // Spot checks: the stored blocks are expected at 5, 205 and 604 in the order threes, ones,
        // twos, between frame bytes 4-8 and 9-403.
        assertEquals(3, rebuilt[5]);
        assertEquals(1, rebuilt[205]);
        assertEquals(2, rebuilt[604]);
        assertArrayEquals(Arrays.copyOfRange(frame, 9, 404), Arrays.copyOfRange(rebuilt, 605, 1000));
        assertEquals(0, rebuilt[1000]);
    }

    // The rules that the features rest on.

    @Test
    @Config(qualifiers = "land")
    public void landscapePanelsStandSideBySideAroundA4To3Picture() {
        // Example: an 800 × 480 landscape screen gives a picture 639 pixels wide (480 × 1.3333 =
        // 639.98) and side panels of (800 − 639.98) / 2 = 80 pixels.
        MainActivity activity = robot.start();
        LinearLayout left = activity.findViewById(R.id.leftPanel);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) left.getParent()).getOrientation());
        double width = activity.getResources().getDisplayMetrics().widthPixels;
        double picture = activity.getResources().getDisplayMetrics().heightPixels * 1.3333;
        LinearLayout.LayoutParams side = (LinearLayout.LayoutParams) left.getLayoutParams();
        assertEquals((int) ((width - picture) / 2), side.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, side.height);
        assertEquals((int) picture, activity.findViewById(R.id.centrPanel).getLayoutParams().width);
    }

    @Test
    public void joystickSectorBordersSendNoDirection() throws Exception {
        JoystickView joystick = robot.start().findViewById(R.id.joystickView_left);
        // Pairs of angle and expected code: 10° and 350° give 102, 180° gives 103 and 270° gives
        // 104.
        int[] sent = {10, 102, 180, 103, 270, 104, 350, 102};
        for (int i = 0; i < sent.length; i += 2) {
            move(joystick, MotionEvent.ACTION_MOVE, sent[i]);
            assertEquals(Robot.deviceId() + sent[i + 1], robot.receive());
        }
        // The borders between sectors must send nothing at all.
        for (int angle : new int[]{0, 45, 135, 225, 315}) {
            move(joystick, MotionEvent.ACTION_MOVE, angle);
        }
        robot.assertNothingSent();
    }

    @Test
    public void batteryColourIsGreenAbove50YellowAbove25AndRedBelow25() throws Exception {
        MainActivity activity = robot.start();
        TextView battery = activity.findViewById(R.id.textViewBat);
        // Pairs of battery level and colour: 51 green, 50 and 26 yellow, 24 red; the text is
        // awaited before the colour is read.
        int[] colours = {51, Color.GREEN, 50, Color.YELLOW, 26, Color.YELLOW, 24, Color.RED};
        for (int i = 0; i < colours.length; i += 2) {
            robot.send(Robot.frame(0, 0, 0, colours[i], 0, new byte[0], 0));
            String text = colours[i] + " %";
            Robot.idleUntil(() -> battery.getText().toString().equals(text));
            assertEquals(colours[i + 1], battery.getCurrentTextColor());
        }
    }

    @Test
    public void framesWhoseSizeFieldsDoNotParseOrFitAreDroppedAndSamplesWaitForTheConfig() throws Exception {
        robot.start().getTextureView().getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        // A sample before any config must not reach the decoder.
        robot.send(Robot.frame(0, 0, 0, 80, 1, new byte[]{0, 0, 0, 1, 101}, 40000));
        // A 5-digit size field, then a 2-digit time field at byte 17.
        for (String[] fields : new String[][]{{"9999x", "10"}, {"99990", "10"}, {"99960", "10"}, {"10000", "-1"}}) {
            // A 10000-byte payload and time 10 fix byte 10 at 5 and byte 16 at 2, so the texts
            // copied below land exactly on the fields. Each case breaks one field: not a number,
            // larger than the payload, or a negative time.
            byte[] frame = Robot.frame(0, 0, 0, 80, 2, new byte[10000], 10);
            System.arraycopy(fields[0].getBytes(), 0, frame, 11, 5);
            System.arraycopy(fields[1].getBytes(), 0, frame, 17, 2);
            robot.send(frame);
        }
        robot.send("ERROR1".getBytes());
        robot.receive();
        assertEquals(0, configured.size());
        assertEquals(0, queued.size());

        // Once a valid config arrives, one decoder is made and the following sample is queued.
        robot.send(Robot.frame(0, 0, 0, 80, 2, new byte[]{0, 0, 0, 1}, 0));
        robot.send(Robot.frame(0, 0, 0, 80, 1, new byte[]{0, 0, 0, 1, 101}, 40000));
        Robot.idleUntil(() -> queued.size() == 1);
        assertEquals(1, configured.size());
    }

    @Test
    public void pauseWithoutStoragePermissionCopiesNoSketch() throws Exception {
        // No storage permission is granted here, so pausing must not create the sketch folder.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "VideoControlScketch").exists());
    }

    @Test
    public void decoderFrameIgnoresShortHeaderFramesAndFramesBeforeAHeader() throws Exception {
        MainActivity activity = robot.start();
        DecoderFrame decoder = new DecoderFrame((MyThread) Robot.field(activity, "mth"), "127.0.0.1", activity);
        byte[] frame = new byte[1000];
        Arrays.fill(frame, (byte) 7);
        // 603 bytes, one short of a full header, is ignored, so no 999 is sent.
        decoder.getHeader(new byte[603]);
        robot.assertNothingSent();
        // With no stored header the rebuilt frame stays all zero.
        assertArrayEquals(new byte[30000], decoder.decodeFrame(frame));
    }

    /** Moves the knob half way out at the given angle (0 right, 90 up). */
    static void move(JoystickView joystick, int action, double angle) {
        // Half of the smaller half-dimension puts the touch half way between the centre and the
        // rim.
        float radius = Math.min(joystick.getWidth(), joystick.getHeight()) / 2f;
        float x = joystick.getWidth() / 2f + (float) (Math.cos(Math.toRadians(angle)) * radius / 2);
        // Screen y grows downward, so the sine is subtracted to make 90° point up.
        float y = joystick.getHeight() / 2f - (float) (Math.sin(Math.toRadians(angle)) * radius / 2);
        joystick.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static boolean isTurned(TextureView texture) {
        float[] values = new float[9];
        texture.getTransform(null).getValues(values);
        // A 90° rotation puts nonzero values into the skew entries while a plain scale leaves them
        // 0, so a nonzero MSKEW_X means the picture is turned.
        return values[Matrix.MSKEW_X] != 0;
    }
}
