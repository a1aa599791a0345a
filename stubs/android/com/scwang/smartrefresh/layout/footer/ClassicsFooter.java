package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

/**
 * Part of the SmartRefreshLayout replacement (see SmartRefreshLayout): load-more is not drawn, so
 * this view is never shown.
 */
public class ClassicsFooter extends View {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
