/*
 * Copies the bundled sketch asset videorobot_v2.ino from the app's assets into a
 * VideoControlScketch folder at the root of external storage. The constructor calls createDirs,
 * which builds the folder path and calls copyAssets only when the folder did not exist and mkdirs
 * succeeds. copyAssets opens the asset and the destination file and passes both streams to
 * copyFile, which moves the bytes. Because the copy runs only on the run that creates the folder,
 * an existing folder is left as it is.
 */
package com.fenlelia.desarrollo.videocontrol_free.copyassets;

import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.fenlelia.desarrollo.videocontrol_free.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyAssetToFolder {

    private MainActivity activity;
    private final String TAG = "MyStorageLog";
    private File dirOrigen;
    private static File dirFotoPistas;

    public CopyAssetToFolder(MainActivity activity) {
        this.activity = activity;
        createDirs();

    }


    private void copyAssets() {
        AssetManager assetManager = activity.getAssets();

        // Both streams start as null so the finally block can tell which ones were opened before
        // any failure and close only those.
        InputStream in = null;
        OutputStream out = null;
            try {
                // read the source file from assets
                in = assetManager.open(
                        "videorobot_v2.ino");

                    // create the destination file in dirOrigen
                    File outFile = new File(dirOrigen,
                            "videorobot_v2.ino");
                    out = new FileOutputStream(outFile);

                // copy the file to the location specified by filepath
                copyFile(in, out);
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " +
                        "videorobot_v2.ino", e);
            } finally {
                // close the files
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
    }

    public void createDirs() {

        dirOrigen = new File(
                Environment.getExternalStorageDirectory(),
                "VideoControlScketch");
        // si no existe creamos la carpeta y copiamos el sketch en ella
        if (!dirOrigen.exists()) {
            //si fallo al crear la carpeta
            if (!dirOrigen.mkdirs()) {
                Log.d("MyVideoApp", "failed to create directory dirOrigen");
            }else{
                copyAssets();
            }

        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the bytes
     * actually read, so 2500 bytes go out as 1024, 1024 and 452.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }



}
