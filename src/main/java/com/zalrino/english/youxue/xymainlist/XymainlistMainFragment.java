/*
 * Hosts a book's main list screen as two child fragments, a module list and a catalogue list, and
 * holds the book id, name and catalogue data they read back through the XymainlistMainView
 * methods. renderUI takes the current book from iDigitalBooks(). On first display it creates both
 * children and shows the module list. When the book has changed it clears the stored
 * catalogue-position keys and reloads. The catalogue is fetched over the network on each resume
 * and on each reload, parsed with Gson into catalogueInfors, and the outcome is sent to whichever
 * child is visible. The catalogue list is added or shown over prl_content_catalog on demand, and
 * hidden again with a delayed callback into the module list.
 */
package com.zalrino.english.youxue.xymainlist;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xymainlist.entity.XymainChooseCatalogue;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActionDo;
import com.liulishuo.filedownloader.FileDownloader;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;
import java.util.List;

public class XymainlistMainFragment extends YouxueBaseFragment implements View.OnClickListener, XymainlistMainView {

    /**
     * Both children are created only in renderUI's first-display branch and stay null until then,
     * so goToCatalogue, the delayed runnable in hideCatalogue and the else branch of onSuccess
     * need renderUI to have run with a non-null iDigitalBooks().
     */
    private XymainlistModuleListFragment moduleListFragment;
    private XymainlistCatalogueListFragment catalogueListFragment;

    PercentRelativeLayout prl_content;
    /**
     * An empty bookId means the children have not been created yet; a non-empty one is compared
     * with the current book to detect a switch.
     */
    public String bookId;
    public String bookName;
    /**
     * Starts empty and is replaced as a whole by each successful fetch; the children read it
     * through getCatalogueDatas().
     */
    private List<XymainlistCatalogueInfor> catalogueInfors = new ArrayList<>();

    public XymainlistMainFragment() {
    }

    public static XymainlistMainFragment newInstance() {
        XymainlistMainFragment fragment = new XymainlistMainFragment();
        return fragment;
    }

    @Override
    public String getModuleName() {
        return "xymainlist";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xymainlist_main_activity;
    }

    @Override
    public void onViewCreated(View contentView) {
        renderUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // First refreshes whichever children are visible from the data already held, then fetches
        // the catalogue again without a dialog.
        refreshModules();
        getCatalogueListFromNet(false);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Re-checks the current book each time the fragment becomes visible, so a book switched
        // elsewhere is picked up here.
        renderUI();
    }

    /**
     * 刷新UI
     */
    private void renderUI() {
        // With no book store there is nothing to load, so the error view is shown and no children
        // are created.
        if (iDigitalBooks() == null) {
            showError();
            return;
        }
        if (!TextUtils.isEmpty(bookId)) {
            if (!bookId.equals(iDigitalBooks().getBookID())) {//切换内存缓存的书本，
                showContentView();
                // Removes the stored first-level, second-level and page-position selections so the
                // new book does not reopen at the old book's place; the existing child fragments
                // are kept and only the data is reloaded.
                iStorage().sharePreRemo("CurrStairID");
                iStorage().sharePreRemo("currStairIndex");
                iStorage().sharePreRemo("CurrStairTitle");
                iStorage().sharePreRemo("CurrSecondaryID");
                iStorage().sharePreRemo("currSecondaryIndex");
                iStorage().sharePreRemo("CurrSecondaryTitle");
                iStorage().sharePreRemo("CurrPagePosition");
                bookId = iDigitalBooks().getBookID();
                bookName = iDigitalBooks().getDigitalBookName();
                reloadCatalogue(false);
                return;
            }
        } else {
            // First render: adopts the current book and builds the children once. When bookId
            // already matches the current book, neither branch runs and nothing changes.
            showContentView();
            bookId = iDigitalBooks().getBookID();
            bookName = iDigitalBooks().getDigitalBookName();
            moduleListFragment = XymainlistModuleListFragment.newInstance();
            catalogueListFragment = XymainlistCatalogueListFragment.newInstance();
            switchFragment(moduleListFragment);
        }
    }

    private void getCatalogueListFromNet(boolean showDailog) {
        new XymainlistActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier netRecevier, String actionName, String result) {
                try {
                    // Assumes the receiver passed back is a TestNetRecevier; a ClassCastException
                    // here, or a Gson parse error, falls into the catch and is handled like a
                    // network failure.
                    TestNetRecevier recevier = (TestNetRecevier) netRecevier;
                    Gson gson = recevier.getGson();
                    // The entity's type supplies the generic list type, so Gson builds a List of
                    // XymainlistCatalogueInfor rather than raw maps.
                    catalogueInfors = gson.fromJson(result, recevier.getEntity().getType());
                    // A visible catalogue list re-renders itself from getCatalogueDatas();
                    // otherwise the module list rebuilds from the new data.
                    if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                        catalogueListFragment.getCatalogueListSuccessRenderUI();
                    } else {
                        moduleListFragment.initDataOnView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                        catalogueListFragment.getCatalogueListFailedRenderUI();
                    } else {
                        showError();
                    }
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier netRecevier, String actionName, String message) {
                if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                    catalogueListFragment.getCatalogueListFailedRenderUI();
                } else {
                    showError();
                }
            }
        }).getCatalogueListByBookId(bookId, showDailog);
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_content;
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onRefresh() {
        // Without a book there is no id to request, so the refresh is ignored.
        if (iDigitalBooks() == null) {
            return;
        }
        reloadCatalogue(false);
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    @Override
    public int getColorThemeId() {
        return iResource().getColorId("xymainlist_bg_color_blue");
    }

    @Override
    public List<XymainlistCatalogueInfor> getCatalogueDatas() {
        return catalogueInfors;
    }

    @Override
    public void reloadCatalogue(boolean dialog) {
        getCatalogueListFromNet(dialog);
    }

    @Override
    public void goToCatalogue() {
        Log.e("HH", "goToCatalogue 展开目录");
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Enter uses left_in and right_out, and popping the back stack uses right_in and left_out.
        ft.setCustomAnimations(com.cylafen.zalrino.ui.core.R.anim.core_base_activity_left_in, com.cylafen.zalrino.ui.core.R.anim.core_base_activity_right_out, com.cylafen.zalrino.ui.core.R.anim.core_base_activity_right_in,
                com.cylafen.zalrino.ui.core.R.anim.core_base_activity_left_out);
        // The tag is the child's simple class name. If that tag is already in this FragmentManager
        // the child was hidden earlier, so it is only shown again.
        if (fm.findFragmentByTag(catalogueListFragment.getClass().getSimpleName()) != null) {
            ft.show(catalogueListFragment);
            ft.addToBackStack(null);
        } else {
            // On first add the host's arguments are passed down. They are set directly when the
            // child has none, or merged with putAll, where the host's values overwrite keys the
            // child already has.
            if (catalogueListFragment.getArguments() == null) {
                if (getArguments() != null) {
                    catalogueListFragment.setArguments(getArguments());
                }
            } else {
                if (getArguments() != null) {
                    catalogueListFragment.getArguments().putAll(getArguments());
                }
            }
            ft.add(R.id.prl_content_catalog, catalogueListFragment, catalogueListFragment.getClass().getSimpleName());
            // Either way the transaction joins the back stack, so a back press undoes the add or
            // show.
            ft.addToBackStack(null);
        }
        // Commits even after instance state has been saved; such a change may be lost if the
        // activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void hideCatalogue(final XymainChooseCatalogue chooseCatalogue) {
        if (catalogueListFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(com.cylafen.zalrino.ui.core.R.anim.core_base_activity_left_in, com.cylafen.zalrino.ui.core.R.anim.core_base_activity_right_out, com.cylafen.zalrino.ui.core.R.anim.core_base_activity_right_in,
                    com.cylafen.zalrino.ui.core.R.anim.core_base_activity_left_out);
            // Hides only a child that is attached; the transaction is committed even when there is
            // nothing to hide.
            if (catalogueListFragment.isAdded()) {
                ft.hide(catalogueListFragment);
            }
            ft.commitAllowingStateLoss();
        }
        // The module list is updated 460 ms after the hide is committed. A chosen catalogue is
        // applied with switchCatalogue; a null one only refreshes the title display.
        prl_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chooseCatalogue != null) {
                    moduleListFragment.switchCatalogue(chooseCatalogue);
                } else {//检测是否可以用导航按钮
                    moduleListFragment.showCatalogueTitle();
                }
            }
        }, 460);

    }

    @Override
    public void goToModules() {
        switchFragment(moduleListFragment);
    }

    @Override
    public void finishPage() {
        // Pauses every download running in the shared FileDownloader instance.
        FileDownloader.getImpl().pauseAll();
    }

    public void refreshModules() {
        Log.e("HH", "refreshModules");
        // Only visible children are refreshed. The module list is called with a null catalogue,
        // and the catalogue list reloads its data.
        if (moduleListFragment != null && moduleListFragment.isVisible()) {
            moduleListFragment.switchCatalogue(null);
        }
        if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
            catalogueListFragment.setCatalogueDatas();
        }
    }

}
