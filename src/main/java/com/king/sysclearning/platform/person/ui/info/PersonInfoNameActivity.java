/*
 * Screen for editing the user's real name. onViewCreated fills the input from the current user and
 * caps it at Max_Char_Length characters. The toolbar's confirm button calls saveUserInfo, which
 * validates the text and then sends the name through PersonActionDo. On success the name is also
 * written to the local user and the screen closes.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

public class PersonInfoNameActivity extends YxappBaseBarActivity {
	private PersonInfoNameClearEditText input;//内容
	private String nickName;
	/**
	 * Upper bound used both by the input filter and by the length check in saveUserInfo.
	 */
	private final int Max_Char_Length = 20;//表示长度为20

	private InputFilter lengthFilter = new InputFilter.LengthFilter(Max_Char_Length);
	private boolean isFoucus;

	@Override
	public int getUserLayoutId() {
		return R.layout.person_fragment_modify_nickname;
	}

	@Override
	public String getModuleName() {
		return "person";
	}

	@Override
	public CylafenCoreUiToolbarSupport geteUiToolbarSupport(CylafenCoreActivityDefiner coreLoadingDefiner) {
		return new PersonInfoNameToolbar(coreLoadingDefiner);
	}

	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		showContentView();

		setTitle("修改姓名");
		input = (PersonInfoNameClearEditText) findViewById(R.id.et_modify_nickname_input);

		nickName = iUser().getTrueName();
		if (nickName != null) {
			input.setText(nickName);
			input.requestFocus();
		}
		// setFilters replaces any filters set on the view in the layout, leaving only the length
		// cap.
		input.setFilters(new InputFilter[]{lengthFilter});
	}

	/**
	 * 校验修改的姓名，未变化或不合法时提示，合法则提交保存
	 */
	public void saveUserInfo() {
		// The unchanged check runs only when a previous name exists, so a user with no stored name
		// can save any valid entry.
		if (!TextUtils.isEmpty(nickName) && nickName.equals(input.getText().toString())) {
			ToastUtil.ToastString(rootActivity, "姓名未发生变化");
			return;
		}
		if (TextUtils.isEmpty(input.getText().toString())) {
			ToastUtil.ToastString(rootActivity, "请输入正确的姓名");
			return;
		}
		// Accepted length is 2 to 20 characters inclusive, counted on the untrimmed text; for
		// example "Li" passes the length check and goes on to the pattern check, while "L" is
		// rejected.
		if (input.getText().toString().length() >= 2 && input.getText().toString().length() <= Max_Char_Length) {
			if (!PersonMethodService.isRegNickname(input.getText().toString())) {
				ToastUtil.ToastString(rootActivity, "请输入正确的姓名,仅允许汉语英文和数字");
				return;
			}
		} else {
			ToastUtil.ToastString(rootActivity, "请输入正确的姓名");
			return;
		}
		doUploadUserInfo();
	}

	@Override
	public PersonUserEntity iUser() {
		return super.iUser();
	}

	/**
	 * Sends the trimmed name. The local user is updated only after the server reports success, and
	 * a failure keeps the screen open so the user can retry.
	 */
	private void doUploadUserInfo() {
		new PersonActionDo().setListener(new NetSuccessFailedListener() {
			@Override
			public void onSuccess(AbstractNetRecevier abstractNetRecevier, String s, String s1) {
				ToastUtil.ToastString(rootActivity, "姓名修改成功");
				iUser().setTrueName(input.getText().toString().trim());
				finish();
			}

			@Override
			public void onFailed(AbstractNetRecevier abstractNetRecevier, String s, String s1) {
				ToastUtil.ToastString(rootActivity, "姓名修改失败，请重试");
			}
		}).doUpdateUsers(null, input.getText().toString().trim(), true);
	}
}
