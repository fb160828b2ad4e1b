package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's load animation: the animators a row plays as it
 * comes into view.
 */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
