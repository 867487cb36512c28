/*
 * Entry fragment of the book list module that only supplies the base fragment with its module
 * name, layout resource and module service; its view-created and click callbacks are empty.
 */
package com.zalrino.english.youxue.xymainlist;

import android.view.View;

import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;

/**
 * 图书列表首页
 */
public class XymainMainFragment extends YouxueBaseFragment implements View.OnClickListener {

    /////////////////////////////////////////////////////////////////////////////////////////////////
    ////// 页面加载、生命周期和初始化方法 ///////
    /////////////////////////////////////////////////////////////////////////////////////////////////

    //初始化方法
    public XymainMainFragment() {
        super();
    }

    /**
     * Creates the fragment without arguments, so nothing is passed to it before the base class
     * builds the view.
     */
    public static XymainMainFragment newInstance() {
        XymainMainFragment fragment = new XymainMainFragment();
        return fragment;
    }


    @Override
    public String getModuleName() {
        // Module key, also returned by the catalogue fragment of this package.
        return "xymainlist";
    }


    // 返回页面布局文件，不许修改方法名称
    @Override
    public int getUserLayoutId() {
        return R.layout.xymainlist_main_fragment_enter;
    }


    //获取模块服务功能入口
    @Override
    public XymainlistModuleService getSourceService() {
        // Returns the shared module service singleton rather than a new service per fragment.
        return XymainlistModuleService.getInstance();
    }


    //页面布局加载完成触发方法，不许修改方法名称
    @Override
    public void onViewCreated(View contentView) {

    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ////// 事件点击方法 //////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////


    @Override
    public void onClick(View v) {
    }
}
