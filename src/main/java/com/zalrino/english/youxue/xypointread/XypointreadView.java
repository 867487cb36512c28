/*
 * Callbacks between the point-read screen and its helpers: catalogue clicks, translation and play
 * toggles, title visibility, page reset and back handling. It also gives access to the current
 * indices, the host Activity and the page widget.
 */
package com.zalrino.english.youxue.xypointread;

import android.app.Activity;

public interface XypointreadView{

	boolean clickCatalogueChild(int curr, int subTitle);


	boolean clickCatalogueGroup(int currStairIndex);

	void translateOnCheckedChanged(boolean translate);

	void playModes(boolean play);

	int currStairIndex();

	int currSecondaryIndex();


	void catalogueImgOnItemSelected(int i);

	boolean hasTranslate();


	void catalogueImgOnItemClick(int pageNumIndex);

	void resetPage();

	void showArea();

	void setTitleVisiable(int visibility);


	void stopCurrent();

	void animShowMainTitle();

	void onKeyBack();
	
	Activity getRootActivity();

	XypointreadPageWidget pageWidght();
}
