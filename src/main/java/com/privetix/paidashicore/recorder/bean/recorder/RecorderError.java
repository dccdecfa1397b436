/*
 * Checked exception hierarchy that classifies recorder failures by the operation that failed:
 * video or audio source change, start, prepare, photo capture and zoom. The root constructors are
 * private, so only the classes nested here can extend it. AbsRecoder does not throw these errors;
 * it hands them to the listener's onError. Catching an intermediate class such as StartError
 * therefore covers all of its more specific subclasses.
 */
package com.privetix.paidashicore.recorder.bean.recorder;

public class RecorderError extends Exception {

    private RecorderError() {
    }

    private RecorderError(String detailMessage) {
        super(detailMessage);
    }

    private RecorderError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Reported when the video source cannot be changed; code holds the source value that was
     * requested.
     */
    public static class SetVideoSourceError extends RecorderError {
        private int code;

        public SetVideoSourceError(int code, String message) {
            super(message);
            this.code = code;
        }

        /**
         * Raised by AbsRecoder.setVideoSource when the recorder is already prepared.
         */
        public static final class UnReleaseError extends SetVideoSourceError {
            public UnReleaseError(int code, String message) {
                super(code, message);
            }
        }
    }

    /**
     * Raised by AbsRecoder.setAudioSource while recording is started; code holds the requested
     * audio source.
     */
    public static class SetAudioSourceError extends RecorderError {
        private int code;

        public SetAudioSourceError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Failures of start(): the subclasses separate a recorder that is not prepared, a missing SD
     * card and an empty video path.
     */
    public static class StartError extends RecorderError {
        public StartError() {
        }

        public StartError(String detailMessage) {
            super(detailMessage);
        }

        /**
         * The simple name UnpreparedError also exists under CaptureError and SetZoomError, so
         * references qualify it by its outer class.
         */
        public static final class UnpreparedError extends StartError {
            public UnpreparedError() {
            }

            public UnpreparedError(String detailMessage) {
                super(detailMessage);
            }
        }

        public static final class NoSdcardError extends StartError {
            public NoSdcardError() {
            }

            public NoSdcardError(String detailMessage) {
                super(detailMessage);
            }
        }

        public static final class UnsetSavePathError extends StartError {
            public UnsetSavePathError() {
            }

            public UnsetSavePathError(String detailMessage) {
                super(detailMessage);
            }
        }
    }

    /**
     * Failures during preparation; the Throwable constructor keeps the underlying cause, such as
     * the exception thrown while opening the camera.
     */
    public static class PrepareError extends RecorderError {

        public PrepareError() {
        }

        public PrepareError(String detailMessage) {
            super(detailMessage);
        }

        public PrepareError(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }


        /**
         * Used by AbsCameraRecorder in three cases: Camera.open throws or returns nothing, or the
         * parameters for the front camera cannot be applied.
         */
        public static final class OpenCameraFailError extends RecorderError.PrepareError {
            public OpenCameraFailError() {
            }

            public OpenCameraFailError(String detailMessage) {
                super(detailMessage);
            }

            public OpenCameraFailError(String detailMessage, Throwable throwable) {
                super(detailMessage, throwable);
            }
        }

        /**
         * Like InvalidVideoEncoderError below, this carries the offending value as code together
         * with the message.
         */
        public static final class InvalidVideoSourceError extends PrepareError {
            private int code;

            public InvalidVideoSourceError(int code, String message) {
                super(message);
                this.code = code;
            }
        }

        public static final class InvalidVideoEncoderError extends PrepareError {
            private int code;

            public InvalidVideoEncoderError(int code, String message) {
                super(message);
                this.code = code;
            }
        }
    }

    /**
     * Failures of takePhoto: not prepared, no SD card, or, in AbsCameraRecorder, a capture already
     * running ("busy") or a failed capture ("error").
     */
    public static class CaptureError extends RecorderError {
        public CaptureError() {
        }

        public CaptureError(String detailMessage) {
            super(detailMessage);
        }

        public static final class UnpreparedError extends CaptureError {
            public UnpreparedError() {
            }

            public UnpreparedError(String detailMessage) {
                super(detailMessage);
            }
        }

        public static final class NoSdcardError extends CaptureError {
            public NoSdcardError() {
            }

            public NoSdcardError(String detailMessage) {
                super(detailMessage);
            }
        }
    }

    /**
     * Raised by setZoom before prepare(); code holds the zoom value that was requested.
     */
    public static class SetZoomError extends RecorderError {
        private int code;

        public SetZoomError(int code, String detailMessage) {
            super(detailMessage);
            this.code = code;
        }

        public static final class UnpreparedError extends SetZoomError {
            public UnpreparedError(int code, String detailMessage) {
                super(code, detailMessage);
            }
        }
    }
}
