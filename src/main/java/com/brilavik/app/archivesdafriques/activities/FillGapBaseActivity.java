package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.brilavik.app.archivesdafriques.utils.ResizableImageView;

import greendao.PodcastAlbum;
import greendao.PodcastAlbumDao;
import greendao.VideoAlbum;
import greendao.VideoAlbumDao;

/**
 * Base activity for all gap filling layouts
 * @param <S> View type within the layout (must implement Scrollable)
 */
public abstract class FillGapBaseActivity <
        S extends Scrollable>

    extends BaseActivity
        implements ObservableScrollViewCallbacks {


    com.a.a.a.a_2 billingService;
    private ServiceConnection billingConnection;
    private VideoAlbum videoAlbum;
    private PodcastAlbum podcastAlbum;
    private boolean isVideoAlbum = false;

    private View imageHeader;
    private View headerBar;
    private View headerBackground;
    View headerView;
    View listBackground;

    private int scrollY;
    boolean isReady;

    private boolean expanded;
    private boolean animating;

    private int actionBarSize;
    int flexibleSpaceHeight;
    private int intersectionHeight;


    /**
     * Calculates the translation for the header view
     * @param scrollY scroll coordinate
     * @return The translation offset of the header view
     */
    private float computeHeaderTranslation(int scrollY) {
        // The header follows the scroll until it would pass under the action bar, then stays
        // pinned. Example: space 240, header 48, bar 56, intersection 16. scrollY 100 gives 92.
        // From scrollY 152 on it stays at 40.
        final int headerHeight = headerBar.getHeight();

        final float ty;
        if (-scrollY + flexibleSpaceHeight - headerHeight - actionBarSize + intersectionHeight >= 0) {
            // Expand
            ty = -scrollY + flexibleSpaceHeight - headerHeight;
        } else {
            // Shrink
            ty = actionBarSize - intersectionHeight;
        }

        return ty;
    }

    /**
     * Sets the header height on provided value
     * @param height new header height in px
     * @param targetHeight target header height in px
     * @param minHeight header height at which the header counts as expanded, in px
     */
    void setHeaderHeight(
            float height,
            float targetHeight,
            float minHeight) {

        ((FrameLayout.LayoutParams) headerBackground.getLayoutParams()).height = (int) height;
        ((FrameLayout.LayoutParams) headerBackground.getLayoutParams()).topMargin = (int) (headerBar.getHeight() - height);
        headerBackground.requestLayout();

        // Calls with height equal to target end the animation. Only then is expanded updated, true
        // when the height equals minHeight.
        animating = height != targetHeight;
        if (!animating) {
            expanded = (height == minHeight);
        }
    }

    /**
     * Animates the header view
     * @param toMin shrinks the header background to the header bar height if true, grows it otherwise
     * @param animated animates the change if true, applies it at once otherwise
     */
    private void animateHeader(boolean toMin, boolean animated) {
        // Requests made during an animation are dropped, so two animations never overlap.
        if (animating) {
            return;
        }
        int maxTransitionHeight = headerBar.getHeight();
        int minTransitionHeight = headerBar.getHeight() + actionBarSize;
        float currentTransitionHeight = headerBackground.getLayoutParams().height;
        float targetTransitionHeight;

        // toMin goes to the header bar height and only from the expanded state. Otherwise it goes
        // to header bar plus action bar height, only when not expanded. Repeat calls do nothing.
        if (toMin) {
            if (!expanded) {
                return;
            }
            targetTransitionHeight = maxTransitionHeight;
        } else {
            if (expanded) {
                return;
            }
            targetTransitionHeight = minTransitionHeight;
        }
        if (animated) {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(headerBackground).cancel();
            com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(new float[]{currentTransitionHeight, targetTransitionHeight});
            animator.setDuration(100L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new AnimationUpdateListener(this, targetTransitionHeight, minTransitionHeight));
            animator.start();
        } else {
            // Applying the target directly ends any animating state and sets expanded in one step.
            setHeaderHeight(targetTransitionHeight, targetTransitionHeight, minTransitionHeight);
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    /**
     * Update header with regards to the given scroll coordinate
     * @param scrollY scroll coordinate
     * @param animated animates the header update if true, repositions if false
     */
    void updateHeaderForScroll(int scrollY, boolean animated) {
        // Nothing moves while isReady is false.
        if (isReady) {
            int headerHeight = headerBar.getHeight();

            // The image header gets half the scroll offset, truncated toward zero: scrollY 101
            // gives -50.
            com.nineoldandroids.view.ViewHelper.setTranslationY(imageHeader, -scrollY / 2);
            com.nineoldandroids.view.ViewHelper.setTranslationY(headerView, computeHeaderTranslation(scrollY));

            // Direction is taken from the previous value, so the assignment at the end must stay
            // last.
            boolean scrollUp = this.scrollY < scrollY;
            if (scrollUp) {
                // Threshold is flexibleSpaceHeight minus header and action bar heights, for
                // example 240 - 48 - 56 = 136.
                if (flexibleSpaceHeight - headerHeight - actionBarSize <= scrollY) {
                    animateHeader(false, animated);
                }
            } else {
                if (scrollY <= flexibleSpaceHeight - headerHeight - actionBarSize) {
                    animateHeader(true, animated);
                }
            }

            this.scrollY = scrollY;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateHeaderForScroll(scrollY, true);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * To be implemented by subclass in order to provide a layout to the class.
     * @return the id of the subclass's activity layout
     */
    protected abstract int getLayoutResId();

    /**
     * To be implemented by subclass in order to provide a Scrollable view
     * @return the the view with the observable scroll bind
     */
    protected abstract S getScrollView();

    Long getAlbumId() {
        // Needs one of the album extras to have been loaded in onCreate. With neither,
        // podcastAlbum is null.
        return isVideoAlbum ? videoAlbum.getNid() : podcastAlbum.getNid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        billingConnection = new BillingServiceConnection(this);
        // The explicit package is required, since implicit service intents cannot be bound on
        // Android 5.0 and later.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, BIND_AUTO_CREATE);

        // These sizes must be set before any scroll update uses them.
        flexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        actionBarSize = getActionBarSize();
        intersectionHeight = getResources().getDimensionPixelSize(R.dimen.intersection_height);
        // Load from DB
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("id_podcast_album")) {
            Long id_podcast_album = getIntent().getExtras().getLong("id_podcast_album");
            podcastAlbum = ((MyApplication) getApplication()).getDaoSession().getPodcastAlbumDao().queryBuilder()
                    .where(PodcastAlbumDao.Properties.Nid.eq(id_podcast_album))
                    .list().get(0);
        }

        else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("id_video_album")) {
            isVideoAlbum = true;
            Long id_video_album = getIntent().getExtras().getLong("id_video_album");
            videoAlbum = ((MyApplication) getApplication()).getDaoSession().getVideoAlbumDao().queryBuilder()
                .where(VideoAlbumDao.Properties.Nid.eq(id_video_album))
                .list().get(0);
        }


        imageHeader = findViewById(R.id.image_header);
        headerView = findViewById(R.id.header);
        headerBar = findViewById(R.id.header_bar);
        headerBackground = findViewById(R.id.header_background);
        listBackground = findViewById(R.id.list_background);

        final S obsScrollView = getScrollView();

        if(isVideoAlbum) {
            ((TextView) findViewById(R.id.title)).setText(videoAlbum.getTitle());

            Glide.with(this)
                .load(videoAlbum.getCoverMedium())
                .fitCenter()
                .centerCrop()
                .into((ResizableImageView) imageHeader);

        } else {

            ((TextView) findViewById(R.id.title)).setText(podcastAlbum.getTitle());

            Glide.with(this)
                    .load(podcastAlbum.getCoverMedium())
                    .fitCenter()
                    .centerCrop()
                    .into((ResizableImageView) imageHeader);

        }

        // The album title is shown in R.id.title, so the activity title is cleared.
        setTitle(null);

        // Runs after layout, when header heights are known. Before that, getHeight() returns 0.
        ScrollUtils.addOnGlobalLayoutListener((View) obsScrollView, new LayoutReadyRunnable(this, obsScrollView));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinds only when the connection has set billingService.
        if (billingService != null) {
            unbindService(billingConnection);
        }

    }
}
