package com.company.myonlinetherapy.client.widgets.calender;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener whose methods do nothing, so a caller overrides only the callbacks
 * it needs (and may call super in them).
 */
public class AnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
