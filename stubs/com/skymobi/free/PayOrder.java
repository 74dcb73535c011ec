/*
 * Stand-in for the billing SDK's paid order (see FreePay). The stand-in makes none.
 */
package com.skymobi.free;

public class PayOrder {
}
