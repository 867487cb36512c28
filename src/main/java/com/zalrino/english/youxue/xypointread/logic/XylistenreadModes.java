/*
 * Runs the bottom control panel of point-reading: three mode buttons, a play button, a speed
 * slider, a translation toggle, an area toggle and a slide-up panel opened by img_pz. Controls
 * write their choices into the shared XypointreadModeConfig held by XypointreadManager and call
 * back into XypointreadView to play, stop, reset or redraw. Most wiring waits for the first layout
 * pass, because hiding the panel needs hideLayout's measured height, and initControler then copies
 * the stored config into the widgets. openWaveView and closeWaveView slide body_layout up and down
 * over 500 ms and swap the two top bars when the slide ends.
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
 * 点读模式界面逻辑控制器  <br/>
 */
public class XylistenreadModes {

    private View rootView;
    private Activity context;
    private int width = 0;
    private int height = 0;


    private TextView fanyi;

    private ToggleButton toggleButton;
    private TextView tv1, tv2, tv3;
    private ImageView img_pz;
    private ImageView img_dj, img_dy, img_zc, play;
    private TextView tv_close;
    private PercentRelativeLayout layout_h, fd_notic_layout;
    private TextView tv_notic;
    private View view_bg;
    private PercentRelativeLayout layout_sudu;
    private PercentRelativeLayout layout_fanyi;

    private int img_pz_addr = R.drawable.xypointread_defalt_up;
    private int img_dangye_addr = R.drawable.xypointread_img_dan_press;
    private int img_benke_addr = R.drawable.xypointread_img_danyuan_prass;
    private int img_zhengce_addr = R.drawable.xypointread_img_lx_prass;

    /**
     * Button index (1, 2 or 4) of the previous mode click; each click handler sets it only after
     * AnimatImgYD returns, so inside that call it still holds the earlier click.
     */
    private int lastIndex = 0;
    private int AnimationIndex = 0;
    private SeekBar seekBar;
    private View view_layout;
    private PercentLinearLayout body_layout;
    private TextView pageNum;
    private XypointreadView pointreadView;
    private Button mTogBtn_area;
    private Button view_list, view_list1;
    PercentRelativeLayout hideLayout, topLayout, topLayout2;
    private Button btn_notic;

    /**
     * Only the top bars and page number are looked up here; everything else waits for the first
     * layout pass.
     */
    public XylistenreadModes(XypointreadView pointreadView, View view) {
        this.pointreadView = pointreadView;
        this.context = pointreadView.getRootActivity();
        this.rootView = view;

        hideLayout = (PercentRelativeLayout) rootView.findViewById(R.id.hideLayout);
        topLayout = (PercentRelativeLayout) rootView.findViewById(R.id.topLayout);
        topLayout2 = (PercentRelativeLayout) rootView.findViewById(R.id.topLayout2);
        pageNum = (TextView) rootView.findViewById(R.id.tv_page_num);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so initWidget runs once; until then getPlay,
                // getTv_notic and getToggleButton return null.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initWidget();
            }
        });

    }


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

    private void initWidget() {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        play = (ImageView) rootView.findViewById(R.id.img_px);
        // Playback state in this class is tracked through play.isSelected(), not this tag.
        play.setTag(false);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlayOnClickEvent();
            }
        });


        seekBar = (SeekBar) rootView.findViewById(R.id.sb_detail_play_progress);
        tv1 = (TextView) rootView.findViewById(R.id.tv_1);
        tv2 = (TextView) rootView.findViewById(R.id.tv_2);
        tv3 = (TextView) rootView.findViewById(R.id.tv_3);
        img_dj = (ImageView) rootView.findViewById(R.id.imgview_dj);
        img_dj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(context, "btn_ebook_danju");
                // The number passed is both the button index and the mode value later handed to
                // setMode.
                AnimatImgYD(v, 1);
                lastIndex = 1;
            }
        });
        img_dy = (ImageView) rootView.findViewById(R.id.imgview_dy);
        img_dy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(context, "btn_ebook_danyuan");
                AnimatImgYD(v, 2);
                lastIndex = 2;
            }
        });
        img_zc = (ImageView) rootView.findViewById(R.id.imgview_zc);
        img_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(context, "btn_ebook_zhengce");
                AnimatImgYD(v, 4);
                lastIndex = 4;
            }
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to one of three stops and the matching speed is
                // stored: up to 8 goes to 0 with SPEED_MIN, 9 to 18 goes to 15 with SPEED_NORMAL,
                // above 18 goes to 30 with SPEED_MAX. For example, a release at 12 becomes 15 at
                // normal speed.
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
        fanyi = (TextView) rootView.findViewById(R.id.tv_fanyi);
        toggleButton = (ToggleButton) rootView.findViewById(R.id.mTogBtn);
        // Any change of checked state is forwarded, including the one made by initControler.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pointreadView.translateOnCheckedChanged(isChecked);
            }
        });
        view_bg = rootView.findViewById(R.id.view_bg);
        // Tapping the dimmed backdrop closes the panel the same way a second tap on img_pz does.
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The selected state of img_pz mirrors whether the panel is open, so a tap toggles between
        // open and closed.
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

        //隐藏底部布局高度
        ObjectAnimator.ofFloat(body_layout, "TranslationY", 0, hideLayout.getMeasuredHeight()).setDuration(1).start();
        // The panel was pushed down by hideLayout's height in 1 ms just above, and the backdrop
        // starts hidden too; getMeasuredHeight is 0 before measuring, which is why this runs after
        // layout.
        view_bg.setVisibility(View.GONE);

        mTogBtn_area = (Button) rootView.findViewById(R.id.mTogBtn_area);
        // The area button flips its selection and stores it in the shared config before calling
        // showArea.
        final XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
        mTogBtn_area.setSelected(modeConfig.isShowArea());
        mTogBtn_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                modeConfig.setShowArea(v.isSelected());
                pointreadView.showArea();
            }
        });

        // Runs after the listeners above are attached, so restoring the toggle also notifies the
        // view.
        initControler();
    }

    /**
     * In MODE_NONE the play button acts as a second panel toggle, opening or closing it by the
     * state of img_pz. In any other mode it toggles playback: when unselected it starts
     * playModes(false) and closes an open panel, and when selected it stops the current audio.
     */
    private void setPlayOnClickEvent() {
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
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
     * Opening first stops playback and hides the repeat notice, then slides body_layout to offset
     * 0 while the backdrop fades in; the top bars swap only once the slide ends.
     */
    private void openWaveView() {
        play.setSelected(false);
        pointreadView.stopCurrent();
        fd_notic_layout.setVisibility(View.INVISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(body_layout, "TranslationY", 0);
        ObjectAnimator.ofFloat(view_bg, "alpha", 1).setDuration(500L).start();
        view_bg.setVisibility(View.VISIBLE);
        animator1.setDuration(500L).start();
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                topLayout.setVisibility(View.GONE);
                topLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void closeWaveView() {
        // Slides body_layout down by hideLayout's height, the same offset initWidget used to hide
        // it.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(body_layout, "TranslationY", hideLayout.getMeasuredHeight());
        animator1.setDuration(500L).start();
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view_bg.setVisibility(View.GONE);
                img_pz.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                topLayout2.setVisibility(View.GONE);
                XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
                // In MODE_FD the prompt follows how many sentences are in the repeat range: none
                // asks for a start sentence, one asks for an end sentence, and two or more hide
                // the prompt. The check runs after the slide, so it reads the config at that
                // moment.
                if (modeConfig.getMode() == XypointreadManager.MODE_FD && modeConfig.getFuDuRange() != null) {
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
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator.ofFloat(view_bg, "alpha", 0).setDuration(500L).start();
    }


    /**
     * Concatenation turns a null string into the text null. Only an exact empty string selects
     * play and starts playModes(true), so the null sent from closeWaveView does not start
     * playback.
     */
    public void setFuduTips(String string, int visiable) {
        tv_notic.setText("" + string);
        setDFModeHiden(visiable);
        if ("".equals(string)) {
            play.setSelected(true);
            pointreadView.playModes(true);
        }
    }

    /**
     * The notice and the play button never show together: a visible notice hides play, while any
     * other value shows play and is applied to the notice.
     */
    public void setDFModeHiden(int visiable) {
        if (visiable == View.VISIBLE) {
            play.setVisibility(View.INVISIBLE);
        } else {
            play.setVisibility(View.VISIBLE);
        }
        fd_notic_layout.setVisibility(visiable);
    }

    /**
     * MODE_NONE clears all three buttons through the catch-all branch of upDateImgBG, and a speed
     * matching none of the three constants leaves the slider at 0.
     */
    private void initControler() {
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
        int mode = modeConfig.getMode();
        if (mode == XypointreadManager.MODE_NONE) {
            upDateImgBG(5);
        } else if (mode == XypointreadManager.MODE_DJ) {
            img_dj.setSelected(true);
        } else if (mode == XypointreadManager.MODE_DY) {
            img_dy.setSelected(true);
        } else if (mode == XypointreadManager.MODE_ZC) {
            img_zc.setSelected(true);
        }
        setPlayBtnState(mode);
        float speed = modeConfig.getSpeed();
        int por = 0;
        if (speed == XypointreadManager.SPEED_MIN) {
            por = 0;
        } else if (speed == XypointreadManager.SPEED_NORMAL) {
            por = 15;
        } else if (speed == XypointreadManager.SPEED_MAX) {
            por = 30;
        }
        seekBar.setProgress(por);


        // This only switches the toggle on; its listener is already attached, so this also calls
        // translateOnCheckedChanged(true).
        if (modeConfig.isTranslate()) {
            toggleButton.setChecked(true);
        }
    }

    /**
     * Indexes 1, 2 and 4 each select one button and clear the other two; any other value, such as
     * the 5 and 6 used in this class, clears all three.
     */
    public void upDateImgBG(int dex) {
        if (dex == 1) {
            img_dj.setSelected(true);
            img_dy.setSelected(false);
            img_zc.setSelected(false);
        } else if (dex == 2) {
            img_dy.setSelected(true);
            img_dj.setSelected(false);
            img_zc.setSelected(false);
        } else if (dex == 4) {
            img_zc.setSelected(true);
            img_dj.setSelected(false);
            img_dy.setSelected(false);
        } else {
            img_zc.setSelected(false);
            img_dj.setSelected(false);
            img_dy.setSelected(false);
        }
    }

    public void setPageNum(int num) {
        pageNum.setText(num + "");

    }

    /**
     * In MODE_FD the play button is hidden, and setDFModeHiden shows it again once the repeat
     * notice goes away.
     */
    private void setPlayBtnState(int mode) {
        play.setVisibility(View.VISIBLE);
        if (mode == XypointreadManager.MODE_NONE) {
            play.setBackgroundResource(R.drawable.xypointread_img_px_start);
        } else if (XypointreadManager.MODE_FD == mode) {
            play.setBackgroundResource(R.drawable.xypointread_bg_btn_diandu_play);
            play.setVisibility(View.INVISIBLE);
        } else {
            play.setBackgroundResource(R.drawable.xypointread_bg_btn_diandu_play);
        }
    }

    /**
     * Each mode tap first deselects img_pz, clears the stored repeat positions and resets the
     * page, and every branch ends by closing the panel. Tapping the button of the current mode
     * turns modes off. Any other tap stores the tapped mode and selects its button.
     */
    private void AnimatImgYD(View v, int dex) {
        img_pz.setSelected(false);
        XypointreadManager.getInstance(context).clearFuDuPosition();
        pointreadView.resetPage();
        int mode = XypointreadManager.getInstance(context).getConfig().getMode();
        if (dex == mode) {
            updateMode(v, dex);
            // 设置底部layout隐藏
            closeWaveView();
        } else {
            // This branch handles re-tapping the button that was just turned off, whose buttons
            // updateMode already cleared. Example: tap img_dj (mode 1, lastIndex 1), tap it again
            // (MODE_NONE), then a third tap lands here.
            if (mode == XypointreadManager.MODE_NONE && dex == lastIndex) {
                v.setSelected(true);
                XypointreadManager.getInstance(context).setMode(dex);
                setPlayBtnState(dex);
                img_pz.setImageResource(img_pz_addr);
                // 设置底部layout隐藏
                closeWaveView();
            } else {
                // 6 matches no index, so every button is cleared before the tapped one is
                // selected.
                upDateImgBG(6);
                v.setSelected(true);
                XypointreadManager.getInstance(context).setMode(dex);
                setPlayBtnState(dex);
                img_pz.setImageResource(img_pz_addr);
                // 设置底部layout隐藏
                closeWaveView();
            }
        }
    }

    /**
     * upDateImgBG(dex) selects the tapped button and the line after deselects it, so all three end
     * up cleared; playback stops and the mode becomes MODE_NONE, with the start image on play.
     */
    private void updateMode(View v, int dex) {
        play.setSelected(false);
        pointreadView.stopCurrent();
        upDateImgBG(dex);
        v.setSelected(false);
        XypointreadManager.getInstance(context).setMode(XypointreadManager.MODE_NONE);
        setPlayBtnState(XypointreadManager.MODE_NONE);
        img_pz.setImageResource(img_pz_addr);
    }
}
