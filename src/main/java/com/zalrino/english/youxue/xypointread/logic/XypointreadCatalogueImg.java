/*
 * Drives the page-thumbnail panel. The constructor looks up two buttons and a Gallery in the panel
 * layout, feeds the Gallery an adapter for the page range, and forwards taps and selections to
 * XypointreadView by position. setViewHiden fades the panel in or out over 300 ms. When showing,
 * it first seeks the Gallery to the current page; when hiding, it turns the panel GONE only once
 * the fade ends. Both buttons lead to the same hide path, which also shows the title bar again.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.XypointreadCatalogueImgAdapter;
import com.zalrino.english.youxue.xypointread.XypointreadView;

/**
 * 缩略图控制器
  *
 */
public class XypointreadCatalogueImg {
    /**
     * Page range handed unchanged to the thumbnail adapter.
     */
    private int startPage = 0;
    private int endPage = 0;
    private Button view_list;
    private Button view_list1;
    private Activity context;
    private Gallery gallery;
    private XypointreadCatalogueImgAdapter adp;
    /**
     * This flag is set from mode at the end of every fade, so it follows the last finished
     * show or hide call.
     */
    private boolean thumbnailVisiably = false;
    private XypointreadView pointreadView;
    private View rootView;
    private String resourceUrl;

    /**
     * 构造方法
     * @param pointreadView 点读view
     * @param view_catalogue_pic 缩略图布局
     * @param startPage 开始页
     * @param endPage 结束页
     * @param resourceUrl 图片路径
     */
    public XypointreadCatalogueImg(XypointreadView pointreadView, View view_catalogue_pic, int startPage, int endPage, String resourceUrl) {
        this.pointreadView = pointreadView;
        this.context = pointreadView.getRootActivity();
        this.rootView = view_catalogue_pic;
        this.startPage = startPage;
        this.endPage = endPage;
        this.resourceUrl = resourceUrl;
        initWidget();
    }

    /**
     * The flag changes only when a fade ends, so for the 300 ms a fade runs this still reports the
     * previous state.
     */
    public boolean isThumbnailVisiably() {
        return thumbnailVisiably;
    }

    private void initWidget() {
        view_list = (Button) rootView.findViewById(R.id.view_list);
        view_list1 = (Button) rootView.findViewById(R.id.view_list1);
        view_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointreadView.setTitleVisiable(View.VISIBLE);//显示status条
                setViewHiden(false);
            }
        });
        view_list1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegating through performClick keeps both buttons on the one handler above.
                view_list.performClick();
            }
        });
        gallery = (Gallery) rootView.findViewById(R.id.gallery);
        adp = new XypointreadCatalogueImgAdapter(context, startPage, endPage, resourceUrl);
        // setViewHiden(true) calls gallery.setSelection without this check, so the layout must
        // contain R.id.gallery before the panel is shown.
        if (gallery != null) {
            gallery.setAdapter(adp);
            // Selection callbacks are held back while the Gallery is flung, so
            // catalogueImgOnItemSelected fires for the item it settles on, not for every item
            // passed.
            gallery.setCallbackDuringFling(false);
            gallery.getOnItemSelectedListener();
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pointreadView.catalogueImgOnItemClick(position);
                }

            });
            gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    pointreadView.catalogueImgOnItemSelected(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * mode true 显示
     * mode false 隐藏
     */
    public void setViewHiden(boolean mode) {
        final boolean sp = mode;
        float a = 0f;
        if (sp) {
            a = 1.0f;
            // Seeks to the current page before the panel becomes visible, so the fade-in opens on
            // the right thumbnail.
            gallery.setSelection(pointreadView.pageWidght().getCurrentPosition());
            rootView.setVisibility(View.VISIBLE);
        }
        //缩略图透明度动画
        ObjectAnimator o1 = ObjectAnimator.ofFloat(rootView, "alpha", a);
        o1.setDuration(300).start();
        // The listener is added just after start(); it still receives the end callback because
        // that arrives on a later frame.
        o1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!sp) {
                    rootView.setVisibility(View.GONE);
                }
                thumbnailVisiably = sp;// 动画结束后按mode设置显示状态
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

}
