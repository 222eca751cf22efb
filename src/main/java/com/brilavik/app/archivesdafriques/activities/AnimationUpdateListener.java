package com.brilavik.app.archivesdafriques.activities;

class AnimationUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    private final FillGapBaseActivity activity;
    private final float startValue;
    private final int targetY;

    AnimationUpdateListener(FillGapBaseActivity fillGapBaseActivity, float startValue, int targetY) {
        this.activity = fillGapBaseActivity;
        this.startValue = startValue;
        this.targetY = targetY;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.activity.setHeaderHeight(value, this.startValue, this.targetY);
    }
}
