/*
 * Builds and drives the point-read control panel: four mode buttons, a play button, a speed bar, a
 * translate switch and an area switch. The constructor only looks up the top views and leaves all
 * other wiring to initWidget, which runs on the first global layout because it needs the measured
 * height of hideLayout. Each control writes into the shared config from XypointreadManager and
 * then calls back into XypointreadView to play, stop, reset the page or redraw. The panel opens by
 * animating body_layout's translationY to 0 and closes by moving it down by hideLayout's height.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.XypointreadView;
import com.zalrino.english.youxue.xypointread.entity.XypointreadModeConfig;
import com.cylafen.kinsun.ui.core.util.Statistics;

/**
 * 教材点读模式，布局初始化
 */
public class XypointreadModes {

    private Activity context;
    private View rootView;
    private Button btn_notic;
    private PercentRelativeLayout fd_notic_layout, layout_sudu, layout_fanyi, layout_h;
    private ImageView img_dj, img_dy, img_fd, img_zc, img_pz;
    private Button view_list1, view_list, mTogBtn_area;
    private ToggleButton toggleButton;
    private TextView fanyi, tv1, tv2, tv3, tv_notic, tv_close, pageNum;
    private ImageView play;
    private View view_bg, view_layout;
    private PercentLinearLayout body_layout;

    private SeekBar seekBar;
    private int width = 0, height = 0;
    /**
     * Icons for img_pz indexed by mode number, so index 0 serves MODE_NONE and indices 1 to 4
     * serve the four modes.
     */
    private Integer[] img_PZ = new Integer[]{R.drawable.xypointread_defalt_up, R.drawable.xypointread_defalt_up, R.drawable.xypointread_defalt_up,
            R.drawable.xypointread_defalt_up, R.drawable.xypointread_defalt_up};

    private Integer[] cont_img = new Integer[]{R.drawable.xypointread_img_dan_press,
            R.drawable.xypointread_img_danyuan_prass, R.drawable.xypointread_img_again_prass,
            R.drawable.xypointread_img_lx_prass};
    /**
     * The four mode buttons in mode order, so mode m sits at index m - 1.
     */
    private ImageView imgViewContor[] = new ImageView[4];
    /**
     * Mode of the last mode button tapped. It is written after AnimatImgYD runs, so AnimatImgYD
     * still sees the previous tap.
     */
    private int lastIndex = 0;
    private int AnimationIndex = 0;
    private XypointreadView pointreadView;
    private PercentRelativeLayout hideLayout, topLayout, topLayout2;

    public XypointreadModes(XypointreadView pointreadView, View view) {
        this.pointreadView = pointreadView;
        this.context = pointreadView.getRootActivity();
        rootView = view;
        hideLayout = (PercentRelativeLayout) rootView.findViewById(R.id.hideLayout);
        topLayout = (PercentRelativeLayout) rootView.findViewById(R.id.topLayout);
        topLayout2 = (PercentRelativeLayout) rootView.findViewById(R.id.topLayout2);
        pageNum = (TextView) rootView.findViewById(R.id.tv_page_num);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so that initWidget runs only once; without this, every
                        // later layout pass would bind the views and listeners again and reset the
                        // panel.
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initWidget();
                    }
                });
    }

    /**
     * This and the other view getters return null until the first layout pass has run initWidget.
     */
    public ImageView getPlay() {
        return play;
    }

    public TextView getTv_notic() {
        return tv_notic;
    }

    public void setVisiable(int visiable) {
        rootView.setVisibility(visiable);
    }

    public ToggleButton getToggleButton() {
        return toggleButton;
    }

    /**
     * 点读功能布局初始化
     */
    private void initWidget() {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        play = (ImageView) rootView.findViewById(R.id.img_px);
        play.setTag(false);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlayOnClickEvent();
            }
        });

        seekBar = (SeekBar) rootView.findViewById(R.id.sb_detail_play_progress);
        // 初始化脚标
        tv1 = (TextView) rootView.findViewById(R.id.tv_1);
        tv2 = (TextView) rootView.findViewById(R.id.tv_2);
        tv3 = (TextView) rootView.findViewById(R.id.tv_3);

        // 选中单句
        img_dj = (ImageView) rootView.findViewById(R.id.imgview_dj);
        img_dj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(context, "btn_ebook_danju");
                AnimatImgYD(v, XypointreadManager.MODE_DJ);
                lastIndex = XypointreadManager.MODE_DJ;
            }
        });
        imgViewContor[0] = img_dj;
        // 单元
        img_dy = (ImageView) rootView.findViewById(R.id.imgview_dy);
        img_dy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(context, "btn_ebook_danyuan");
                AnimatImgYD(v, XypointreadManager.MODE_DY);
                lastIndex = XypointreadManager.MODE_DY;
            }
        });
        imgViewContor[1] = img_dy;
        // 复读
        img_fd = (ImageView) rootView.findViewById(R.id.imgview_fd);
        img_fd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(context, "btn_ebook_fudu");
                AnimatImgYD(v, XypointreadManager.MODE_FD);
                lastIndex = XypointreadManager.MODE_FD;
            }
        });
        imgViewContor[2] = img_fd;
        // 整册
        img_zc = (ImageView) rootView.findViewById(R.id.imgview_zc);
        img_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(context, "btn_ebook_zhengce");
                AnimatImgYD(v, XypointreadManager.MODE_ZC);
                lastIndex = XypointreadManager.MODE_ZC;
            }
        });
        imgViewContor[3] = img_zc;

        // 控制播放速度
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the released thumb to one of three stops and stores the matching speed.
                // For example, progress 12 falls in 9 to 18, snaps to 15 and keeps SPEED_NORMAL,
                // while 20 snaps to 30 with SPEED_MAX.
                int por = seekBar.getProgress();
                float speed = XypointreadManager.SPEED_NORMAL;
                if (por <= 8) {
                    por = 0;
                    speed = XypointreadManager.SPEED_MIN;
                } else if (por > 8 && por <= 18) {
                    por = 15;
                } else {
                    por = 30;
                    speed = XypointreadManager.SPEED_MAX;
                }
                seekBar.setProgress(por);
                XypointreadManager.getInstance(context).setSpeed(speed);

            }
        });

        // 翻译
        fanyi = (TextView) rootView.findViewById(R.id.tv_fanyi);
        toggleButton = (ToggleButton) rootView.findViewById(R.id.mTogBtn);
        // 设置开关按钮的监听事件
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener also fires when initControler restores a stored translate setting
                // by calling setChecked(true).
                pointreadView.translateOnCheckedChanged(isChecked);
            }
        });

        view_bg = rootView.findViewById(R.id.view_bg);
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed background closes the panel and clears img_pz, so the next
                // tap on img_pz opens it again.
                img_pz.setSelected(false);
                closeWaveView();
            }
        });

        body_layout = (PercentLinearLayout) rootView.findViewById(R.id.body_layout);

        layout_sudu = (PercentRelativeLayout) rootView.findViewById(R.id.layout_sudu);
        layout_fanyi = (PercentRelativeLayout) rootView.findViewById(R.id.layout_fanyi);
        layout_h = (PercentRelativeLayout) rootView.findViewById(R.id.layout_h);
        layout_fanyi.setVisibility(View.INVISIBLE);
        fd_notic_layout = (PercentRelativeLayout) rootView.findViewById(R.id.fd_notic_layout);
        tv_notic = (TextView) rootView.findViewById(R.id.tv_notic);
        img_pz = (ImageView) rootView.findViewById(R.id.img_pz);
        img_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(context, "btn_ebook_pingzi");
                if (!v.isSelected()) {
                    v.setSelected(true);
                    openWaveView();
                } else {
                    v.setSelected(false);
                    closeWaveView();
                }
            }
        });

        // A 1 ms animation pushes body_layout down by hideLayout's height so the panel starts
        // closed. The height is known only after layout.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(body_layout, "TranslationY", hideLayout.getMeasuredHeight());
        animator1.setDuration(1).start();
        view_bg.setVisibility(View.GONE);

        mTogBtn_area = (Button) rootView.findViewById(R.id.mTogBtn_area);

        // Captured once: the area listener keeps writing to this config object even if clearConfig
        // later makes getConfig return a new one.
        final XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
        mTogBtn_area.setSelected(modeConfig.isShowArea());
        mTogBtn_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                modeConfig.setShowArea(v.isSelected());
                // The new flag is stored before showArea is called, so showArea reads the updated
                // value.
                pointreadView.showArea();
            }
        });

        //判断按钮样式初始化
        initControler();
    }

    /**
     * 播放控制
     */
    private void setPlayOnClickEvent() {
        final XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
        // The selected state of play marks playback as running. With MODE_NONE the button never
        // plays and only opens or closes the panel; with a mode set it starts playModes(false) and
        // closes the panel if it is open.
        if (!play.isSelected()) {
            if (modeConfig.getMode() == XypointreadManager.MODE_NONE) {
                if (img_pz.isSelected()) {
                    img_pz.setSelected(false);
                    closeWaveView();
                } else {
                    img_pz.setSelected(true);
                    openWaveView();
                }
            } else {

                play.setSelected(true);
                Statistics.onEvent(context, "btn_diandu_play");
                pointreadView.playModes(false);
                if (img_pz.isSelected()) {
                    img_pz.setSelected(false);
                    closeWaveView();
                }
            }

        } else {
            // A tap while playing stops playback only when a mode is set; with no mode it toggles
            // the panel as before.
            if (modeConfig.getMode() != XypointreadManager.MODE_NONE) {
                play.setSelected(false);
                pointreadView.stopCurrent();
            } else {
                if (img_pz.isSelected()) {
                    img_pz.setSelected(false);
                    closeWaveView();
                } else {
                    img_pz.setSelected(true);
                    openWaveView();
                }
            }

        }
    }

    /**
     * 打开波浪
     */
    private void openWaveView() {
        // Opening the panel first stops playback and hides the repeat tip.
        play.setSelected(false);
        pointreadView.stopCurrent();
        fd_notic_layout.setVisibility(View.INVISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(body_layout, "TranslationY", 0);
        ObjectAnimator alphaarr = ObjectAnimator.ofFloat(view_bg, "alpha", 1f);
        alphaarr.setDuration(500).start();
        view_bg.setVisibility(View.VISIBLE);
        animator1.setDuration(500).start();
        // The top bars swap only when the slide ends.
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                topLayout.setVisibility(View.GONE);
                topLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 关闭波浪
     */
    private void closeWaveView() {
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(body_layout, "TranslationY", hideLayout.getMeasuredHeight());
        animator2.setDuration(500).start();
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // On close the top bar comes back. In repeat mode the tip shows the next step from
                // the number of stored points: 0 asks for the start sentence, 1 for the end
                // sentence, and 2 or more hides the tip. If no point was ever set, the list is
                // null and no tip shows.
                view_bg.setVisibility(View.GONE);
                img_pz.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                topLayout2.setVisibility(View.GONE);
                final XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
                if (modeConfig.getMode() == XypointreadManager.MODE_FD
                        && modeConfig.getFuDuRange() != null) {
                    if (modeConfig.getFuDuRange().size() == 0) {
                        setFuduTips("请选择开始句", View.VISIBLE);
                    } else if (modeConfig.getFuDuRange().size() == 1) {
                        setFuduTips("请选择结束句", View.VISIBLE);
                    } else if (modeConfig.getFuDuRange().size() >= 2) {
                        setFuduTips(null, View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ObjectAnimator alphaarr2 = ObjectAnimator.ofFloat(view_bg, "alpha", 0f);
        alphaarr2.setDuration(500).start();
    }

    /**
     * 复读提示
     *
     * @param text
     * @param visiable
     */
    public void setFuduTips(String text, int visiable) {
        // Playback of the range starts only when text is exactly the empty string. The null that
        // closeWaveView passes for a complete range does not start it.
        tv_notic.setText("" + text);
        setDFModeHiden(visiable);
        if ("".equals(text)) {
            play.setSelected(true);
            pointreadView.playModes(true);
        }
    }

    /**
     * 隐藏复读布局
     *
     * @param visiable
     */
    public void setDFModeHiden(int visiable) {
        // Play and the tip layout are shown in turn: a visible tip hides play, and a hidden tip
        // shows it.
        play.setVisibility(visiable == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        fd_notic_layout.setVisibility(visiable);
    }

    private void initControler() {
        final XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
        int mode = modeConfig.getMode();
        // MODE_NONE passes MODE_BS, which is 5 and matches none of the indices 0 to 3, so every
        // mode button is cleared. Modes 1 to 4 select the button at mode - 1.
        if (mode == XypointreadManager.MODE_NONE) {
            upDateImgBG(XypointreadManager.MODE_BS);
        } else {
            imgViewContor[mode - 1].setSelected(true);
        }
        setPlayBtnState(mode);
        float yusu = modeConfig.getSpeed();
        int por = 0;
        // Reverses the seek bar mapping. Exact equality matches speeds set from these same
        // constants; any other value leaves the bar at 0.
        if (yusu == XypointreadManager.SPEED_MIN) {
            por = 0;

        } else if (yusu == XypointreadManager.SPEED_NORMAL) {
            por = 15;

        } else if (yusu == XypointreadManager.SPEED_MAX) {
            por = 30;
        }
        seekBar.setProgress(por);
        if (modeConfig.isTranslate()) {
            toggleButton.setChecked(true);
        }

    }

    /**
     * Clears every mode button except the one at index; an index outside 0 to 3, such as 5 or 6,
     * clears them all.
     */
    public void upDateImgBG(int index) {
        for (int i = 0; i < imgViewContor.length; i++) {
            if (i != index) {
                imgViewContor[i].setSelected(false);
            }
        }
    }

    public void setPageNum(int page) {
        // Concatenation makes a String; passing the int directly would make setText treat it as a
        // string resource id.
        pageNum.setText(page + "");
    }

    private void setPlayBtnState(int mode) {
        play.setVisibility(View.VISIBLE);
        if (mode == XypointreadManager.MODE_NONE) {
            play.setBackgroundResource(R.drawable.xypointread_img_px_start);
        } else if (XypointreadManager.MODE_FD == mode) {
            play.setBackgroundResource(R.drawable.xypointread_bg_btn_diandu_play);
            // Repeat mode starts with play hidden; setDFModeHiden shows it again once the repeat
            // tip is hidden.
            play.setVisibility(View.INVISIBLE);
        } else {
            play.setBackgroundResource(R.drawable.xypointread_bg_btn_diandu_play);
        }
    }

    /**
     * 模式点击
     */
    private void AnimatImgYD(View v, int modeType) {

        // Any mode tap drops the stored repeat points and resets the page before the mode changes.
        img_pz.setSelected(false);
        XypointreadManager.getInstance(context).clearFuDuPosition();
        pointreadView.resetPage();
        final XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
        int last = modeConfig.getMode();
        // Tapping the active mode again turns all modes off.
        if (modeType == last) {
            updateMode(v, modeType);
            closeWaveView();
        } else {
            // Example: with DJ on, a tap on DJ turns it off (mode 0, lastIndex 1); tapping DJ
            // again lands here and selects it without clearing the others, which updateMode has
            // already cleared.
            if (last == 0 && modeType == lastIndex) {
                v.setSelected(true);
                XypointreadManager.getInstance(context).setMode(modeType);
                setPlayBtnState(modeType);
                img_pz.setImageResource(img_PZ[modeType]);
                closeWaveView();
            } else {
                // Switching to another mode clears every button first, since 6 matches no index.
                // For example, going from DJ to DY clears DJ, selects DY and stores mode 2.
                upDateImgBG(6);
                v.setSelected(true);
                XypointreadManager.getInstance(context).setMode(modeType);
                setPlayBtnState(modeType);
                img_pz.setImageResource(img_PZ[modeType]);
                closeWaveView();
            }

        }
    }

    private void updateMode(View v, int modeType) {

        // Stops playback, clears all mode buttons, stores MODE_NONE and restores the play and
        // img_pz icons for no mode.
        play.setSelected(false);
        pointreadView.stopCurrent();
        upDateImgBG(modeType - 1);
        v.setSelected(false);
        XypointreadManager.getInstance(context).setMode(XypointreadManager.MODE_NONE);
        setPlayBtnState(XypointreadManager.MODE_NONE);
        img_pz.setImageResource(img_PZ[XypointreadManager.MODE_NONE]);
    }
}
