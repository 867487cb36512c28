/*
 * Backs a list of page thumbnails with one cell per entry of pageIndexs. getView reuses a cell's
 * holder, labels the cell with the page that currentPositionToPage finds for that position, and
 * loads the image from the cell's zero-padded page folder under sourcePath through a file URI.
 * getItem and getItemId return placeholders, so callers have to work from positions.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.entity.XyPageImageNum;
import com.zalrino.english.youxue.xypointread.entity.XyPageToNum;
import com.zalrino.english.youxue.xypointread.logic.XypointreadUtils;

import java.util.List;

public class XylistenreadCatalogueImgAdapter extends BaseAdapter {
    /**
     * Its length is the item count, and each position is turned into a number through
     * XypointreadUtils.getNumWithPosition.
     */
    private int[] pageIndexs;
    private Context context;
    private LayoutInflater listContainer;
    private String sourcePath;
    private String pageFolder;
    /**
     * Groups of numbers, each tied to a page, which currentPositionToPage searches to find the
     * label for a position.
     */
    private List<XyPageToNum> pageToNums;

    /**
     * pageFolder is not set here; getView overwrites it on every call, so it only holds the folder
     * of the cell bound last.
     */
    public XylistenreadCatalogueImgAdapter(Context tcontext, int[] pageIndexs, List<XyPageToNum> pageToNums, String sourcePath) {
        context = tcontext;
        listContainer = LayoutInflater.from(context);
        this.pageIndexs = pageIndexs;
        this.pageToNums = pageToNums;
        this.sourcePath = sourcePath;
    }

    @Override
    public int getCount() {
        return pageIndexs.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public final class KingSoftInfo {
        private SimpleDraweeView img_connect;
        private TextView tv_content;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created and tagged only when a new view is inflated; a recycled view
        // brings its holder back through getTag.
        KingSoftInfo info = null;
        if (convertView == null) {
            info = new KingSoftInfo();
            convertView = listContainer.inflate(R.layout.xypointread_my_adp_item, null);
            info.img_connect = (SimpleDraweeView) convertView.findViewById(R.id.img_view);
            info.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(info);
        } else {
            info = (KingSoftInfo) convertView.getTag();
        }
        // The label is 0 when no group in pageToNums contains this position's number.
        info.tv_content.setText("" + currentPositionToPage(position));
        int pageIndex = XypointreadUtils.getNumWithPosition(position, pageIndexs);
        // String.format with %03d zero-pads, so pageIndex 7 gives sourcePath + "page007".
        // sourcePath is joined without a separator, so it needs its own trailing one.
        pageFolder = sourcePath + "page" + String.format("%03d", pageIndex);
        String newImgPath = XypointreadUtils.getDianDuPageImgPath(context, pageFolder);
        Uri imageUri = Uri.parse("file://" + newImgPath);
        info.img_connect.setImageURI(imageUri);
        return convertView;
    }

    /**
     * Compares the position's number with every num in every group. The break only leaves the
     * inner loop, so if several groups hold the number, the last group's page wins. It returns 0
     * when nothing matches.
     */
    private int currentPositionToPage(int currentIndex) {
        int existIndex = 0;
        for (int i = 0; i < pageToNums.size(); i++) {
            for (int j = 0; j < pageToNums.get(i).getNums().size(); j++) {
                if (((XyPageImageNum) pageToNums.get(i).getNums().get(j)).getNum() == XypointreadUtils.getNumWithPosition(currentIndex, pageIndexs)) {
                    existIndex = pageToNums.get(i).getPage();
                    break;
                }
            }
        }
        return existIndex;
    }
}
