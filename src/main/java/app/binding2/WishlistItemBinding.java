/*
 * Binds a RealTimeProductItem to a product tile with a favorite button. The title comes from the
 * item, while the image and product name come from item.getProduct(). The favorite icon follows
 * that product's selected state, which is observed as local field 0. A root click sends a
 * HomeAction.ProductViewAction through getListener(). A favorite click calls item.onClick().
 * impressionView receives the item itself. Bit 1 marks a selected-state flip and only swaps the
 * icon; bit 2 marks a new item and bit 4 a full redraw.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;
import app.home.realtime.RealTimeProductItem;
import jt0.BaseItem;
import app.home.action.HomeAction;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class WishlistItemBinding extends TextImageBinding3 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Both listeners are created on first use and then reused, with only their item field swapped
     * on each pass that has an item.
     */
    public FavoriteClickListener mFavoriteClickListener;

    public ImpressionListener mImpressionListener;

    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageButton favoriteButton;

    public final ImpressionBoundView impressionView;

    /**
     * Attached as the root layout's click listener.
     */
    public static final class ImpressionListener implements Function0 {

        public RealTimeProductItem item;

        @Override
        public final Object invoke() {
            RealTimeProductItem analyticsItem = this.item;
            // The action carries the product uuid, the item's product id, its index and the
            // product's badge.
            HomeAction.ProductViewAction productViewAction = new HomeAction.ProductViewAction(analyticsItem.getProduct().getProductUuid(), analyticsItem.getProductId(), analyticsItem.getIndex(), analyticsItem.getProduct().getBadge());
            analyticsItem.getListener().onEntityUpdated(productViewAction);
            return null;
        }
    }

    public static final class FavoriteClickListener implements Function0 {

        public RealTimeProductItem item;

        @Override
        public final Object invoke() {
            // The item's click is its favorite toggle (HomeAction.TemplateAction, which the home
            // view model turns into toggleLike).
            this.item.onClick();
            return null;
        }
    }

    static {
        sViewsWithIds.put(R.id.cv_image, 6);
    }

    public WishlistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private WishlistItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image, slot 4 the title and slot 3 the subtitle.
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], dataBindingComponent);
        this.mDirtyFlags = -1;
        this.titleText.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        AppCompatImageButton favoriteButton = (AppCompatImageButton) bindings[2];
        this.favoriteButton = favoriteButton;
        favoriteButton.setTag((Object) null);
        ImpressionBoundView impressionBoundView = (ImpressionBoundView) bindings[5];
        this.impressionView = impressionBoundView;
        impressionBoundView.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside every mask tested in executeBindings (7 and 6), so assigning it
            // covers all views.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bit) {
        // Local field 0 is the product's selected ObservableBoolean; a property id of 0 is the
        // whole-value change that set reports.
        if (localFieldId == 0) {
            ObservableBoolean favoriteState = (ObservableBoolean) object;
            if (bit == 0) {
                synchronized (this) {
                    // Bit 1 hits mask 7 but not mask 6, so only the favorite drawable is redrawn.
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Drawable becomeFavoriteDrawable;
        FavoriteClickListener favoriteClickListener;
        ImpressionListener impressionListener;
        SpannableStringBuilder title;
        String imageUrl;
        String productName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RealTimeProductItem item = this.item;
        long dirtyFlags2 = dirtyFlags & 7;
        if (dirtyFlags2 != 0) {
            boolean selectedValueIsOn = false;
            // On a bit-1-only pass these stay null, but the mask-6 block is then skipped, so the
            // views keep their earlier listeners and title.
            if ((dirtyFlags & 6) == 0 || item == null) {
                favoriteClickListener = null;
                impressionListener = null;
                title = null;
            } else {
                FavoriteClickListener favoriteClickListener2 = this.mFavoriteClickListener;
                if (favoriteClickListener2 == null) {
                    favoriteClickListener2 = new FavoriteClickListener();
                    this.mFavoriteClickListener = favoriteClickListener2;
                }
                favoriteClickListener2.item = item;
                ImpressionListener impressionListener2 = this.mImpressionListener;
                if (impressionListener2 == null) {
                    impressionListener2 = new ImpressionListener();
                    this.mImpressionListener = impressionListener2;
                }
                impressionListener2.item = item;
                title = item.getTitle();
                favoriteClickListener = favoriteClickListener2;
                impressionListener = impressionListener2;
            }
            // The product is read on every pass, because the registration and the drawable need it
            // even after a bare flip.
            BaseItem productItem = item != null ? item.getProduct() : null;
            ObservableBoolean productSelected = productItem != null ? productItem.getSelectedState() : null;
            // Moves the observer to the current product's state; null drops the old registration.
            updateRegistration(0, productSelected);
            if (productSelected != null) {
                selectedValueIsOn = productSelected.get();
            }
            if (dirtyFlags2 != 0) {
                dirtyFlags = selectedValueIsOn ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            // Selected shows the filled heart drawable, otherwise the bordered one.
            becomeFavoriteDrawable = DrawableUtils.getDrawable(this.favoriteButton.getContext(), selectedValueIsOn ? R.drawable.icon_favorite_fill_shadow_p5_24dp : R.drawable.icon_favorite_border_shadow_p5_24dp);
            if ((6 & dirtyFlags) == 0 || productItem == null) {
                imageUrl = null;
                productName = null;
            } else {
                String str = productItem.getTitle();
                imageUrl = productItem.getSubtitle();
                productName = str;
            }
        } else {
            imageUrl = null;
            productName = null;
            title = null;
            becomeFavoriteDrawable = null;
            favoriteClickListener = null;
            impressionListener = null;
        }
        if ((6 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
            ViewBindingsKt.loadImage(this.iconImage, imageUrl, "center_crop", DrawableUtils.getDrawable(this.iconImage.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.iconImage.getContext(), R.drawable.placeholder), false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, impressionListener);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteButton, favoriteClickListener);
            // Passes the whole item for impression tracking, or null when no item is bound.
            this.impressionView.setImpressionTrackable(item);
            TextBindingAdapter.setText(this.subtitleText, productName);
        }
        // Mask 7 includes bit 1, so a selected-state flip redraws only this icon.
        if ((dirtyFlags & 7) != 0) {
            this.favoriteButton.setImageDrawable(becomeFavoriteDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setItem(RealTimeProductItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 2 falls inside both masks 6 and 7, so the scheduled pass rebinds every view.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((RealTimeProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
