/*
 * A plain holder for one address entry. Linking levels is left to callers, which can match a
 * child's ParentID against a parent's ID.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * 省、市或区县中的一项，来自 assets 里的地址 JSON（键名与字段名相同）。
 * ParentID 是上一级的 ID，省份的上一级为 "0"。
 */
public class PersonInfoRoleAddressBean extends PersonBase {
    private String ID;
    /**
     * Stored as a String, so comparing it against "0" needs equals rather than ==.
     */
    private String ParentID;
    private String CodeName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }
}
