/*
 * Adapter for the user's own dubs, in two lists: not yet published (type 1) or not yet composed
 * (type 2). Cover images are decrypted with a digital-book secret key that is fetched once at
 * construction. In delete mode, each row's check button toggles the bean's select flag and reports
 * selected/total counts to the owning view. deleteDatas then drops the selected beans, writes the
 * rest as JSON to a per-app file chosen by type, and redraws.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubAppCipher;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;

import java.io.File;
import java.util.List;

public class XyFunnydubNotPublishAdapter extends RecyclerView.Adapter implements XyFunnydubOwnDubInterface {
    private Context context;
    private XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView;
    private List<XyFunnydubVideoInfo> datas;
    private boolean isDelete;
    private int type = 1;

    private String secretKey;

    public XyFunnydubNotPublishAdapter(XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView, List<XyFunnydubVideoInfo> datas, int type) {
        this.xyFunnydubOwnDubSubView = xyFunnydubOwnDubSubView;
        // The view passed in is cast to XyFunnydubOwnDubSubFragment, so it must be that fragment,
        // or the constructor throws ClassCastException.
        this.context = ((XyFunnydubOwnDubSubFragment) xyFunnydubOwnDubSubView).getContext();
        this.datas = datas;
        this.type = type;
        secretKey = XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
    }

    public List<XyFunnydubVideoInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<XyFunnydubVideoInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Walks backwards so that removing an element does not shift the indices still to be visited.
     * For example, with items [a,b*,c*,d], index 2 then index 1 are removed, leaving [a,d].
     */
    public void deleteDatas() {
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).isSelect()) {
                datas.remove(i);
            }
        }
        CylafenCoreStorageSpace iStorage = XyFunnydubModuleService.getInstance().iStorage();
        // The remaining list replaces the saved file, whose name is built as separator + app id +
        // file name. Any type other than 1 or 2 removes items in memory only.
        if (type == 1) {
            String json = new Gson().toJson(datas);
            iStorage.saveStringtoPath(json, File.separator + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() +
                    "yx_file_not_publish_video_info.txt");
        } else if (type == 2) {
            String json = new Gson().toJson(datas);
            iStorage.saveStringtoPath(json, File.separator + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() +
                    "yx_file_not_compose_video_info.txt");
        }
        notifyDataSetChanged();
    }

    public void setDelete(boolean b) {
        // With no list, the mode flag is left unchanged.
        if (datas == null) return;
        isDelete = b;
        // Leaving delete mode clears every selection, so re-entering starts at 0 selected.
        // Entering reports the counts straight away, for example 0/5.
        if (!b) {
            for (XyFunnydubVideoInfo xyFunnydubVideoInfo : datas) {
                xyFunnydubVideoInfo.setSelect(false);
            }
        } else {
            xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XyFunnydubOwnDubViewHolder viewHolder = new XyFunnydubOwnDubViewHolder(parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XyFunnydubOwnDubViewHolder viewHolder = (XyFunnydubOwnDubViewHolder) holder;
        XyFunnydubVideoInfo data = datas.get(position);
        // The top spacer shows on the first row only.
        if (position == 0) {
            viewHolder.space.setVisibility(View.VISIBLE);
        } else {
            viewHolder.space.setVisibility(View.GONE);
        }
        // Any exception while binding is printed and swallowed, leaving the row partly bound.
        try {
            viewHolder.tv_day.setText(data.getDay());
            viewHolder.tv_month.setText(data.getMonth() + "月");

            String imgPath = data.getResourcePath() + data.getVideoNumber() + File.separator + data.getVideoCover();
            String newImgPath = XyFunnydubAppCipher.getDecryptedPath(context, "xyfunnydub", imgPath, secretKey);
            viewHolder.sdv_video_img.setImageURI(Uri.parse("file://" + newImgPath));

            viewHolder.tv_title.setText(data.getVideoTitle());
            viewHolder.ib_check.setSelected(data.isSelect());
            // Type 1 rows show a star rating and a publish action. Other types hide both the
            // rating and the share control.
            if (type == 1) {
                int id = R.drawable.xyfunnydub_item_owndub_onestar;
                // Star thresholds: 90 and up shows four, 80 three, 60 two, and below 60 one. For
                // example, a score of 75 shows two stars.
                if (data.getScore() >= 90) {
                    id = R.drawable.xyfunnydub_item_owndub_fourstar;
                } else if (data.getScore() >= 80) {
                    id = R.drawable.xyfunnydub_item_owndub_threestar;
                } else if (data.getScore() >= 60) {
                    id = R.drawable.xyfunnydub_item_owndub_twostar;
                }
                viewHolder.iv_score.setBackgroundResource(id);
                viewHolder.tv_share.setVisibility(View.VISIBLE);
                viewHolder.tv_share.setText("发布");
                viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xyFunnydubOwnDubSubView.doPublish(data);
                    }
                });
                if (isDelete) {
                    viewHolder.line_left.setVisibility(View.GONE);
                    viewHolder.line_right.setVisibility(View.GONE);
                    viewHolder.tv_share.setVisibility(View.GONE);
                    viewHolder.ib_check.setVisibility(View.VISIBLE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg_secleted);
                    viewHolder.ib_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag lives on the bean itself, so a selection survives rebinding
                            // and is what getSelectNum and deleteDatas read.
                            data.setSelect(data.isSelect() ? false : true);
                            view.setSelected(data.isSelect());
                            xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
                        }
                    });
                } else {
                    viewHolder.line_left.setVisibility(View.VISIBLE);
                    viewHolder.line_right.setVisibility(View.VISIBLE);
                    viewHolder.tv_share.setVisibility(View.VISIBLE);
                    viewHolder.ib_check.setVisibility(View.GONE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg);
                }
            } else {
                viewHolder.tv_share.setVisibility(View.GONE);
                viewHolder.iv_score.setVisibility(View.INVISIBLE);
                viewHolder.line_left.setVisibility(View.GONE);
                viewHolder.line_right.setVisibility(View.GONE);
                if (isDelete) {
                    viewHolder.ib_check.setVisibility(View.VISIBLE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg_secleted);
                    viewHolder.ib_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            data.setSelect(data.isSelect() ? false : true);
                            view.setSelected(data.isSelect());
                            xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
                        }
                    });
                } else {
                    viewHolder.ib_check.setVisibility(View.GONE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg);
                }
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In delete mode a tap anywhere on the row goes to the check button, so the
                    // whole row toggles selection. Otherwise type 1 opens the detail screen and
                    // any other type goes on to dubbing.
                    if (isDelete) {
                        viewHolder.ib_check.performClick();
                    } else {
                        if (type == 1) {
                            xyFunnydubOwnDubSubView.toNotPublishedVideoDetail(data);
                        } else {
                            xyFunnydubOwnDubSubView.toDub(data);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    /**
     * Counts beans whose select flag is set. A null list gives 0.
     */
    private int getSelectNum() {
        if (datas == null) return 0;
        int num = 0;
        for (XyFunnydubVideoInfo xyFunnydubVideoInfo : datas) {
            if (xyFunnydubVideoInfo.isSelect()) num++;
        }
        return num;
    }
}
