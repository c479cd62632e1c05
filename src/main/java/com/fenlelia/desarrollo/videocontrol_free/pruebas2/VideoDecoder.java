/*
 * Feeds an H.264 stream to a MediaCodec decoder that renders straight into a given Surface. Calls
 * must come in order: start opens the gate, configure builds a codec from the codec-config bytes,
 * and only then does decodeSample queue samples and drain rendered output. stop closes the gate
 * and releases the codec. A call made while stopped, or a sample before a successful configure, is
 * logged and dropped.
 */
package com.fenlelia.desarrollo.videocontrol_free.pruebas2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Decodes the H.264 stream into a surface with MediaCodec. configure makes the codec from the
 * codec-config bytes; decodeSample queues each sample and renders what comes out.
 */
public class VideoDecoder {
    private static final String TAG = "VideoDecoderLog";
    private static final String MIME = "video/avc";
    private static final long TIMEOUT_US = 10000;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private MediaCodec codec;
    private boolean running = false;

    public void start() {
        this.running = true;
    }

    /** Ends decoding and releases the codec; the next configure after start makes a new one. */
    public void stop() {
        this.running = false;
        releaseCodec();
    }

    public void configure(Surface surface, int width, int height, byte[] data, int offset, int size) {
        if (!this.running) {
            Log.d(TAG, "Decoder stopped, config dropped");
            return;
        }
        // A repeated config replaces the previous codec rather than adding a second one.
        releaseCodec();
        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        format.setByteBuffer("csd-0", ByteBuffer.wrap(Arrays.copyOfRange(data, offset, offset + size)));
        try {
            this.codec = MediaCodec.createDecoderByType(MIME);
        } catch (IOException e) {
            Log.d(TAG, "No decoder for " + MIME + ": " + e);
            // codec stays null here, so later samples are dropped until a configure succeeds.
            return;
        }
        this.codec.configure(format, surface, null, 0);
        this.codec.start();
    }

    private void releaseCodec() {
        if (this.codec != null) {
            this.codec.stop();
            this.codec.release();
            this.codec = null;
        }
    }

    public void decodeSample(byte[] data, int offset, int size, long presentationTimeUs, int flags) {
        if (!this.running || this.codec == null) {
            Log.d(TAG, "Decoder not configured, sample dropped");
            return;
        }
        // Waits at most 10 ms for an input buffer; a sample that gets none is lost rather than
        // retried.
        int inputIndex = this.codec.dequeueInputBuffer(TIMEOUT_US);
        if (inputIndex >= 0) {
            ByteBuffer buffer = this.codec.getInputBuffer(inputIndex);
            // clear sets the write position to 0, matching the offset 0 passed to
            // queueInputBuffer; size must fit the buffer's capacity.
            buffer.clear();
            buffer.put(data, offset, size);
            this.codec.queueInputBuffer(inputIndex, 0, size, presentationTimeUs, flags);
        } else {
            Log.d(TAG, "No input buffer, sample dropped");
        }
        // Every decoded picture is released to the surface, which shows it.
        int outputIndex;
        // Timeout 0 drains without blocking; other negative codes, such as a format change, just
        // loop to the next dequeue.
        while ((outputIndex = this.codec.dequeueOutputBuffer(this.info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (outputIndex >= 0) {
                this.codec.releaseOutputBuffer(outputIndex, true);
            }
        }
    }
}
