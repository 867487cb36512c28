/*
 * Checks an invite code and uses it to fetch a teacher and that teacher's classes. It then opens
 * the class-select screen with the result. A successful join there saves this fragment's own flag.
 * The next `onResume` consumes the flag, reports "true" as the router result and closes the host
 * activity, so the student goes back past both join screens.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.king.sysclearning.platform.person.entity.PersonGradeTeacherEntity;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseFragment;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

/**
 * Looks up a teacher's classes by invite code and opens the class selection screen. Once a join
 * has succeeded, it hands the OK result back to a caller waiting for one and finishes its host
 * activity on the next resume.
 */
public class PersonGradeStudentJoinClassSearchFragment extends YxappBaseFragment implements View.OnClickListener {

    /**
     * Kept separate from the class screen's key so each screen consumes its own flag without
     * clearing the other's.
     */
    public static final String POSSIABLE_CHANGE_GRADE = "PersonGradeStudentJoinClassSearchFragment_hasPossiableChangeGrade";
    private EditText et_search_class_input;
    TextView tv_search_class_tips;
    /**
     * Upper bound on code length. The input filter stops typing past it, and the click check
     * enforces it again together with a lower bound of 8.
     */
    private final int Max_Char_Length = 12;
    private InputFilter lengthFilter = new InputFilter.LengthFilter(Max_Char_Length);

    @Onclick
    private Button btn_search_class_confirm;

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_fragment_search_class;
    }

    @Override
    public void onViewCreated(View view) {
        // The "not found" tip stays hidden until a request returns an empty body.
        tv_search_class_tips.setVisibility(View.INVISIBLE);
        et_search_class_input.setFilters(new InputFilter[]{lengthFilter});
        showContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is removed before finishing, so the OK result is reported once per join.
        if (!moduleService().isEmpty(iStorage().sharePreGet(POSSIABLE_CHANGE_GRADE))) {
            iStorage().sharePreRemo(POSSIABLE_CHANGE_GRADE);
            getCylafenCoreActivity().aRouterResultOk("true");
            rootActivity.finish();
        }
    }


    @Override
    public void onClick(View v) {
        if (v == btn_search_class_confirm) {
            // Rejects an empty or whitespace-only code. The length check and the request both use
            // the untrimmed text.
            if (et_search_class_input.getText() == null || et_search_class_input.getText().toString().trim().equals("")) {
                ToastUtil.ToastString(rootActivity, "邀请码不能为空");
                return;
            }
            // The valid range is 8 to 12 characters: 7 characters are rejected, while 8 and 12 are
            // accepted.
            if (et_search_class_input.getText().length() > Max_Char_Length || et_search_class_input.getText().length() < 8) {
                ToastUtil.ToastString(rootActivity, "邀请码码格式不正确");
                return;
            }
            doGetBanJiQuanUserInfo(et_search_class_input.getText().toString());
        }
    }

    //搜索教师信息接口
    private void doGetBanJiQuanUserInfo(final String id) {
        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier ar, String url, String json) {
                // An empty body counts as "no such code" and shows the tip. A non-empty body hides
                // the tip and clears the input before parsing.
                if (!moduleService().isEmpty(json)) {
                    tv_search_class_tips.setVisibility(View.INVISIBLE);
                    et_search_class_input.setText("");
                    TestNetRecevier tar = (TestNetRecevier) ar;
                    PersonGradeTeacherEntity infoBean = ar.getGson().fromJson(json, tar.getEntity().getType());
                    if (infoBean != null) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(rootActivity, PersonGradeStudentJoinClassSelectActivity.class);
                        // The select activity reads the teacher entity back under "Bean" in its
                        // `initData`.
                        bundle.putSerializable("Bean", infoBean);
                        bundle.putString("id", id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    tv_search_class_tips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier ar, String url, String info) {
                // Appending "" makes a null message show as the text "null" instead of passing
                // null to the toast.
                ToastUtil.ToastString(rootActivity, info + "");
            }
        }).doGetBanJiQuanUserInfo(true, id);
    }
}
