/*
 * Supplies the reading pages for startPage through endPage. For each position it builds the page
 * folder, decrypts that page's DialogButtonConfig.xml with the digital-book key from the funnydub
 * module service, and parses the button configs. It then shows the page image as the background
 * and hands the configs with the range and position to the XypointreadPageViewGroup. Events from
 * every page view group are relayed to the single listener given to setPageOperateListener.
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

public class XypointreadPageAdapter extends BaseAdapter {
    private final String TAG = "DianduPageAdapter";
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Both ends are included, so getCount is endPage - startPage + 1.
     */
    private int startPage = 0;
    private int endPage = 0;
    /**
     * Handed to every page view together with startPage and the position.
     */
    private int freeEndPage;
    private String sourcePath;
    private String pageFolder;
    private String imgPath;
    private String configPath;
    /**
     * One list is reused across every getView call: it is cleared and refilled for the page being
     * bound, then passed to that page's view group.
     */
    private List<XypointreadDialogButtonConfig> configs = new ArrayList<XypointreadDialogButtonConfig>();
    private XypointreadPageWidget pageWidget;


    public XypointreadPageAdapter(Context context, XypointreadPageWidget pageWidget, int start, int end, int freeEndPage, String sourcePath) {
        this.context = context;
        this.pageWidget = pageWidget;
        startPage = start;
        endPage = end;
        this.freeEndPage = freeEndPage;
        this.sourcePath = sourcePath;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return endPage - startPage + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, unlike the catalogue adapters, which return 0.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XypointreadPageHolder holder;
        if (convertView == null) {
            holder = new XypointreadPageHolder();
            convertView = mInflater.inflate(R.layout.xypointread_item_diandu_page, parent);
            holder.page = (XypointreadPageViewGroup) convertView.findViewById(R.id.pvg_item_reading_page);
            holder.bg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_reading_page);
            convertView.setTag(holder);
        } else {
            holder = (XypointreadPageHolder) convertView.getTag();
        }

        int pageIndex = startPage;
        // With startPage 5 and position 2, the folder is sourcePath + "page007".
        pageFolder = sourcePath + "page" + String.format("%03d", position + pageIndex);
        // The encrypted config lives inside the page folder; getDecryptedPath below turns it into
        // the path that gets parsed.
        configPath = pageFolder + "/DialogButtonConfig.xml";
        // The key comes from the funnydub module's digital-book service, not from this module.
        String secretKey = XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
        String newImgPath = XypointreadUtils.getDianDuPageImgPath(context, pageFolder);
        String newConfigPath = XypointreadAppCipher.getDecryptedPath(context, "xypointread", configPath, secretKey);
        Log.e(TAG, "configPath: " + configPath);
        try {
            // The list is cleared before parsing, so it holds only this page's configs. If parsing
            // throws IOException, the list stays empty.
            if (configs != null && configs.size() > 0) {
                configs.clear();
            }
            configs.addAll(XypointreadXmlOperate.getDialogButtonConfigs(context, newConfigPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageUri = Uri.parse("file://" + newImgPath);
        holder.bg.setImageURI(imageUri);
        // The position lets the page view relate itself to startPage and freeEndPage.
        holder.page.setConfigs(configs, sourcePath, newImgPath, startPage, freeEndPage, position);
        // Each bind installs a new forwarder. It reads the adapter's pageOperateListener field at
        // call time, so a listener has to be set before any page raises an event.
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
            public void changePlayBtnState(boolean startState) {
                pageOperateListener.changePlayBtnState(startState);
            }

            @Override
            public void changePlayBtnVisiable(int etType) {
                pageOperateListener.changePlayBtnVisiable(etType);
            }

            @Override
            public void setPageTouchable(boolean touch) {
                pageOperateListener.setPageTouchable(touch);
            }

            @Override
            public void displayTranslate(int etType) {
                pageOperateListener.displayTranslate(etType);
            }

            @Override
            public void setFuduTips(String content, int turnFunction) {
                pageOperateListener.setFuduTips(content, turnFunction);
            }

            @Override
            public void setPurchaseTips() {
                pageOperateListener.setPurchaseTips();
            }
        });
        return convertView;
    }

    /**
     * The single receiver for the events of every page.
     */
    private XypointreadPageViewGroup.PageOperateListener pageOperateListener;

    public void setPageOperateListener(XypointreadPageViewGroup.PageOperateListener pageOperateListener) {
        this.pageOperateListener = pageOperateListener;
    }


}
