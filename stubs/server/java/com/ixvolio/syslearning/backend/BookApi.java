// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonObject;

/**
 * Book calls answered from the {@link Books} catalogue: GetCourseList (the textbooks to choose
 * from) and GetExerciseBookInfo (latest package of a book module: launch MD5 check, main-list
 * course-bound modules, from {@link Modules}) and SetEbookConfig (the free range of the books).
 */
public class BookApi {
    private final Books books;
    private final Modules modules;

    public BookApi(BackendState state) {
        this.books = state.books;
        this.modules = state.modules;
    }

    public void register(BackendServer server) {
        server.api("/Api/YxDataHand/GetCourseList", this::getCourseList);
        server.api("/api/YxCourse/GetExerciseBookInfo", this::getExerciseBookInfo);
        server.api("/api/YxAccount/SetEbookConfig", this::setEbookConfig);
    }

    /** AppID (one catalogue for the one app). Data: array of CourseEntity. */
    Reply getCourseList(ApiRequest r) {
        return Reply.ok(books.courseList());
    }

    /** ModuleID, CourseID. Data {MD5, ModuleAddress, ModuleVersion}. */
    Reply getExerciseBookInfo(ApiRequest r) {
        Books.ModulePackage p = books.modulePackage(r.str("CourseID"), r.str("ModuleID"));
        if (p == null) {
            p = modules.latest(r.str("CourseID"), r.str("ModuleID"), null, null);
        }
        return p == null ? Reply.fail("未找到该书本的资源") : ModuleApi.packageReply(p);
    }

    /** AppID. Data {FirstUnit, SecondUnit, PageNumber, Type}: the free pages of the app's books. */
    Reply setEbookConfig(ApiRequest r) {
        JsonObject range = books.freeRange(r.str("AppID"));
        return range == null ? Reply.fail("未找到该应用的试用配置") : Reply.ok(range);
    }
}
