/*
 * Plain serializable holder for one textbook category: the constructor fills the ID, name,
 * category ID and cover URL, while select starts false for callers to toggle.
 */
package com.king.sysclearning.platform.course.entity;

import java.io.Serializable;

//教材分类
public class CourseCategoryEntity implements Serializable {
    public String ID;
    public String VersionName;//教材分类名称
    public String VersionID;//教材分类ID
    public String url;//分类封面图
    public boolean select =false;
    public CourseCategoryEntity(String ID, String versionName, String versionID, String url) {
        this.ID = ID;
        VersionName = versionName;
        VersionID = versionID;
        this.url = url;
    }

}
