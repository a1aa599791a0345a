package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

/**
 * Part of the SmartRefreshLayout replacement (see SmartRefreshLayout): the header is
 * SwipeRefreshLayout's own spinner, so this view is never shown.
 */
public class ClassicsHeader extends View {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
