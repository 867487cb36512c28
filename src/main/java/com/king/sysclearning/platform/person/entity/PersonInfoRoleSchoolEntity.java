/*
 * A serializable holder for one school's id and name. Because ID is a primitive int, a new
 * instance starts with ID 0 and SchoolName null.
 */
package com.king.sysclearning.platform.person.entity;

import java.io.Serializable;

/**
 * GetSchoolInfo 返回的学校（键名与字段名相同）；ID 为 0 表示没有选学校。
 * 作为 "schoolinfo" extra 返回给完善资料页。
 */
public class PersonInfoRoleSchoolEntity extends PersonBase implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable while this field layout stays the same.
     */
    private static final long serialVersionUID = 1L;

    private int ID;
    private String SchoolName;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }
}
