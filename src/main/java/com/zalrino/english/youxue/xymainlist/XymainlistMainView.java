package com.zalrino.english.youxue.xymainlist;

import com.zalrino.english.youxue.xymainlist.entity.XymainChooseCatalogue;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;

import java.util.List;

/**
 * for other fragment call
 *
 * need implement by fragment
 */
public interface XymainlistMainView {

    String getBookId();

    String getBookName();

    /**
     * In XymainlistMainFragment this is the last successfully loaded list, empty before any load.
     */
    List<XymainlistCatalogueInfor> getCatalogueDatas();

    //call by module fragment refresh data
    void reloadCatalogue(boolean dialog);

    //jump to catalogue
    void goToCatalogue();

    //hide catalogue
    void hideCatalogue(XymainChooseCatalogue chooseCatalogue);

    void goToModules();
    /**
     * In XymainlistMainFragment this pauses all file downloads.
     */
    void finishPage();

}
