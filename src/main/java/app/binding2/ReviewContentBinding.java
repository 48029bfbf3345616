/*
 * Binds one review card. A ReviewModel set through setReview drives the title, name and date texts
 * and three includes: an image list, a review-info block and a like button. Dirty bits record what
 * changed: 0x2 comes from onChangeViewModelLike, 0x10 from invalidateAll, and the rest are marked
 * in executeBindings. executeBindings reads and clears the bits under the lock, recomputes only
 * the values whose bits are set, pushes them to the views and then runs the three includes. The
 * model's isLiked and likeCount observables are registered at local ids 0 and 2, so their changes
 * come back through onFieldChange as bits 0x1 and 0x4 without a full rebind.
 */
package app.binding2;

import android.text.SpannedString;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import app.badge2.BadgeItem;
import app.imagelist.ImageUrlsHolder;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.product.info.ProductSummary;
import app.event3.EntityEventListener;
import orderreview.model.OrderReviewEvent;
import app.review.model.ReviewModel;
import textutils.TextBindingAdapter;

public final class ReviewContentBinding extends ReviewPreviewBinding {
    /**
     * Seven binding slots; the static block declares three of them as includes of the root.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    public final CallbackBinding2 likeButtonLayout;
    public final LinearLayoutCompat mboundView0;
    public final RatingItemBinding reviewInfoLayout;
    /**
     * Starts at -1 and is replaced with 0x10 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatTextView tvTitle;
    /**
     * Cached click action for the root view. It is created on the first bind with a model and then
     * reused, with only its model reference updated.
     */
    public ReviewInfoClickAction viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction04;
    /**
     * Cached callback for the like-button include, reused in the same way.
     */
    public ReviewImageListAction viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction1;
    static {
        // The three parallel arrays are read by position: review info goes to slot 4, the
        // horizontal image list to slot 5 and the like button to slot 6, each with its layout
        // resource.
        final String[] includeNames = {"layout_review_info", "layout_review_horizontal_image_list", "layout_like_review_button"};
        final int[] includeIndexes = {4, 5, 6};
        final int[] includeLayoutIds = {R.layout.layout_review_info, R.layout.layout_review_horizontal_image_list, R.layout.layout_like_review_button};
        ReviewContentBinding.INCLUDES.setIncludes(0, includeNames, includeIndexes, includeLayoutIds);
    }
    public ReviewContentBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // Slot layout: 0 is the root, 1 and 3 are text views handed to the superclass, 2 is the
        // title, and 4 to 6 are the includes. null is passed for the id map.
        this(_bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, root, 7, INCLUDES, null));
    }

    // The views are mapped once and handed over to the superclass constructor.
    private ReviewContentBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The superclass takes the image-list include from slot 5 and the text views at slots 1
        // and 3, which this class later reads through the inherited nameText and dateText fields.
        super(_bindingComponent, root, (RecyclerOnlyBinding) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
        androidx.databinding.ViewDataBinding imageListLayout = this.headerView;
        if (imageListLayout != null) {
            // Registers each include as a contained binding of this one, so a child's rebind
            // requests are routed through this binding.
            setContainedBinding(imageListLayout);
        }
        this.reviewInfoLayout = (RatingItemBinding) bindings[4];
        if (this.reviewInfoLayout != null) {
            setContainedBinding(this.reviewInfoLayout);
        }
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.likeButtonLayout = (CallbackBinding2) bindings[6];
        if (this.likeButtonLayout != null) {
            setContainedBinding(this.likeButtonLayout);
        }
        this.tvTitle = (AppCompatTextView) bindings[2];
        this.tvTitle.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        // setRootTag and invalidateAll come last so the first pass sees every field assigned.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setReview(final ReviewModel viewModel) {
        // The model is stored before the bit is set, so a pass that sees 0x8 also sees the new
        // model.
        this.review = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Handles local id 1: fieldId 0 means every property of the observed object changed, and it
     * sets bit 0x2.
     */
    public final boolean onChangeViewModelLike(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local id 0, the isLiked observable, turning a change into bit 0x1 so that only the
     * like button's enabled state is rebound.
     */
    public final boolean onChangeViewModelFlag(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ReviewModel viewModel = this.review;
        CharSequence dateText;
        SpannedString titleSpanned;
        String nameText;
        ProductSummary product;
        ReviewInfoClickAction infoClickAction;
        ReviewImageListAction imageListAction;
        boolean nameVisible;
        boolean dateVisible;
        boolean titleVisible;
        boolean editedValue;
        int ratingValue;
        ImageUrlsHolder imageUrls;
        boolean hasImages;
        // 0x1 edited, 0x4 rating, 0x8 view model
        if ((0x1DL & dirtyFlags) != 0L) {
            // 0x18 means a new model or full invalidation. For example, after setReview dirtyFlags
            // is 0x8, so all model fields are read here and both isLiked and likeCount are
            // re-registered below.
            if ((dirtyFlags & 0x18L) != 0L) {
                if (viewModel != null) {
                    imageUrls = viewModel.imageUrls;
                    dateText = viewModel.dateText;
                    titleSpanned = viewModel.titleSpanned;
                    nameText = viewModel.nameText;
                    product = viewModel.product;
                    infoClickAction = this.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction04;
                    // The action is created once and afterwards only its model reference changes,
                    // so the listener on the root keeps the same instance across rebinds.
                    if (infoClickAction == null) {
                        infoClickAction = new ReviewInfoClickAction();
                        this.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction04 = infoClickAction;
                    }
                    infoClickAction.finalViewModel = viewModel;
                    imageListAction = this.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction1;
                    if (imageListAction == null) {
                        imageListAction = new ReviewImageListAction();
                        this.viewModelAndroidxAppcompatWidgetAppCompatImageViewKotlinJvmFunctionsFunction1 = imageListAction;
                    }
                    imageListAction.finalViewModel = viewModel;
                }
                else {
                    // A null model clears every value, which hides the three texts and the image
                    // list.
                    imageUrls = null;
                    titleSpanned = null;
                    nameText = null;
                    product = null;
                    infoClickAction = null;
                    imageListAction = null;
                    dateText = null;
                }
                // hasImages comes from ImageUrlsHolder.getHasImages and is false when there is no
                // holder.
                if (imageUrls != null) {
                    hasImages = imageUrls.getHasImages();
                }
                else {
                    hasImages = false;
                }
                int dateLength = dateText != null ? dateText.length() : 0;
                int titleLength = titleSpanned != null ? titleSpanned.length() : 0;
                int nameLength = nameText != null ? nameText.length() : 0;
                // Each text is shown only when its length is above zero. A null title has length 0
                // and is hidden, while a one-character name has length 1 and is shown.
                nameVisible = true;
                dateVisible = dateLength > 0;
                titleVisible = titleLength > 0;
                if (nameLength <= 0) {
                    nameVisible = false;
                }
            }
            else {
                // Without 0x18 these defaults are computed but never applied, because the view
                // updates below also require 0x18. For example, a likeCount change alone (0x4)
                // leaves the texts untouched.
                hasImages = false;
                dateVisible = false;
                titleVisible = false;
                nameVisible = false;
                imageUrls = null;
                titleSpanned = null;
                nameText = null;
                product = null;
                infoClickAction = null;
                imageListAction = null;
                dateText = null;
            }
            // 0x19 means an isLiked change, a new model or full invalidation.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableBoolean edited;
                if (viewModel != null) {
                    edited = viewModel.isLiked;
                }
                else {
                    edited = null;
                }
                // Registers isLiked at local id 0 so its later changes reach onFieldChange. With a
                // null model, null is registered, which drops the earlier observer.
                this.updateRegistration(0, edited);
                if (edited != null) {
                    editedValue = edited.get();
                }
                else {
                    editedValue = false;
                }
            }
            else {
                editedValue = false;
            }
            // 0x1C means a likeCount change, a new model or full invalidation. likeCount is
            // registered at local id 2 and read as 0 when absent.
            if ((dirtyFlags & 0x1CL) != 0L) {
                ObservableInt rating;
                if (viewModel != null) {
                    rating = viewModel.likeCount;
                }
                else {
                    rating = null;
                }
                this.updateRegistration(2, rating);
                if (rating != null) {
                    ratingValue = rating.get();
                }
                else {
                    ratingValue = 0;
                }
            }
            else {
                ratingValue = 0;
            }
        }
        else {
            ratingValue = 0;
            titleSpanned = null;
            nameText = null;
            product = null;
            infoClickAction = null;
            imageListAction = null;
            imageUrls = null;
            hasImages = false;
            dateText = null;
            dateVisible = false;
            titleVisible = false;
            nameVisible = false;
            editedValue = false;
        }
        // Each view's text and visibility are set together, so a stale text is not left visible.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.headerView.setItem(imageUrls);
            ViewBindingsKt.setVisible(this.headerView.recyclerView, hasImages);
            this.reviewInfoLayout.bindViewModel(product);
            // The root view gets infoClickAction through setThrottledClickListenerWithDelay with a
            // delay argument of 0; the action is null when the model is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, infoClickAction);
            this.likeButtonLayout.setCallback(imageListAction);
            TextBindingAdapter.setText(this.tvTitle, titleSpanned);
            ViewBindingsKt.setVisible(this.tvTitle, titleVisible);
            TextBindingAdapter.setText(this.nameText, nameText);
            ViewBindingsKt.setVisible(this.nameText, nameVisible);
            TextBindingAdapter.setText(this.dateText, dateText);
            ViewBindingsKt.setVisible(this.dateText, dateVisible);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            // The like button's enabled state follows the current isLiked value, and is false when
            // there is no model.
            this.likeButtonLayout.setEnabled(editedValue);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            // The count on the like button is the likeCount value, 0 when there is no model.
            this.likeButtonLayout.setCount(ratingValue);
        }
        // The includes run on every pass, even when none of this binding's bits were set, so their
        // own pending changes are applied here.
        executeBindingsOn(this.reviewInfoLayout);
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.likeButtonLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any include also counts, since executeBindings runs all three.
        if (this.reviewInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.likeButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 (16) is the full-invalidation bit. It is assigned rather than ORed because it
            // alone makes every branch in executeBindings run, and the includes are invalidated
            // too.
            this.mDirtyFlags = 16L;
        }
        this.reviewInfoLayout.invalidateAll();
        this.headerView.invalidateAll();
        this.likeButtonLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local id 0 is isLiked, 1 goes to onChangeViewModelLike and 2 is likeCount. Any other id
        // is ignored and returns false, as does a single-property change (fieldId not 0) on
        // likeCount.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    ObservableInt rating = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 0x4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            RecyclerOnlyBinding imageListLayout = (RecyclerOnlyBinding) object;
            return this.onChangeViewModelLike(fieldId);
        }
        ObservableBoolean edited = (ObservableBoolean) object;
        return this.onChangeViewModelFlag(fieldId);
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner owner) {
        throw null;
    }

    /**
     * Callback set on the like-button include. It relies on executeBindings having assigned
     * finalViewModel before it can be invoked.
     */
    public static final class ReviewImageListAction implements Function0 {
        public ReviewModel finalViewModel;

        @Override
        public final Object invoke() {
            final ReviewModel finalViewModel = this.finalViewModel;
            final EntityEventListener eventNotifier = finalViewModel.eventNotifier;
            final long reviewId = finalViewModel.reviewId;
            final String title = finalViewModel.reviewUuid;
            final String body = finalViewModel.reviewType;
            // The event carries the negated isLiked value: with isLiked true it sends false.
            final boolean edited = !finalViewModel.isLiked.get();
            final int rating = finalViewModel.likeCount.get();
            final Iterable<BadgeItem> iterable = (Iterable) finalViewModel.product.getBadges();
            // Only non-null badge log values are collected; if every badge's log value is null,
            // the list is empty.
            final ArrayList<String> list = new ArrayList<String>();
            for (final BadgeItem next : iterable) {
                final String logValue = next.getLogValue();
                if (logValue != null) {
                    list.add(logValue);
                }
            }
            // ReviewSummary receives, in this order, reviewId, reviewUuid, reviewType, the negated
            // isLiked, likeCount and the badge values.
            eventNotifier.onEntityUpdated(new OrderReviewEvent.ReviewSummary(reviewId, title, body, edited, rating, list));
            return null;
        }
    }

    public static final class ReviewInfoClickAction implements Function0 {
        public ReviewModel finalViewModel;

        @Override
        public final Object invoke() {
            final ReviewModel finalViewModel = this.finalViewModel;
            // Sends the whole model as a ReviewSelected event through the model's own
            // eventNotifier.
            finalViewModel.eventNotifier.onEntityUpdated(new OrderReviewEvent.ReviewSelected(finalViewModel));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id notified by setReview; other ids return false.
        if (115 == variableId) {
            setReview((ReviewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
