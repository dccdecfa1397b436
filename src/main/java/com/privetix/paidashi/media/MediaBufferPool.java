/*
 * Process-wide pool of reusable byte arrays, kept in three concurrent queues keyed by the type
 * codes 1, 2 and 4. Frame and audio buffers are allocated five at a time whenever their queue runs
 * dry. Camera buffers exist only after preallocate(1) and come back only through recycle. recycle
 * and preallocate cap each queue at its maximum, and releaseAll drops every pooled array. Each
 * array keeps the size it was created with, so a size must be set before buffers of that type are
 * made.
 */
package com.privetix.paidashi.media;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MediaBufferPool {
	private Queue<byte[]> frameQueue;
	private Queue<byte[]> audioQueue;
	private Queue<byte[]> cameraQueue;

	private int frameBufferSize;
	private int cameraBufferSize;
	private int audioBufferSize;
	private int maxAudioPoolSize = 50;
	private int maxPoolSizeTypeFour = 50;
	/**
	 * Caps the camera queue at two, which also bounds how many camera buffers preallocate creates.
	 */
	private int maxCameraPoolSize = 2;
	private int minCameraPoolSize = 1;
	
	public static MediaBufferPool instance = new MediaBufferPool();

	private int preallocateCount = 5;

	private MediaBufferPool() {
		frameQueue = new ConcurrentLinkedQueue<byte[]>();

		audioQueue = new ConcurrentLinkedQueue<byte[]>();

		cameraQueue = new ConcurrentLinkedQueue<byte[]>();
	}

	public static MediaBufferPool getInstance() {
		return instance;
	}

	public int getFrameBufferSize() {
		return frameBufferSize;
	}

	public void setFrameBufferSize(int frameBufferSize) {
		this.frameBufferSize = frameBufferSize;
	}

	public void setCameraBufferSize(int cameraBufferSize) {
		this.cameraBufferSize = cameraBufferSize;
	}

	// buffer types: 1 camera, 2 frame, 4 audio
	public byte[] acquireBuffer(int type) {
		byte[] buf = null;
		// Any other type yields null.
		switch (type) {
			case 1 : {
				buf = pollCameraBuffer();
				break;
			}
			case 2 : {
				buf = pollFrameBuffer();
				break;
			}
			case 4 : {
				buf = pollAudioBuffer();
				break;
			}
		}

		return buf;
	}

	public byte[] pollCameraBuffer() {
		// No lazy allocation here: an empty camera queue returns null, which EffectCameraSource
		// treats as a dropped frame.
		if (cameraQueue.size() > 0) {
			return cameraQueue.poll();
		} else {
			return null;
		}
	}

	public byte[] pollFrameBuffer() {
		// allocate lazily
		if (frameQueue.isEmpty()) {
			for (int i = 0; i < preallocateCount; ++i) {
				frameQueue.add(new byte[frameBufferSize]);
			}
		}

		return frameQueue.poll();
	}

	public byte[] pollAudioBuffer() {
		// allocate lazily
		if (audioQueue.isEmpty()) {
			for (int i = 0; i < preallocateCount; ++i) {
				audioQueue.add(new byte[audioBufferSize]);
			}
		}
		return audioQueue.poll();
	}

	public void recycle(byte[] buf, int type) {

		Queue<byte[]> targetQueue = null;
		int maxSize = 0;

		switch (type) {
			case 1 : {
				targetQueue = cameraQueue;
				maxSize = maxCameraPoolSize;
				break;
			}
			case 2 : {
				targetQueue = frameQueue;
				maxSize = maxAudioPoolSize;
				break;
			}
			case 4 : {
				targetQueue = audioQueue;
				maxSize = maxPoolSizeTypeFour;
				break;
			}
		}

		// When the queue is already at its cap, the buffer is not kept and is left for garbage
		// collection. An unknown type leaves targetQueue null and throws NullPointerException.
		if (targetQueue.size() < maxSize) {
			targetQueue.add(buf);
		}
	}

	public void preallocate(int type) {
		Queue<byte[]> queue = null;
		int maxPoolSize = 0;
		int bufferSize = 0;
		switch (type) {
			case 1 : {
				queue = cameraQueue;
				maxPoolSize = maxCameraPoolSize;
				bufferSize = cameraBufferSize;
				break;
			}
			case 2 : {
				queue = frameQueue;
				maxPoolSize = maxAudioPoolSize;
				bufferSize = frameBufferSize;
				break;
			}
			case 4 : {
				queue = audioQueue;
				maxPoolSize = maxPoolSizeTypeFour;
				bufferSize = audioBufferSize;
				break;
			}
		}

		// Fills up to the cap rather than adding a fixed count, so repeating the call adds nothing
		// once the queue is full.
		while (queue.size() < maxPoolSize) {
			queue.add(new byte[bufferSize]);
		}
	}

	public void releaseAll() {
		clearQueue(2);
		clearQueue(4);
		clearQueue(1);
	}

	public void clearQueue(int type) {
		Queue<byte[]> queue = null;
		switch (type) {
			case 1 : {
				queue = cameraQueue;
				break;
			}
			case 2 : {
				queue = frameQueue;
				break;
			}
			case 4 : {
				queue = audioQueue;
				break;
			}
		}

		while (queue.size() != 0) {
			queue.poll();
		}
		// Asks for collection once the references are dropped; System.gc is only a request.
		System.gc();
		System.gc();
	}
}
