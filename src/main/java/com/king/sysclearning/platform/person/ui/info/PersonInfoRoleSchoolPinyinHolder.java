/*
 * Binds one list row that shows a pinyin string. build inflates the row layout. setData stores the
 * item and, when it is a PersonInfoRoleSchoolPinyinEntity, writes its pinyin into desc. The
 * constructor makes the holder the row's click listener, so a tap on the whole row hands the
 * stored item to the listener given through setItemListener, and a tap before setData passes null.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.king.sysclearning.platform.person.PersonBaseViewHolderItem;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolPinyinEntity;
import com.king.sysclearning.youxue.R;

public class PersonInfoRoleSchoolPinyinHolder<T> extends PersonBaseViewHolderItem<T> implements View.OnClickListener{
    TextView desc;
    private T data;

    private SpannableString spannableString;

    private PersonOnItemListener listener;

    public PersonInfoRoleSchoolPinyinHolder(ViewGroup parent, int layoutId) {
        // Gives the base holder the R.id class along with the layout id. desc is never assigned in
        // this class, so setData needs it to have been set elsewhere before it runs.
        super(parent, R.id.class, layoutId);
        itemView.setOnClickListener(this);
    }

    public static PersonBaseViewHolderItem build(Context ct, ViewGroup parent){
        PersonBaseViewHolderItem viewHolder = new PersonInfoRoleSchoolPinyinHolder<>(parent, com.ixvolio.syslearning.R.layout.person_item_personal_pinyin);
        return viewHolder;
    }

    @Override
    public PersonBaseViewHolderItem setData(T t) {
        data = t;
        // A null or non-matching item is still stored, so a later click reports it. The text is
        // left as any earlier binding set it.
        if(data==null || !(data instanceof PersonInfoRoleSchoolPinyinEntity))
            return this;
        PersonInfoRoleSchoolPinyinEntity bean = (PersonInfoRoleSchoolPinyinEntity)data;
        desc.setText(bean.getPinyin());
        return this;
    }

    @Override
    public PersonBaseViewHolderItem setItemListener(PersonOnItemListener onItemListener) {
        this.listener = onItemListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if(listener!=null)
            listener.onItemClick(data);
    }
}
