/*
 * Holds the course module name, the default server address and the course-list path that
 * CourseActionDo appends to the address.
 */
package com.king.sysclearning.platform.course.net;

/**
 * 教材模块账户管理对外使用字段定义常量。
 * MODULE_NAME，使用模块名称
 * MODULE_IP_ADRESS，使用此模块接口的ip地址
 */

public class CourseConstant {
    public static final String MODULE_IP_ADRESS ="...";
    public static final String MODULE_NAME = "course";


    public static final String GetCourseList = "/Api/YxDataHand/GetCourseList";
}
