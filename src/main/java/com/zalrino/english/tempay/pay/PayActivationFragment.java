/*
 * Shows a dialog where the user types a course activation code, formats it as groups of three
 * separated by dashes, and submits it for verification. newFragment stores the course data in the
 * arguments, and onViewCreated reads it back and casts the host to PayMainActivity. Each text edit
 * is filtered and reformatted, and afterTextChanged enables the confirm button only at eleven
 * characters. Confirming sends the code without dashes; a good reply is decrypted, given the user
 * and course IDs, checked against device counts and passed to the listener before the dialog
 * closes, while each failure path toasts a short message and calls the listener's onFailed.
 */
package com.zalrino.english.tempay.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.tempay.pay.entity.activation.ActivationDescEntity;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKeyInfo;
import com.zalrino.english.tempay.pay.entity.activation.PayMessage;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.zalrino.english.tempay.support.TempayBaseDialogFragment;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.temppay.R;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class PayActivationFragment extends TempayBaseDialogFragment implements View.OnClickListener,TextWatcher
{


	ImageView iv_close;

	TextView head_content,btn_sure;


	EditText editText;

	PayMainActivity mPayMainActivity;

	/**
	 * Course data from the arguments; courseID, TotalMoney and FeeComboID go into the verification
	 * request, and the whole entity is passed to both listener callbacks.
	 */
	ActivationDescEntity payDescEntity;

	PercentRelativeLayout rootView;

	//防多次点击
	long time=0;


	private PayActivationListener mPayActivationListener;
	/**
	 * onSuccess receives the decrypted activation info as JSON with UserID and CourseID filled in;
	 * onFailed receives the toasted message, where messages over 20 characters are cut to their
	 * first 19.
	 */
	interface PayActivationListener{
		void onSuccess(ActivationDescEntity payDescEntity, String activationInfo);
		void onFailed(ActivationDescEntity payDescEntity, String errorMessage);
	}

	public void setPayActivationListener( PayActivationListener payActivationListener){
		this.mPayActivationListener=payActivationListener;
	}

	/**
	 * The four values travel in a serializable entity under the key onViewCreated reads, so they
	 * survive re-creation of the fragment.
	 */
	public static PayActivationFragment newFragment(String classname,String courseID,String TotalMoney,String FeeComboID){
		PayActivationFragment fragment=new PayActivationFragment();
		ActivationDescEntity payDescEntity=new ActivationDescEntity();
		payDescEntity.classname=classname;
		payDescEntity.courseID=courseID;
		payDescEntity.TotalMoney=TotalMoney;
		payDescEntity.FeeComboID=FeeComboID;
		Bundle bundle=new Bundle();
		bundle.putSerializable("ActivationDescEntity",payDescEntity);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public String getModuleName() {
		return "pay";
	}


	@Override
	public int getUserLayoutId() {
		return R.layout.pay_info_select_yh_ticket;
	}

	@Override
	public void onViewCreated(View view)
	{

		payDescEntity=(ActivationDescEntity) getArguments().getSerializable("ActivationDescEntity");
		// The cast fails unless rootActivity is a PayMainActivity, which is also handed to the
		// network request.
		mPayMainActivity=(PayMainActivity) rootActivity;

		head_content=(TextView)view.findViewById(R.id.head_content);

		btn_sure= (TextView)view.findViewById(R.id.btn_sure);

		iv_close=(ImageView)view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(this);
		btn_sure.setOnClickListener(this);

		editText=(EditText)view.findViewById(R.id.et_content);

		rootView=(PercentRelativeLayout)view.findViewById(R.id.rootView);
		rootView.setOnClickListener(this);

		head_content.setText(payDescEntity.classname);

		editText.addTextChangedListener(this);

	}

	/**
	 * 每隔三位先加一个-再拼接
	 */
	public static String  addSpeaceByCredit(String content) {
		if (!TextUtils.isEmpty(content)) {
			// Existing dashes are stripped before regrouping, so formatting already formatted text
			// returns it unchanged.
			String creditcode = content.replaceAll("-", "");//再次处理 -
			if (!TextUtils.isEmpty(creditcode)) {
				// Characters past the ninth are dropped, so longer or pasted input is truncated.
				if (creditcode.length() > 9)//最多保留9位
					creditcode = creditcode.substring(0, 9);
				StringBuilder newString = new StringBuilder();
				// A dash follows every third character except the last: "abcdefgh" becomes
				// "abc-def-gh" and "abcdefghi" becomes "abc-def-ghi", 11 characters.
				for (int i = 1; i <= creditcode.length(); i++) {
					if (i % 3 == 0 && i != creditcode.length())// 每隔三位
						newString.append(creditcode.charAt(i - 1) + "-");
					else
						newString.append(creditcode.charAt(i - 1));
				}

				return newString.toString();
			}
		}
		return "";
	}

	@Override
	public void onClick(View v)
	{
		// Clicks within 1000 ms of the last accepted one are ignored, and the timestamp is taken
		// before dispatch.
		if(System.currentTimeMillis()-time<1000)
		{
			return;
		}
		time=System.currentTimeMillis();
		if (v.getId() == R.id.btn_sure) {
			doSure();
			return;
		}

		if(v==iv_close)
		{
			this.dismissAllowingStateLoss();
		}
	}

	private void doSure() {
		try {
		// Dashes are removed so the request carries the bare nine-character code.
		String editext=editText.getText().toString().replace("-","");
		new PayActionDo(mPayMainActivity).setListener(new NetSuccessFailedListener() {
			@Override
			public void onSuccess(AbstractNetRecevier r, String tag, String json) {

				if (r.Success) {
					// 用返回的密钥解密激活信息，再补充 UserID、CourseID 两个字段
					PayDownloadKey downloadkey = (PayDownloadKey) r.fromType(json);
					PayEnAndDescryption descryption = new PayEnAndDescryption();
					// A null result means the activation info could not be recovered and goes to
					// the failure branch below.
					JSONObject jsonobject = descryption.handleEncryptMessage(downloadkey,
							"" + r.getObj());
					if (jsonobject != null) {
						try {
							boolean flag = true;
							int DeviceCount = 0, TotalDeviceCount = 0;
							// The receiver must be a TestNetRecevier for its Gson; a failed cast,
							// like any parse error here, lands in the catch and reports a parse
							// failure.
							TestNetRecevier testNetRecevier = (TestNetRecevier) r;
							PayDownloadKeyInfo KeyInfo = testNetRecevier.getGson().fromJson(jsonobject.toString(), PayDownloadKeyInfo.class);
							KeyInfo.UserID = iUser().getUserID();
							KeyInfo.CourseID = payDescEntity.courseID;

							// resData, the info re-serialized with UserID and CourseID, is what
							// the listener receives.
							String resData = testNetRecevier.getGson().toJson(KeyInfo);
							// ErrorMsg 中携带设备使用次数信息
							String mess = r.ErrorMsg;

							if (mess != null && !"".equals(mess)) {

								PayMessage entity = testNetRecevier.getGson().fromJson(mess, PayMessage.class);
								// Non-numeric counts make Integer.valueOf throw, which the catch
								// reports as a parse failure.
								DeviceCount = Integer.valueOf(entity.DeviceCount);
								TotalDeviceCount = Integer.valueOf(entity.TotalDeviceCount);
								// Success needs TotalDeviceCount - DeviceCount >= 0: totals 3 and
								// 3 give 0 and pass, while 3 and 4 give -1 and fail.
								if ((TotalDeviceCount - DeviceCount) >= 0) {
									flag = true;
								} else {
									flag = false;
								}
							} else {
								onFailed(r, tag, "无法正确获取激活次数");
								return;
							}

							if (flag) {
								if (mPayActivationListener != null) {
									mPayActivationListener.onSuccess(payDescEntity, resData);
								}
								// The listener is told before the dialog is dismissed.
								dismissAllowingStateLoss();
							} else {

								onFailed(r, tag, "激活码已超过使用次数");
							}
						} catch (Exception e) {
							onFailed(r, tag, "激活码信息解析异常");

						}
					} else {
						onFailed(r, tag, "无法正确获取激活信息");
					}

				} else {

					// A reply marked unsuccessful passes the server's ErrorMsg straight to the
					// same failure handling.
					String msg=r.ErrorMsg;
					onFailed(r, tag, msg);

				}

			}

			@Override
			public void onFailed(AbstractNetRecevier r, String tag, String json) {

				try {
					// Null becomes empty so the length check and the toast work; a 25-character
					// message is then cut to its first 19.
					if (json == null) {
						json = "";
					}
					if (json.length() > 20) {
						json = json.substring(0, 19);
					}

					Toast.makeText(rootActivity, json, Toast.LENGTH_SHORT).show();

					if (mPayActivationListener != null) {
						mPayActivationListener.onFailed(payDescEntity, json);
					}

				}catch (Exception e){}

			}


		}).getVerifyCourseActivateKey(true, mPayMainActivity, editext, payDescEntity.courseID, payDescEntity.TotalMoney, payDescEntity.FeeComboID);

		} catch (Exception e) {
			// Exceptions thrown while building or sending the request are only printed, and the
			// listener is not called.
			e.printStackTrace();
		}
	}

	//最近一次格式化后的内容
	private String lastString;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		String etContent=s.toString();

		// Empty text returns early and leaves the button state unchanged; this is also where the
		// nested call from s.clear() below ends.
		if(TextUtils.isEmpty(etContent))return;

		// Only letters, digits, underscore and dash pass; any other character clears the whole
		// field and toasts a request for a correct activation code.
		String regEx="^[a-zA-Z_0-9-]+$";
		boolean bMatch =Pattern.matches(regEx,s.toString());
		if(!bMatch)
		{
			Toast.makeText(getActivity(),"请填写正确的激活码",Toast.LENGTH_SHORT).show();
			s.clear();
			return;
		}
		String newContent = addSpeaceByCredit(etContent);
		lastString = newContent;

		if (!etContent.equals(newContent)) {
			// setText re-enters this method with the formatted text, and formatting that again
			// yields the same string, so the nesting stops after one level.
			editText.setText(newContent);
			editText.setSelection(newContent.length());
		}

		// Eleven characters is a full nine-character code plus its two dashes.
		if(s.toString().length() == 11){
			isActivie = true;
			btn_sure.setBackgroundResource(R.drawable.pay_dialog_activation_button_bg);
			btn_sure.setEnabled(isActivie);
		} else {
			isActivie = false;
			btn_sure.setBackgroundResource(R.drawable.pay_dialog_activation_button_bg_default);
			btn_sure.setEnabled(isActivie);

		}
	}

	/**
	 * Mirrors the enabled state last given to the confirm button.
	 */
	boolean isActivie;

}
