/*
 * Supplies extra argument values as strings, looked up by a string key.
 */
package com.cylafen.kinsun.core;

public interface CylafenCoreOnArgument {

    String getArgsExtra(String key);
}
