/*
 * Toolbar placement codes returned by getToolBarLayer and matched in initToolBarViewStub, plus the
 * factory that supplies the toolbar helper.
 */
package com.cylafen.kinsun.ui.core;

import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;

public interface CylafenCoreBarActivityDefiner extends CylafenCoreBarNoActivityDefiner {
    public static final int VERTICAL = 0;
    public static final int VERTICAL_GONE = 1;
    public static final int CASCADING = 153;
    public static final int CASCADING_GONE = 152;

    CylafenCoreUiToolbarSupport geteUiToolbarSupport(CylafenCoreActivityDefiner coreLoadingDefiner);

}
