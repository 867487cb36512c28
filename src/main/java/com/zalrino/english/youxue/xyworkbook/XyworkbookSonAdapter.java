/*
 * Adapter for one page's items: each row splits the item's title at its first dot into a number
 * and text, and shows a looping animation and blue text while the item's isplay flag is set.
 * Tapping a row posts XyworkbookSonItemEventMsg with the page index and item position to the
 * fragment. The fragment answers with XyworkbookSonItemFromAcEventMsg, which every registered item
 * adapter handles by clearing all isplay flags across all pages and setting the named one. Because
 * the flags live on shared entities, the parent's notifyDataSetChanged redraws every row from
 * them. The constructor registers with EventBus; the parent's releaseSonAdapters unregisters.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookEPage;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookETertiary;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookSonItemEventMsg;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookSonItemFromAcEventMsg;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookViewHolder;
import com.cylafen.kinsun.core.holder.HelperUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XyworkbookSonAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * page is the page index this adapter reports on taps; both fields are also overwritten by
     * incoming play messages.
     */
    private int page, currLocation;
    private Context context;
    private List<XyworkbookETertiary> eTertiaries;
    XyworkbookParentAdapter workBookParentAdapter;
    private List<XyworkbookEPage> ePages;

    public XyworkbookSonAdapter(Context context, XyworkbookParentAdapter workBookParentAdapter, List<XyworkbookETertiary> eTertiaries, List<XyworkbookEPage> ePages) {
        // Registers first, so the adapter receives play messages for as long as the parent keeps
        // it in sonAdapters.
        EventBus.getDefault().register(this);
        this.context = context;
        this.eTertiaries = eTertiaries;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.workBookParentAdapter = workBookParentAdapter;
        this.ePages = ePages;
    }

    /**
     * 接收点击 发来的播放消息，从而Ui改变，音频播放或者暂停
     * <p>
     * 将子页面动画暂停
     * @param event 接受点击的Ui消息，整合Ui；
     */
    @Subscribe(threadMode = ThreadMode.MAIN)   //处理Ui线程
    public void onMessageEvent(XyworkbookSonItemFromAcEventMsg event) {
        // Every registered item adapter gets each message and does the same reset and set, so the
        // result is the same however many are registered. The parent redraw below calls
        // setDetailLocation again for each bound row.
        page = event.curpage;
        currLocation = event.curTer;
        getAndResetUIPalyItem();

        XyworkbookETertiary eTertiary = ePages.get(page).getTertiaries().get(currLocation);
        // State 2 (paused) leaves the item off; states 0 and 1 mark it as playing.
        eTertiary.isplay = event.curTag == 2 ? false : true;

        workBookParentAdapter.notifyDataSetChanged();
    }

    public void setData(List<XyworkbookETertiary> eTertiaries) {
        this.eTertiaries = eTertiaries;
    }

    /**
     * Set by the parent on every bind, so a recycled row reports its current page.
     */
    public void setDetailLocation(int cpage) {
        page = cpage;
    }

    @Override
    public int getCount() {
        return eTertiaries.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xyworkbook_act_adapter_item_son, parent, false);
        }
        XyworkbookETertiary eTertiary = eTertiaries.get(position);
        TextView sontitle = XyworkbookViewHolder.findViewById(convertView,R.id.tv_son_content);
        TextView sonnum = XyworkbookViewHolder.findViewById(convertView,R.id.tv_son_num);
        ImageView imageView = XyworkbookViewHolder.findViewById(convertView,R.id.sound);

        // Example: "3. apple" gives dotIndex 1, number "3." and text "apple". With no dot, indexOf
        // returns -1, so the number is empty and the whole title is the text.
        if (!TextUtils.isEmpty(eTertiary.getTitle())) {
            int dotIndex = eTertiary.getTitle().indexOf(".");
            String num = eTertiary.getTitle().substring(0, dotIndex + 1).trim();
            String title = eTertiary.getTitle().substring(dotIndex + 1, eTertiary.getTitle().length()).trim();
            HelperUtil.initSetText(sonnum, num);
            HelperUtil.initSetText(sontitle, title);
        } else {
            sonnum.setText("");
            sontitle.setText("");
        }
        //更改ui，将子页面其他播放状态更改为暂停状态

        RelativeLayout clickItem = XyworkbookViewHolder.findViewById(convertView,(R.id.layout_son));

        if (eTertiary.isplay) {

            // Clears any background so only the image resource shows.
            imageView.setBackgroundResource(0);
            sontitle.setTextColor(context.getResources().getColor(R.color.xyworkbook_bg_color_blue));
            imageView.setImageResource(R.drawable.xyworkbook_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            // Loops the animation for as long as the item stays marked as playing.
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        } else {

            imageView.setBackgroundResource(0);
            sontitle.setTextColor(Color.parseColor("#6B6D6E"));
            imageView.setImageResource(R.drawable.xyworkbook_sound_default);
        }
        // Set on every bind so the listener uses this row's position. page is read from the field
        // when the tap happens.
        clickItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                XyworkbookSonItemEventMsg event = new XyworkbookSonItemEventMsg(page, position);
                EventBus.getDefault().post(event);

            }
        });
        return convertView;
    }

    protected void getAndResetUIPalyItem() {
        // Walks the parent's pages, not just this adapter's, so a highlight on any other page is
        // cleared too.
        List<XyworkbookEPage> ePages = workBookParentAdapter.getEPages();
        // 恢复暂停当前子控件
        for (int i = 0; i < ePages.size(); i++) {
            XyworkbookEPage ePage = ePages.get(i);
            List<XyworkbookETertiary> eTertiaries = ePage.getTertiaries();
            for (int j = 0; j < eTertiaries.size(); j++) {
                XyworkbookETertiary eTertiary = eTertiaries.get(j);
                if (eTertiary.isplay) {
                    eTertiary.isplay = false;
                }
            }
        }
    }
}
