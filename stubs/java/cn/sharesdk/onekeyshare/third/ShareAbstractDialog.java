// Stand-in for ShareSDK's one-key-share wrapper (cn.sharesdk.onekeyshare.third.ShareAbstractDialog,
// a vendor SDK that no registry serves): a share sheet built from the subclass's layout, with the
// share targets in a grid; a tapped target hands the title, text and link to Android's share
// intent (the person picks the app) and closes the sheet. Only the members the project calls.
package cn.sharesdk.onekeyshare.third;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylafen.kinsun.core.CylafenCoreShare;
import com.cylafen.kinsun.core.CylafenCoreShareService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class ShareAbstractDialog implements CylafenCoreShareService {
    protected final Context context;
    private final List<CylafenCoreShare> shares = new ArrayList<>();
    private String title;
    private String content;
    private String shareUrl;
    private Dialog dialog;

    public ShareAbstractDialog(Context context) {
        this.context = context;
    }

    public abstract int getUserLayoutId();

    public abstract int getRecyclerViewId();

    public abstract int getSpanCount();

    public abstract int getDialogStyleId();

    /** The sheet's layout is inflated; the subclass wires its own views. */
    public abstract void onViewCreated(ViewGroup layout);

    @Override
    public CylafenCoreShareService create() {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(getUserLayoutId(), null);
        RecyclerView targets = layout.findViewById(getRecyclerViewId());
        targets.setLayoutManager(new GridLayoutManager(context, getSpanCount()));
        targets.setAdapter(new TargetAdapter());
        onViewCreated(layout);
        dialog = new Dialog(context, getDialogStyleId());
        dialog.setContentView(layout);
        return this;
    }

    @Override
    public CylafenCoreShareService setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public CylafenCoreShareService setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public CylafenCoreShareService setShareUrl(String url) {
        this.shareUrl = url;
        return this;
    }

    /** The share intent carries text only: the image is not passed on. */
    @Override
    public CylafenCoreShareService setNetImg(String url) {
        return this;
    }

    @Override
    public CylafenCoreShareService setPathImg(File file) {
        return this;
    }

    @Override
    public CylafenCoreShareService dismissShare() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return this;
    }

    @Override
    public CylafenCoreShareService showShare() {
        if (dialog != null) {
            dialog.show();
        }
        return this;
    }

    @Override
    public CylafenCoreShareService addCylafenCoreShare(CylafenCoreShare share) {
        if (share != null) {
            shares.add(share);
        }
        return this;
    }

    @Override
    public CylafenCoreShareService addCylafenCoreShare(List<CylafenCoreShare> shares) {
        if (shares != null) {
            this.shares.addAll(shares);
        }
        return this;
    }

    private void share(CylafenCoreShare target) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (content == null ? "" : content + "\n") + shareUrl);
        context.startActivity(Intent.createChooser(send, target.getTitle()));
        dismissShare();
    }

    private class TargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 32, 0, 32);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final CylafenCoreShare target = shares.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(target.getTitle());
            if (target.getIcon() != 0) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, target.getIcon(), 0, 0);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(target);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shares.size();
        }
    }
}
