/*
 * Adds no behaviour to SwipeRefreshLayout; the two constructors let it be built in code or
 * inflated from XML attributes.
 */
package com.torrilor.refesh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the video list layout.
 */
public class SwipeToRefresh extends SwipeRefreshLayout {

    public SwipeToRefresh(Context context) {
        super(context);
    }

    public SwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
