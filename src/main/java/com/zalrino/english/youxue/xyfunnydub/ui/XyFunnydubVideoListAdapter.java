/*
 * Pages of video covers for a ViewPager, one page per video. Each page is inflated on demand, its
 * cover path built from the resource path, video number and cover file name, passed through a
 * decrypting step with a key fetched once at construction, and shown from a file URI. A tap on a
 * cover hands the page position to the main view.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.XyFunnydubMainActivity;
import com.zalrino.english.youxue.xyfunnydub.XyFunnydubMainView;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubAppCipher;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;

import java.io.File;
import java.util.List;

public class XyFunnydubVideoListAdapter extends PagerAdapter {

    private List<XyFunnydubVideoInfo> datas;
    private Context context;
    private LayoutInflater inflater;

    private String secretKey;
    private String resourcePath;
    private XyFunnydubMainView mainView;
    public XyFunnydubVideoListAdapter(XyFunnydubMainView mainView,
                                      List<XyFunnydubVideoInfo> infos,
                                      String resourcePath) {
        this.mainView = mainView;
        // The main view must be an XyFunnydubMainActivity, or this cast throws ClassCastException.
        this.context = ((XyFunnydubMainActivity) mainView).getBaseContext();
        datas = infos;
        this.resourcePath = resourcePath;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        secretKey = XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged instead
        // of kept.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final VideoListViewHolder viewHolder;
        viewHolder = new VideoListViewHolder();
        ViewGroup layout1;
        layout1 = (ViewGroup) inflater.inflate(R.layout.xyfunnydub_main_item_videos, null);
        viewHolder.bg = (SimpleDraweeView)layout1.findViewById(R.id.sdv_bg);
        viewHolder.img = (SimpleDraweeView)layout1.findViewById(R.id.sdv_video_img);

        // No separator is added after resourcePath, so it must end with one; e.g. "/res/" with
        // number 7 and cover "a.jpg" gives "/res/7/a.jpg" on a system using "/".
        String imgPath = resourcePath
                + datas.get(position).getVideoNumber()
                + File.separator
                + datas.get(position).getVideoCover();
        // The image is read from the path the cipher returns, not from imgPath itself.
        String newImgPath = XyFunnydubAppCipher.getDecryptedPath(context, "xyfunnydub",
                imgPath, secretKey);
        Uri imgUri = Uri.parse("file://" + newImgPath);
        viewHolder.img.setImageURI(imgUri);
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured per page, so each listener reports its
                // own page.
                mainView.selectVideoItem(position);
            }
        });
        container.addView(layout1);
        return layout1;
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their root view, since instantiateItem returns the inflated layout.
        return view == object;
    }

    public class VideoListViewHolder {
        SimpleDraweeView bg;
        SimpleDraweeView img;
    }
}
