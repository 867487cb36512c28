/*
 * Backs a thumbnail list for a continuous range of pages. Position p stands for page startPage +
 * p, which is both the cell's label and its folder sourcePath + "page" plus a three-digit number.
 * The cell shows the .jpg file that FileOperate finds in that folder. Cells are reused through the
 * KingSoftInfo holder stored as the view tag.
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
import com.cylafen.kinsun.core.util.FileOperate;

public class XypointreadCatalogueImgAdapter extends BaseAdapter {

    /**
     * startPage and endPage are both included in the range.
     */
    private int startPage = 0;
    private int endPage = 0;

    private Context context;
    private LayoutInflater listContainer;
    private String sourcePath;
    private String pageFolder;

    public XypointreadCatalogueImgAdapter(Context tcontext, int startPage, int endPage, String sourcePath) {
        context = tcontext;
        listContainer = LayoutInflater.from(context);
        this.startPage = startPage;
        this.endPage = endPage;
        this.sourcePath = sourcePath;
    }

    @Override
    public int getCount() {
        // With both ends included, startPage 3 and endPage 10 give 8 cells.
        return endPage - startPage + 1;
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
        info.tv_content.setText("" + (startPage + position));
        // With startPage 3, position 0 maps to folder "page003" and position 4 maps to "page007".
        pageFolder = sourcePath + "page" + String.format("%03d", startPage + position);
        // The image is picked by its .jpg suffix inside the page folder, not by a fixed file name.
        String imgPath = FileOperate.getFilePathBySuffix(pageFolder, ".jpg");
        Uri imageUri = Uri.parse("file://" + imgPath);
        info.img_connect.setImageURI(imageUri);
        return convertView;
    }

}
