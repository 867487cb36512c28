/*
 * Adds loading, content and error display states to the refresh contract.
 */
package com.cylafen.kinsun.ui.core;

public interface CylafenCoreLoadingDefiner extends CylafenCoreRefreshDefiner {

    void showLoading();
    void showContentView();
    void showError();
}
