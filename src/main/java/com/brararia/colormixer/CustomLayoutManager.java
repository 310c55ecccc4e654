/*
 * A vertical linear layout manager whose user scrolling can be switched off at runtime. When
 * disabled, canScrollVertically reports false and the RecyclerView ignores vertical drags and
 * flings.
 */
package com.brararia.colormixer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLayoutManager extends LinearLayoutManager {

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Starts enabled. Only setScrollEnabled changes it, and the new value takes effect the next
     * time the RecyclerView asks canScrollVertically.
     */
    private boolean scrollEnabled = true;

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
