/*
 * Binds a ReviewItem to a product card with a thumbnail, rating stars, brand, stock count, title
 * text and a favorite button, plus an included layout reached through profileView. The product
 * data comes from the item's ProductItemState. That state's ObservableBoolean selection flag is
 * registered as local field 0, so a toggle reaches onFieldChange and redraws only the favorite
 * icon. setReview and invalidateAll set bits in dirtyFlags. executeBindings splits them into a
 * favorite-only path and a full item path, then flushes the included binding. Taps on the card and
 * on the favorite button become ProductAction events carrying the item's keyword and its
 * ProductItemState.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import app.product.ui.ProductItemState;
import app.search.state.ProductAction;
import app.profile.ProfileSummary;
import ui.review.ReviewItem;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductItemBinding12 extends ReviewRatingBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public FavoriteClickHandler favoriteHandler;
    public PriceClickHandler priceHandler;
    /**
     * Bit 1 means the selection observable changed, bit 2 means the included binding reported a
     * change, bit 4 means a new review was set, and bit 8 means invalidateAll ran. The
     * constructor's invalidateAll replaces the initial -1 with 8.
     */
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat rootLayout;
    public final Group priceGroup;
    public final AppCompatImageView thumbnail;
    public final AppCompatImageButton favoriteButton;

    static {
        // There are thirteen binding slots. Slot 1, the card's ConstraintLayout, contains the
        // price-info include, which mapBindings places at slot 11.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        String[] layouts = {"layout_product_item_price_info_simple"};
        INCLUDES.setIncludes(1, layouts, new int[]{11}, new int[]{R.layout.layout_product_item_price_info_simple});
        VIEW_IDS = new SparseIntArray();
        // The image CardView is located by id into slot 12.
        VIEW_IDS.put(R.id.cv_image, 12);
    }

    public ProductItemBinding12(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 13, INCLUDES, VIEW_IDS));
    }

    private ProductItemBinding12(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (HighlightBinding) bindings[11], (RatingView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8]);
        CardView cardView = (CardView) bindings[12];
        // Links the included price-info layout back to this binding.
        ViewDataBinding includedBinding = super.profileView;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.priceGroup = (Group) bindings[10];
        this.priceGroup.setTag(null);
        this.thumbnail = (AppCompatImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.favoriteButton = (AppCompatImageButton) bindings[3];
        this.favoriteButton.setTag(null);
        super.ratingView.setTag(null);
        super.dateView.setTag(null);
        super.nameView.setTag(null);
        super.contentView.setTag(null);
        super.replyView.setTag(null);
        super.countView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void setReview(ReviewItem item) {
        this.review = item;
        synchronized (this) {
            // Bit 4 passes both the mask-13 and mask-12 checks in executeBindings, so a new review
            // rebinds the whole card.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Only field id 0 counts and raises bit 1. Any other id returns false, so no rebind is
     * requested.
     */
    public final boolean onChangeFavorite(int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewItem viewModel = this.review;
        // Mask 13 covers bits 1, 4 and 8. Example: a selection toggle alone leaves dirtyFlags at
        // 1, so 1 & 13 is non-zero but 1 & 12 is zero, and only the favorite drawable is
        // rewritten. setReview gives 4, which passes both masks and rebinds the whole card.
        long modelFlags = dirtyFlags & 13L;
        float ratio = 0.0F;
        String shippingText;
        ProfileSummary profile;
        boolean showTitle;
        boolean isCouponAvailable;
        String title;
        float countMargin;
        boolean isWishlisted;
        boolean isAdult;
        String brandName;
        String formatStock;
        String imageUrl;
        FavoriteClickHandler favoriteClick;
        PriceClickHandler priceClick;
        Drawable favoriteDrawable;
        CharSequence text;
        if (modelFlags != 0L) {
            ProductItemState rating = viewModel != null ? viewModel.getRating() : null;
            ObservableBoolean isSelected = rating != null ? rating.isSelectedObservable() : null;
            // Registering on every pass moves the listener to the current state's observable.
            // Passing null drops the previous registration.
            updateRegistration(0, isSelected);
            // A missing review or state counts as not selected.
            boolean wishlisted = isSelected != null ? isSelected.get() : false;
            if (modelFlags != 0L) {
                dirtyFlags |= wishlisted ? 128L : 64L;
            }
            Context context;
            int drawableId;
            // A selected item gets the filled favorite icon, otherwise the bordered one.
            if (wishlisted) {
                context = this.favoriteButton.getContext();
                drawableId = R.drawable.icon_favorite_fill_shadow_p_5;
            } else {
                context = this.favoriteButton.getContext();
                drawableId = R.drawable.icon_favorite_border_shadow_p_5;
            }
            favoriteDrawable = DrawableUtils.getDrawable(context, drawableId);
            // Mask 12 keeps only bits 4 and 8, the cases where the review itself may have changed.
            long itemFlags = dirtyFlags & 12L;
            if (itemFlags != 0L) {
                int stock;
                if (rating != null) {
                    stock = rating.getStock();
                    brandName = rating.getBrandName();
                    shippingText = rating.getTitle();
                    profile = rating.getThumbnailState();
                    // showTitle stays false here and is decided after both branches.
                    showTitle = false;
                    imageUrl = rating.getImageUrl();
                    ratio = rating.getRatio();
                    isAdult = rating.isAdult();
                    isWishlisted = rating.isWishlisted();
                    isCouponAvailable = rating.isCouponAvailable();
                    title = rating.getTitle();
                } else {
                    showTitle = false;
                    ratio = 0.0F;
                    isAdult = false;
                    isWishlisted = false;
                    stock = 0;
                    isCouponAvailable = false;
                    brandName = null;
                    shippingText = null;
                    profile = null;
                    imageUrl = null;
                    title = null;
                }
                if (itemFlags != 0L) {
                    dirtyFlags |= isAdult ? 544L : 272L;
                }
                // The stock count, which is 0 when there is no state, is formatted through the
                // format_decimal_inside_parenthesis string resource.
                formatStock = String.format(this.contentView.getResources().getString(R.string.format_decimal_inside_parenthesis), Integer.valueOf(stock));
                // Adult items get a smaller start margin, default_space_2 instead of
                // default_space_4, read in pixels.
                countMargin = this.contentView.getResources().getDimension(isAdult ? R.dimen.default_space_2 : R.dimen.default_space_4);
            } else {
                showTitle = false;
                countMargin = 0.0F;
                ratio = 0.0F;
                isAdult = false;
                isWishlisted = false;
                isCouponAvailable = false;
                formatStock = null;
                brandName = null;
                shippingText = null;
                profile = null;
                imageUrl = null;
                title = null;
            }
            // Handlers and the reply text are set up only when a review exists and bit 4 or 8 is
            // set. Otherwise null values are kept.
            if ((dirtyFlags & 12L) != 0L && viewModel != null) {
                favoriteClick = this.favoriteHandler;
                if (favoriteClick == null) {
                    favoriteClick = new FavoriteClickHandler();
                    this.favoriteHandler = favoriteClick;
                }
                // Both handlers are reused across passes and only their value is replaced, so the
                // listeners act on the latest review when tapped.
                favoriteClick.value = viewModel;
                text = viewModel.getText();
                priceClick = this.priceHandler;
                if (priceClick == null) {
                    priceClick = new PriceClickHandler();
                    this.priceHandler = priceClick;
                }
                priceClick.value = viewModel;
            } else {
                text = null;
                favoriteClick = null;
                priceClick = null;
            }
        } else {
            showTitle = false;
            countMargin = 0.0F;
            isAdult = false;
            isWishlisted = false;
            isCouponAvailable = false;
            brandName = null;
            favoriteDrawable = null;
            favoriteClick = null;
            text = null;
            shippingText = null;
            profile = null;
            priceClick = null;
            formatStock = null;
            title = null;
            imageUrl = null;
        }
        boolean itemChanged = (dirtyFlags & 12L) != 0L;
        // The title is only shown for adult items that also have a coupon.
        if (itemChanged && isAdult) {
            showTitle = isCouponAvailable;
        }
        if ((dirtyFlags & 8L) != 0L) {
            // Only invalidateAll sets bit 8, so the included layout is switched to highlighted on
            // the first bind and after each full invalidate, not on setReview.
            super.profileView.setHighlighted(true);
        }
        if (itemChanged) {
            super.profileView.setItem(profile);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, priceClick);
            // The price group shows when a coupon is available. The favorite button below shows
            // when the state says wishlisted, separately from the selection flag that picks its
            // icon.
            ViewBindingsKt.bindVisibility(this.priceGroup, isCouponAvailable);
            AppCompatImageView thumbnailView = this.thumbnail;
            ViewBindingsKt.loadImage(thumbnailView, imageUrl, "center_crop", DrawableUtils.getDrawable(thumbnailView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.thumbnail.getContext(), R.drawable.placeholder), false);
            ViewBindingsKt.bindVisibility(this.favoriteButton, isWishlisted);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteButton, favoriteClick);
            ViewBindingsKt.addStarView(this.ratingView, ratio);
            TextBindingAdapter.setText(this.dateView, shippingText);
            TextBindingAdapter.setText(this.nameView, brandName);
            DimenUtils.setMarginStart(this.contentView, countMargin);
            TextBindingAdapter.setText(this.contentView, formatStock);
            TextBindingAdapter.setText(this.replyView, text);
            TextBindingAdapter.setText(this.countView, title);
            ViewBindingsKt.bindVisibility(this.countView, showTitle);
        }
        if ((dirtyFlags & 13L) != 0L) {
            // The icon is rewritten on every pass that touched bits 1, 4 or 8. This includes
            // selection toggles that skip the block above.
            this.favoriteButton.setImageDrawable(favoriteDrawable);
        }
        // Runs the included binding's pending work in this same pass.
        executeBindingsOn(super.profileView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a clean parent with a dirty include
        // still reports true.
        if (super.profileView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes it.
        super.profileView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the selection observable registered in executeBindings. For local field
        // 1, the included binding, field id 0 raises bit 2.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                HighlightBinding includedBinding = (HighlightBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableBoolean isSelected = (ObservableBoolean) object;
        return onChangeFavorite(fieldId);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    /**
     * Sends AiReviewFavoriteClick with the review's keyword and product state. value must be
     * assigned by executeBindings before any tap.
     */
    public static final class FavoriteClickHandler implements Function0 {

        public ReviewItem value;

        @Override
        public final Object invoke() {
            ReviewItem item = this.value;
            item.getEventNotifier().onEntityUpdated(new ProductAction.AiReviewFavoriteClick(item.getReviewKeyword(), item.getRating()));
            return null;
        }
    }

    /**
     * Works like the favorite handler but handles taps on the whole card and sends
     * AiReviewProductClick.
     */
    public static final class PriceClickHandler implements Function0 {

        public ReviewItem value;

        @Override
        public final Object invoke() {
            ReviewItem item = this.value;
            item.getEventNotifier().onEntityUpdated(new ProductAction.AiReviewProductClick(item.getReviewKeyword(), item.getRating()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setReview((ReviewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
