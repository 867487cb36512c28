/*
 * A plain data holder whose fields are read and written only through their own getter and setter,
 * with no checks, so any value passed in is kept as given.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * 个人中心与系统设置列表的一行：图标、标题（都是资源 id）、是否在上方留出间隔，
 * 以及设置页缓存一行用到的扫描提示和缓存大小。
 */
public class PersonExtraSettingEntity extends PersonBase {
    /**
     * Both ints are left at 0 until setIcon or setTitle is called.
     */
    private int icon;
    private int title;
    /**
     * Defaults to false, so a row gets no top gap unless setIs_top(true) is called.
     */
    private boolean is_top;
    /**
     * 不为空时代替大小显示，例如"扫描中"
     */
    private String extend;
    /**
     * 缓存大小，单位 M
     */
    private double size;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }
}
