/*
 * Binds a review detail item to a card with a cover image, several text fields, a badge, an
 * included tooltip header and three click actions. Clicking the root posts an inquiry event,
 * clicking the content layout posts a card click event, and the header's click clears the item's
 * observable checked flag. That flag is registered as local field 1, so clearing it comes back
 * through onFieldChange as bit 2, and the next pass hides the header and avatar. In dirtyFlags,
 * bit 1 is a header change, bit 2 checked, bit 4 a new item and bit 8 a full refresh.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.event3.EntityEventListener;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.util3.ObservableExtensionsKt;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import reviewevent.ReviewDetailEvent;
import reviewitem.ReviewDetailItem;
import textutils.TextBindingAdapter;

public final class ReviewDetailBinding extends CardLayoutBinding2 {
    /**
     * Sixteen mapped slots: the tooltip container layout included under view 0 is bound at slot
     * 12, and viewIdMap places three id-only views at slots 13 to 15.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray viewIdMap;
    /**
     * The three actions are created on first use and reused; each bind repoints their item to the
     * current review.
     */
    public CardAction cardAction;
    public InquiryAction inquiryAction;
    public ReportAction reportAction;
    public long dirtyFlags = -1L;
    public final AppCompatTextView titleView4;
    public final AppCompatTextView titleView;

    public static final class CardAction implements Function0 {
        public ReviewDetailItem item;

        @Override
        public final Object invoke() {
            ReviewDetailItem reviewDetailItem = this.item;
            // Only the item's target URL goes into the card click event.
            reviewDetailItem.eventBus.onEntityUpdated(new ReviewDetailEvent.CardClickEvent(reviewDetailItem.targetUrl));
            return null;
        }
    }

    public static final class InquiryAction implements Function0 {
        public ReviewDetailItem item;

        @Override
        public final Object invoke() {
            ReviewDetailItem reviewDetailItem = this.item;
            EntityEventListener eventBus = reviewDetailItem.eventBus;
            String targetUrl = reviewDetailItem.targetUrl;
            String uuid = reviewDetailItem.uuid;
            int index = reviewDetailItem.index;
            // The inquiry event carries the item's list index along with its target URL and uuid.
            eventBus.onEntityUpdated(new ReviewDetailEvent.InquiryEvent(index, targetUrl, uuid));
            return null;
        }
    }

    public static final class ReportAction implements Function0 {
        public ReviewDetailItem item;

        @Override
        public final Object invoke() {
            // Setting checked to false notifies this binding while it has the flag registered,
            // which hides the header and avatar on the next pass.
            ObservableExtensionsKt.setFalse(this.item.checked);
            return null;
        }
    }

    static {
        String[] layouts = {"layout_tooltip_container"};
        INCLUDES.setIncludes(0, layouts, new int[]{12}, new int[]{R.layout.layout_tooltip_container});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.v_header_divider, 13);
        viewIdMap.put(R.id.cv_product_image, 14);
        viewIdMap.put(R.id.tv_write_review, 15);
    }

    public ReviewDetailBinding(androidx.databinding.DataBindingComponent data, View root) {
        this(data, root, ViewDataBinding.mapBindings(data, root, 16, INCLUDES, viewIdMap));
    }

    // The layout's views are mapped once and handed in here.
    private ReviewDetailBinding(androidx.databinding.DataBindingComponent data, View root, Object[] bindings) {
        super(data, root, (View) bindings[10], (ConstraintLayout) bindings[4], (ActionTextBinding) bindings[12],
                (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[3], (View) bindings[13]);
        this.rootView.setTag(null);
        this.contentLayout.setTag(null);
        ViewDataBinding headerBinding = this.headerView;
        // The header is a child binding, so it is attached as contained before any pass runs.
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.avatarView.setTag(null);
        this.coverView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 6 and 9 are not passed up; this class keeps them as titleView4 and titleView.
        this.titleView4 = (AppCompatTextView) bindings[6];
        this.titleView4.setTag(null);
        this.titleView = (AppCompatTextView) bindings[9];
        this.titleView.setTag(null);
        this.countView.setTag(null);
        this.titleView2.setTag(null);
        this.subtitleView2.setTag(null);
        this.priceView.setTag(null);
        this.ratingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles changes from local field 0, the included header binding; field id 0 sets bit 1.
     */
    public final boolean onRootExpose(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewDetailItem reviewDetailItem = this.callback;
        // Mask 0xe is bits 2, 4 and 8: checked changed, a new item, or a full refresh. Inside,
        // item fields are read only under 0xc, so a checked-only change (flags 2) rereads just the
        // boolean and leaves text and listeners untouched.
        long checkedChanged = 0xeL & flags;
        String title;
        String price;
        CardAction cardAction;
        SpannableStringBuilder content;
        String headline;
        boolean badgeVisible;
        String detail;
        ReportAction reportAction;
        String reviewerName;
        boolean selected;
        String subtitle;
        String imageUrl;
        InquiryAction inquiryAction;
        if (checkedChanged != 0L) {
            if ((flags & 0xcL) != 0L && reviewDetailItem != null) {
                title = reviewDetailItem.title;
                price = reviewDetailItem.price;
                cardAction = this.cardAction;
                if (cardAction == null) {
                    cardAction = new CardAction();
                    this.cardAction = cardAction;
                }
                cardAction.item = reviewDetailItem;
                imageUrl = reviewDetailItem.imageUrl;
                inquiryAction = this.inquiryAction;
                if (inquiryAction == null) {
                    inquiryAction = new InquiryAction();
                    this.inquiryAction = inquiryAction;
                }
                inquiryAction.item = reviewDetailItem;
                content = reviewDetailItem.content;
                headline = reviewDetailItem.headline;
                badgeVisible = reviewDetailItem.isBadgeVisible;
                subtitle = reviewDetailItem.subtitle;
                detail = reviewDetailItem.detail;
                reportAction = this.reportAction;
                if (reportAction == null) {
                    reportAction = new ReportAction();
                    this.reportAction = reportAction;
                }
                reportAction.item = reviewDetailItem;
                reviewerName = reviewDetailItem.reviewerName;
            } else {
                reviewerName = null;
                detail = null;
                reportAction = null;
                content = null;
                headline = null;
                badgeVisible = false;
                subtitle = null;
                title = null;
                price = null;
                cardAction = null;
                imageUrl = null;
                inquiryAction = null;
            }
            ObservableBoolean observableBoolean;
            if (reviewDetailItem != null) {
                observableBoolean = reviewDetailItem.checked;
            } else {
                observableBoolean = null;
            }
            // Registering the current item's checked flag as local field 1 also drops the
            // registration from a previous item; a null item unregisters it.
            updateRegistration(1, observableBoolean);
            if (observableBoolean != null) {
                // With no item or no flag, selected is false, and the header and avatar are
                // hidden.
                selected = observableBoolean.get();
            } else {
                selected = false;
            }
        } else {
            subtitle = null;
            reviewerName = null;
            detail = null;
            reportAction = null;
            content = null;
            headline = null;
            badgeVisible = false;
            inquiryAction = null;
            title = null;
            price = null;
            cardAction = null;
            selected = false;
            imageUrl = null;
        }
        // Text, images and listeners change only with a new item (4) or a full refresh (8).
        if ((flags & 0xcL) != 0L) {
            // Throttled listeners with zero delay; the actions are null when no item is bound.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootView, inquiryAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.contentLayout, cardAction);
            this.headerView.setOnClick(reportAction);
            this.headerView.setSubtitle(subtitle);
            AppCompatImageView appCompatImageView = this.coverView;
            // No scale type is passed, and the empty logo is given for both drawable arguments.
            ViewBindingsKt.loadImage(appCompatImageView, imageUrl, null, DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.coverView.getContext(), R.drawable.ic_logo_empty), false);
            // titleView4 is shown when the item's badge flag is set.
            ViewBindingsKt.bindVisibility(this.titleView4, badgeVisible);
            TextBindingAdapter.setText(this.titleView, title);
            TextBindingAdapter.setText(this.countView, reviewerName);
            // content is a SpannableStringBuilder, so styled text reaches titleView2.
            TextBindingAdapter.setText(this.titleView2, content);
            TextBindingAdapter.setText(this.subtitleView2, detail);
            TextBindingAdapter.setText(this.priceView, price);
            TextBindingAdapter.setText(this.ratingView, headline);
        }
        if (checkedChanged != 0L) {
            // The same checked value shows or hides both the header root and the avatar.
            ViewBindingsKt.bindVisibility(this.headerView.getRoot(), selected);
            ViewBindingsKt.bindVisibility(this.avatarView, selected);
        }
        // Runs the header's pending bindings in this pass, so its subtitle and click match the
        // item just set.
        executeBindingsOn(this.headerView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending here.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The header is invalidated as well, so a full refresh reaches it.
        this.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                // Local field 1 is the checked ObservableBoolean. Its change sets bit 2, which on
                // its own reruns only the visibility updates.
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ActionTextBinding headerBinding = (ActionTextBinding) object;
        return onRootExpose(fieldId);
    }

    @Override
    public final void setItem(ReviewDetailItem item) {
        // Stored in the inherited callback field that executeBindings reads; bit 4 triggers the
        // item reads.
        this.callback = item;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 is the only variable this binding accepts.
        if (115 == variableId) {
            setItem((ReviewDetailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
