/*
 * Shows a course purchase screen: the first pay option from the host activity sets the price, then
 * the course list is fetched and the course matching the current digital book is selected. initUI
 * removes the selector click listeners, and refreshCourseInfo puts them back only once a matching
 * course is found, so courseInfor is set before any of those dialogs can open. In activation mode
 * the notice and price views are hidden and the activation entry is shown instead. The account
 * button loads payment methods once into payMethodsData and then calls the subclass's onPayDialog.
 * doActivationService verifies an activation key, decrypts the reply and checks device counts
 * before reporting success to the host activity.
 */
package com.zalrino.english.tempay.pay;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.tempay.pay.entity.PayCourseInfor;
import com.zalrino.english.tempay.pay.entity.PayOptionEntity;
import com.zalrino.english.tempay.pay.entity.activation.ActivationDescEntity;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKeyInfo;
import com.zalrino.english.tempay.pay.entity.activation.PayMessage;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.zalrino.english.tempay.support.TempayBaseFragment;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.holder.ViewHolder;
import com.cylafen.kinsun.core.loading.FragmeDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.dialog.MaterialDialog;
import com.cylafen.kinsun.ui.core.util.ToastUtil;
import com.cylafen.temppay.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 课程支付选择界面
 */
public abstract class PayMainFragment extends TempayBaseFragment implements
		View.OnClickListener, PaySelectClassFragment.SelectClassTransfer {

	@Onclick
	public PercentRelativeLayout prl_to_select_class;// 选择课程

	public TextView usetime;
	public TextView paycontent;
    public TextView useactivation;
	public TextView tv_freeprice;
	@Onclick public PercentRelativeLayout prl_pay_notice;// 购买须知
	@Onclick public PercentRelativeLayout prl_yxcontent;// 有效内容

    public TextView selected_class;
	@Onclick
	public TextView tv_to_account;// 选择完成
	public PercentRelativeLayout prl_clear_account;
	public TextView usemoney;
	public TextView tv_account_money;

	/**
	 * First entry of the host activity's pay options; stays null when none were returned.
	 */
	public PayOptionEntity payOptionEntity = null;
	/**
	 * Set by refreshCourseInfo from the course list or by transSelectClassValue from the picker;
	 * the activation methods read its book ID.
	 */
	public PayCourseInfor courseInfor = null;

	public PayMainActivity mPayMainActivity;
	/**
	 * Raw reply of the payment-method request; once non-null, doShowPayDialog goes straight to
	 * onPayDialog without another request.
	 */
	public String payMethodsData = null;

	@Override
	public int getUserLayoutId() {
		return R.layout.pay_info_main_fragment;
	}

	@Override
	public String getModuleName() {
		return "pay";
	}

	@Override
	public void onViewCreated(View contentView) {
		// The cast means this fragment only works inside a PayMainActivity; any other host throws
		// ClassCastException here.
		mPayMainActivity = (PayMainActivity) rootActivity;
		showContentView();
		prl_to_select_class = (PercentRelativeLayout) ViewHolder.findViewById(contentView,
				R.id.prl_to_select_class);
		prl_to_select_class.setOnClickListener(this);

		usetime = (TextView) ViewHolder.findViewById(contentView, R.id.usetime);

		paycontent = (TextView) ViewHolder.findViewById(contentView, R.id.paycontent);

        useactivation = (TextView) ViewHolder.findViewById(contentView, R.id.useactivation);

		tv_freeprice = (TextView) ViewHolder.findViewById(contentView, R.id.tv_freeprice);

		prl_pay_notice = (PercentRelativeLayout) ViewHolder.findViewById(contentView,
				R.id.prl_pay_notice);
		prl_pay_notice.setOnClickListener(this);

        prl_yxcontent = (PercentRelativeLayout) ViewHolder.findViewById(contentView,
                R.id.prl_yxcontent);
        prl_yxcontent.setOnClickListener(this);

		selected_class = (TextView) ViewHolder.findViewById(contentView,
				R.id.selected_class);

		tv_to_account = (TextView) ViewHolder.findViewById(contentView, R.id.tv_to_account);
		tv_to_account.setOnClickListener(this);

		prl_clear_account = (PercentRelativeLayout) ViewHolder.findViewById(contentView,
				R.id.prl_clear_account);
		usemoney = (TextView) ViewHolder.findViewById(contentView, R.id.usemoney);
		tv_account_money = (TextView) ViewHolder.findViewById(contentView,
				R.id.tv_account_money);
		// Must run after every view above is looked up, since it toggles their visibility and
		// clears the listeners just set.
		initUI();

		ArrayList<PayOptionEntity> optionInfos = mPayMainActivity.getPayOptions();
		// With no options the only dialog button finishes the activity, and no course request is
		// made.
		if (optionInfos == null || optionInfos.size() == 0) {
            MaterialDialog.showSureDialog("提示", "未查找到支付套餐信息！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootActivity.finish();
                }
            });
			return;
		}
		payOptionEntity = optionInfos.get(0);

        // refreshUI runs before the course request because changeAccount, reached from its reply,
        // needs payOptionEntity.
        refreshUI();
        doDefaultSelectCourse(false);


	}

	private void initUI() {

        if(mPayMainActivity.isAllowActivation()) {
            prl_pay_notice.setVisibility(View.GONE);
            paycontent.setVisibility(View.GONE);
            tv_freeprice.setVisibility(View.GONE);

            useactivation.setVisibility(View.VISIBLE);
            prl_yxcontent.setVisibility(View.VISIBLE);
        } else {
            prl_pay_notice.setVisibility(View.VISIBLE);
            paycontent.setVisibility(View.VISIBLE);
            tv_freeprice.setVisibility(View.VISIBLE);

            useactivation.setVisibility(View.GONE);
            prl_yxcontent.setVisibility(View.GONE);
        }

        // Selectors stay inert until refreshCourseInfo finds the current course and reattaches
        // these listeners.
        prl_to_select_class.setOnClickListener(null);
        prl_pay_notice.setOnClickListener(null);
        prl_yxcontent.setOnClickListener(null);

    }

    private void refreshUI() {
        // A Discount of 0 means no discount: FeePrice is charged and the original-price line is
        // hidden but keeps its space. With FeePrice 98 and Discount 68, "原价：98" is struck through
        // and "￥68" is shown.
        if (payOptionEntity.Discount == 0) {
            tv_freeprice.setVisibility(View.INVISIBLE);
            usemoney.setText("￥" + payOptionEntity.FeePrice);
        } else {
            String freePrice = "原价：" + payOptionEntity.FeePrice;
            SpannableString spannableString = new SpannableString(freePrice);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The span covers the whole text, so the label is struck through along with the
            // number.
            spannableString.setSpan(strikethroughSpan, 0, freePrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 设置删除线
            tv_freeprice.setText(spannableString);
            usemoney.setText("￥" + payOptionEntity.Discount);
        }

        usetime.setText("使用期限为12个月，仅限本册");

        // The cover image is replaced only when the current book and its cover are both non-empty.
        if (moduleService().isEmpty(iDigitalBooks())) {
            return;
        }

        if (moduleService().isEmpty(iDigitalBooks().getDigitalBookCourseCover())) {
            return;
        }
        mPayMainActivity.getSelectCourseImage().setImageURI(iDigitalBooks().getDigitalBookCourseCover());

    }

	@Override
	public void onRefresh() {
        // Both outcomes of the course request call showContentView, which replaces this loading
        // view.
        showLoading();
		doDefaultSelectCourse(false);
	}

	/**
	 * onFailed only shows a message, so a network failure or parse error leaves the selectors
	 * without click listeners.
	 */
	private void doDefaultSelectCourse(boolean dialog) {
		PayActionDo payActionDo = new PayActionDo(mPayMainActivity);
		payActionDo.setListener(new NetSuccessFailedListener() {
			@Override
			public void onSuccess(final AbstractNetRecevier receiver, String url, String msg) {
				showContentView();
				try {
					// If the receiver is not a TestNetRecevier the ClassCastException lands in the
					// catch and is reported as a network error.
					TestNetRecevier testNetRecevier = (TestNetRecevier) receiver;
					Gson gson = new GsonBuilder().setPrettyPrinting().create();
					ArrayList<PayCourseInfor> courseInfo = new ArrayList<>();

					// The empty list above is replaced by the parsed result. Any exception here or
					// in refreshCourseInfo goes to onFailed.
					courseInfo = gson.fromJson(msg, testNetRecevier.getEntity().getType());
					refreshCourseInfo(courseInfo);
				} catch (Exception e) {
					onFailed(receiver, url, msg);
				}
			}

			@Override
			public void onFailed(AbstractNetRecevier receiver, String url, String msg) {
				showContentView();
				MaterialDialog.showSureDialog("提示", "网络出错了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
		});

		payActionDo.doGetCourseList(dialog, mPayMainActivity.isAllowActivation());
	}

	// 设置默认课程
	private void refreshCourseInfo(ArrayList<PayCourseInfor> courseS) {
		// If no course carries the current book ID, courseInfor becomes null and the selectors and
		// total stay hidden or inert.
		String courseId = iDigitalBooks().getDigitalBookID();
		courseInfor = getCurrentCourse(courseId, courseS);
        if(courseInfor == null) {
            return;
        }

		prl_to_select_class.setOnClickListener(this);
        prl_pay_notice.setOnClickListener(this);
        prl_yxcontent.setOnClickListener(this);
		selected_class.setText(courseInfor.getJuniorGrade() + courseInfor.getTeachingBooks());
		mPayMainActivity.getSelectCourseImage().setImageURI(courseInfor.getCourseCover());
		prl_clear_account.setVisibility(View.VISIBLE);
		if (payOptionEntity != null) {
			changeAccount();
		}
	}

	private PayCourseInfor getCurrentCourse(String courseId, ArrayList<PayCourseInfor> courseInfors) {
		PayCourseInfor currentCourse = null;
		// The loop does not stop at a match, so when several courses share the ID the last one
		// wins; an empty list yields null.
		for (int i = 0; i < courseInfors.size(); i++) {
			if(courseInfors.get(i).getBookID().equals(courseId)) {
				currentCourse = courseInfors.get(i);
			}
		}
		return currentCourse;
	}

	public void changeAccount() {
		String money;
		// Same rule as refreshUI: the discount price is used whenever it is non-zero.
		if (payOptionEntity.Discount == 0) {
			money = getMoney(payOptionEntity.FeePrice);
		} else {
			money = getMoney(payOptionEntity.Discount);
		}
		tv_account_money.setText(money + "元");
	}

	public String getMoney(double realFee) {
		// Amounts of zero or less are shown as 0.01; a fee of 0 gives "0.01", a fee of 68.5 gives
		// "68.5".
		if (realFee <= 0) {
			realFee = 0.01;
		}
		return realFee+"";
	}

	/**
	 * Time of the last accepted click, shared by every view this fragment handles.
	 */
	long time = 0;

	@Override
	public void onClick(View v) {
		// Clicks less than 1000 ms after the last accepted one are dropped: accepted at 5000, 5600
		// is ignored, 6100 is accepted.
		if ((System.currentTimeMillis() - time) < 1000) {
			return;
		}
		time = System.currentTimeMillis();
		int i = v.getId();
		if (i == R.id.ib_feedback_back) {
			mPayMainActivity.finish();

		} else if (i == R.id.prl_to_select_class) {
			PaySelectClassFragment fragment = new PaySelectClassFragment();
			fragment.setSelectClassTransfer(this);
			fragment.show(mPayMainActivity.getSupportFragmentManager(), "SelectClassFragment");

		} else if (i == R.id.prl_yxcontent) { //激活码
			doShowActivateDailog();

		} else if (i == R.id.prl_pay_notice) {
			aRouter(new CylafenCoreOnRouter() {
                @Override
                public Postcard onRouter() {
					// The notice page address is the module's base address plus a fixed path,
					// handed to PayNoticeActivity as the "url" extra.
					String   url = iResource().getModuleIpAddress()+"/xc/purchasenotes.html";
                    return ARouter.getInstance().build("/pay/PayNoticeActivity").withString("url", url);
                }
            });

		} else if (i == R.id.tv_to_account) {
			doShowPayDialog();

		}
	}

	/**
	 * Picker callback; a null choice is ignored. The listeners are already attached, since the
	 * picker can only open after refreshCourseInfo attached them.
	 */
	@Override
	public void transSelectClassValue(PayCourseInfor data) {
		if(data != null) {
			courseInfor = data;
			selected_class.setText(data.getJuniorGrade() + data.getTeachingBooks());
			mPayMainActivity.getSelectCourseImage().setImageURI(data.getCourseCover());
			prl_clear_account.setVisibility(View.VISIBLE);
			if (payOptionEntity != null) {
				changeAccount();
			}
		}
	}

	/**
	 * Shows the subclass's payment UI; reached only when payment methods are cached or
	 * needLoadPayMethods returns false.
	 */
	protected abstract void onPayDialog();

	protected void doPayDialogAction() {
		PayActionDo payActionDo = new PayActionDo(mPayMainActivity);
		payActionDo.setListener(new NetSuccessFailedListener() {
			@Override
			public void onSuccess(AbstractNetRecevier receiver, String url, String msg) {
				payMethodsData = msg;
				// Runs doShowPayDialog again, which now reaches onPayDialog because payMethodsData
				// is set.
				doShowPayDialog();
			}
			@Override
			public void onFailed(AbstractNetRecevier receiver, String url, String msg) {
				MaterialDialog.showSureDialog("提示", "网络出错了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
		});

		payActionDo.doGetPayList();
	}

	// 显示支付选择框
	protected void doShowPayDialog() {
		String userID = iUser().getUserID();
		// Without a user ID the tap does nothing.
		if (null == userID) {
			return;
		}
		if (payMethodsData == null && needLoadPayMethods()) {
			doPayDialogAction();
		} else {
			onPayDialog();
		}
	}

	/**
	 * Hook for subclasses; returning false skips the payment-method request.
	 */
	boolean needLoadPayMethods() {
		return true;
	}

	/**
	 * 显示激活框
	 */
	protected void doShowActivateDailog() {

		String className = (String) selected_class.getText();
        String courseID = courseInfor.getBookID();
        // Returns without any message if the course name, book ID or pay option is missing.
        if(className == null || courseID == null || payOptionEntity == null) {
            return;
        }

        PayActivationFragment fragment = PayActivationFragment.newFragment
                (className, courseID, "" + payOptionEntity.FeePrice, payOptionEntity.ID);
        fragment.setPayActivationListener(new PayActivationFragment.PayActivationListener() {
            @Override
            public void onFailed(ActivationDescEntity payDescEntity, String msg) {
                showFailedMsg(msg);
            }

            @Override
            public void onSuccess(ActivationDescEntity payDescEntity, String msg) {
                ToastUtil.toastShow("激活成功");
                // The host is told of success only when the activated course is the book currently
                // open; otherwise only the toast appears.
                if(courseInfor.getBookID().equals(iDigitalBooks().getBookID())) {
                    mPayMainActivity.onPaySuccess(msg);
                }
            }
        });
        fragment.show(mPayMainActivity.getSupportFragmentManager(), "PayActivationFragment");
	}

	/**
	 * 激活激活码
	 */
	protected void doActivationService() {
		// Closed either in onFailed or just before the success toast.
		final FragmeDialogLoading defaultDialog = new FragmeDialogLoading();
		defaultDialog.showDialog(mPayMainActivity, "正在激活书籍，请稍候...");
		PayActionDo actionDo = new PayActionDo(mPayMainActivity);
		actionDo.setListener(new NetSuccessFailedListener() {
					@Override
					public void onSuccess(AbstractNetRecevier receiver, String url, String msg) {
						// A reply flagged as unsuccessful is sent to onFailed with the server's
						// ErrorMsg.
						if(!receiver.Success) {
							String error = receiver.ErrorMsg;
							onFailed(receiver, url, error);
							return;
						}
						PayDownloadKey downloadKey = (PayDownloadKey) receiver.fromType(msg);
						// The reply is read as a download key and used to decrypt the receiver's
						// payload; a null result counts as failure.
						JSONObject resData = new PayEnAndDescryption().handleEncryptMessage(downloadKey, ""+receiver.getObj());
                        if (resData == null) {
                            onFailed(receiver, url, "无法正确获取激活信息");
                            return;
                        }
						try {
							TestNetRecevier recev = (TestNetRecevier) receiver;
							PayDownloadKeyInfo info = recev.getGson()
									.fromJson(resData.toString(), PayDownloadKeyInfo.class);
							info.UserID = iUser().getUserID();
							info.CourseID = courseInfor.getBookID();
							// On success ErrorMsg carries the JSON of the device counts rather
							// than an error text; an empty value fails.
							String mess = receiver.ErrorMsg;
                            if (mess == null || "".equals(mess)) {
								onFailed(receiver, url, "无法正确获取激活次数");
								return;
							}
							PayMessage payMessage = recev.getGson().fromJson(mess, PayMessage.class);
							// Non-numeric counts throw NumberFormatException and are reported as a
							// parse error by the catch below.
							int DeviceCount = Integer.valueOf(payMessage.DeviceCount);
							int TotalDeviceCount = Integer.valueOf(payMessage.TotalDeviceCount);
							// Only a negative remainder is rejected: total 3 with 3 devices leaves
							// 0 and passes, 4 devices leaves -1 and fails.
							int nums = TotalDeviceCount - DeviceCount;
							if (nums < 0) {
								onFailed(receiver, url, "激活码已超过使用次数");
								return;
							}
							defaultDialog.dismissDialog();
							ToastUtil.toastShow("购买成功");
							if(courseInfor.getBookID().equals(iDigitalBooks().getBookID())) {
								mPayMainActivity.onPaySuccess(msg);
							}
						} catch (Exception e) {
							onFailed(receiver, url, "激活码信息解析异常");
						}

					}

					@Override
					public void onFailed(AbstractNetRecevier receiver, String url, String msg) {
						defaultDialog.dismissDialog();
						showFailedMsg(msg);
					}
				});
		// The verify request is keyed by the book ID of the selected course.
		actionDo.getPayVerifyCourseActivateKey(false, mPayMainActivity, courseInfor.getBookID());
	}

	private void showFailedMsg(String showText) {
		// Every failure text gets a second line asking the user to contact support; the button's
		// listener does nothing further.
		MaterialDialog.showOneButtonDialog("提示", showText+"\n请联系客服", "关闭", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}

}
