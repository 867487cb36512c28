/*
 * Plays the sound of each item in a workbook section one after another and keeps a play/pause
 * button and the item list in step through EventBus. onViewCreated takes the resource path and
 * sections from the host activity, and init picks the pages for the chosen section and binds
 * XyworkbookParentAdapter over them. The play button's tag holds the state: 0 idle, 1 playing, 2
 * paused. Item taps arrive as XyworkbookSonItemEventMsg, and each state change is posted back as
 * XyworkbookSonItemFromAcEventMsg so the rows can highlight the current item. curPage and curTer
 * point at that item; play decrypts its sound, and a completion listener walks through the items
 * and pages until the end.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookEPage;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookESecondary;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookEStair;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookSonItemEventMsg;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookSonItemFromAcEventMsg;
import com.zalrino.english.youxue.xyworkbook.logic.XyMediaPlayerService;
import com.zalrino.english.youxue.xyworkbook.logic.XyworkbookActionService;
import com.zalrino.english.youxue.xyworkbook.logic.XyworkbookAppCipher;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XyworkbookMainFragment extends YouxueBaseFragment implements View.OnClickListener {

    private XyworkbookMainActivity workBookActivity;
    private ListView listView;
    private XyworkbookESecondary eSecondary;
    private ImageButton ib_exercise_previous, ib_exercise_next, ib_exercise_play; //播放暂停
    /**
     * curPage indexes ePages and curTer indexes that page's tertiaries. ePagesSize caches the page
     * count that next() and the completion listener use as the upper bound.
     */
    private int curPage = 0, curTer = 0, ePagesSize;
    private List<XyworkbookEPage> ePages;
    private List<XyworkbookEStair> eStairs;
    private String ResPath;
    private XyworkbookEStair eStair;
    private XyworkbookParentAdapter workBookParentAdapter;
    PercentRelativeLayout prl_content;

    @Override
    public int getUserLayoutId() {
        return R.layout.xyworkbook_maincontent;
    }

    @Override
    public String getModuleName() {
        return "xyworkbook";
    }

    @Override
    public void onViewCreated(View contentView) {

        showContentView();
        // The host must be a XyworkbookMainActivity, since the cast would fail otherwise; the path
        // and sections must be read before init, which uses them.
        workBookActivity = (XyworkbookMainActivity) rootActivity;
        ResPath = workBookActivity.getResPath();
        eStairs = workBookActivity.geteStairs();
        init(contentView);
        // Stops any audio still running from an earlier screen, so playback always starts from the
        // button or a tap.
        XyMediaPlayerService.stop();
    }

    protected void init(View view) {

        ib_exercise_previous.setOnClickListener(this);
        ib_exercise_next.setOnClickListener(this);
        ib_exercise_play.setOnClickListener(this);
        listView = view.findViewById(R.id.list);
        ePages = new ArrayList<>();
        String mTitle;

        // FirstIitle picks the stair. A SecondIitle of -1, or a stair with no secondaries, means
        // the stair's own pages are shown instead of a secondary's.
        int FirstIitle = workBookActivity.getFirstIitle();
        int SecondIitle = workBookActivity.getSecondIitle();
        eStair = eStairs.get(FirstIitle);
        if (eStair.getSecondaries() == null || eStair.getSecondaries().size() == 0 || SecondIitle == -1) {
            ePages = eStair.pages;
            ePagesSize = ePages.size();
            mTitle = eStair.getTitle();

        } else {
            List<XyworkbookESecondary> eSecondaries = eStair.getSecondaries();
            eSecondary = eSecondaries.get(SecondIitle);
            ePages = eSecondary.getPages();
            ePagesSize = eSecondary.getPages().size();
            eSecondary.setPages(ePages);
            // When a secondary is used, the title combines the stair and secondary titles.
            mTitle = XyworkbookActionService.organizeTitle(eStair.getTitle(), eSecondary.getTitle());
        }
        workBookActivity.setTitle(mTitle);
        // The tag must be set before any tap, because onClick and onMessageEvent unbox it as an
        // Integer.
        ib_exercise_play.setTag(0);
        // The adapter gets the same list instance, so the isplay flags the item adapters change
        // are on the entities this fragment plays from.
        workBookParentAdapter = new XyworkbookParentAdapter(workBookActivity, ePages);
        listView.setAdapter(workBookParentAdapter);
    }


    /**
     * 接收子界面发来的播放消息，并向子界面post暂停或者播放消息
     * <p>
     * 逻辑：如果是播放就向子界面post播放消息，如果是暂停就向子界面post暂停消息
     * 注意区别即可
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)   //处理Ui线程
    public void onMessageEvent(XyworkbookSonItemEventMsg event) {
        //更改ui，将子页面其他播放状态更改为暂停状态
        if ((Integer) ib_exercise_play.getTag() == 0) {
            // Idle state: the tapped item becomes current and starts playing.
            ib_exercise_play.setTag(1);

            ib_exercise_play.setBackgroundResource(R.drawable.xyworkbook_pause);
            curPage = event.page;
            curTer = event.location;
            play();
        } else if ((Integer) ib_exercise_play.getTag() == 1 && curPage == event.page && curTer == event.location) {

            // The item that is already playing was tapped again, so playback pauses.
            ib_exercise_play.setTag(2);

            ib_exercise_play.setBackgroundResource(R.drawable.xyworkbook_start);

            XyMediaPlayerService.pause(); //暂停播放
        } else if (curPage == event.page && curTer == event.location && (Integer) ib_exercise_play.getTag() == 2) {
            //如果点击的子项就是暂停的子项，则继续播放
            ib_exercise_play.setTag(1);

            // The paused item was tapped, so it resumes.
            ib_exercise_play.setBackgroundResource(R.drawable.xyworkbook_pause);
            // A position above 0 means the player already has progress to resume; otherwise the
            // clip is started afresh through play().
            if (XyMediaPlayerService.getInstance().getCurrentPosition() > 0)//判断音乐是否播放过
                XyMediaPlayerService.start();
            else {
                play();
            }
        } else {
            // A different item was tapped while playing or paused. It becomes current and plays
            // from its start.
            ib_exercise_play.setTag(1);

            ib_exercise_play.setBackgroundResource(R.drawable.xyworkbook_pause);
            curPage = event.page;
            curTer = event.location;
            play();
        }

        // play() has already posted state 1. This post repeats the final state so the pause branch
        // (2) also reaches the rows.
        int tag = (int) ib_exercise_play.getTag();

        XyworkbookSonItemFromAcEventMsg sonItemFromAcEventMsg = new XyworkbookSonItemFromAcEventMsg(curPage, curTer, tag);
        EventBus.getDefault().post(sonItemFromAcEventMsg);
    }

    /**
     * Registers on resume. onPause unregisters, so the two calls stay paired across the lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onVisible() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInvisible() {

        // Hiding the fragment resets playback to the first item of the first page, with the idle
        // state.
        curPage = 0;
        curTer = 0;
        ib_exercise_play.setTag(0);

        XyMediaPlayerService.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        curPage = 0;
        curTer = 0;
        ib_exercise_play.setTag(0);
        XyMediaPlayerService.stop();
        // Posting state 2 for item 0 of page 0 makes every item adapter clear all isplay flags and
        // leave that item off, so no row stays highlighted.
        XyworkbookSonItemFromAcEventMsg sonItemFromAcEventMsg = new XyworkbookSonItemFromAcEventMsg(curPage, curTer, 2);
        EventBus.getDefault().post(sonItemFromAcEventMsg);
        ib_exercise_play.setBackgroundResource(R.drawable.xyworkbook_start);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters every item adapter from EventBus so they stop receiving play messages after
        // the screen is gone.
        workBookParentAdapter.releaseSonAdapters();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_exercise_play) {

            // Same three-state cycle as onMessageEvent, but curPage and curTer are kept, so the
            // button acts on the last current item.
            if ((Integer) v.getTag() == 0) {
                v.setTag(1);
                v.setBackgroundResource(R.drawable.xyworkbook_pause);
                play();
            } else if ((Integer) v.getTag() == 1) {

                v.setTag(2);

                v.setBackgroundResource(R.drawable.xyworkbook_start);

                XyMediaPlayerService.pause(); //暂停播放
            } else {

                v.setTag(1);

                v.setBackgroundResource(R.drawable.xyworkbook_pause);
                if (XyMediaPlayerService.getInstance().getCurrentPosition() > 0)//判断音乐是否播放过
                    XyMediaPlayerService.start();
                else {
                    play();
                }
            }

            int tag = (int) v.getTag();

            XyworkbookSonItemFromAcEventMsg sonItemFromAcEventMsg = new XyworkbookSonItemFromAcEventMsg(curPage, curTer, tag);
            EventBus.getDefault().post(sonItemFromAcEventMsg);

        } else if (id == R.id.ib_exercise_previous) {
            // Only switches the icon when there is an earlier item on the same page and nothing
            // has started yet; play() sets state 1 itself in every case.
            if (curTer > 0 && (Integer) ib_exercise_play.getTag() == 0) {

                ib_exercise_play.setBackgroundResource(R.drawable.xyworkbook_pause);
                ib_exercise_play.setTag(1);
            }
            previous();

        } else if (id == R.id.ib_exercise_next) {
            // Switches the icon only when a later page exists and nothing has started yet.
            if (curPage < (ePagesSize - 1) && (Integer) ib_exercise_play.getTag() == 0) {

                ib_exercise_play.setBackgroundResource(R.drawable.xyworkbook_pause);
                ib_exercise_play.setTag(1);
            }
            next();
        }
    }

    private void play() {
        // State 1 is forced and posted before the audio is prepared, so the rows highlight the new
        // item immediately.
        ib_exercise_play.setTag(1);
        int tagNumb = (int) ib_exercise_play.getTag();

        XyworkbookSonItemFromAcEventMsg sonItemFromAcEventMsg = new XyworkbookSonItemFromAcEventMsg(curPage, curTer, tagNumb);
        EventBus.getDefault().post(sonItemFromAcEventMsg);
        switch (tagNumb) {

            case 1:
                ib_exercise_play.setBackgroundResource(R.drawable.xyworkbook_pause);
                // The sound path is ResPath plus the item's sound name, decrypted with the book's
                // secret key. onDetach clears the decrypted paths for this module.
                String path = XyworkbookAppCipher.getDecryptedPath(rootActivity, "xyworkbook", ResPath + ePages.get(curPage).getTertiaries().get(curTer).getSound(), iDigitalBooks().getDigitalBookSecretKey());
                XyMediaPlayerService.playFromSdCard(workBookActivity, path);
                // The listener is attached after playFromSdCard, on the shared player instance, so
                // it is set again for every clip.
                XyMediaPlayerService.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example: a page with 3 items finishes item 2. curTer becomes 3, which is
                        // above 2, so curTer goes to 0 and curPage advances. Past the last page,
                        // it wraps to 0, the state returns to idle and state 2 is posted so no row
                        // stays highlighted.
                        curTer++;
                        if (curTer <= ePages.get(curPage).getTertiaries().size() - 1) {
                            play();
                        } else {
                            curTer = 0;
                            curPage++;
                            if (curPage > ePagesSize - 1) {
                                curPage = 0;
                                ib_exercise_play.setTag(0);

                                ib_exercise_play.setBackgroundResource(R.drawable.xyworkbook_start);

                                XyworkbookSonItemFromAcEventMsg sonItemFromAcEventMsg = new XyworkbookSonItemFromAcEventMsg(curPage, curTer, 2);
                                EventBus.getDefault().post(sonItemFromAcEventMsg);
                                return;
                            }
                            play();

                        }
                    }
                });
                break;

        }

    }


    private void previous() {
        // Steps back one item, or to the last item of the previous page. Example: curTer 0 on page
        // 2 moves to page 1, item size-1.
        if (curTer > 0) {
            curTer--;
            play();
        } else {
            if (curPage <= 0) {
                // At item 0 of page 0, a toast says there is no earlier clip and nothing plays.
                ToastUtil.ToastString(workBookActivity, "已经是第一个音频");
                return;
            }
            curPage--;
            curTer = ePages.get(curPage).getTertiaries().size() - 1;
            play();
        }
    }

    private void next() {
        // Steps forward one item, or to item 0 of the next page. On the last item of the last
        // page, a toast says there is no later clip.
        if (curTer < ePages.get(curPage).getTertiaries().size() - 1) {
            curTer++;
            play();
        } else if (curPage < ePagesSize - 1) {
            curTer = 0;
            curPage++;
            play();
        } else {
            ToastUtil.ToastString(workBookActivity, "已经是最后一个音频");
        }
    }

    @Override
    public void onDetach() {
        // Stops the audio and removes the decrypted sound files' paths before the fragment leaves
        // its activity.
        XyMediaPlayerService.stop();
        XyworkbookAppCipher.clearDecryptedPath(rootActivity, "xyworkbook");
        super.onDetach();
    }
}
