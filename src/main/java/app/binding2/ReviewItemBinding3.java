/*
 * Binds one product review row. A profile item supplies texts, visibility flags, a divider line, a
 * summary row, an image strip and a button, and the last three are included layouts with their own
 * bindings. Setting the profile or invalidating marks dirty bits. executeBindings then re-reads
 * only the parts whose masks match, and re-registers the expanded flag and the review count so
 * their changes come back through onFieldChange. Finally it flushes the three child bindings. Two
 * cached click actions hold the current profile and turn clicks into events for the profile's
 * event notifier.
 */
package app.binding2;

import android.text.SpannedString;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import app.badge2.BadgeItem;
import app.detail.event.DetailBlock;
import app.imagelist.ImageUrlsHolder;
import kotlin.jvm.functions.Function0;
import app.event3.EntityEventListener;
import app.product.info.ProductSummary;
import app.productdetail.ReviewInfo;
import app.product.review.ProductReviewItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ReviewItemBinding3 extends CommentHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public long dirtyFlags;
    public final LinearLayoutCompat mboundView1;
    public final CallbackBinding2 mboundView2;
    public final View mboundView4;
    /**
     * Both actions are cached across rebinds and only re-pointed at the current profile, so the
     * listener object given to a view stays the same as the row is rebound.
     */
    public ReviewSubmitAction submitAction;
    public ReviewLikeAction likeAction;

    public ReviewItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, null));
    }
    private ReviewItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (the image-list include) becomes headerView and slot 5 (the review-info include)
        // becomes avatarView; slots 2, 1 and 3 become the parent's three texts.
        super(bindingComponent, root, (RecyclerOnlyBinding)bindings[6], (RatingItemBinding)bindings[5], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[3]);
        this.dirtyFlags = -1L;
        if (this.headerView != null) {
            setContainedBinding(this.headerView);
        }
        if (this.avatarView != null) {
            setContainedBinding(this.avatarView);
        }
        mboundView1 = (LinearLayoutCompat)bindings[0];
        mboundView1.setTag(null);

        mboundView2 = (CallbackBinding2)bindings[7];
        if (mboundView2 != null) {
            setContainedBinding(mboundView2);
        }
        mboundView4 = (View)bindings[4];
        mboundView4.setTag(null);

        nameText.setTag(null);
        bioText.setTag(null);
        countText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void setProfile(ProductReviewItem productReviewItem) {
        this.profile = productReviewItem;
        synchronized(this) {
            // Bit 0x10 belongs to the profile. It sits in every mask that executeBindings tests,
            // so a new profile refreshes every view.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x20 is also in every mask, and each child is invalidated too, so the whole row
            // rebinds.
            dirtyFlags = 0x20L;
        }
        avatarView.invalidateAll();
        headerView.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (avatarView.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls below: 1 is the expanded flag (bit 0x2) and
        // 2 is the review count (bit 0x4). Ids 0 and 3 set bits 0x1 and 0x8, which no mask in
        // executeBindings includes, so they only lead to a pass that re-runs the children.
        switch (localFieldId) {
            case 0 :
                return onChangeReviewInfo(fieldId);
            case 1 :
                return onChangeLikeState(fieldId);
            case 2 :
                return onChangeImageList(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeReviewInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 is the expanded flag. Its bit 0x2 makes the next pass re-read the flag and call
     * setEnabled on the button binding.
     */
    public final boolean onChangeLikeState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is the review-count observable registered in executeBindings. A change sets 0x4,
     * so only the count is re-read and pushed to the button binding.
     */
    public final boolean onChangeImageList(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bits 0x1-0x8 track included bindings and observable fields, 0x10 a new profile, 0x20 a full rebind.
        ProductReviewItem viewModel = this.profile;
        boolean isExpandedValue = false;
        boolean hasLine = false;
        ReviewLikeAction likeAction = null;
        ReviewSubmitAction submitAction = null;
        ProductSummary info = null;
        CharSequence productOption = null;
        ImageUrlsHolder images = null;
        String disclosureMessage = null;
        SpannedString reviewContent = null;
        boolean hasImages = false;
        boolean hasProductOption = false;
        boolean hasDisclosureMessage = false;
        boolean hasReviewContent = false;
        int reviewCountValue = 0;

        // 0x36 is the union of the three inner masks below, so bits 0x1 and 0x8 on their own skip
        // all reading.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean viewModelIsExpanded = null;
                if (viewModel != null) {
                    viewModelIsExpanded = viewModel.isExpanded();
                }
                // Re-registering on every pass moves the listener to the current profile's flag.
                // With a null profile, null is passed, which drops the old registration so that a
                // recycled row no longer reacts to the previous item.
                updateRegistration(1, viewModelIsExpanded);
                if (viewModelIsExpanded != null) {
                    isExpandedValue = viewModelIsExpanded.get();
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                ReviewInfo viewModelReviewInfo = null;
                if (viewModel != null) {
                    hasLine = viewModel.getHasLine();
                    // Both actions are only created and assigned inside this null check, so their
                    // viewModel is never set to null here. With no profile, the locals stay null,
                    // and null reaches the click listener and the callback.
                    likeAction = this.likeAction;
                    if (likeAction == null) {
                        likeAction = new ReviewLikeAction();
                        this.likeAction = likeAction;
                    }
                    likeAction.viewModel = viewModel;
                    viewModelReviewInfo = viewModel.getReviewInfo();
                    submitAction = this.submitAction;
                    if (submitAction == null) {
                        submitAction = new ReviewSubmitAction();
                        this.submitAction = submitAction;
                    }

                    submitAction.viewModel = viewModel;
                }
                if (viewModelReviewInfo != null) {
                    info = viewModelReviewInfo.getInfo();
                    productOption = viewModelReviewInfo.getProductOption();
                    images = viewModelReviewInfo.getImages();
                    disclosureMessage = viewModelReviewInfo.getDisclosureMessage();
                    reviewContent = viewModelReviewInfo.getReviewContent();
                }
                // Empty or missing values count as absent. For example, an option of length 0 or a
                // null review info gives false, which is then passed to bindVisibility for that
                // text.
                int productOptionLength = productOption != null ? productOption.length() : 0;
                hasImages = images != null ? images.getHasImages() : false;
                int disclosureMessageLength = disclosureMessage != null ? disclosureMessage.length() : 0;
                int reviewContentLength = reviewContent != null ? reviewContent.length() : 0;

                hasProductOption = productOptionLength > 0;
                hasDisclosureMessage = disclosureMessageLength > 0;
                hasReviewContent = reviewContentLength > 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt reviewCountField = null;
                if (viewModel != null) {
                    reviewCountField = viewModel.getReviewCount();
                }
                // This is the same re-registration as for the expanded flag, on local id 2.
                updateRegistration(2, reviewCountField);
                if (reviewCountField != null) {
                    reviewCountValue = reviewCountField.get();
                }
            }
        }
        // Only a new profile or a full invalidation rewrites the texts, image strip, summary row,
        // divider line and both actions; observable changes alone skip this block.
        if ((dirtyFlags & 0x30L) != 0) {
            this.headerView.setItem(images);
            ViewBindingsKt.bindVisibility(this.headerView.getRoot(), hasImages);
            this.avatarView.bindViewModel(info); // the review's summary row (RatingItemBinding)
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView1, likeAction);
            this.mboundView2.setCallback(submitAction); // the like button's callback, as the listed ReviewContentBinding sets it
            ViewBindingsKt.setVisibleOrGone(this.mboundView4, hasLine);
            TextBindingAdapter.setText(this.nameText, reviewContent);
            ViewBindingsKt.bindVisibility(this.nameText, hasReviewContent);
            TextBindingAdapter.setText(this.bioText, disclosureMessage);
            ViewBindingsKt.bindVisibility(this.bioText, hasDisclosureMessage);
            TextBindingAdapter.setText(this.countText, productOption);
            ViewBindingsKt.bindVisibility(this.countText, hasProductOption);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView2.setEnabled(isExpandedValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // For example, if the review count goes from 3 to 4, onFieldChange sets 0x4, and this
            // pass reaches only setCount(4) plus the child flushes.
            this.mboundView2.setCount(reviewCountValue);
        }
        // The children run last so that the values just pushed into them are bound in this same
        // pass instead of waiting for their own rebind.
        executeBindingsOn(avatarView);
        executeBindingsOn(headerView);
        executeBindingsOn(mboundView2);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // Every include sits inside the root (slot 0): the review-info layout fills slot 5, the
        // image list slot 6 and the button layout slot 7, matching the casts in the constructor.
        INCLUDES.setIncludes(0, new String[] {"layout_review_info", "layout_review_horizontal_image_list", "layout_like_review_button"}, new int[] {5, 6, 7}, new int[] {kr.zalnobex.me.idus.R.layout.layout_review_info, kr.zalnobex.me.idus.R.layout.layout_review_horizontal_image_list, kr.zalnobex.me.idus.R.layout.layout_like_review_button});
    }
    /**
     * This action is given to the included button's callback. It reads state at click time, not at
     * bind time, and sends a BlockData event through the profile's event notifier.
     */
    public static final class ReviewSubmitAction implements Function0 {
        public ProductReviewItem viewModel;
        @Override
        public final Object invoke() {
            ProductReviewItem item = viewModel;
            EntityEventListener vmEventNotifier = item.getEventNotifier();
            ReviewInfo reviewInfo = item.getReviewInfo();
            long reviewId = reviewInfo.getReviewId();
            String reviewUuid = reviewInfo.getReviewUuid();
            String reviewType = reviewInfo.getReviewType();
            // Sends the negation of the expanded flag as it stands when clicked, together with the
            // count read at the same moment.
            boolean notExpanded = !item.isExpanded().get();
            int reviewCount = item.getReviewCount().get();
            Iterable<BadgeItem> badges = (Iterable) reviewInfo.getInfo().getBadges();
            // The list is presized to the badge count when badges is a Collection and to 10
            // otherwise. A null log value becomes "" so that each badge keeps its position in the
            // list.
            ArrayList list = new ArrayList<>(badges instanceof java.util.Collection ? ((java.util.Collection) badges).size() : 10);
            for (BadgeItem badgeItem : badges) {
                String logValue = badgeItem.getLogValue();
                if (logValue == null) {
                    logValue = "";
                }
                list.add(logValue);
            }
            vmEventNotifier.onEntityUpdated(new DetailBlock.BlockData(reviewId, reviewUuid, reviewType, notExpanded, reviewCount, list));
            return null;
        }
    }
    /**
     * This action is set on the root container's click listener. It sends the item's index and
     * review info as a BlockWithInfo event.
     */
    public static final class ReviewLikeAction implements Function0 {
        public ProductReviewItem viewModel;
        @Override
        public final Object invoke() {
            ProductReviewItem item = viewModel;
            item.getEventNotifier().onEntityUpdated(new DetailBlock.BlockWithInfo(item.getIndex(), item.getReviewInfo()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setProfile((ProductReviewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
