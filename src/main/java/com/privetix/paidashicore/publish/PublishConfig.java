/*
 * Holds two process-wide publish flags, sound recording and whether cellular upload is allowed, in
 * one lazily created instance reached through getInstance. Both flags start false.
 */
package com.privetix.paidashicore.publish;

public class PublishConfig {

	private boolean recordSound;
	private boolean cellularAllowed;

	
	public void setRecordSound(boolean recordSound) {
		this.recordSound = recordSound;
	}
	
	public boolean getRecordSound() {
		return recordSound;
	}
	
	/**
	 * The JVM creates and initializes the instance once, the first time getInstance touches
	 * Holder, so no locking is needed.
	 */
	private static class Holder {
		private static PublishConfig instance = new PublishConfig();
		static {
			instance.initialize();
		}
	}

	public static PublishConfig getInstance() {
		return Holder.instance;
	}

	/**
	 * Runs once from the holder's static block; it sets nothing, so both flags keep their default
	 * value of false.
	 */
	private void initialize() {
	}
	
	public boolean getCellularAllowed() {
		return cellularAllowed;
	}
	
	public void setCellularAllowed(boolean isAllow) {
		this.cellularAllowed  = isAllow;
	}
}
