/*
 * One adapter serves two lists, chosen by a type fixed at construction. Type 0 shows a teacher's
 * classes as text rows, and any other value shows students with a name and avatar. Each setter
 * ignores null, so earlier data stays shown. `getCount` returns 0 and `getItem` returns null while
 * the active list is unset. Row views are reused through a holder kept in each view's tag.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.platform.person.entity.PersonGradeStudentEntity;
import com.king.sysclearning.platform.person.entity.PersonGradeTeacherEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.ixvolio.syslearning.R;

import java.util.ArrayList;

public class PersonGradeStudentJoinClassSelectAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater listContainer;
    /**
     * Read only in type 0.
     */
    private ArrayList<PersonGradeTeacherEntity.ClassInfo> beans;
    /**
     * Read only when the type is not 0.
     */
    private ArrayList<PersonGradeStudentEntity.stuInfoBean> stuBeans;
    /**
     * 0 selects the class list; any other value selects the student list.
     */
    private int type;


    public PersonGradeStudentJoinClassSelectAdapter(Context tcontext, int i) {
        context = tcontext;
        type = i;
        this.listContainer = LayoutInflater.from(context);
    }

    /**
     * Holds the given list itself, so later changes to it show up after the next notify.
     */
    public void setDate(ArrayList<PersonGradeTeacherEntity.ClassInfo> tbean) {
        if (tbean != null) {
            beans = tbean;
            notifyDataSetChanged();
        }
    }

    public void setStuDate(ArrayList<PersonGradeStudentEntity.stuInfoBean> tbean) {
        if (tbean != null) {
            stuBeans = tbean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // For example, type 0 with 3 classes gives 3, and type 1 before `setStuDate` gives 0.
        if (type == 0) {
            if (null == beans)
                return 0;
            return beans.size();
        } else {
            if (null == stuBeans)
                return 0;
            return stuBeans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (type == 0) {
            // An out-of-range position makes `ArrayList.get` throw. A null return happens only
            // when the active list is unset.
            if (null != beans)
                return beans.get(position);
        } else {
            if (null != stuBeans)
                return stuBeans.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets a fresh holder, and a reused row returns the holder stored in its tag.
        KingSoftInfo bkj = null;
        if (convertView == null) {
            bkj = new KingSoftInfo();
            if (type == 0) {
                convertView = listContainer.inflate(R.layout.person_grade_join_teacher_text, null);
            } else {
                convertView = listContainer.inflate(R.layout.person_grade_teacher_class_info, null);
                // Only student rows look up the avatar, so `img` stays null in class-mode holders
                // and is not read there.
                bkj.img = (SimpleDraweeView) convertView.findViewById(R.id.img_photo);
            }
            bkj.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(bkj);
        } else {
            bkj = (KingSoftInfo) convertView.getTag();
        }

        if (type == 0) {
            PersonGradeTeacherEntity.ClassInfo bean = beans.get(position);
            if (bean != null) {
                bkj.tv_num.setText("" + bean.getClassName());
            }
        } else {
            PersonGradeStudentEntity.stuInfoBean bean = stuBeans.get(position);
            if (bean != null) {
                String tname = "";
                // The name falls back from true name to nickname to user name, and an empty string
                // is shown if all three are empty.
                if (!PersonModuleService.getInstance().moduleService().isEmpty(bean.getTrueName())) {
                    tname = bean.getTrueName();
                } else if (!PersonModuleService.getInstance().moduleService().isEmpty(bean.getNickName())) {
                    tname = bean.getNickName();
                } else if (!PersonModuleService.getInstance().moduleService().isEmpty(bean.getUserName())) {
                    tname = bean.getUserName();
                }
                bkj.tv_num.setText("" + tname);
                PersonMethodService.setUserImage(context, bean.getHeadImage(), bkj.img);
            }
        }
        return convertView;
    }

    /**
     * Row view holder. `img` is used only in student mode.
     */
    public final class KingSoftInfo {
        private SimpleDraweeView img;
        private TextView tv_num;
    }

}
