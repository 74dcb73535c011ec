package com.teltenex.photoy2k.input;

/**
 * Marker interface with no methods; the type of ScrollAnimation's target.
 */
interface ScrollTarget {
}
