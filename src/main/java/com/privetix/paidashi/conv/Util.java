package com.privetix.paidashi.conv;

import android.hardware.Camera;

import static android.view.OrientationEventListener.ORIENTATION_UNKNOWN;

public class Util {
    /**
     * Returns the camera rotation in degrees based on the current device orientation and the
     * camera orientation. The camera rotation is the rotation of the camera
     * relative to the current device orientation. The camera and device
     * orientations must be in terms of the same reference frame.
     *
     * @param cameraId The id of the camera
     * @param deviceOrientationDegrees The rotation of the device from its
     *                                 reference orientation, in degrees.
     * @return The rotation of the camera in degrees, relative to the device
     * orientation.
     */
    public static int getCameraRotation(int cameraId,
            int deviceOrientationDegrees) {
        if (deviceOrientationDegrees == ORIENTATION_UNKNOWN) return 0;

        Camera.CameraInfo info =
            CameraHolder.getInstance().getCameraInfos()[cameraId];

        // The CameraInfo orientation is the angle relative to the
        // camera's natural (native) orientation. The device orientation is the
        // angle relative to the device's natural (native) orientation. To
        // calculate the rotation we want the difference relative to a common
        // reference.
        int cameraRotation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Orientation is angle of rotation when facing the camera for
            // the camera image to match the natural orientation of the device
            cameraRotation =
                (info.orientation - deviceOrientationDegrees + 360) % 360;
        } else {
            cameraRotation = (info.orientation + deviceOrientationDegrees) % 360;
        }
        return cameraRotation;
    }

    /**
     * Gets the base name without extension of given file name.
     */
    public static String fileBaseName(String fileName) {
        String baseName = "";
        int startIndex = fileName.lastIndexOf("/") + 1;
        int endIndex = fileName.lastIndexOf(".");

        // Without an extension the name runs to the end
        if (endIndex == -1) {
            endIndex = fileName.length();
        }

        // Check if there is a file name
        if (startIndex < endIndex) {
            baseName = fileName.substring(startIndex, endIndex);
        }
        return baseName;
    }
}
