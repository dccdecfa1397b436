/*
 * Plain holder for a game's name, id, icon URL and download URL.
 */
package com.privetix.paidashi.domain;

public class GameVO {
	
	public String gameName;
	public String gameId;
	public String iconUrl;
	public String downloadUrl;
}
