/*
 * Runs a three-step province, city and district picker and returns the chosen address to the
 * caller as the activity result. initFragment starts with the province list. Each pick calls
 * openAddress, which records the ID and name in a shared PersonInfoRoleAddressBackBean and pushes
 * the next level's fragment onto the back stack. After the district is picked, the activity
 * finishes and returns the bean. selectLocal returns a complete address directly.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBackBean;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarFragmentActivity;
import com.ixvolio.syslearning.R;

public class PersonInfoAddressActivity extends YxappBaseBarFragmentActivity implements View.OnClickListener {
    private PersonInfoRoleAddressBackBean addressBackBean;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_activity_function_view;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getFragmentContentId() {
        return com.zalrino.english.R.id.prl_account_manager_fragment;
    }

    @Override
    public void initFragment() {
        showContentView();
        // One bean collects all three levels across fragment switches and lives as long as the
        // activity.
        addressBackBean=new PersonInfoRoleAddressBackBean();
        // Level 0, with parent ID "0", loads the first list.
        PersonInfoAddressFragment provinceFragment= PersonInfoAddressFragment.getInstance(0,"0");
        switchFragment(provinceFragment);
    }

    /**
     * type is the level just chosen (1 province, 2 city, 3 district), matching the openType the
     * fragment computes; other values record nothing and open level type with addId as its parent.
     */
    public void openAddress(int type,String addId,String name)
    {
        switch (type)
        {
            case 1:
                addressBackBean.setpId(addId);
                addressBackBean.setpName(name);
                break;
            case 2:
                addressBackBean.setcId(addId);
                addressBackBean.setcName(name);
                break;
            case 3:
                addressBackBean.setaId(addId);
                addressBackBean.setaName(name);
                break;
            default:
                    break;
        }
        // Choosing a district completes the address: type 3 after types 1 and 2 returns pId, cId
        // and aId all filled, with result code 1.
        if(type==3)
        {
            Intent intent=new Intent();
            intent.putExtra("address",addressBackBean);
            setResult(1,intent);
            finish();
            return;
        }
        PersonInfoAddressFragment provinceFragment= PersonInfoAddressFragment.getInstance(type,addId);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The left-in and left-out animations play on the forward step, and the right-in and
        // right-out animations play when the back stack pops.
        transaction.setCustomAnimations(R.anim.person_activity_left_in,R.anim.person_activity_left_out,R.anim.person_activity_right_in,R.anim.person_activity_right_out);
        // addToBackStack lets the back button return to the previous level instead of leaving the
        // activity.
        transaction.replace(com.zalrino.english.R.id.prl_account_manager_fragment, provinceFragment).addToBackStack(null).commit();
    }
    /**
     * Returns the given bean as it is, under the same "address" key and result code 1, skipping
     * the step-by-step picking.
     */
    public void selectLocal(PersonInfoRoleAddressBackBean addressBackBean)
    {
        Intent intent=new Intent();
        intent.putExtra("address",addressBackBean);
        setResult(1,intent);
        finish();
    }

    @Override
    public void onClick(View view) {

    }
}
