/*
 * Unchecked exception carrying an optional message, so callers need no throws clause.
 */
package com.privetix.paidashi.media;

public class MediaLibrayException extends RuntimeException {

	public MediaLibrayException() {
		super();
	}

	public MediaLibrayException(String message) {
		super(message);
	}
}
