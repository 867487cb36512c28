// Stand-in for ShareSDK's one-key-share wrapper (cn.sharesdk.onekeyshare.third.method.ShareMethodService,
// a vendor SDK that no registry serves): the list of share targets a share sheet offers, and the
// wrapper's default sheet (com.example.sharesdkpro's share_dialog_default). Each target only names
// the platform; ShareAbstractDialog hands the link to Android's share intent.
package cn.sharesdk.onekeyshare.third.method;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cylafen.kinsun.core.CylafenCoreShare;
import com.cylafen.kinsun.core.CylafenCoreShareService;
import com.example.sharesdkpro.R;
import com.example.sharesdkpro.databinding.ShareDialogDefaultBinding;

import cn.sharesdk.onekeyshare.third.ShareAbstractDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareMethodService {

    public static List<CylafenCoreShare> initListShareEntity(Context context) {
        List<CylafenCoreShare> shares = new ArrayList<>();
        shares.add(new Target("微信", "Wechat"));
        shares.add(new Target("朋友圈", "WechatMoments"));
        shares.add(new Target("QQ", "QQ"));
        return shares;
    }

    /** The default share sheet; with defaultPlatform it offers the usual targets, else the caller adds its own. */
    public static CylafenCoreShareService newShareService(Context context, Boolean defaultPlatform) {
        DefaultDialog dialog = new DefaultDialog(context);
        if (Boolean.TRUE.equals(defaultPlatform)) {
            dialog.addCylafenCoreShare(initListShareEntity(context));
        }
        return dialog;
    }

    private static class DefaultDialog extends ShareAbstractDialog {
        DefaultDialog(Context context) {
            super(context);
        }

        @Override
        public int getUserLayoutId() {
            return R.layout.share_dialog_default;
        }

        @Override
        public int getRecyclerViewId() {
            return R.id.share_recyclerView;
        }

        @Override
        public int getSpanCount() {
            return 3;
        }

        @Override
        public int getDialogStyleId() {
            return 0;
        }

        @Override
        public void onViewCreated(ViewGroup layout) {
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissShare();
                }
            };
            ShareDialogDefaultBinding binding = ShareDialogDefaultBinding.bind(layout);
            binding.dialogLayout.setOnClickListener(dismiss);
            binding.shareCancel.setOnClickListener(dismiss);
        }
    }

    private static class Target implements CylafenCoreShare {
        private final String title;
        private final String platform;

        Target(String title, String platform) {
            this.title = title;
            this.platform = platform;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getPlatform() {
            return platform;
        }

        @Override
        public int getIcon() {
            return 0;
        }
    }
}
