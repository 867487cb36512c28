/*
 * Shows a dialog grid of courses where the user highlights one and confirms it to a listener. The
 * course list and the last confirmed position are static, so they outlive each dialog. The first
 * opening fetches the list over the network and preselects the book the user is currently
 * studying. Later openings reuse the cached list and restore the last confirmed cell. Tapping a
 * cell only moves the adapter's showPosition; the confirm button copies it into the static
 * position, hands the course to the SelectClassTransfer if one is set, and dismisses.
 */
package com.zalrino.english.tempay.pay;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.tempay.pay.entity.PayCourseInfor;
import com.zalrino.english.tempay.pay.entity.PayCourseInforDesc;
import com.zalrino.english.tempay.pay.logic.PayModuleService;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.zalrino.english.tempay.support.TempayBaseDialogFragment;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.holder.ViewHolder;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.ToastUtil;
import com.cylafen.temppay.R;

import java.util.ArrayList;

public class PaySelectClassFragment extends TempayBaseDialogFragment implements View.OnClickListener {


    TextView btn_sure;

    GridView gridView;

    PercentRelativeLayout rootView;

    /**
     * Static, so every instance shares it; once it holds entries, doNet skips the network request
     * until the list is replaced.
     */
    static ArrayList<PayCourseInfor> courseInfors = new ArrayList<>();

    /**
     * Last confirmed index into courseInfors; -1 means nothing has been confirmed yet.
     */
    static int selectPosition = -1;

    PayMainActivity mPayMainActivity;

    PayCourseInfor courseInfor;

    GridBaseAdapter bGridBaseAdapter;

    SelectClassTransfer selectClassTransfer;

    @Override
    public int getUserLayoutId() {
        return R.layout.pay_info_select_bookcatalog;
    }

    @Override
    public String getModuleName() {
        return "pay";
    }

    @Override
    public void onViewCreated(View contentView) {
        //获取activity对象
        mPayMainActivity = (PayMainActivity) rootActivity;
        // Must run before doNet, because the load path calls refreshUI on the adapter created
        // here; the cast above throws if the host activity is not a PayMainActivity.
        init(contentView);
        doNet();
    }

    /**
     * 初始化数据
     *
     * @param view
     */
    private void init(View view) {
        btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        gridView = (GridView) view.findViewById(R.id.gridview);
        rootView = (PercentRelativeLayout) view.findViewById(R.id.rootView);

        btn_sure.setOnClickListener(this);
        rootView.setOnClickListener(this);

        // Created before doNet runs; its showPosition is then seeded from the static
        // selectPosition, so a reopened dialog highlights the last confirmed cell.
        bGridBaseAdapter = new GridBaseAdapter();

        //添加适配器
        gridView.setAdapter(bGridBaseAdapter);

        //设置点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the highlight moves here; selectPosition keeps its value until confirm, so
                // closing through the background discards this choice.
                bGridBaseAdapter.showPosition = position;
                bGridBaseAdapter.notifyDataSetChanged();
            }
        });

        //恢复上次选中的位置
        bGridBaseAdapter.showPosition = selectPosition;
    }

    /**
     * 判断是否联网操作
     */
    private void doNet() {
        boolean loadFromNet = false;
        // A null or empty list means fetch; any cached entries skip the request and just redraw.
        if (courseInfors == null || courseInfors.size() == 0) {
            loadFromNet = true;
        }
        if (!loadFromNet) {
            refreshUI();
            return;
        }
        //请求课程数据
        new PayActionDo(mPayMainActivity).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                // Any exception here, including a failed cast of the parsed result, is handed to
                // onFailed, which shows the failure toast.
                try {
                    ArrayList<PayCourseInfor> courseS = new ArrayList<>();
                    courseS = (ArrayList<PayCourseInfor>) abstractNetRecevier.fromType(msg);
                    courseInfors = courseS;
                    refreshUI();
                    // Runs after the list is stored because it searches courseInfors; when the
                    // current book is found, its cell replaces the restored highlight.
                    showCurrentClass();
                } catch (Exception ex) {
                    onFailed(abstractNetRecevier, url, msg);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                ToastUtil.ToastString(mPayMainActivity, "获取不到相应的课程信息");
            }
        }).doGetCourseList(true,mPayMainActivity.isAllowActivation());
    }

    /**
     * 默认选中用户当前学习的类型
     */
    private void showCurrentClass() {
        //获取当前的课程信息
        String courseId = PayModuleService.getInstance().iDigitalBooks().getBookID();
        //匹配当前学习的册别信息
        courseInfor = getCurrentCourse(courseId, courseInfors);
        // With no match, the highlight restored from selectPosition stays as it is and no second
        // redraw happens, since refreshUI already ran.
        if (courseInfor == null) {
            return;
        }
        bGridBaseAdapter.notifyDataSetChanged();
    }


    /**
     * 从课程数据中返回当前选中的课程
     *
     * @param courseId    当前数据的对应CourseId
     * @param courseInfor 本地返回的课程
     * @return
     */
    private PayCourseInfor getCurrentCourse(String courseId, ArrayList<PayCourseInfor> courseInfor) {

        // The loop never breaks, so with duplicate book ids the last match wins for both the
        // returned course and showPosition; matches at 1 and 4 leave showPosition at 4.
        PayCourseInfor currentcourseInfor = null;
        for (int i = 0; i < courseInfor.size(); i++) {
            if (courseInfor.get(i).getBookID().equals(courseId)) {
                currentcourseInfor = courseInfor.get(i);
                //设置默认值
                bGridBaseAdapter.showPosition = i;
            }
        }
        return currentcourseInfor;
    }


    /**
     * 判断权限
     *
     * @param courseInfor
     * @return
     */
    private boolean ispay(PayCourseInfor courseInfor) {

        // With no app action available, the course counts as not paid and its badge stays hidden.
        if (iAppAction() == null)
            return false;
        return iAppAction().hasPermissionsAccess(new PayCourseInforDesc(courseInfor.getBookID()));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_sure) {
            // -1 means no cell is highlighted, neither restored nor tapped, so confirming is
            // refused with a toast.
            if (bGridBaseAdapter.showPosition != -1) {
                // Saved statically before dismissing, so the next opening of the dialog restores
                // this cell.
                selectPosition = bGridBaseAdapter.showPosition;
                PayCourseInfor courseInfor = courseInfors.get(selectPosition);
                if (selectClassTransfer != null)
                    selectClassTransfer.transSelectClassValue(courseInfors.get(selectPosition));
                // The state-loss-tolerant dismiss does not throw when confirm comes after the host
                // has saved its state.
                dismissAllowingStateLoss();
            } else {
                ToastUtil.ToastString(mPayMainActivity, "请更换册别");
            }

        } else if (i == R.id.rootView) {
            // A tap on the surrounding root area closes the dialog without changing selectPosition
            // or notifying the listener.
            dismissAllowingStateLoss();

        }
    }

    /**
     * Optional; when it is unset, confirm still saves the position and dismisses but reports
     * nothing.
     */
    public void setSelectClassTransfer(SelectClassTransfer selectClassTransfer) {
        this.selectClassTransfer = selectClassTransfer;
    }


    /**
     * 选择班级后确认事件
     */
    public interface SelectClassTransfer {
        /**
         * Called with the confirmed course just before the dialog dismisses.
         */
        void transSelectClassValue(PayCourseInfor courseInfor);
    }


    /**
     * GirdView适配器
     */
    public class GridBaseAdapter extends BaseAdapter {

        /**
         * Highlighted index; -1 highlights nothing.
         */
        public int showPosition = -1;

        @Override
        public int getCount() {
            // Reads the static list directly, so a list assigned in onSuccess appears after
            // notifyDataSetChanged.
            return courseInfors.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the course; callers that need data read
            // courseInfors.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mPayMainActivity).inflate(R.layout.pay_info_select_bookcatalog_item, null);
            }
            TextView tv_class_item = (TextView) ViewHolder.findViewById(convertView, R.id.tv_class_item);
            TextView tv_paymessage = (TextView) ViewHolder.findViewById(convertView, R.id.tv_paymessage);
            RelativeLayout layout1 = (RelativeLayout) ViewHolder.findViewById(convertView, R.id.ll_class_item);

            // The label is grade and volume joined without a separator, so "Grade 7" and "Book A"
            // give "Grade 7Book A".
            HelperUtil.initSetText(tv_class_item, courseInfors.get(position).getJuniorGrade() + courseInfors.get(position).getTeachingBooks());

            // INVISIBLE rather than GONE keeps the badge's space in the layout whether or not
            // access exists.
            tv_paymessage.setVisibility(ispay(courseInfors.get(position)) ? View.VISIBLE : View.INVISIBLE);

            // Reset to the default color on every bind, because a recycled view may still carry
            // white from a previously selected cell.
            tv_class_item.setTextColor(mPayMainActivity.getResources().getColor(R.color.pay_bg_teacher_guanzhu));

            if (showPosition == position) {

                layout1.setBackground(getActivity().getResources().getDrawable(R.drawable.pay_info_open_learn_item_selected_bg));

                tv_class_item.setTextColor(Color.WHITE);
            } else {
                // Both branches set a background for the same reason: a recycled view must lose
                // the selected look.
                layout1.setBackground(getActivity().getResources().getDrawable(R.drawable.pay_info_open_learn_item_bg));
            }

            return convertView;
        }

    }

    /**
     * 刷新界面
     */
    private void refreshUI() {
        // Redraws the grid from the current courseInfors and showPosition.
        bGridBaseAdapter.notifyDataSetChanged();
    }
}
