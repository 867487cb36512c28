/*
 * Holds the name string for the core module.
 */
package com.cylafen.kinsun.ui.core;

public class CylafenCoreConstant {
    public static final String MODULE_CORE="ModuleCore";
}
