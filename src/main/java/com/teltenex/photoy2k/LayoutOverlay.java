/*
 * Marker interface with no methods; WelcomeActivityLayout holds an optional instance.
 */
package com.teltenex.photoy2k;

public interface LayoutOverlay {
}
