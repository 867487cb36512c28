/*
 * Keeps a point-read page's background image view and page view group together.
 */
package com.zalrino.english.youxue.xypointread;

import com.facebook.drawee.view.SimpleDraweeView;

public class XypointreadPageHolder {
    public SimpleDraweeView bg;
    public XypointreadPageViewGroup page;
}
