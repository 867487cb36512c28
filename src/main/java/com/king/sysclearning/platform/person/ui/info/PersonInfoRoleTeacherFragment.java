/*
 * Lets a user enter teacher details (a name, a province/city/district and a school) and submits
 * them. The name is typed into tvNickname, the area comes back from PersonInfoAddressActivity and
 * the school from PersonInfoRoleSchoolActivity. The school picker opens only once an area id is
 * known, because that id is passed to it as AreaId. checkSaveInfo recomputes whether every field
 * is valid and sets the save button's selected state after each text change or returned result.
 * btnSaveInfo repeats those checks with messages, posts the teacher info, then refreshes the
 * cached user from the server and closes the activity.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBackBean;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleTeacherEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.entity.PersonUserNetEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

public class PersonInfoRoleTeacherFragment extends YxappBaseFragment implements View.OnClickListener{

    PercentRelativeLayout addressLayout;
    PersonInfoNameClearEditText tvNickname;
    TextView addressName;
    TextView schoolName;

    @Onclick
    View address_layout;
    @Onclick
    View school_layout;
    @Onclick
    Button btnSaveInfo;

    /**
     * Area returned by the address picker; it stays null until one returns. Its area id gates both
     * the school picker and saving.
     */
    private PersonInfoRoleAddressBackBean addressBackBean;
    /**
     * School picked for the current area. It is reset to null whenever a new area comes back, so a
     * school chosen under an earlier area is never kept.
     */
    private PersonInfoRoleSchoolEntity schoolBean;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_save_info;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();

        // Starts unselected. Only the text watcher and onActivityResult change it afterwards.
        btnSaveInfo.setSelected(false);
        // This setText runs before the watcher is added, so the prefilled name does not
        // re-evaluate the button on its own.
        String trueName = iUser().getTrueName();
        if(!TextUtils.isEmpty(trueName)){
            tvNickname.setText(trueName);
        }
        tvNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the whole form on every edit, not just the name, because the button
                // reflects all fields.
                btnSaveInfo.setSelected(checkSaveInfo());
            }
        });

    }

    /**
     * Handles taps on the area row, the school row and the save button, told apart by view id.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.address_layout) {
            Intent intent = new Intent(getActivity(), PersonInfoAddressActivity.class);
            // The branch taken in onActivityResult depends on the result code the picker returns,
            // not on this request code.
            startActivityForResult(intent, 1);

        } else if (i == R.id.school_layout) {
            // The school list is scoped to the chosen area, so without an area id the picker stays
            // closed and a toast asks for the province/city/district first.
            if (addressBackBean != null && !TextUtils.isEmpty(addressBackBean.getaId())) {
                Intent intent = new Intent(getActivity(), PersonInfoRoleSchoolActivity.class);
                intent.putExtra("AreaId", addressBackBean.getaId());
                startActivityForResult(intent, 2);
            } else {
                ToastUtil.ToastString(getActivity(), "请先选择省市区");
            }
        } else if (i == R.id.btn_save_info) {
            btnSaveInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries the area under the "address" extra and result code 2 carries the
        // school under "schoolinfo". Any other code, such as a cancelled pick (RESULT_CANCELED,
        // 0), is ignored.
        switch (resultCode){
            case 1:
                if(data != null && data.getSerializableExtra("address") != null && data.getSerializableExtra("address") instanceof PersonInfoRoleAddressBackBean){
                    addressBackBean = (PersonInfoRoleAddressBackBean)data.getSerializableExtra("address");
                    addressName.setText(addressBackBean.getpName() + addressBackBean.getcName() + addressBackBean.getaName());

                    // A new area invalidates the earlier school, so the school and its label are
                    // cleared. The button then stays unselected until a school is picked again.
                    schoolBean = null;
                    schoolName.setText("");
                }
                // Runs even when no valid extra came back, refreshing the button from the current
                // state.
                if (checkSaveInfo()) {
                    btnSaveInfo.setSelected(true);
                } else {
                    btnSaveInfo.setSelected(false);
                }
                break;
            case 2:
                if(data != null && data.getSerializableExtra("schoolinfo") != null && data.getSerializableExtra("schoolinfo") instanceof PersonInfoRoleSchoolEntity){
                    schoolBean = (PersonInfoRoleSchoolEntity) data.getSerializableExtra("schoolinfo");
                    schoolName.setText(schoolBean.getSchoolName());
                }
                if (checkSaveInfo()) {
                    btnSaveInfo.setSelected(true);
                } else {
                    btnSaveInfo.setSelected(false);
                }
                break;
        }
    }

    /**
     * 检查保存状态
     * @return
     */
    public boolean checkSaveInfo() {
        // Every rule is checked with no early return, and any failure makes the result false.
        // Example: the name "Li" (2 chars) with a valid area but a school whose ID is 0 returns
        // false because of the school rule alone.
        boolean is_finish = true;
        if (TextUtils.isEmpty(tvNickname.getText().toString())) {
            is_finish = false;
        }

        // Length must be 2 to 20 Java chars inclusive.
        if (tvNickname.getText().toString().length() < 2 || tvNickname.getText().toString().length() > 20) {
            is_finish = false;
        }

        if (!PersonMethodService.isRegNickname(tvNickname.getText().toString())) {
            is_finish = false;
        }

        if (addressBackBean == null || TextUtils.isEmpty(addressBackBean.getaId())) {
            is_finish = false;
        }

        // A school ID of 0 counts as no school chosen.
        if (schoolBean == null || schoolBean.getID() == 0) {
            is_finish = false;
        }
        return is_finish;
    }

    /**
     * 保存信息
     */
    public void btnSaveInfo() {
        // Uses the same rules as checkSaveInfo, in the same order, but the first failing rule
        // shows its own toast and returns, so each tap shows at most one message.
        if (TextUtils.isEmpty(tvNickname.getText().toString())) {
            ToastUtil.ToastString(rootActivity, "请输入正确的姓名");
            return;
        }

        if (tvNickname.getText().toString().length() < 2 || tvNickname.getText().toString().length() > 20) {
            ToastUtil.ToastString(rootActivity, "请输入正确的姓名");
            return;
        }

        if (!PersonMethodService.isRegNickname(tvNickname.getText().toString())) {
            ToastUtil.ToastString(rootActivity, "请输入正确的姓名,仅允许汉语英文和数字");
            return;
        }


        if (addressBackBean == null || TextUtils.isEmpty(addressBackBean.getaId())) {
            ToastUtil.ToastString(getActivity(), "请先选择省/市/区");
            return;
        }

        if (schoolBean == null || schoolBean.getID() == 0) {
            ToastUtil.ToastString(getActivity(), "请先选择学校");
            return;
        }

        // This check is not in checkSaveInfo, so the save can stop here even with a selected
        // button if the cached user has no user id.
        if (iUser() == null || moduleService().isEmpty(iUser().getUserID())) {
            ToastUtil.ToastString(getActivity(), "未注册用户信息");
            return;
        }

        // Built from the name field and the stored area and school. The subject is fixed to "英语"
        // with id "3", and the school ID is sent as a string.
        final PersonInfoRoleTeacherEntity info = new PersonInfoRoleTeacherEntity();

        info.setUserID(iUser().getUserID());
        info.setUserName(tvNickname.getText().toString());
        info.setProvinceID(addressBackBean.getpId());
        info.setProvince(addressBackBean.getpName());
        info.setCity(addressBackBean.getcName());
        info.setCityID(addressBackBean.getcId());
        info.setArea(addressBackBean.getaName());
        info.setAreaID(addressBackBean.getaId());
        info.setSubject("英语");
        info.setSubjectID("3");
        info.setSchoolID(schoolBean.getID()+"");
        info.setSchoolName(schoolBean.getSchoolName());

        PersonActionDo actionDo = new PersonActionDo();
        // Two calls run in a chain: the teacher info is added first, and the user record is
        // fetched again only if that add succeeds.
        actionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(final AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                // The cached user's name and type change as soon as the add succeeds, before the
                // refetch answers, so they stay changed even if the refetch fails.
                final PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
                mUser.setTrueName(tvNickname.getText().toString());
                mUser.setUserType("12");

                PersonActionDo actionDo1 = new PersonActionDo();
                actionDo1.setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(final AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        final PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
                        TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        PersonUserNetEntity userInfo = new PersonUserNetEntity();
                        // An empty body leaves the cached class and school fields as they were.
                        // Otherwise the body is parsed with the receiver entity's type, copied
                        // over, and the improve-source flag and class count are reset.
                        if (!"".equals(msg)) {
                            userInfo = gson.fromJson(msg, recevier.getEntity().getType());
                            mUser.setClassName(userInfo.getClassName());
                            mUser.setClassId(userInfo.getClassID());
                            mUser.setSchoolName(userInfo.getSchoolName());
                            mUser.setSchoolID(userInfo.getSchoolID());
                            mUser.setInvNum(userInfo.getInvNum());
                            mUser.setNeedImproveSource("false");
                            mUser.setClassListNum("0");
                        }
                        // The activity closes whether the refetch succeeds or fails. Only a failed
                        // add keeps the user on this screen.
                        getActivity().finish();
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        getActivity().finish();
                    }
                }).doGetUserInfoByUserID(true);
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                // Shows the server's message when there is one, or else a generic retry text. The
                // form is left intact so the user can tap save again.
                if (msg != null && !"".equals(msg)) {
                    Toast.makeText(rootActivity, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(rootActivity, "添加教师信息失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }).doAddTeacherInfo(info, true);
    }
}
