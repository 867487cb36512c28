// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Teachers' classes and their students. Teachers create classes on the class-management web
 * pages, which the stand-in does not serve: {@link #create} is that part. A student is in one
 * class at a time; joining another moves the student.
 */
public class Classes {

    /** One class. Its student list is read and written under the Classes lock. */
    public static class SchoolClass {
        public final String id;
        public final String teacherId;
        public final String schoolId;
        public final String schoolName;
        public final String className;
        public final List<String> studentIds = new ArrayList<>();

        SchoolClass(String id, String teacherId, String schoolId, String schoolName, String className) {
            this.id = id;
            this.teacherId = teacherId;
            this.schoolId = schoolId;
            this.schoolName = schoolName;
            this.className = className;
        }
    }

    private final Map<String, SchoolClass> byId = new LinkedHashMap<>();
    private long nextId = 301;

    /** A new class of the teacher, at the teacher's school. */
    public synchronized SchoolClass create(Accounts.User teacher, String className) {
        SchoolClass c = new SchoolClass(String.valueOf(nextId++), teacher.userId, teacher.schoolId,
                teacher.schoolName, className);
        byId.put(c.id, c);
        return c;
    }

    /** The teacher's classes, oldest first. */
    public synchronized List<SchoolClass> ofTeacher(String teacherId) {
        List<SchoolClass> list = new ArrayList<>();
        for (SchoolClass c : byId.values()) {
            if (c.teacherId.equals(teacherId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Puts the student into the class (out of any other); fails for an unknown class. */
    public synchronized SchoolClass join(String studentId, String classId) {
        SchoolClass c = classId == null ? null : byId.get(classId.trim());
        if (c == null) {
            throw new ApiFailure("班级不存在");
        }
        for (SchoolClass other : byId.values()) {
            other.studentIds.remove(studentId);
        }
        c.studentIds.add(studentId);
        return c;
    }

    public synchronized int studentCount(SchoolClass c) {
        return c.studentIds.size();
    }
}
