/*
 * Eager singleton: the process has one GameConfig and one mutable Settings, and every caller
 * shares and may change the same value.
 */
package com.teltenex.photoy2k.config;

/**
 * The game's configuration.
 */
public final class GameConfig {

	public static final class Settings {
		public int value;
	}

	private static final GameConfig instance = new GameConfig();
	private final Settings settings = new Settings();

	public static GameConfig getInstance() {
		return instance;
	}

	public Settings getSettings() {
		return settings;
	}
}
