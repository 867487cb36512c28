/*
 * A single-field holder for a section header string; setPinyin stores the value unchanged, and
 * null stays null.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * 学校列表里的拼音分组标题，例如 "S"。
 */
public class PersonInfoRoleSchoolPinyinEntity extends PersonBase {
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
