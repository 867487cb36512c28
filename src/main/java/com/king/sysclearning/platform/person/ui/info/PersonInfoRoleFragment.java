/*
 * Lets the user pick a student or teacher role, each behind a confirmation dialog. Confirming
 * teacher opens PersonInfoActivity in save-info mode and finishes this screen. Confirming student
 * runs two requests in sequence: doUpdateIsLogState first, and only when it succeeds
 * doGetUserInfoByUserID, whose reply is copied into the shared user from iUser(). After the second
 * request the hosting activity finishes, whether that request succeeded or failed. A failed first
 * request leaves the screen open and shows a toast.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.entity.PersonUserNetEntity;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.dialog.MaterialDialog;

public class PersonInfoRoleFragment extends YxappBaseFragment implements View.OnClickListener {

    @Onclick
    View student;

    @Onclick
    View teacher;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_role;
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public void onClick(View view) {
        // Any other view id matches neither branch and does nothing.
        int i = view.getId();
        if (i == R.id.teacher) {
            MaterialDialog.showTwoButtonDialog("请确认教师身份！",
                    "身份选错了需要客服审核才能修改，请谨慎选择。", "重选", new View.OnClickListener() {
                        // The reselect button's listener is empty: it starts no request and leaves
                        // the role unchanged.
                        @Override
                        public void onClick(View view) {
                        }
                    }, "我是老师", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The teacher path makes no request here. It opens PersonInfoActivity
                            // with intType PERSONAL_SAVEINFO and finishes this screen, so back does not return
                            // to the role choice.
                            Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                            intent.putExtra("intType", PersonInfoActivity.PERSONAL_SAVEINFO);
                            rootActivity.startActivity(intent);
                            rootActivity.finish();
                        }
                    });

        } else if (i == R.id.student) {
            // The student path gets its own confirmation first, and no request runs until its
            // second button is pressed.
            doImStudent();
        }
    }

    private void doImStudent() {

        MaterialDialog.showTwoButtonDialog("请确认学生身份！",
                "身份选错了需要客服审核才能修改，请谨慎选择。", "重选", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, "我是学生", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the confirm button leads to the network calls.
                        doSureStudent();
                    }
                });
    }

    /**
     * Delegates to the base class unchanged; the success handler below calls it to reach the user
     * object it updates.
     */
    @Override
    public PersonUserEntity iUser() {
        return super.iUser();
    }

    /**
     * The second request is started from inside the first one's success callback, so user info is
     * never fetched after a role change that failed.
     */
    private void doSureStudent() {
        // 1.更新角色
        // 2.获取用户信息
        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                new PersonActionDo().setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {

                        // The receiver's entity type tells Gson what to parse msg into; if the
                        // receiver passed here is not a TestNetRecevier, this cast throws a
                        // ClassCastException.
                        TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        PersonUserNetEntity userInfo = null;
                        // An empty body skips the copy and leaves the user's stored fields as they
                        // were, but the screen still closes.
                        if (!"".equals(msg)) {
                            userInfo = gson.fromJson(msg, recevier.getEntity().getType());
                            PersonUserEntity mUser = iUser();
                            mUser.setClassName(userInfo.getClassName());
                            mUser.setClassId(userInfo.getClassID());
                            mUser.setSchoolName(userInfo.getSchoolName());
                            mUser.setSchoolID(userInfo.getSchoolID());
                            mUser.setInvNum(userInfo.getInvNum());
                            // The user type is stored as its text form, so a value of 2 becomes
                            // "2".
                            mUser.setUserType(userInfo.getUserType() + "");
                            mUser.setClassListNum(userInfo.getClassListNum());
                        }
                        rootActivity.finish();
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        // A failed info fetch still closes the screen, because the role update has
                        // already succeeded.
                        rootActivity.finish();
                    }
                }).doGetUserInfoByUserID(true);
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {

                // The screen stays open so the user can choose a role again.
                Toast.makeText(rootActivity, "选择角色失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }).doUpdateIsLogState(true);
    }
}
