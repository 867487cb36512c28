/*
 * Chooses the header state and menu rows of the personal-center fragment from the current user's
 * role, and refreshes that user's class data from the network. initUserStatus draws at once from
 * the cached user, then, when a user ID exists, fetches user info and copies class, school, invite
 * and type fields into the cached user before drawing again. initUser maps the role to a header
 * type and a menu type and pushes them into the fragment through showView, setUserName,
 * setInviteNum and setDataList. getPersonList turns the parallel ICON, STR and TOP tables of a
 * type into row entities followed by one footer.
 */
package com.king.sysclearning.platform.person;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingFooterEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.entity.PersonUserNetEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonMainFragmentImpl {
    /**
     * Each menu is three parallel tables: ICON and STR give a row's icon and title by index, and
     * TOP lists the row indexes flagged as top. Each ICON table must be at least as long as its
     * STR table, since getPersonList loops over titles and reads icons by the same index.
     */
    public static final Integer[] PERSONAL_UNLOGIN_ICON = {
            R.mipmap.person_person_icon_personal_change_book,
            R.mipmap.person_icon_personal_seeting
    };
    public static final Integer[] PERSONAL_UNLOGIN_STR = {
            R.string.person_change_book,
            R.string.person_seeting,
    };
    public static final Integer[] PERSONAL_UNLOGIN_TOP = {
            0,1
    };

    public static final Integer[] PERSONAL_UnKnow_ICON = {
            R.mipmap.person_icon_personal_recommend,
            R.mipmap.person_person_icon_personal_change_book,
            R.mipmap.person_icon_personal_order_record,
            R.mipmap.person_icon_personal_help_center,
            R.mipmap.person_icon_personal_seeting
    };
    public static final Integer[] PERSONAL_UnKnow_STR = {
            R.string.person_recommend,
            R.string.person_change_book,
            R.string.person_order_record,
            R.string.person_help_center,
            R.string.person_seeting,
    };
    /**
     * Unknown-role top rows: indexes 0, 2 and 3 are recommend, order record and help center.
     */
    public static final Integer[] PERSONAL_UnKnow_TOP = {
            0,2,3
    };

    public static final Integer[] PERSONAL_TEACHER_ICON = {
            R.mipmap.person_icon_personal_recommend,
            R.mipmap.person_icon_personal_class_mana,
            R.mipmap.person_icon_personal_learn_reports,
            R.mipmap.person_person_icon_personal_change_book,
            R.mipmap.person_icon_personal_order_record,
            R.mipmap.person_icon_personal_help_center,
            R.mipmap.person_icon_personal_seeting
    };
    public static final Integer[] PERSONAL_TEACHER_STR = {
            R.string.person_recommend,
            R.string.person_class_mana,
            R.string.person_learn_reports,
            R.string.person_change_book,
            R.string.person_order_record,
            R.string.person_help_center,
            R.string.person_seeting,
    };

    /**
     * Teacher top rows: indexes 0, 1, 4 and 5 are recommend, class management, order record and
     * help center.
     */
    public static final Integer[] PERSONAL_TEACHER_TOP = {
            0,1,4,5
    };

    public static final Integer[] PERSONAL_STUDENT_ICON = {
            R.mipmap.person_icon_personal_recommend,
            R.mipmap.person_icon_personal_class_mana,
            R.mipmap.person_person_icon_personal_change_book,
            R.mipmap.person_icon_personal_order_record,
            R.mipmap.person_icon_personal_help_center,
            R.mipmap.person_icon_personal_seeting
    };
    public static final Integer[] PERSONAL_STUDENT_STR = {
            R.string.person_recommend,
            R.string.person_my_class,
            R.string.person_change_book,
            R.string.person_order_record,
            R.string.person_help_center,
            R.string.person_seeting,
    };

    /**
     * Student top rows: indexes 0, 1 and 4 are recommend, my class and help center.
     */
    public static final Integer[] PERSONAL_STUDENT_TOP = {
            0,1,4
    };


    public static final Integer[] PERSONAL_YOUXUE_ICON = {
            R.mipmap.person_person_icon_personal_change_book,
            R.mipmap.person_icon_personal_order_record,
            R.mipmap.person_icon_personal_seeting
    };
    public static final Integer[] PERSONAL_YOUXUE_STR = {
            R.string.person_change_book,
            R.string.person_order_record,
            R.string.person_seeting,
    };

    /**
     * Type 4 top rows: indexes 0 and 2 are change book and setting.
     */
    public static final Integer[] PERSONAL_YOUXUE_TOP = {
            0,2
    };

    /**
     * The fragment is held for callbacks, including from the network listener.
     */
    PersonMainFragment mMainFragment;
    PersonModuleService mModuleService;

    public PersonMainFragmentImpl(PersonMainFragment mainFragment) {
        this.mMainFragment = mainFragment;
        // The shared module singleton supplies the cached user and its helpers.
        mModuleService = PersonModuleService.getInstance();
    }

    public void initUserStatus() {
        PersonUserEntity mUser = mModuleService.iUser();

        if (!mModuleService.moduleService().isEmpty(mUser)  && !mModuleService.moduleService().isEmpty(mUser.getUserID())) {//序列化成功，并有UserId,则从网络上更新班级号信息
            // Draw from cached data first so the screen is filled while the request runs.
            initUser();
            new PersonActionDo()
                    .setListener(new NetSuccessFailedListener() {
                        @Override
                        public void onSuccess(AbstractNetRecevier recv, String url, String result) {
                            // The listener checks for a null fragment reference before updating
                            // the view.
                            if (mMainFragment == null) {
                                return;
                            }
                            TestNetRecevier netRecevier = (TestNetRecevier) recv;
                            Gson gson = new GsonBuilder()
                                    .setPrettyPrinting()
                                    .serializeNulls()
                                    .create();
                            // An empty response skips the copy and only redraws from the existing
                            // cached user.
                            if (!"".equals(result)) {
                                // Parsed with the entity type the receiver carries; the fields
                                // below overwrite the cached user's class, school, invite code,
                                // user type (stored as text) and class count, which shouldShowGuid
                                // later reads.
                                PersonUserNetEntity userInfo = gson.fromJson(result, netRecevier.getEntity().getType());
                                PersonUserEntity mUser = mModuleService.iUser();
                                mUser.setClassName(userInfo.getClassName());
                                mUser.setClassId(userInfo.getClassID());
                                mUser.setSchoolName(userInfo.getSchoolName());
                                mUser.setSchoolID(userInfo.getSchoolID());
                                mUser.setInvNum(userInfo.getInvNum());
                                mUser.setUserType(userInfo.getUserType()+"");
                                mUser.setClassListNum(userInfo.getClassListNum());
                            }
                            initUser();
                        }

                        @Override
                        public void onFailed(AbstractNetRecevier recv, String url, String result) {
                            // A failed request still redraws, so the screen keeps the cached
                            // state.
                            initUser();
                        }
                    })
                    .doGetUserInfoByUserID(false);


        } else {
            // No user or no user ID: draw the cached state only, with no request.
            initUser();
        }
    }


    /**
     * Guide maps to type 0. Every other role maps to 4 and sets the name first. The header shows
     * the role's type (1 teacher, 2 student, 3 unknown role); the menu is the one of type 0 or 4.
     */
    public void initUser() {
        PersonUserEntity.UserRole role = mModuleService.iUser().getCurrentUserRole();
        int type;
        switch (role) {

            case Guide:
                //游客登录
                type = 0;
                break;
            default:
                type = 4;
                String userName = mModuleService.iUser().getTrueName();
                // Non-guest names go through setUserName, so an empty name shows a placeholder;
                // guests keep the label that showView sets.
                mMainFragment.setUserName(userName);
                break;
        }
        mMainFragment.showView(role == PersonUserEntity.UserRole.Teacher ? 1
                : role == PersonUserEntity.UserRole.Student ? 2
                : role == PersonUserEntity.UserRole.UnKnow ? 3 : type);
        // This comes after showView because showView resets the invite number to hidden;
        // setInviteNum then shows or hides it by the code.
        if (role == PersonUserEntity.UserRole.Teacher) mMainFragment.setInviteNum(mModuleService.iUser().getInvNum());
        mMainFragment.setDataList(getPersonList(type));
    }


    /**
     * Example for type 4: three titles give rows change book (top), order record and setting (top)
     * from TOP {0,2}, then the footer, four entries in all. A type outside 0 to 4 keeps empty
     * tables, so the result is the footer alone.
     */
    public List<PersonBase> getPersonList(int type) {
        List<PersonBase> list = new ArrayList();
        List<Integer> icons = new ArrayList();
        List<Integer> titles = new ArrayList();
        List<Integer> tops = new ArrayList();
        switch (type) {
            case 0:
                icons = Arrays.asList(PERSONAL_UNLOGIN_ICON);
                titles = Arrays.asList(PERSONAL_UNLOGIN_STR);
                tops = Arrays.asList(PERSONAL_UNLOGIN_TOP);
                break;
            case 1:
                icons = Arrays.asList(PERSONAL_TEACHER_ICON);
                titles = Arrays.asList(PERSONAL_TEACHER_STR);
                tops = Arrays.asList(PERSONAL_TEACHER_TOP);
                break;
            case 2:
                icons = Arrays.asList(PERSONAL_STUDENT_ICON);
                titles = Arrays.asList(PERSONAL_STUDENT_STR);
                tops = Arrays.asList(PERSONAL_STUDENT_TOP);
                break;
            case 3:
                icons = Arrays.asList(PERSONAL_UnKnow_ICON);
                titles = Arrays.asList(PERSONAL_UnKnow_STR);
                tops = Arrays.asList(PERSONAL_UnKnow_TOP);
                break;
            case 4:
                icons = Arrays.asList(PERSONAL_YOUXUE_ICON);
                titles = Arrays.asList(PERSONAL_YOUXUE_STR);
                tops = Arrays.asList(PERSONAL_YOUXUE_TOP);
                break;
        }
        for (int i = 0; i < titles.size(); i++) {
            PersonExtraSettingEntity bean = new PersonExtraSettingEntity();
            bean.setIcon(icons.get(i));
            bean.setTitle(titles.get(i));
            // tops holds Integer indexes, so contains(i) boxes i and matches by value.
            if(tops.contains(i)){
                bean.setIs_top(true);
            }
            list.add(bean);
        }

        // Every list ends with one footer entity, which setDataList maps to the line holder.
        list.add(new PersonExtraSettingFooterEntity());


        return list;
    }


}
