/*
 * These keys are shared by the update Intent extras and the fragment argument bundle, so both ends
 * must use the same constants.
 */
package com.cylafen.kinsun.ui.core.function;

public class CylafenCoreUpdateConstant {
    public static final String UPDATE_URL = "visualingcoreupdatefragment_updateurl";
    public static final String UPDATE_MD5 = "visualingcoreupdatefragment_updatemd5";
}
