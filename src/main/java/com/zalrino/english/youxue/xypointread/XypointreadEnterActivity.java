/*
 * Transparent entry screen for point reading. After the injector has filled the four fields from
 * the launching intent, onViewCreated makes the status bar transparent and asks the server for the
 * free range. When the request succeeds, it forwards the same four extras plus the parsed range to
 * the next screen. A failed request or a parse error closes this screen and shows a toast asking
 * the user to retry.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseTransparentActivity;
import com.zalrino.english.youxue.xypointread.entity.XypointreadFreeRange;
import com.zalrino.english.youxue.xypointread.net.XypointreadActionDo;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarUtil;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

/**
 * 点读侧主界面
 */
@Route(path = "/xypointread/XypointreadEnterActivity")
public class XypointreadEnterActivity extends YouxueBaseTransparentActivity {

    /**
     * Filled by the generated ARouter injector. The annotation names must match the extra keys
     * used again in onViewCreated.
     */
    @Autowired(name = "select_start_index")
    int stairIndex;

    @Autowired(name = "select_secondary_index")
    int secondaryIndex;

    /**
     * Forwarded unchanged to the next screen.
     */
    @Autowired(name = "module_resource_url")
    String resourceUrl;

    /**
     * Passed on as a raw JSON string; it is not parsed here.
     */
    @Autowired(name = "book_catalogue")
    String catalogueJson;


    @Override
    public String getModuleName() {
        return "xypointread";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xypointread_main_first;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        CylafenCoreStatusBarUtil.setTransparent(XypointreadEnterActivity.this);

        // The request runs with a callback; all later navigation happens inside onSuccess or
        // onFailed.
        new XypointreadActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                try {
                    // A response of another type makes the cast throw. The catch below handles it
                    // like a failed request.
                    XypointreadFreeRange freeRange = (XypointreadFreeRange) abstractNetRecevier.fromType(msg);
                    Intent intent = new Intent(rootActivity, XypointreadMainFragment.class);
                    intent.putExtra("select_start_index", stairIndex);
                    intent.putExtra("select_secondary_index", secondaryIndex);
                    intent.putExtra("module_resource_url", resourceUrl);
                    intent.putExtra("book_catalogue", catalogueJson);
                    // The range goes in as an intent extra, so XypointreadFreeRange has to be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("free_range", freeRange);
                    // On success this screen is not finished; it stays behind the screen it
                    // starts.
                    rootActivity.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The screen closes before the toast, which uses the root activity as its
                    // context.
                    finish();
                    ToastUtil.ToastString(rootActivity, "请求服务器失败，请重试");
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                finish();
                ToastUtil.ToastString(rootActivity, "请求服务器失败，请重试");
            }
        }).getPointReadFreeRange(true);

    }

}
