package com.Renrinia.wallpaper.image.background.wallpaper;

/**
 * Pairs a Settings value with its expiry.
 */
public class SettingsRecord {
	public Settings surge;
	public long productive;
}
