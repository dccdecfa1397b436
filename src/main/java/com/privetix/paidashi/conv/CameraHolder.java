/*
 * Lazily built single instance that reads the camera count and each camera's info once. It records
 * the last back-facing and last front-facing camera ids, and keeps a current id that starts at the
 * back camera.
 */
package com.privetix.paidashi.conv;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;

/**
 * 单例，用于获取当前相机
 */
public class CameraHolder {
    private static CameraHolder instance;
    private int cameraCount = 0;
    private CameraInfo[] cameraInfos;
    /**
     * -1 means no such camera was found; when there are several back cameras, the last one wins.
     */
    private int backCameraId = -1;
    private int frontCameraId = -1;
    /**
     * Starts at the back camera, or stays -1 when there is none. setCurrentCameraId changes it
     * without any range check.
     */
    private int currentCameraId = -1;
    
    private CameraHolder() {
        cameraCount = Camera.getNumberOfCameras();
        cameraInfos = new CameraInfo[cameraCount];
        for (int i = 0; i < cameraCount; i++) {
            cameraInfos[i] = new CameraInfo();
            Camera.getCameraInfo(i, cameraInfos[i]);
        }
        
        for (int i = 0; i < cameraCount; i++) {
            if (cameraInfos[i].facing == CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
                currentCameraId = i;
            } else if (cameraInfos[i].facing == CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            }
        }
    }
    
    public static CameraHolder getInstance() {
        if (instance == null) {
            instance = new CameraHolder();
        }
        return instance;
    }
    
    public int getBackCameraId() {
        return backCameraId;
    }
    
    public void setCurrentCameraId(int currentCameraId) {
        this.currentCameraId = currentCameraId;
    }
    
    public int getCurrentCameraId() {
        return currentCameraId;
    }
    
    /**
     * Returns the internal array itself, indexed by camera id.
     */
    public CameraInfo[] getCameraInfos() {
    	return cameraInfos;
    }
}
