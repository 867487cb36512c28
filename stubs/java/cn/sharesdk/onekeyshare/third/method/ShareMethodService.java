// Stand-in for ShareSDK's one-key-share wrapper (cn.sharesdk.onekeyshare.third.method.ShareMethodService,
// a vendor SDK that no registry serves): the list of share targets a share sheet offers. Each target
// only names the platform; ShareAbstractDialog hands the link to Android's share intent.
package cn.sharesdk.onekeyshare.third.method;

import android.content.Context;

import com.cylafen.kinsun.core.CylafenCoreShare;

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
