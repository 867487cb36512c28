/*
 * Sends the personal-centre network requests: log-out, user info, profile update, avatar upload,
 * role change, teacher and school data, the order list and class membership. Each request method
 * first checks for the Activity captured in the constructor, and most also check for a user ID. It
 * then builds a TestNetEntity with a label, a URL under getDefaultModuleAddress, a JSON body and a
 * result type, and runs it in a TestNetRecevier with an optional loading dialog. Results come back
 * to this object's onSuccess and onFailed, which pass them to the listener set through
 * setListener; the avatar upload hands that listener to the receiver directly.
 */
package com.king.sysclearning.platform.person.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.platform.person.entity.PersonGradeStudentEntity;
import com.king.sysclearning.platform.person.entity.PersonGradeTeacherEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleTeacherEntity;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.entity.PersonUserNetEntity;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseActionDo;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.core.network.wrap.OssResultEntity;
import com.cylafen.kinsun.net.core.TestNetEntity;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.io.File;
import java.util.ArrayList;

public class PersonActionDo extends YxappBaseActionDo {


    /**
     * Captured once, in the constructor. An instance created while no Activity is in front returns
     * early from every request method.
     */
    protected Activity currentActivity;
    /**
     * Receives the results passed on by onSuccess and onFailed, and is handed directly to the
     * upload receiver. It stays null until setListener is called.
     */
    protected NetSuccessFailedListener listener;

    public PersonActionDo() {
        currentActivity = moduleService().currentActivity();
    }

    @Override
    public String getDefaultModuleAddress() {
        return "...".startsWith("http://")?"...":ModuleIPAddress;
    }

    @Override
    public PersonActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so the call can be chained, as in new
        // PersonActionDo().setListener(l).doGetStuList(true).
        this.listener = listener;
        return this;
    }

    @Override
    public String getModuleName() {
        return "person";
    }


    @Override
    public PersonUserEntity iUser() {
        return super.iUser();
    }

    /**
     * 注销
     */
    public void doAppLoginOut(boolean showDialog) {
        // With no Activity, no user entity or no user ID, the method returns before any request is
        // made, and no callback fires.
        if (currentActivity == null) {
            return;
        }
        if (iUser()==null){
            return;
        }
        if (iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity = new TestNetEntity("注销", getDefaultModuleAddress() + "/api/YxAccount/AppLoginOut", "", "post");
        JsonObject data = new JsonObject();
        // Both UserID and UserNum of the current user are sent in the body.
        data.addProperty("UserID", iUser().getUserID());
        data.addProperty("UserNum", iUser().getUserNum());
        newEntity.setData(data);
        newEntity.setType(new TypeToken<String>() {
        }.getType());
        // If the receiver calls getDataNothing, the result is reported as a success with an empty
        // message, so the listener sees onSuccess rather than a failure. The other overriding
        // receivers below do the same.
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String msg) {
                PersonActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        // The listener is this object, so results pass through onSuccess and onFailed below before
        // reaching listener.
        boo.setShowDialog(showDialog).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
    }

    /**
     * 根据用户ID获取用户信息
     */
    public void doGetUserInfoByUserID(boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        if (iUser()==null){
            return;
        }
        if (iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity = new TestNetEntity("根据用户ID获取用户信息", getDefaultModuleAddress() + "/api/YxPersonalCenter/GetUserInfoByUserID", "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", iUser().getUserID());
        data.addProperty("Version", "V1");
        newEntity.setData(data);
        // The response is parsed into PersonUserNetEntity. The "Version" value V1 is also sent by
        // several other requests in this class.
        newEntity.setType(new TypeToken<PersonUserNetEntity>() {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String msg) {
                PersonActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        boo.setShowDialog(showDialog).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
    }

    /**
     * 更新用户头像、昵称
     *
     * @param userImage
     * @param trueName
     */
    public void doUpdateUsers(String userImage, String trueName, boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        TestNetEntity newEntity = new TestNetEntity("更新用户头像、昵称、密码", getDefaultModuleAddress() + "/api/YxAccount/UpdateUsers", "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", iUser().getUserID());
        // Null arguments are left out of the body, so a caller can update only the image or only
        // the nickname. An empty string is still sent.
        if (userImage != null) {
            data.addProperty("UserImage", userImage);  //上传头像的url
        }

        if (trueName != null) {
            data.addProperty("NickName", trueName);
        }
        data.addProperty("IsEnableOss", 1);
        data.addProperty("TelePhone", iUser().getTelePhone());
        newEntity.setData(data);
        newEntity.setType(String.class);
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String msg) {
                PersonActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        boo.setShowDialog(showDialog).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
    }


    /***
     * 上传个人中心头像 阿里云
     *
     */
    public void doUploadUserHeadImage(File uploadFile, boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        //上传文件
        TestNetEntity newEntity = new TestNetEntity("上传文件到阿里云服务器", getDefaultModuleAddress() + "/nothing...", "ossUpload");
        newEntity.setFile(uploadFile);
        newEntity.setType(OssResultEntity.class);
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
        boo.setMonitor(false, "");
        boo.setShowDialog(showDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        // The stored listener goes straight to the receiver, so this result skips onSuccess and
        // onFailed of this class. setListener has to be called before this method.
        boo.setListener(listener);
        boo.run();
    }


    /**
     * 修改用户身份为学生
     */
    public void doUpdateIsLogState(boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        TestNetEntity newEntity = new TestNetEntity("修改用户身份为学生", getDefaultModuleAddress() + "/api/YxBanJiQuan/UpdateIsLogState", "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", iUser().getUserID());
        data.addProperty("Version", "V1");
        newEntity.setType(String.class);
        newEntity.setData(data);
        // There is no getDataNothing override here, so an empty response follows the receiver's
        // own default handling instead of being reported as success.
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
        boo.setShowDialog(showDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setListener(this);
        boo.run();
    }

    /**
     * 添加老师信息
     */
    public void doAddTeacherInfo(PersonInfoRoleTeacherEntity params, boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        TestNetEntity newEntity = new TestNetEntity("添加教师信息", getDefaultModuleAddress() + "/api/YxPersonalCenter/AddTeacherInfo", "post");
        JsonObject data = new JsonObject();
        // Every value comes from params rather than the current user, so params must not be null.
        data.addProperty("UserID", params.getUserID());
        data.addProperty("UserName", params.getUserName());
        data.addProperty("ProvinceID", params.getProvinceID());
        data.addProperty("Province", params.getProvince());
        data.addProperty("CityID", params.getCityID());
        data.addProperty("City", params.getCity());
        data.addProperty("AreaID", params.getAreaID());
        data.addProperty("Area", params.getArea());
        data.addProperty("SubjectID", params.getSubjectID());
        data.addProperty("Subject", params.getSubject());
        data.addProperty("SchoolID", params.getSchoolID());
        data.addProperty("SchoolName", params.getSchoolName());
        data.addProperty("Version", "V1");

        newEntity.setType(String.class);
        newEntity.setData(data);
        // As in doUpdateIsLogState, there is no getDataNothing override, and the result is parsed
        // as a plain String.
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
        boo.setShowDialog(showDialog);
        boo.setLoadingDialog(new DefaultDialogLoading());
        boo.setListener(this);
        boo.run();
    }

    /**
     * 根据地区ID获取对应地区的学校信息
     */
    public void doGetSchoolInfo(String AreaID, boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        TestNetEntity newEntity = new TestNetEntity("根据地区ID获取对应地区的学校信息", getDefaultModuleAddress() + "/api/YxPersonalCenter/GetSchoolInfo", "post");
        JsonObject data = new JsonObject();
        // A null AreaID is stored by Gson's addProperty as JSON null. The response is parsed as a
        // list of PersonInfoRoleSchoolEntity.
        data.addProperty("AreaID", AreaID);
        data.addProperty("Version", "V1");
        newEntity.setData(data);
        newEntity.setType(new TypeToken<ArrayList<PersonInfoRoleSchoolEntity>>() {
        }.getType());
        // Built and run inline without a local variable, with the same getDataNothing handling as
        // the other list requests.
        new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String msg) {
                PersonActionDo.this.onSuccess(this, getUrl(), "");
            }
        }.setShowDialog(showDialog).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
    }


    /**
     * 获取个人中心订单列表
     */
    public void doGetOrderListByUserId(boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        if (iUser()==null){
            return;
        }
        if (iUser().getUserID() == null) {
            return;
        }
        // Sent with the "get" method. AppID comes from the module service, and the response is
        // parsed as a list of PersonOrderEntity.
        TestNetEntity newEntity = new TestNetEntity("获取个人中心订单列表", getDefaultModuleAddress() + "/api/YxPay/GetOrderList", "get");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", iUser().getUserID());
        data.addProperty("AppID", moduleService().getAppId());

        newEntity.setData(data);

        newEntity.setType(new TypeToken<ArrayList<PersonOrderEntity>>() {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String msg) {
                PersonActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        boo.setMonitor(false, "fuction/personal/doGetOrderListByUserId.json");
        boo.setShowDialog(showDialog).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
    }


    /**
     * 获取班级学生
     */
    public void doGetStuList(boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        if (iUser()==null){
            return;
        }
        if (iUser().getUserID() == null) {
            return;
        }
        // The path comes from PersonConstant. The current user is sent as StudentID, and the
        // result is a single PersonGradeStudentEntity.
        TestNetEntity newEntity = new TestNetEntity("获取班级学生信息", getDefaultModuleAddress() + PersonConstant.GetStuList, "post");
        JsonObject data = new JsonObject();
        data.addProperty("StudentID", iUser().getUserID());
        data.addProperty("IsEnableOss", "1");

        newEntity.setData(data);

        newEntity.setType(new TypeToken<PersonGradeStudentEntity>() {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String msg) {
                PersonActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        boo.setMonitor(false, "...");
        boo.setShowDialog(showDialog).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
    }

    /**
     * GetBanJiQuanUserInfo
     */
    public void doGetBanJiQuanUserInfo(boolean showDialog,String teacherId) {

        if (currentActivity == null) {
            return;
        }
        if (iUser()==null){
            return;
        }
        // The guards test the current user, but the request is made for teacherId, which can be a
        // different user.
        if (iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity = new TestNetEntity("获取班级学生信息", getDefaultModuleAddress() + PersonConstant.GetBanJiQuanUserInfo, "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", teacherId);
        data.addProperty("IsEnableOss", "1");

        newEntity.setData(data);

        newEntity.setType(new TypeToken<PersonGradeTeacherEntity>() {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String msg) {
                PersonActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        boo.setMonitor(false, "...");
        boo.setShowDialog(showDialog).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();

    }

    /**
     * 班级信息,学生加入班级
     */
    public void doStudentAddClass(boolean showDialog, String classId,String trueName) {

        if (currentActivity == null) {
            return;
        }
        if (iUser()==null){
            return;
        }
        if (iUser().getUserID() == null) {
            return;
        }

        TestNetEntity newEntity = new TestNetEntity("学生加入班级", getDefaultModuleAddress() + PersonConstant.StudentAddClass, "post");
        JsonObject data = new JsonObject();
        data.addProperty("StudentID", iUser().getUserID());
        data.addProperty("ClassID", classId);
        // TrueName is added only when it is neither null nor empty. The response is parsed as
        // PersonGradeTeacherEntity.
        if (trueName!=null && !"".equals(trueName)){
            data.addProperty("TrueName", trueName);
        }
        newEntity.setData(data);
        newEntity.setType(new TypeToken<PersonGradeTeacherEntity>() {
        }.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String msg) {
                PersonActionDo.this.onSuccess(this, getUrl(), "");
            }
        };
        boo.setMonitor(false, "...");
        boo.setShowDialog(showDialog).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();

    }

    /**
     * Forwards the result to the listener when one is set. With no listener, the result is
     * dropped.
     */
    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        if (listener != null) {
            listener.onSuccess(abstractNetRecevier, url, msg);
            return;
        }
    }

    /**
     * Failures are forwarded the same way and are likewise dropped when no listener is set.
     */
    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        if (listener != null) {
            listener.onFailed(abstractNetRecevier, url, msg);
        }
    }

}
