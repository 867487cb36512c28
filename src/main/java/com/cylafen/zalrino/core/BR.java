/*
 * Holds one constant, _all, set to 0.
 */
package com.cylafen.zalrino.core;

public class BR {
    public static final int _all = 0;
}
