/*
 * Mutable holder with package access; callers set both fields directly, and nothing checks them.
 */
package com.teltenex.photoy2k.input;

/**
 * The key code that a controller button sends.
 */
final class KeyBinding {
	int button;
	int keyCode;
}
