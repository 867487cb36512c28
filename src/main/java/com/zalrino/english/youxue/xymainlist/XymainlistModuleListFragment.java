/*
 * Shows a two-column grid of learning modules for the catalogue entry (stair and secondary ids)
 * chosen in the parent XymainlistMainView. Module lists load from the network and are cached per
 * entry in courseModules. initDataOnView restores the selection from XymainlistModuleService and
 * always fetches. switchCatalogue applies a passed selection and reuses a cached list when there
 * is one. Responses are filtered and merged by addModularList, then rendered on the main thread
 * through setModuleDatas, which builds the adapter once and registers it with
 * XymainlistDownloadManager until onDestroy. Tapping the title slides it out, then asks the parent
 * to open the catalogue.
 */
package com.zalrino.english.youxue.xymainlist;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xymainlist.entity.XymainChooseCatalogue;
import com.zalrino.english.youxue.xymainlist.entity.XymainCourseModules;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistDownloadManager;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleInfoProcessor;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActionDo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cylafen.kinsun.core.application.SimpleAnimatorListener;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;

import java.util.ArrayList;
import java.util.List;

public class XymainlistModuleListFragment extends YouxueBaseFragment implements View.OnClickListener, XymainlistModuleListView
{

    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_content;
    private XymainlistModuleAdapter adapter;

    /**
     * onClick reacts only when the clicked view is this title, starting the hide animation.
     */
    @Onclick
    private TextView tv_title;

    /**
     * Positions in catalogueInfors and in that entry's config list; the ids and titles below come
     * from those same entries, or from a XymainChooseCatalogue.
     */
    private int currStairIndex = 0;
    private int currSecondaryIndex = 0;
    private String currStairTitle;
    private String currStairId;
    private String currSecondaryTitle;
    private String currSecondaryId;

    private XymainlistMainView mainView;
    private String bookID;

    /**
     * Snapshot from mainView, reassigned rather than copied on each init or switch.
     */
    private List<XymainlistCatalogueInfor> catalogueInfors = new ArrayList<>();
    /**
     * List for the current entry, rendered by getModuleListSuccessRenderUI; addModularList also
     * reads it to reuse course-bound module objects.
     */
    private List<XymainlistModuleInfo> moduleInfos  = new ArrayList<>();
    /**
     * Per-entry cache matched through XymainCourseModules equality, so returning to an entry can
     * skip the network.
     */
    private List<XymainCourseModules> courseModules = new ArrayList<>();


    private Typeface normal;

    public static XymainlistModuleListFragment newInstance()
    {
        XymainlistModuleListFragment contentFragment = new XymainlistModuleListFragment();
        return contentFragment;
    }

    @Override
    public String getModuleName()
    {
        return "xymainlist";
    }

    @Override
    public int getUserLayoutId()
    {
        return R.layout.xymainlist_module_fragment;
    }

    @Override
    public void onViewCreated(View contentView)
    {
        // The parent fragment has to implement XymainlistMainView, or this cast throws
        // ClassCastException.
        mainView= (XymainlistMainView) getParentFragment();
        initView();

        showContentView();
        mainView.reloadCatalogue(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Removes the observer that setModuleDatas registered; adapter is still null if no list
        // was ever rendered.
        XymainlistDownloadManager.getInstance(this).unRegisterObserver(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    private void initView()
    {
        bookID = iDigitalBooks().getDigitalBookID();
        // The header moves half as far as the finger drags.
        refresh_layout.setDragRate(0.5f);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refresh_layout.setRefreshHeader(classicsHeader);
        refresh_layout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Pull-to-refresh fetches without the progress dialog; the header's spinner is
                // stopped in the render callbacks.
                getModuleListFromNet(false);
            }
        });
    }

    public void initDataOnView(){
        catalogueInfors = mainView.getCatalogueDatas();
        // With no catalogue data yet, nothing is selected and the fields and title keep their
        // previous values.
        if(catalogueInfors == null){
            return ;
        }
        if(catalogueInfors.size() == 0){
            return ;
        }
        // Indexes come from the shared XymainlistModuleService, not from the fields' earlier
        // values.
        currStairIndex = XymainlistModuleService.getInstance().getCurrentStairIndex();
        currSecondaryIndex = XymainlistModuleService.getInstance().getCurrentSecondaryIndex();
        Log.e("HH","配套 initDataOnView currStairIndex = "+currStairIndex+";currSecondaryIndex = "+currSecondaryIndex);
        String lastBookId = iStorage().sharePreGet("CurrBookID");
        // The book id is written only when it differs from the last saved one.
        if (TextUtils.isEmpty(lastBookId) || !lastBookId.equals(iDigitalBooks().getBookID())){
            iStorage().sharePreSave("CurrBookID",iDigitalBooks().getBookID());
        }
        // An index past the end or a null entry clears the stair id and title to null instead of
        // throwing; e.g. currStairIndex 3 with three entries gives null.
        if (catalogueInfors != null && catalogueInfors.size() > currStairIndex && catalogueInfors.get(currStairIndex) != null)
        {
            currStairTitle = catalogueInfors.get(currStairIndex).getFirstTitle();
            currStairId = catalogueInfors.get(currStairIndex).getFirstTitileID();
        } else
        {
            currStairTitle = null;
            currStairId = null;
        }

        // Same guard one level down: the secondary index must fall inside the chosen stair's
        // config list, else both secondary values become null.
        if (catalogueInfors.size() > currStairIndex && catalogueInfors.get(currStairIndex) != null
                && catalogueInfors.get(currStairIndex).getConfiglist() != null
                && catalogueInfors.get(currStairIndex).getConfiglist().size() > currSecondaryIndex)
        {
            currSecondaryTitle = catalogueInfors.get(currStairIndex).getConfiglist().get(currSecondaryIndex).getSecondTitle();
            currSecondaryId = catalogueInfors.get(currStairIndex).getConfiglist().get(currSecondaryIndex).getSecondTitleID();
        } else
        {
            currSecondaryTitle = null;
            currSecondaryId = null;
        }
        // Persists the selection; nulls from the guards above are saved as they are.
        iStorage().sharePreSave("CurrStairID",currStairId);
        iStorage().sharePreSave("currStairIndex","" + currStairIndex);
        iStorage().sharePreSave("CurrStairTitle",currStairTitle);

        iStorage().sharePreSave("CurrSecondaryID",currSecondaryId);
        iStorage().sharePreSave("currSecondaryIndex","" + currSecondaryIndex);
        iStorage().sharePreSave("CurrSecondaryTitle",currSecondaryTitle);

        tv_title.setText(XymainlistMethodService.organizeTitle2(currStairTitle,currSecondaryTitle));
        // Always fetches with the dialog here, even if courseModules already holds this entry.
        getModuleListFromNet(true);
    }

    public void switchCatalogue(XymainChooseCatalogue chooseCatalogue){
        // A null selection falls back to restoring the saved one.
        if (chooseCatalogue == null){
            initDataOnView();
            return;
        }
        catalogueInfors = mainView.getCatalogueDatas();
        currStairId = chooseCatalogue.getCurrStairId();
        currStairIndex = chooseCatalogue.getCurrStairIndex();
        currSecondaryId = chooseCatalogue.getCurrSecondaryId();
        currSecondaryIndex = chooseCatalogue.getCurrSecondaryIndex();

        currStairTitle = chooseCatalogue.getCurrStairTitle();
        currSecondaryTitle = chooseCatalogue.getCurrSecondaryTitle();

        tv_title.setText(XymainlistMethodService.organizeTitle2(currStairTitle,currSecondaryTitle));
        getModuleListOnSwitchCatalogue();
        animShowMainTitle();
    }

    public void showCatalogueTitle(){
        animShowMainTitle();
    }

    private void getModuleListOnSwitchCatalogue(){
        // Built without a module list, only as a key for indexOf.
        XymainCourseModules currCourseModules = new XymainCourseModules(mainView.getBookId(),currStairId,currSecondaryId);
        int index = courseModules.indexOf(currCourseModules);
        //如果有含这一组目录的集合就直接显示
        if(index >= 0){
            moduleInfos = courseModules.get(index).getModularInfors();
            getModuleListSuccessRenderUI();
        }else {
            getModuleListFromNet(true);
        }
    }

    /**
     * The request uses the ids current now. A response that arrives after the entry has changed
     * is ignored, so addModularList only files results under the ids they were requested for.
     */
    private void getModuleListFromNet(boolean dialog)
    {
        // Ids this request was made for, compared again when the response arrives.
        final String reqStairId = currStairId;
        final String reqSecondaryId = currSecondaryId;
        new XymainlistActionDo().setListener(new NetSuccessFailedListener()
        {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg)
            {
                // TextUtils.equals treats two null ids as equal, so a request made with no
                // selection still renders.
                if (!TextUtils.equals(reqStairId, currStairId) || !TextUtils.equals(reqSecondaryId, currSecondaryId))
                {
                    return;
                }
                try
                {
                    // A parse failure, or a null module id reaching the trim calls below, lands in
                    // the catch and is handled like a network failure.
                    List<XymainlistModuleInfo> temp = recevier.fromType(msg);
                    List<XymainlistModuleInfo> recieves = new ArrayList();
                    for (int i = 0; i < temp.size(); i++)
                    {
                        XymainlistModuleInfo moduleInfo = temp.get(i);
                        //过滤掉模块 18 和 51
                        if ("18".equals(moduleInfo.getModuleID().trim()) || "51".equals(moduleInfo.getModuleID().trim()))
                        {
                            continue;
                        }
                        recieves.add(moduleInfo);
                    }
                    addModularList(recieves);

                    getModuleListSuccessRenderUI();
                } catch (Exception e)
                {
                    e.printStackTrace();
                    getModuleListFailedRenderUI();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg)
            {
                getModuleListFailedRenderUI();
                showError();
            }
        }).getModuleListByCatalogueId(mainView.getBookId(), currStairId, currSecondaryId, dialog);
    }
    /**
     * Course-bound modules already in the previous list keep their old object, matched by book id
     * and module id, so state set on it survives a reload.
     */
    private void addModularList(List<XymainlistModuleInfo> modularInfors){
        for (int i = 0; i < modularInfors.size() ; i++) {
            //绑定在课程上的模块沿用已有的对象
           if (XymainlistModuleInfoProcessor.isModuleBinderOnCourse(modularInfors.get(i).getModuleID())){
               for (int j = 0; j < moduleInfos.size(); j++) {
                   if (modularInfors.get(i).getBookID().equals(moduleInfos.get(j).getBookID())
                           && modularInfors.get(i).getModuleID().equals(moduleInfos.get(j).getModuleID())){
                       modularInfors.set(i,moduleInfos.get(j));
                       break;
                   }
               }
           }
        }
        //把网络请求的数据保存。
        XymainCourseModules temp = new XymainCourseModules(mainView.getBookId(),currStairId,currSecondaryId,modularInfors);
        // An existing entry is updated in place and its list becomes moduleInfos; a new entry is
        // appended and its list used directly.
        if(courseModules.contains(temp)){
           XymainCourseModules oldModulars = courseModules.get(courseModules.indexOf(temp));
           oldModulars.updateModularInfors(modularInfors);
            moduleInfos =  oldModulars.getModularInfors();
        }else{
            courseModules.add(temp);
            moduleInfos = modularInfors;
        }
    }

    private void getModuleListSuccessRenderUI()
    {
        // Posting to the main looper lets this be called from the network callback on any thread;
        // moduleInfos is read when the runnable runs, not when it is posted.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (refresh_layout.isRefreshing())
                {
                    refresh_layout.finishRefresh();
                }
                setModuleDatas(moduleInfos);
            }
        });
    }

    private void getModuleListFailedRenderUI()
    {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (refresh_layout.isRefreshing())
                {
                    // Passing false ends the header in its failed state.
                    refresh_layout.finishRefresh(false);
                }
            }
        });
    }

    private void setModuleDatas(List<XymainlistModuleInfo> moduleDatas)
    {
        // Each module goes through XymainlistModuleInfoProcessor.processModuleDatas before
        // binding.
        assembleCourseEntityListProcessor(moduleDatas);
        if (adapter == null)
        {
            // First render creates the adapter, a two-column grid and the download observer
            // registration that onDestroy removes; later renders only replace the data.
            adapter = new XymainlistModuleAdapter(this, moduleDatas);
            rv_content.setAdapter(adapter);
            rv_content.setLayoutManager(new GridLayoutManager(rootActivity, 2));
            XymainlistDownloadManager.getInstance(this).registerObserver(adapter);
        } else
        {
            adapter.setDatas(moduleDatas);
        }
    }

    private void assembleCourseEntityListProcessor(List<XymainlistModuleInfo> moduleDatas)
    {
        // Null or empty lists skip processing, but setModuleDatas still hands them to the adapter.
        if (moduleDatas == null)
        {
            return;
        }
        if (moduleDatas.size() == 0)
        {
            return;
        }
        for (int i = 0; i < moduleDatas.size(); i++)
        {
            assembleCourseEntityProcessor(moduleDatas.get(i));
        }
    }

    private void assembleCourseEntityProcessor(XymainlistModuleInfo moduleDatas)
    {
        XymainlistModuleInfoProcessor.processModuleDatas(moduleDatas);
    }

    @Override
    public void onRefresh()
    {
        super.onRefresh();
        // Unlike pull-to-refresh, this path shows the dialog.
        getModuleListFromNet(true);
    }

    @Override
    public void onClick(View v)
    {
        if (v == tv_title)
        {
            animHideMainTitle();
        }
    }

    ObjectAnimator translationX;
    public void animHideMainTitle()
    {
        // Only one title animation at a time: a call made while either slide is running is
        // ignored. The condition reduces to translationX being null or not running.
        if (translationX == null ||
                (translationX != null && !translationX.isRunning()))
        {
            // Slides the title right by its measured width; the parent opens the catalogue only
            // after the 300 ms slide ends.
            translationX = ObjectAnimator.ofFloat(tv_title, "translationX", 0, tv_title.getMeasuredWidth());
            translationX.addListener(new SimpleAnimatorListener()
            {
                @Override
                public void onAnimationEnd(Animator animator)
                {
                    mainView.goToCatalogue();
                }
            });
            translationX.setDuration(300);
            translationX.start();
        }
    }

    public void animShowMainTitle()
    {
        if (translationX == null ||
                (translationX != null && !translationX.isRunning()))
        {
            // Reverse of the hide slide, from the measured width back to 0, with no end callback.
            translationX = ObjectAnimator.ofFloat(tv_title, "translationX", tv_title.getMeasuredWidth(), 0);
            translationX.setDuration(300);
            translationX.start();
        }
    }

    @Override
    public void saveModuleInfoInFile(XymainlistModuleInfo info)
    {
        try
        {
            // Course-bound modules key on book id plus module id; others also insert the secondary
            // title id, or the first title id when that is empty. E.g. book B1, secondary S2,
            // module 7 gives prefix B1S27 and keys B1S27ds, B1S27up, B1S27vc.
            String prefix = info.getBookID() + info.getModuleID();
            if (!XymainlistModuleInfoProcessor.isModuleBinderOnCourse(info.getModuleID()))
            {
                if (!TextUtils.isEmpty(info.getSecondTitleID()))
                {
                    prefix = info.getBookID() + info.getSecondTitleID() + info.getModuleID() + "";
                } else
                {
                    prefix = info.getBookID() + info.getFirstTitleID() + info.getModuleID() + "";
                }
            }
            // Saves download state, unzip file name and version; an exception stops the remaining
            // saves and is only printed.
            iStorage().sharePreSave(prefix + "ds", info.getDownloadingState() + "");
            iStorage().sharePreSave(prefix + "up", info.getUnzipFileName());
            iStorage().sharePreSave(prefix + "vc", info.getModuleVersion());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public String getCatalogueJson()
    {
        try
        {
            // Serializes the parent's current catalogue; null is returned if that throws.
            String catalogueJson =  new Gson().toJson(mainView.getCatalogueDatas());
            return  catalogueJson;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String getBookId()
    {
        return mainView.getBookId();
    }

    @Override
    public Typeface getNormalTypeface()
    {
        // Loaded from assets on first use, then reused.
        if (normal == null)
        {
            normal = Typeface.createFromAsset(rootActivity.getAssets(), "youxue/xymainlist/fonts/module_name.TTF");
        }
        return normal;
    }
}
