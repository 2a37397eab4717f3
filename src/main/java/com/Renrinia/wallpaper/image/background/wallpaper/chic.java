package com.Renrinia.wallpaper.image.background.wallpaper;

/**
 * Pairs a muni value with a long.
 */
public class chic {
	public muni surge;
	public long productive;
}
