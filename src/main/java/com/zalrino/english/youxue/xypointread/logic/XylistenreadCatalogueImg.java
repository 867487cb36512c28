/*
 * Drives a fading strip of page thumbnails: a Gallery fed by XylistenreadCatalogueImgAdapter
 * reports taps and settled selections back to XypointreadView, and two buttons close the strip.
 * setViewHiden fades the root view in or out over 300 ms. The flag read through
 * isThumbnailVisiably changes only when that fade ends.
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
import com.zalrino.english.youxue.xypointread.XylistenreadCatalogueImgAdapter;
import com.zalrino.english.youxue.xypointread.XypointreadView;
import com.zalrino.english.youxue.xypointread.entity.XyPageToNum;

import java.util.List;

public class XylistenreadCatalogueImg {
    private View rootView;
    private Activity context;
    private Gallery gallery;
    private XylistenreadCatalogueImgAdapter adp;
    private int[] pageIndexs;
    private List<XyPageToNum> pageToNums;
    private String resourceUrl;
    /**
     * Starts false and is written only in the animation end callback, so during a fade it still
     * reports the state from before the fade.
     */
    private boolean thumbnailVisiably = false;
    private Button view_list;
    private Button view_list1;
    private XypointreadView pointreadView;

    /**
     * Widgets are looked up and wired at once, so view must already contain the two list buttons.
     */
    public XylistenreadCatalogueImg(XypointreadView pointreadView, View view, int[] pageIndexs, List<XyPageToNum> pageToNums, String resourceUrl) {
        this.pointreadView = pointreadView;
        this.context = pointreadView.getRootActivity();
        this.rootView = view;
        this.pageIndexs = pageIndexs;
        this.pageToNums = pageToNums;
        this.resourceUrl = resourceUrl;
        initWidget();
    }

    public boolean isThumbnailVisiably() {
        return thumbnailVisiably;
    }

    private void initWidget() {
        view_list = (Button) rootView.findViewById(R.id.view_list);
        view_list1 = (Button) rootView.findViewById(R.id.view_list1);
        // Closing the strip also brings the title bar back, and setViewHiden(false) is the hide
        // path.
        view_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointreadView.setTitleVisiable(View.VISIBLE);
                setViewHiden(false);
            }
        });
        view_list1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to view_list so both buttons run the same close action.
                view_list.performClick();

            }
        });
        gallery = (Gallery) rootView.findViewById(R.id.gallery);
        adp = new XylistenreadCatalogueImgAdapter(context, pageIndexs, pageToNums, resourceUrl);
        // If the layout has no gallery, this wiring is skipped and only the buttons react.
        if (gallery != null) {
            gallery.setAdapter(adp);
            // With false, onItemSelected fires once when a fling comes to rest rather than for
            // every item passed on the way.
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

    public void setViewHiden(boolean show) {
        float time = 0;
        if (show) {
            time = 1;
            // Before fading in, the gallery jumps to the page currently shown, and the view is
            // made visible so the alpha rise can be seen.
            gallery.setSelection(pointreadView.pageWidght().getCurrentPosition());
            rootView.setVisibility(View.VISIBLE);
        }
        // With one value the animator starts from the current alpha, so a call made mid-fade
        // continues from there toward 1 or 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "alpha", time);
        animator.setDuration(300).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is applied only after the fade so the fade-out stays visible.
                if (!show) {
                    rootView.setVisibility(View.GONE);
                }
                // This copies show, so it matches the real state once the fade ends.
                thumbnailVisiably = show;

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
