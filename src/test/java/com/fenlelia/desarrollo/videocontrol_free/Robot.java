/*
 * Stands in for the robot over loopback UDP so tests can see exactly what MainActivity sends.
 * pointSettingsHere must run before the activity starts so the app reads this socket's port.
 * started then learns the app's own port from its thread, after which send, receive and
 * assertNothingSent work. Every wait idles the main looper between tries so that work posted to it
 * runs.
 */
package com.fenlelia.desarrollo.videocontrol_free;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Plays the robot on 127.0.0.1: the settings point the app at its socket, it reads what the app
 * sends and sends frames back to the app's socket.
 */
class Robot {
    final DatagramSocket socket;
    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private int appPort;

    Robot() throws IOException {
        // Port 0 picks a free port, which pointSettingsHere reads back.
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // The 50 ms timeout keeps each receive short so the loops below can idle the main looper
        // between tries.
        socket.setSoTimeout(50);
    }

    Robot pointSettingsHere() {
        settings.edit().putString("ipinterna", "127.0.0.1").putString("puerto", String.valueOf(socket.getLocalPort())).commit();
        return this;
    }

    /** Starts MainActivity as the launcher does and waits until its UDP thread listens. */
    MainActivity start() {
        return started(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    MainActivity started(MainActivity activity) {
        Object thread = field(activity, "mth");
        // The thread's socket stays null until the thread has opened it, and appPort stays unset
        // until then.
        idleUntil(() -> field(thread, "socket") != null);
        appPort = ((DatagramSocket) field(thread, "socket")).getLocalPort();
        return activity;
    }

    static String deviceId() {
        // Empty when the app has not yet stored an id.
        return RuntimeEnvironment.getApplication().getSharedPreferences("message_cad_pref", 0).getString("message_cad_pref", "");
    }

    void send(byte[] frame) throws IOException {
        socket.send(new DatagramPacket(frame, frame.length, InetAddress.getLoopbackAddress(), appPort));
    }

    /** A FRAM frame: state bytes 5-7, battery, flag, then the size fields as text and the payload. */
    static byte[] frame(int bluetooth, int connect, int light, int battery, int flag, byte[] payload, long time) {
        String size = String.valueOf(payload.length);
        String stamp = String.valueOf(time);
        // Byte 4 is always 0, and byte 10 holds the size field's digit count.
        byte[] head = {'F', 'R', 'A', 'M', 0, (byte) bluetooth, (byte) connect, (byte) light, (byte) battery, (byte) flag, (byte) size.length()};
        byte[] frame = Arrays.copyOf(head, head.length + size.length() + 1 + stamp.length() + payload.length);
        int p = head.length;
        System.arraycopy(size.getBytes(StandardCharsets.US_ASCII), 0, frame, p, size.length());
        p += size.length();
        frame[p++] = (byte) stamp.length();
        System.arraycopy(stamp.getBytes(StandardCharsets.US_ASCII), 0, frame, p, stamp.length());
        System.arraycopy(payload, 0, frame, p + stamp.length(), payload.length);
        return frame;
    }

    /** The next datagram from the app; the main looper runs meanwhile, as the app's handler needs. */
    byte[] receiveBytes() throws IOException {
        DatagramPacket packet = new DatagramPacket(new byte[100000], 100000);
        long deadline = System.currentTimeMillis() + 8000;
        while (true) {
            // Idling before each try lets queued main-looper work send its datagram.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                socket.receive(packet);
                return Arrays.copyOf(packet.getData(), packet.getLength());
            } catch (SocketTimeoutException e) {
                // Gives up after 8 s; until then each 50 ms timeout just loops.
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
            }
        }
    }

    String receive() throws IOException {
        return new String(receiveBytes(), StandardCharsets.US_ASCII);
    }

    void assertNothingSent() throws IOException {
        // Passes only if a full 400 ms goes by with no datagram.
        long deadline = System.currentTimeMillis() + 400;
        DatagramPacket packet = new DatagramPacket(new byte[100000], 100000);
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                socket.receive(packet);
                fail("unexpected datagram: " + new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII));
            } catch (SocketTimeoutException expected) {
            }
        }
    }

    static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a field inherited from a
     * superclass is not found and fails the test.
     */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
