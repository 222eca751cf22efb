/*
 * Feeds each frame of a float ValueAnimator into the activity's setHeaderHeight, passing the fixed
 * target and minimum heights captured at construction.
 */
package com.brilavik.app.archivesdafriques.activities;

class AnimationUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    private final FillGapBaseActivity activity;
    private final float targetHeight;
    private final int minHeight;

    AnimationUpdateListener(FillGapBaseActivity fillGapBaseActivity, float targetHeight, int minHeight) {
        this.activity = fillGapBaseActivity;
        this.targetHeight = targetHeight;
        this.minHeight = minHeight;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // The animator must produce Float values; any other value type fails this cast.
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.activity.setHeaderHeight(value, this.targetHeight, this.minHeight);
    }
}
