package com.brilavik.app.archivesdafriques.activities;

class AnimationUpdateListener implements com.g.a.t {
    private final FillGapBaseActivity activity;
    private final float startValue;
    private final int targetY;

    AnimationUpdateListener(FillGapBaseActivity fillGapBaseActivity, float startValue, int targetY) {
        this.activity = fillGapBaseActivity;
        this.startValue = startValue;
        this.targetY = targetY;
    }

    @Override
    public void a(com.g.a.m animation) {
        float value = ((Float) animation.f()).floatValue();
        this.activity.updateGapAnimation(value, this.startValue, this.targetY);
    }
}
