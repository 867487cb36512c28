/*
 * Supplies one list item per book page for a point-read or listen-read detail view. getView reuses
 * a view holder, maps the list position to a page number and builds that page's folder path under
 * sourcePath. It then obtains a decrypted config path using the digital book secret key, parses
 * the dialog button configs into the shared list, and loads the page image as the background. The
 * configs, paths and page numbers go to the page view group, whose callbacks are forwarded to the
 * listener given through setPageOperateListener.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xypointread.entity.XypointreadDialogButtonConfig;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.zalrino.english.youxue.xypointread.logic.XypointreadUtils;
import com.zalrino.english.youxue.xypointread.logic.XypointreadXmlOperate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 课文点读/听读模块,详情页面的Adapter
 */

public class XyListenreadPageAdapter extends BaseAdapter {

    private final String TAG = "XyListenreadPageAdapter";
    private LayoutInflater inflater;
    private Context context;
    /**
     * Maps list positions to page numbers through XypointreadUtils.getNumWithPosition; when null,
     * the adapter reports zero items.
     */
    private int[] pageIndexs;
    /**
     * One list instance is shared by every row; each getView call clears and refills it before
     * handing it to the page view.
     */
    private List<XypointreadDialogButtonConfig> configs = new ArrayList<XypointreadDialogButtonConfig>();
    private XypointreadPageWidget pageWidget;
    /**
     * Only sourcePath comes from the constructor; the other paths are rewritten on each getView
     * call for the page being bound.
     */
    private String sourcePath, configPath, imgPath, pageFolder;
    private int freeEndPage;//收费开始的页面 0开始page数字
    private XypointreadPageViewGroup.PageOperateListener pageOperateListener;

    public XyListenreadPageAdapter(Context context, XypointreadPageWidget pageWidget, int[] pageIndexs, int freeEndPage, String sourcePath) {
        this.context = context;
        this.pageWidget = pageWidget;
        this.pageIndexs = pageIndexs;
        this.freeEndPage = freeEndPage;
        this.sourcePath = sourcePath;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        int count = 0;
        if (pageIndexs != null) {
            count = pageIndexs.length;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XylistenreadPageHolder holder;
        // A new row inflates the layout and caches both child views in a holder stored as the tag,
        // so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new XylistenreadPageHolder();
            convertView = inflater.inflate(R.layout.xylistenread_item_diandu_page, parent, false);
            holder.page = (XyListenreadPageViewGroup) convertView.findViewById(R.id.pvg_item_reading_page);
            holder.bg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_reading_page);
            convertView.setTag(holder);
        } else {
            holder = (XylistenreadPageHolder) convertView.getTag();
        }
        int pageIndex = XypointreadUtils.getNumWithPosition(position, pageIndexs);
        // With pageIndex 7 and sourcePath ending in "book/", the folder is "book/page007"; %03d
        // pads to three digits but does not cut off longer numbers such as 1234.
        pageFolder = sourcePath + "page" + String.format("%03d", pageIndex);
        configPath = pageFolder + "/" + "DialogButtonConfig.xml";
        String secretKey = XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
        String newImgPath = XypointreadUtils.getDianDuPageImgPath(context, pageFolder);
        // The config is parsed from this decrypted path, not from the raw configPath.
        String newConfigPath = XypointreadAppCipher.getDecryptedPath(context, "xypointread", configPath, secretKey);
        Log.e("XyListenreadPageAdapter", "configPath: " + configPath);
        try {
            // Clearing first keeps the previous page's buttons from carrying over; if parsing
            // throws IOException, the list stays empty and the page shows no buttons.
            if (configs != null && configs.size() > 0) {
                configs.clear();
            }
            List<XypointreadDialogButtonConfig> configList = XypointreadXmlOperate.getDialogButtonConfigs(context,
                    newConfigPath);
            configs.addAll(configList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file scheme is added because newImgPath is a local filesystem path.
        Uri imageUri = Uri.parse("file://" + newImgPath);
        holder.bg.setImageURI(imageUri);
        holder.page.setConfigs(configs, sourcePath, newImgPath, pageIndex, freeEndPage, position);
        // Each callback reads pageOperateListener when it fires, so a listener set later also
        // reaches pages that are already bound.
        holder.page.setPageOperateListener(new XypointreadPageViewGroup.PageOperateListener() {

            @Override
            public void onInterrupt() {
                pageOperateListener.onInterrupt();
            }

            @Override
            public void TurnPage() {
                pageOperateListener.TurnPage();
            }

            @Override
            public void changePlayBtnState(boolean state) {
                pageOperateListener.changePlayBtnState(state);
            }

            @Override
            public void changePlayBtnVisiable(int state) {
                pageOperateListener.changePlayBtnVisiable(state);
            }

            @Override
            public void setPageTouchable(boolean state) {
                pageOperateListener.setPageTouchable(state);
            }

            @Override
            public void displayTranslate(int state) {
                pageOperateListener.displayTranslate(state);
            }

            @Override
            public void setFuduTips(String leftArea, int which) {
                pageOperateListener.setFuduTips(leftArea, which);
            }

            @Override
            public void setPurchaseTips() {
                pageOperateListener.setPurchaseTips();
            }
        });
        return convertView;
    }

    /**
     * Set this before any page raises a callback, since the forwarding methods call the listener
     * without a null check.
     */
    public void setPageOperateListener(XypointreadPageViewGroup.PageOperateListener pageOperateListener) {
        this.pageOperateListener = pageOperateListener;
    }
}
