/*
 * Operations the module list fragment offers collaborators: saving a module's state, catalogue
 * JSON, book id and module-name font.
 */
package com.zalrino.english.youxue.xymainlist;

import android.graphics.Typeface;

import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;

public interface XymainlistModuleListView
{
    void saveModuleInfoInFile(XymainlistModuleInfo info);

    String  getCatalogueJson();

    String  getBookId();

    Typeface getNormalTypeface();
}
