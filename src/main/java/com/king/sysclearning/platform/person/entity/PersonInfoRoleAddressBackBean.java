/*
 * Carries the chosen province, city and district back to a caller as one serializable object. The
 * six string fields are set independently, and no setter checks that an ID matches its name or
 * that the three levels agree with each other.
 */
package com.king.sysclearning.platform.person.entity;

import java.io.Serializable;

/**
 * 选好的省(p)、市(c)、区县(a)，各带 ID 和名称；作为 "address" extra 返回给完善资料页。
 */
public class PersonInfoRoleAddressBackBean extends PersonBase implements Serializable {
    /**
     * A fixed version id keeps a serialized copy readable as long as the field layout stays the
     * same.
     */
    private static final long serialVersionUID = 1L;

    private String pId;
    private String pName;
    private String cId;
    private String cName;
    private String aId;
    private String aName;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }
}
