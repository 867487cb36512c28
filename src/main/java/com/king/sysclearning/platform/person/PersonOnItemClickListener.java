/*
 * Callback reporting the id of the clicked view together with its item.
 */
package com.king.sysclearning.platform.person;

public interface PersonOnItemClickListener {

    void onItemClick(int viewId, Object item);

}
