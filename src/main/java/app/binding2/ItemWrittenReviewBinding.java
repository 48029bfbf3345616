/*
 * Keeps a review row and its two included bindings in step. setItem sets dirty flag 2,
 * invalidateAll sets flag 4, and a change reported by the header binding sets flag 1. Flags 2 or 4
 * make executeBindings read every field of the item and rewrite all views. Every pass, including
 * one caused only by flag 1, ends by running the included bindings. hasPendingBindings and
 * invalidateAll also cover both included bindings.
 */
package app.binding2;

import android.text.SpannedString;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.imagelist.ImageUrlsHolder;
import deeplink2.DeepLinkInfo;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import kr.zalnobex.me.idus.presentation.review.my.written.item.WrittenReviewItemViewModel;
import reviewevent.WrittenReviewEvent;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

/**
 * Binds a WrittenReviewItemViewModel to a header image list, a product card, a rating, texts and a root
 * click that sends ReviewClicked.
 */
public final class ItemWrittenReviewBinding extends ReviewItemBinding5 {
    /**
     * Set to the item's product item on each item or full rebind, and registered with
     * setContainedBinding so its pending state counts toward this row's.
     */
    public final PriceCardBinding includedCard;
    /**
     * Describes the 9 binding slots and where the two included layouts sit, for mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeBindings = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    /**
     * Cached across rebinds. It is created on the first pass with a non-null item and afterwards
     * only repointed at the current item, so the root listener keeps one handler object.
     */
    public ReviewClickHandler clickHandler;

    public long dirtyFlags;

    {
        // Every bit is set until the constructor's invalidateAll narrows it to 4.
        dirtyFlags = -1;
    }

    // Included layouts: the product card at binding index 7, the image list at binding index 8.
    static {
        String[] productCardLayouts = {"layout_review_product_card"};
        includeBindings.setIncludes(0, productCardLayouts, new int[]{7}, new int[]{R.layout.layout_review_product_card});
        String[] imageListLayouts = {"layout_review_horizontal_image_list"};
        includeBindings.setIncludes(1, imageListLayouts, new int[]{8}, new int[]{R.layout.layout_review_horizontal_image_list});
    }

    @Override
    public final void setItem(WrittenReviewItemViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        float rating = 0.0f;
        boolean isImageListVisible = false;
        ImageUrlsHolder imageUrls = null;
        CharSequence optionText = null;
        DeepLinkInfo productItem = null;
        CharSequence contentText = null;
        String dateText = null;
        SpannedString titleText = null;
        boolean isTitleTextVisible = false;
        boolean isContentTextVisible = false;
        boolean isOptionTextVisible = false;
        ReviewClickHandler handler = null;

        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        WrittenReviewItemViewModel currentItem = this.item;
        if ((dirty & 6) != 0) {
            if (currentItem != null) {
                imageUrls = currentItem.getAuthor();
                rating = currentItem.getRating();
                optionText = currentItem.getOptionText();
                productItem = currentItem.getProductItem();
                contentText = currentItem.getContentText();
                dateText = currentItem.getDateText();
                if (((handler = clickHandler) == null)) {
                    handler = new ReviewClickHandler();
                    clickHandler = handler;
                }
                handler.item = currentItem;
                titleText = currentItem.titleText;
            }

            // A null getAuthor result hides the image list; otherwise getHasImages decides.
            isImageListVisible = imageUrls != null ? imageUrls.getHasImages() : false;

            int optionTextLength = optionText != null ? optionText.length() : 0;
            // Example: option text "Size M" has length 6, so countView shows it, while null or ""
            // gives 0 and hides it. The same length test applies to content and title.
            isOptionTextVisible = optionTextLength > 0;

            int contentLength = contentText != null ? contentText.length() : 0;
            isContentTextVisible = contentLength > 0;

            int titleLength = titleText != null ? titleText.length() : 0;
            isTitleTextVisible = titleLength > 0;
        }

        if ((dirty & 6) != 0) {
            headerView.setItem(imageUrls);
            ViewBindingsKt.bindVisibility(this.headerView.getRoot(), isImageListVisible);
            // With a null item the handler stays null, and null is passed as the click handler.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.rootLayout, handler);
            includedCard.setItem(productItem);
            ratingView.setRatingValue(rating);
            TextBindingAdapter.setText(titleView, titleText);
            ViewBindingsKt.bindVisibility(titleView, isTitleTextVisible);
            TextBindingAdapter.setText(dateView, dateText);
            TextBindingAdapter.setText(contentView, contentText);
            ViewBindingsKt.bindVisibility(contentView, isContentTextVisible);
            TextBindingAdapter.setText(countView, optionText);
            ViewBindingsKt.bindVisibility(countView, isOptionTextVisible);
        }

        // These run on every pass, even one triggered only by the header's field change, so the
        // included bindings flush their own pending work.
        executeBindingsOn(includedCard);
        executeBindingsOn(headerView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This row's own flags are checked first; after that, pending work in either included
        // binding also counts as pending.
        if (includedCard.hasPendingBindings()) {
            return true;
        }

        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops flags 1 and 2, because flag 4 alone already forces a full
            // rebind. The included bindings are invalidated too.
            dirtyFlags = 4;
        }

        includedCard.invalidateAll();
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the header binding. Any other local field id is ignored and
                // returns false.
                return onChangeHeaderViewDataBindingLayoutReviewHeaderBinding((RecyclerOnlyBinding) object, fieldId);
        }

        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        throw null;
    }

    /**
     * Only field id 0 of the header marks flag 1 and returns true, which asks for a rebind; other
     * field ids return false.
     */
    private boolean onChangeHeaderViewDataBindingLayoutReviewHeaderBinding(RecyclerOnlyBinding headerViewDataBindingLayoutReviewHeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }

        return false;
    }

    public ItemWrittenReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includeBindings, null));
    }

    private ItemWrittenReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header comes from slot 8, the root layout from slot 1 and the rating view from slot
        // 2. Slots 3 to 6 supply the four text views in the order the base constructor takes them.
        super(bindingComponent, root, (RecyclerOnlyBinding) bindings[8], (ConstraintLayout) bindings[1], (RatingView) bindings[2], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6]);
        if (this.headerView != null) {
            setContainedBinding(this.headerView);
        }

        // mapBindings found these views by their tags, and the tags are cleared once the views are
        // stored. Slot 0 is the outer LinearLayoutCompat.
        this.rootLayout.setTag(null);
        this.includedCard = (PriceCardBinding) bindings[7];
        if (this.includedCard != null) {
            setContainedBinding(this.includedCard);
        }

        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.ratingView.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.contentView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Sets flag 4 so the first executeBindings fills every view and both included bindings.
        invalidateAll();
    }

    public static final class ReviewClickHandler implements Function0 {
        public WrittenReviewItemViewModel item;

        @Override
        public final Object invoke() {
            // Sends ReviewClicked carrying the review uuid through the item's event dispatcher.
            // item is assigned before the handler is passed to the view.
            item.getEventDispatcher().onEntityUpdated(new WrittenReviewEvent.ReviewClicked(item.getReviewUuid()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the item variable's BR id. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (115 == variableId) {
            setItem((WrittenReviewItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
