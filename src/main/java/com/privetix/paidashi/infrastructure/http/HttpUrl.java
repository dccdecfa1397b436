/*
 * Formats a user id into a fixed space-page URL string.
 */
package com.privetix.paidashi.infrastructure.http;

public class HttpUrl {

	public static String getSpaceUrl(String uid) {
		return String.format("http://www.videoportal.example/space/%s", uid);
	}
	
	

}
