/*
 * Offers a static method that does nothing.
 */
package com.privetix.paidashi.media;

public class Dummy {

	public static void noOp() {
		;
	}

}
