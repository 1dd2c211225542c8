package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.Timer;

/**
 * The camera torch used as a flash alert. timer drives the blinking while it runs; mode is the
 * blink pattern, 1 being the resting one.
 */
public class FlashLight {

    /**
     * A single shared FlashLight; this class never assigns it.
     */
    public static FlashLight instance;

    public final Context context;
    public Timer timer;
    public boolean isOn;
    public int mode = 1;

    public FlashLight(Context context) {
        // Keeps the application context, so a static instance holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Switches the torch of the first camera that has a flash. Failures (no camera, camera in use)
     * are logged and leave isOn as it was.
     */
    public void setTorch(boolean on) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String id : cameraManager.getCameraIdList()) {
                // get returns null when the key is missing; Boolean.TRUE.equals counts that as no
                // flash.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, on);
                    isOn = on;
                    // Only the first camera with a flash is switched; with none, isOn stays as it
                    // was.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
