/*
 * Takes a still picture with an open Camera and saves it through Storage on a background thread.
 * takePicture sets the JPEG rotation from the current camera id and the stored orientation, then
 * starts capture. The JPEG callback restarts the preview, inserts an image record for the file
 * name and hands the bytes to the ImageSaver thread before reporting success. The saver holds at
 * most three pending requests and blocks the enqueuing thread when full. CamaraState tracks
 * whether the preview must be restarted.
 */
package com.privetix.paidashi.conv;

import android.content.ContentResolver;
import android.hardware.Camera;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

/**
 * 调用系统相机<br/>
 */
public class CameraPhoto extends PhotoBase {
	private Camera camera = null;
	private String fileName;
	private ContentResolver resolver;
	/**
	 * Holds the callback from the most recent takePicture; a second capture before the first
	 * finishes replaces it.
	 */
	private PictureCallback callback;
	private ImageSaver imageSaver;
	
	/**
	 * 
	 * @param quality jpeg图片质量
	 * @param orientation 图片旋转
	 */
	public CameraPhoto(ContentResolver resolver, int quality, int orientation, Camera camera) {
		super(quality, orientation);
		this.camera = camera;
		this.resolver = resolver;
		imageSaver = new ImageSaver();
	}

	public void takePicture(String fileName, PictureCallback callback) {
		if (null != camera) {
			this.callback = callback;
			
			// The rotation depends on the camera currently selected in CameraHolder and on the
			// orientation given at construction.
			int theta = Util.getCameraRotation(
					CameraHolder.getInstance().getCurrentCameraId(), orientation);
			
			Camera.Parameters parameters = camera.getParameters();
			parameters.setRotation(theta);
			// A rejected parameter set is ignored, and capture goes ahead with the previous
			// rotation.
			try {
				camera.setParameters(parameters);
			} catch (Exception e) {
			}
			
			this.fileName = fileName;
			try {
				// Marked as stopped before capture because taking a picture stops the preview; the
				// JPEG callback restarts it.
				CamaraState.setPreviewStarted(false);
				camera.takePicture(shutterCallback, rawCallback, jpegCallback);
			} catch (Exception e) {
				// When capture throws, the preview is restarted if it is marked as stopped, and
				// then the failure is reported. If the restart throws too, the flag stays false.
				if (camera != null && !CamaraState.isPreviewStarted()) {
					try {
						camera.startPreview();
						CamaraState.setPreviewStarted(true);
					} catch (Exception ee) {
						CamaraState.setPreviewStarted(false);
					}
				}
				if (this.callback != null) {
					this.callback.onFailure();
				}
			}
		}
	}
	
	private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		@Override
		public void onShutter() {
			Log.d("CameraPhoto", "CameraShutterCallback");
		}
	};
	
	private Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			Log.d("CameraPhoto", "CameraPictureCallbackRAW");
		}
	};
	
	private Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			Camera.Size size = camera.getParameters().getPictureSize();
			int exifOrientation = Exif.getOrientation(data);
			int width, height;
			// Width and height are swapped unless the combined rotation is a multiple of 180.
			// Example: a 1920x1080 picture with orientation 90 and EXIF 0 becomes 1080x1920; with
			// orientation 90 and EXIF 90 it stays 1920x1080.
			if (0 == (orientation + exifOrientation) % 180) {
				width = size.width;
				height = size.height;
			} else {
				width = size.height;
				height = size.width;
			}
			
			// Restarted here because capture stopped it; this happens before the record insert and
			// the enqueue.
			if (camera != null && !CamaraState.isPreviewStarted()) {
				try {
					camera.startPreview();
					CamaraState.setPreviewStarted(true);
				} catch (Exception e) {
					CamaraState.setPreviewStarted(false);
				}
			}
			
			Uri uri = Storage.insertImageRecord(resolver, fileName, System.currentTimeMillis(),
					width, height);
			
			// The location is passed as null, and the EXIF orientation goes into the request's
			// orientation field. This call may block while three saves are pending.
			imageSaver.enqueue(data, uri, fileName, null, width, height, exifOrientation);
			
			// Success is reported once the image is queued, before it has been written to storage.
			if (null != callback) {
				callback.onSuccess();
			}
		}
	};
	
	/**
	 * Worker thread, started by its own constructor, that writes queued JPEGs one at a time in
	 * order of arrival.
	 */
	private class ImageSaver extends Thread {
		private ArrayList<SaveRequest> queue;
		private boolean finished;
		
		public ImageSaver() {
			queue = new ArrayList<SaveRequest>();
			start();
		}		
		
		public void enqueue(byte[] data, Uri uri, String pictureFile, Location loc, int width,
				int height, int theta) {
			SaveRequest r = new SaveRequest();
			r.data = data;
			r.uri = uri;
			r.pictureFile = pictureFile;
			// A given location is copied, so later changes by the caller do not reach the saved
			// file.
			r.loc = (loc == null) ? null : new Location(loc);
			r.width = width;
			r.height = height;
			r.orientation = theta;

			synchronized (this) {
				// Caps pending saves at three; the producer waits until the saver removes one.
				// Interrupts are swallowed and the loop checks again.
				while (queue.size() >= 3) { // queue limit
					try {
						wait();
					} catch (InterruptedException ex) {
					}
				}
				queue.add(r);
				notifyAll(); // Tell saver thread there is new work to do.
			}
		}
		
		@Override
		public void run() {
			while (true) {
				SaveRequest r;
				synchronized (this) {
					if (queue.isEmpty()) {
						notifyAll(); // wake threads waiting for the queue to drain
						if (finished) {
							break;
						}
						try {
							wait();
						} catch (InterruptedException ex) {
						}
						continue;
					}
					// The request stays at the head of the queue while it is being saved, so it
					// still counts toward the limit of three.
					r = queue.get(0);
				}
				
				// Written outside the lock, so enqueue can add requests, up to the limit, while a
				// save is in progress.
				saveImage(r.data, r.uri, r.pictureFile, r.loc, r.width, r.height,
						r.orientation);

				synchronized (this) {
					queue.remove(0);
					notifyAll(); // the main thread may wait in enqueue
				}
			}
		}

		private void saveImage(byte[] data, Uri uri, String pictureFile, Location loc, int width,
				int height, int theta) {
			Storage.saveImageFile(resolver, uri, pictureFile, loc, theta, data, width, height);
		}
	}
	
	/**
	 * Plain holder for the arguments of one save.
	 */
	private static class SaveRequest {
		byte[] data;
		Uri uri;
		String pictureFile;
		Location loc;
		int width, height;
		int orientation;
	}
}
