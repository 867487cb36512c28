// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The person-centre calls (PersonActionDo) answered from the server's state: logout, user info,
 * the name, the role and the teacher's profile, schools by area, the order record, and the
 * class calls (a teacher found by invite number, a student joining a class).
 */
public class PersonApi {
    private final Accounts accounts;
    private final Schools schools;
    private final Classes classes;
    private final Orders orders;

    public PersonApi(BackendState state) {
        this.accounts = state.accounts;
        this.schools = state.schools;
        this.classes = state.classes;
        this.orders = state.orders;
    }

    public void register(BackendServer server) {
        server.api("/api/YxAccount/AppLoginOut", this::appLoginOut);
        server.api("/api/YxPersonalCenter/GetUserInfoByUserID", this::getUserInfoByUserID);
        server.api("/api/YxAccount/UpdateUsers", this::updateUsers);
        server.api("/api/YxBanJiQuan/UpdateIsLogState", this::updateIsLogState);
        server.api("/api/YxPersonalCenter/GetSchoolInfo", this::getSchoolInfo);
        server.api("/api/YxPersonalCenter/AddTeacherInfo", this::addTeacherInfo);
        server.api("/api/YxPay/GetOrderList", this::getOrderList);
        server.api("/api/YxBanJiQuan/GetUserInfo", this::getTeacherByInvNum);
        server.api("/api/YxBanJiQuan/StudentAddClass", this::studentAddClass);
    }

    /** UserID, UserNum. */
    Reply appLoginOut(ApiRequest r) {
        synchronized (accounts) {
            Accounts.User u = accounts.user(r.str("UserID"));
            String userNum = r.str("UserNum");
            if (userNum != null && !userNum.equals(u.userNum)) {
                throw new ApiFailure("用户信息不匹配");
            }
            accounts.logout(u.userId);
            return Reply.ok("注销成功");
        }
    }

    /** UserID, Version. Data: the fields of PersonUserNetEntity (UserType as int). */
    Reply getUserInfoByUserID(ApiRequest r) {
        synchronized (accounts) {
            Accounts.User u = accounts.user(r.str("UserID"));
            JsonObject o = new JsonObject();
            o.addProperty("ClassID", u.classNum);
            o.addProperty("ClassName", u.className);
            o.addProperty("InvNum", u.invNum);
            o.addProperty("SchoolID", u.schoolId);
            o.addProperty("SchoolName", u.schoolName);
            o.addProperty("Telephone", u.phone);
            o.addProperty("TrueName", u.trueName);
            o.addProperty("UserID", u.userId);
            o.addProperty("UserType", Integer.parseInt(u.userType));
            // A teacher's class count.
            o.addProperty("ClassListNum", String.valueOf(classes.ofTeacher(u.userId).size()));
            return Reply.ok(o);
        }
    }

    /** UserID, NickName (the name; absent when unchanged), UserImage (absent), IsEnableOss, TelePhone. */
    Reply updateUsers(ApiRequest r) {
        synchronized (accounts) {
            Accounts.User u = accounts.user(r.str("UserID"));
            if (r.str("NickName") != null) {
                accounts.rename(u.userId, r.str("NickName"));
            }
            if (r.str("UserImage") != null) {
                u.userImage = r.str("UserImage");
            }
            return Reply.ok("修改成功");
        }
    }

    /** UserID, Version: the user confirms the student role. */
    Reply updateIsLogState(ApiRequest r) {
        accounts.becomeStudent(r.str("UserID"));
        return Reply.ok("修改成功");
    }

    /** AreaID, Version. Data: [{ID, SchoolName}] of the area. */
    Reply getSchoolInfo(ApiRequest r) {
        return Reply.ok(schools.inArea(r.require("AreaID", "请先选择省市区")));
    }

    /**
     * UserID, UserName, ProvinceID, Province, CityID, City, AreaID, Area, SubjectID, Subject,
     * SchoolID, SchoolName, Version: the user becomes a teacher of that school.
     */
    Reply addTeacherInfo(ApiRequest r) {
        Schools.School school = schools.school(r.require("AreaID", "请先选择省市区"), r.require("SchoolID", "请先选择学校"));
        synchronized (accounts) {
            Accounts.User u = accounts.becomeTeacher(r.str("UserID"), r.str("UserName"), String.valueOf(school.id), school.name);
            u.provinceId = nonNull(r.str("ProvinceID"));
            u.province = nonNull(r.str("Province"));
            u.cityId = nonNull(r.str("CityID"));
            u.city = nonNull(r.str("City"));
            u.areaId = nonNull(r.str("AreaID"));
            u.area = nonNull(r.str("Area"));
            u.subjectId = nonNull(r.str("SubjectID"));
            u.subject = nonNull(r.str("Subject"));
            return Reply.ok("添加成功");
        }
    }

    /** GET UserID, AppID. Data: the user's paid orders of the app (PersonOrderEntity fields). */
    Reply getOrderList(ApiRequest r) {
        String userId = accounts.user(r.str("UserID")).userId;
        JsonArray list = new JsonArray();
        for (Orders.Order order : orders.paidOrders(userId, nonNull(r.str("AppID")))) {
            JsonObject o = new JsonObject();
            o.addProperty("OrderID", order.orderId);
            o.addProperty("TotalMoney", order.totalMoney);
            o.addProperty("CreateDate", date(order.createTime));
            o.addProperty("CourseID", order.courseId);
            o.addProperty("Month", order.months);
            o.addProperty("StartDate", date(order.createTime));
            o.addProperty("EndDate", date(order.endTime()));
            o.addProperty("EditionID", order.editionId);
            o.addProperty("TextbookVersion", order.textbookVersion);
            o.addProperty("SourceType", "");
            o.addProperty("TeachingNaterialName", order.teachingMaterialName);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * UserID (what the student typed: a teacher's invite number), IsEnableOss. Data: the teacher
     * and the teacher's classes (PersonGradeTeacherEntity); empty when no teacher has that number.
     */
    Reply getTeacherByInvNum(ApiRequest r) {
        synchronized (accounts) {
            String invNum = nonNull(r.str("UserID")).trim();
            Accounts.User teacher = accounts.teacherByInvNum(invNum);
            if (teacher == null) {
                return Reply.ok((String) null);
            }
            return Reply.ok(teacherEntity(teacher, classes.ofTeacher(teacher.userId)));
        }
    }

    /** StudentID, ClassID, TrueName (when given). Data: the teacher and the class joined. */
    Reply studentAddClass(ApiRequest r) {
        synchronized (accounts) {
            Accounts.User student = accounts.user(r.str("StudentID"));
            Classes.SchoolClass c = classes.join(student.userId, r.str("ClassID"));
            student.classNum = c.id;
            student.className = c.className;
            student.schoolId = c.schoolId;
            student.schoolName = c.schoolName;
            String trueName = r.str("TrueName");
            if (trueName != null && !trueName.trim().isEmpty()) {
                student.trueName = trueName.trim();
            }
            return Reply.ok(teacherEntity(accounts.user(c.teacherId), java.util.Collections.singletonList(c)));
        }
    }

    private JsonObject teacherEntity(Accounts.User teacher, List<Classes.SchoolClass> teacherClasses) {
        JsonObject user = new JsonObject();
        user.addProperty("UserID", teacher.userId);
        user.addProperty("UserName", teacher.phone);
        user.addProperty("NickName", teacher.nickName);
        user.addProperty("TrueName", teacher.trueName);
        user.addProperty("HeadImage", teacher.userImage);
        JsonArray list = new JsonArray();
        for (Classes.SchoolClass c : teacherClasses) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", c.id);
            o.addProperty("SchoolID", c.schoolId);
            o.addProperty("ClassNum", c.id);
            o.addProperty("ClassName", c.className);
            o.addProperty("StudentNum", String.valueOf(classes.studentCount(c)));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("User", user);
        o.add("ClassList", list);
        return o;
    }

    private static String date(long millis) {
        return "/Date(" + millis + ")/";
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
