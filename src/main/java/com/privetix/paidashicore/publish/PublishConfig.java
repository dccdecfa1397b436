package com.privetix.paidashicore.publish;

public class PublishConfig {

	private boolean confirmBeforePublish;
	private boolean cellularAllowed;

	
	public void setConfirmBeforePublish(boolean confirmBeforePublish) {
		this.cellularAllowed = confirmBeforePublish;
	}
	
	public boolean getConfirmBeforePublish() {
		return cellularAllowed;
	}
	
	/**
	 * The holder class is loaded on the first getInstance call, so the instance is created and
	 * initialized once and lazily.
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

	private void initialize() {
	}
	
	public boolean getCellularAllowed() {
		return confirmBeforePublish;
	}
	
	public void setCellularAllowed(boolean isAllow) {
		this.confirmBeforePublish  = isAllow;
	}
}
