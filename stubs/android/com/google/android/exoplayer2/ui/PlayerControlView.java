// Stand-in for ExoPlayer 2.x's ui.PlayerControlView (not served here): a plain FrameLayout holding a control bar.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
    }
}
