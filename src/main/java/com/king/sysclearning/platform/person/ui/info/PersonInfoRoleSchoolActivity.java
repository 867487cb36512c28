/*
 * Shows the schools of the area named in the AreaId extra as a letter-grouped list and returns the
 * one the user taps. It is the view side of PersonInfoRoleSchoolContract. onViewCreated asks the
 * lazily created presenter for the area's schools, and the presenter answers through setList.
 * Every edit of the search box asks the presenter again, this time for a filtered list. Tapping a
 * school row ends the activity with result code 2 and the school in the "schoolinfo" extra. A
 * touch-down outside a focused EditText hides the soft keyboard.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolPinyinEntity;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;

import java.util.HashMap;
import java.util.List;

public class PersonInfoRoleSchoolActivity extends YxappBaseBarActivity implements PersonInfoRoleSchoolContract.View, PersonOnItemListener {

    RecyclerView lvPersonalCenterContent;

    PersonInfoSearchEditText searchEdit;

    private String areaId;

    private PersonInfoRoleSchoolContract.Presenter mPresenter;

    private PersonBaseViewAdapter adapter;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_search_school;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public CylafenCoreUiToolbarSupport geteUiToolbarSupport(CylafenCoreActivityDefiner coreLoadingDefiner) {
        return new PersonInfoRoleSchoolToolbar(coreLoadingDefiner);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {

        setTitle("选择学校");

        // Each text change starts a new search on the presenter; the search-button callback does
        // nothing.
        searchEdit.setOnSearchClickListener(new PersonInfoSearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String word = searchEdit.getText().toString();
                getPresenter().getSearchList(word);
            }

        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvPersonalCenterContent.setLayoutManager(manager);

        // The search box stays hidden until setList receives a non-empty list, so it never appears
        // for an area with no schools.
        searchEdit.setVisibility(View.GONE);
        searchEdit.clearFocus();
        areaId = getIntent().getStringExtra("AreaId");

        // Starts the load; the presenter replies through setList, or sends an empty list on
        // failure.
        getPresenter().getDataList(areaId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the down event of a gesture is checked, so a drag that starts inside the box does
        // not hide the keyboard partway through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds. The bounds are exclusive: with the box at left 10 and width 100, a touch at x 110
     * counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard for.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setList(List<PersonBase> list) {
        showContentView();

        // The box is shown for the first non-empty list and is never hidden again here, so a
        // search with no matches keeps it visible and the user can change the query.
        if (list != null && list.size() > 0) {
            searchEdit.setVisibility(View.VISIBLE);
        }

        // A new adapter is built for every list instead of updating the old one.
        lvPersonalCenterContent.setAdapter(getAdapter(list));
    }

    @Override
    public PersonInfoRoleSchoolContract.Presenter getPresenter() {
        // Created on first use. onViewCreated and the search callback both get the presenter from
        // here, so they share one presenter and its loaded school list.
        if (mPresenter == null) {
            mPresenter = new PersonInfoRoleSchoolImpl(this);
        }
        return mPresenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public PersonBaseViewAdapter getAdapter(List<PersonBase> list) {
        // Maps each entity class to the holder that draws it: school rows and letter-header rows.
        HashMap<Class, Class> holderHashMap = new HashMap();
        holderHashMap.put(PersonInfoRoleSchoolEntity.class, PersonInfoRoleSchoolHolder.class);
        holderHashMap.put(PersonInfoRoleSchoolPinyinEntity.class, PersonInfoRoleSchoolPinyinHolder.class);
        adapter = new PersonBaseViewAdapter(getActivity(), list, holderHashMap);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(Object data) {
        // Letter-header rows are ignored; only a school entity ends the screen.
        if (data != null && data instanceof PersonInfoRoleSchoolEntity) {
            PersonInfoRoleSchoolEntity bean = (PersonInfoRoleSchoolEntity) data;
            Intent intent = new Intent();
            intent.putExtra("schoolinfo", bean);
            // The caller receives result code 2, with the school in the "schoolinfo" extra.
            setResult(2, intent);
            finish();
        }
    }

    @Override
    public void onItemLongClick(Object data) {

    }

    @Override
    public void onItemClick(Object data, int childIndex) {

    }

    //点击问题：显示可关闭弹窗
    public void requetHelp() {
        // Opens the help dialog on rootActivity, passing an empty string as the message.
        new PersonInfoRoleSchoolDialog().showDialog(rootActivity, "");
    }
}
