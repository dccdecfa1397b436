/*
 * Shows the camera preview on a SurfaceView. For each frame, native code converts or filters the
 * raw preview bytes into a four-bytes-per-pixel buffer and mirrors it for the front camera; the
 * result is drawn through two alternating bitmaps and a copy goes to a listener. Surface callbacks
 * drive the lifecycle: surfaceChanged prepares buffers and starts the preview, and
 * surfaceDestroyed stops it and frees the bitmaps. CamaraState holds a process-wide preview flag,
 * so a new start happens only after stop has cleared it.
 */
package com.privetix.paidashi.media;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privetix.paidashi.conv.AutoFocusBox;
import com.privetix.paidashi.conv.CamaraState;
import com.privetix.paidashi.conv.ISetPreviewOptions;

import java.io.IOException;
import java.util.List;

public class CameraView extends SurfaceView implements
Camera.PreviewCallback, SurfaceHolder.Callback, ISetPreviewOptions {
	private final String tag = "CameraView";
	private SurfaceHolder surfaceHolder;
	private Camera camera;
	
	private Context context;

	/**
	 * Values compared against cameraType; front turns on mirroring both for display and for the
	 * listener copy.
	 */
	public static final class CameraType {
		static public int front = 1;
		static public int back = 2;
	}

	private int cameraType = CameraType.back;
	private int maxWidth;
	private int maxHeight;
	private int previewWidth;
	private int previewHeight;

	/**
	 * One-shot target for the next frame copy. handleFrame fills it, passes it to previewCallback
	 * and clears it, so the caller must supply a fresh buffer through setOutputBuffer for every
	 * frame it wants.
	 */
	private byte[] outputBuffer;
	private Handler handler;
	private Runnable invalidateTask;
	private int effect = 0;
	/**
	 * Index of the bitmap the next frame is decoded into; drawing uses the other one (1 -
	 * bufferIndex), which holds the last completed frame.
	 */
	private int bufferIndex;
	private Bitmap overlayBitmap;
	private Bitmap[] bitmapBuffers;
	private byte[] previewBuffer;
	private byte[] convertedBuffer;
	private Rect drawRect;
	private boolean previewing;
	private PreviewCallback previewCallback;
	/**
	 * Notified when a frame arrives after previewing has been cleared.
	 */
	private Object lock;

	static {
		// Loads the native library from the path the media library context reports, when the class
		// is first initialised.
		System.load(MediaLibray.getConvContext().getLibPath() + "/libeu.so");
	}

	public native boolean init(String packageName);

	public native void processImage(byte[] src, byte[] dest, int width,
			int height, int effect);
	public native void decode2(Bitmap overlayBitmap, byte[] src);

	public native void colorConvert(byte[] src, byte[] bytes, int width,
			int height, int mode);

	public native void flipImage(byte[] pixels, int width, int height,
			int mode);

	public native void flipImage2(final byte[] input, byte[] output,int width, int height,
			int mode);

	public interface PreviewCallback {
		void onBufferReady(byte[] data);
	}

	public CameraView(Context context, Camera camera) {
		super(context);
		this.context = context;

		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// 设置SurfaceView自己不管理的缓冲区
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.setWillNotDraw(false);
		
		handler = new Handler();

		invalidateTask = new Runnable() {
			@Override
			public void run() {
				invalidateView();
			}
		};

		// Registers the package name with the native side before any frame is processed.
		init(MediaLibray.getPackageName2());

		this.camera = camera;
		camera.getParameters();

		autoFocusBox = new AutoFocusBox(context);
		autoFocusCallback = new MyAutoFocusCallback();

		drawRect = new Rect();
		lock = new Object();
	}

	private boolean surfaceReady = false;

	private boolean cameraInitialized = false;

	protected void invalidateView() {
		invalidate();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int l,
			int t) {
		Log.d(tag, "call surfaceChanged event");
		// Every surface change reruns buffer setup; the preview itself starts only when
		// CamaraState reports that none is running.
		startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		surfaceReady = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(tag, "call surfaceDestroyed event");
		surfaceReady = false;
		stopPreview();
	}

	/**
	 * Fixes both the view's measured size and the rectangle that bitmaps are stretched into; until
	 * this is called with positive values, onMeasure keeps the default measurement.
	 */
	@Override
	public void setPreviewSize(int width, int height) {
		maxWidth = width;
		maxHeight = height;
		drawRect.set(0, 0, maxWidth, maxHeight);

		Log.d(tag, "set maxWidth: " + maxWidth + " maxHeight:" + maxHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (maxWidth > 0 && maxHeight > 0) {
			setMeasuredDimension(maxWidth, maxHeight);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Falls back to normal drawing when no effect is set, when the render mode is not 2, or
		// when no bitmaps exist; otherwise it paints the last finished bitmap scaled into
		// drawRect.
		if (effect == 0 || rendreMode != 2 || bitmapBuffers == null)
		{
			super.draw(canvas);
		} else {
			int bufferToDraw = 1 - bufferIndex;
			canvas.drawBitmap(bitmapBuffers[bufferToDraw], null, drawRect,
					null);
		}
		if (showFocus) {
			autoFocusBox.draw(canvas);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (!previewing) {
			synchronized (lock) {
				lock.notify();
			}
			return;
		}
		// Effect 0, and effects from 51 up (which setEffect applies through camera parameters),
		// get only the plain colour conversion; effects 1 to 50 go through native processImage.
		if (effect == 0 || effect >= 51) {
			colorConvert(data, convertedBuffer, previewWidth, previewHeight,
					2);

		} else {
			processImage(data, convertedBuffer, previewWidth, previewHeight,
					effect);
		}
		if (cameraType == CameraType.front) {
			flipImage(convertedBuffer, previewWidth, previewHeight, 1);
		}

		handleFrame(convertedBuffer);

		if (this.camera != null) {
			// Returns the preview buffer to the camera's queue; with setPreviewCallbackWithBuffer,
			// frames stop arriving once no buffer is queued.
			this.camera.addCallbackBuffer(previewBuffer);
		}
	}

	private void handleFrame(byte[] buffer) {
		if (bitmapBuffers != null) {
			// Mode 1 paints straight onto the surface through redraw. Otherwise a frame is decoded
			// only when an effect is active, and invalidate lets draw paint it.
			if (rendreMode == 1) {
				decode2(bitmapBuffers[bufferIndex], buffer);
				bufferIndex = 1 - bufferIndex;
				redraw();
			} else {

				if (effect != 0) {
					decode2(bitmapBuffers[bufferIndex], buffer);
					bufferIndex = 1 - bufferIndex;
					invalidate();
				} else if (showFocus) {
					invalidate();
				}
			}
		}
		if (previewCallback != null && outputBuffer != null) {
			if (cameraType == CameraType.front) {
				flipImage2(buffer, outputBuffer, previewWidth, previewHeight, 0);
			} else {
				// The back camera's frame is copied unchanged, so outputBuffer must hold at least
				// width*height*4 bytes.
				System.arraycopy(buffer, 0, outputBuffer, 0, buffer.length);
			}
			previewCallback.onBufferReady(outputBuffer);
			outputBuffer = null;
		}
	}

	private void redraw() {
		if (overlayBitmap != null) {
			// lockCanvas can return null when the surface is unavailable; that frame is then
			// skipped.
			Canvas canvas = getHolder().lockCanvas();
			if (canvas != null) {
				canvas.drawColor(0, PorterDuff.Mode.CLEAR);

				int bufferToDraw = 1 - bufferIndex;
				canvas.drawBitmap(bitmapBuffers[bufferToDraw], null, drawRect,
						null);
				if (showFocus) {
					autoFocusBox.draw(canvas);
				}

				getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}

	public void setOutputBuffer(byte[] buffer) {
		outputBuffer = buffer;
	}

	public void setPreviewCallback(PreviewCallback l) {
		previewCallback = l;
	}

	/**
	 * Values below 51 clear any camera colour effect and leave filtering to native code; 51 and
	 * above go to setSystemEffect. Errors from setParameters are swallowed, and nothing happens
	 * while no camera is set.
	 */
	public void setEffect(int preeffect) {
		if (camera == null)
			return;
		effect = preeffect;
		if (effect < 51) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setColorEffect(Camera.Parameters.EFFECT_NONE);
			try {
				camera.setParameters(parameters);
			} catch (Exception localException) {
			}
		} else {
			setSystemEffect(effect);
		}
		invalidate();
	}

	/**
	 * Only 51 maps to a camera effect (negative), and only when the device lists that effect; any
	 * other value resends the parameters unchanged.
	 */
	private void setSystemEffect(int params) {
		Camera.Parameters parameters = camera.getParameters();
		List<String> effects = parameters.getSupportedColorEffects();
		if (effects != null && effects.contains(Camera.Parameters.EFFECT_NEGATIVE)) {
			switch (params) {
			case 51:
				parameters.setColorEffect(Camera.Parameters.EFFECT_NEGATIVE);
				break;
			}
			try {
				camera.setParameters(parameters);
			} catch (Exception e) {
			}
		}
	}

	public void setCamera(Camera camera) {
		Log.v("CameraView.setCamera", "=" + String.valueOf(camera != null));
		// When the camera is being cleared, detaches the callback and display from the old camera
		// first so it stops delivering frames to this view.
		if (camera == null && this.camera != null) {
			this.camera.setPreviewCallbackWithBuffer(null);
			try {
				this.camera.setPreviewDisplay(null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		this.camera = camera;
	}

	/**
	 * Sizes the preview buffer from the preview format's bits per pixel and the converted buffer
	 * at 4 bytes per pixel, reusing both when the size is unchanged. At 640x480 with a 12-bit
	 * format, that is 460800 and 1228800 bytes. Returns true only when the bitmaps exist and the
	 * display was attached.
	 */
	private boolean initCameraParameters() {
		boolean ret = false;
		if (camera != null) {
			Log.d(tag, "initCameraParameters...");

			Camera.Parameters params;
			try {
				params = camera.getParameters();
			} catch (Exception e) {
				return ret;
			}
			if (params.getPreviewSize() == null) {
				return ret;
			}

			previewWidth = params.getPreviewSize().width;
			previewHeight = params.getPreviewSize().height;

			int nPixelSize = previewWidth * previewHeight;
			int bytesLength = nPixelSize * ImageFormat.getBitsPerPixel(params.getPreviewFormat()) / 8;
			if (previewBuffer == null || previewBuffer.length != bytesLength)
				previewBuffer = new byte[bytesLength];
			// The buffer is queued and this view registered as the buffer callback before
			// startPreview runs, so the first frame has somewhere to land.
			camera.addCallbackBuffer(previewBuffer);

			camera.setPreviewCallbackWithBuffer(this);
			bytesLength = nPixelSize * 4;
			if (convertedBuffer == null || convertedBuffer.length != bytesLength)
				convertedBuffer = new byte[bytesLength];
			if (allocateBitmaps()) {
				try {
					camera.setPreviewDisplay(getHolder());
					rendreMode = 2;
					ret = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
	private boolean showFocus = false;
	/**
	 * cameraInitialized records whether setup succeeded; a failing camera.startPreview resets both
	 * flags, so a later surface change can try again.
	 */
	private void startPreview() {
		Log.v(tag, "CamaraState.isStartedPreview()="+String.valueOf(CamaraState.isPreviewStarted()));
		cameraInitialized = initCameraParameters();
		if ((cameraInitialized) && (camera != null)
				&& (!CamaraState.isPreviewStarted())) {
			try {
				camera.startPreview();
				previewing = true;
				CamaraState.setPreviewStarted(true);
			} catch (Exception e) {
				previewing = false;
				CamaraState.setPreviewStarted(false);
			}
		}
	}

	public void stopPreview() {
		Log.v(tag, "CamaraState.isStartedPreview()="+String.valueOf(CamaraState.isPreviewStarted()));
		Log.v(tag+".mCamera", "mCamera != null="+String.valueOf(camera != null));
		// Stops only when the shared flag says a preview is running, then recycles every bitmap;
		// the next startPreview reallocates them through allocateBitmaps.
		if (camera != null && CamaraState.isPreviewStarted()) {
			camera.stopPreview();
			previewing = false;
			CamaraState.setPreviewStarted(false);
		}
		if (overlayBitmap != null) {
			overlayBitmap.recycle();
			overlayBitmap = null;
		}
		if (bitmapBuffers != null) {
			bitmapBuffers[0].recycle();
			bitmapBuffers[1].recycle();
			bitmapBuffers = null;
		}
		System.gc();
	}

	private long getAvailMemory() {// 获取android当前可用内存大小
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		Log.d("", "availMem:" + mi.availMem);
		return mi.availMem;
	}

	/**
	 * Refuses to create the two frame bitmaps when available memory is below their combined size,
	 * width*height*4*2, or 2457600 bytes at 640x480. The overlay bitmap is created before that
	 * check.
	 */
	private boolean allocateBitmaps() {
		if (overlayBitmap == null) {
			overlayBitmap = Bitmap.createBitmap(previewWidth, previewHeight,
					Bitmap.Config.ARGB_8888);
		}
		if (bitmapBuffers == null) {
			long availMem = getAvailMemory();
			if (availMem < previewWidth * previewHeight * 4 * 2) {
				Log.d("", "out of memory");
				return false;
			}
			bitmapBuffers = new Bitmap[2];
			bitmapBuffers[0] = Bitmap.createBitmap(previewWidth, previewHeight,
					Bitmap.Config.ARGB_8888);
			bitmapBuffers[1] = Bitmap.createBitmap(previewWidth, previewHeight,
					Bitmap.Config.ARGB_8888);
			bufferIndex = 0;
		}
		return true;
	}

	private int rendreMode = 2;

	private AutoFocusBox autoFocusBox;

	public void setCameraFlag(int flag) {
		cameraType = flag;
	}

	
	/**
	 * When focusing finishes, invalidates the view unless a native effect is driving the drawing,
	 * and clears showFocus so the focus box is no longer drawn.
	 */
	public class MyAutoFocusCallback implements Camera.AutoFocusCallback {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			if (effect == 0 || effect >= 51) {
				invalidate();
			}
			showFocus = false;

		}
	}

	private MyAutoFocusCallback autoFocusCallback; // 声明自动对焦切换事件监听器

}
