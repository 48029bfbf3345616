/*
 * Binds a ProductItem2 to a product card with a product image, an artist image and name, a badge
 * card, a favorite button and an actions area. setItem stores the item and requests a rebind.
 * executeBindings reads the item, loads both images, styles the badge and attaches throttled click
 * actions, each of which sends a ProductEvent to the item's event handler. The item's isFavorite
 * observable is local field 0, so toggling it swaps only the favorite icon. Dirty bit 1 is that
 * change, bit 2 is a new item and bit 4 is a full invalidation.
 */
package app.binding2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import home.discovery.item.ProductItem2;
import app.event3.BaseEventViewModel;
import app.listing.ProductEvent;

public final class ProductCardBinding extends IconTextBinding3 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // cv_image is mapped to slot 8, so mapBindings returns it in the nine-slot array. This
        // class keeps no field for it.
        sViewsWithIds.put(R.id.cv_image, 8);
    }

    public final CardView cardView;
    public final AppCompatTextView titleView2;
    public final AppCompatImageButton favoriteButton;
    public final LinearLayoutCompat actionsLayout;
    public ProductCardBinding.ShareProductAction shareAction;
    public ProductCardBinding.LikeProductAction likeAction;
    public ProductCardBinding.UnlikeProductAction unlikeAction;
    public long dirtyFlags;

    public ProductCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes firstIcon (artist image), slot 1 secondIcon (product image) and slot 7
        // titleView (artist name). Slots 2 to 5 are the badge card, badge text, favorite button
        // and actions layout.
        super(bindingComponent, root, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[7]);
        dirtyFlags = -1L;
        firstIcon.setTag(null);
        secondIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        cardView = (CardView) bindings[2];
        cardView.setTag(null);
        titleView2 = (AppCompatTextView) bindings[3];
        titleView2.setTag(null);
        favoriteButton = (AppCompatImageButton) bindings[4];
        favoriteButton.setTag(null);
        actionsLayout = (LinearLayoutCompat) bindings[5];
        actionsLayout.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(ProductItem2 item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        // 115 is the id that setVariable routes to setItem.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item's isFavorite observable, with fieldId 0 sets bit 1.
        // Anything else is ignored.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        ProductItem2 currentItem = item;
        long itemFlags = flags & 7L;
        boolean isFavorite = false;
        boolean badgeVisible;
        SpannableStringBuilder badgeText;
        ProductCardBinding.ShareProductAction share;
        int badgeColor;
        ProductCardBinding.UnlikeProductAction unlike;
        String imageUrl;
        String profileImageUrl;
        String artistName;
        ProductCardBinding.LikeProductAction like;
        Drawable favoriteDrawable;
        if (itemFlags != 0L) {
            // Fields and actions are read only for a new item or a full pass (mask 6). A
            // favorite-only change (flags equal to 1) leaves them null, and the mask 6 block below
            // skips them as well.
            if ((flags & 6L) != 0L && currentItem != null) {
                badgeText = currentItem.badgeText;
                profileImageUrl = currentItem.artistProfileImageUrl;
                // Each action object is created once and repointed at the current item, so
                // listeners already attached act on the newest item.
                share = shareAction;
                if (share == null) {
                    share = new ProductCardBinding.ShareProductAction();
                    shareAction = share;
                }

                share.item = currentItem;
                like = likeAction;
                if (like == null) {
                    like = new ProductCardBinding.LikeProductAction();
                    likeAction = like;
                }

                like.item = currentItem;
                unlike = unlikeAction;
                if (unlike == null) {
                    unlike = new ProductCardBinding.UnlikeProductAction();
                    unlikeAction = unlike;
                }

                unlike.item = currentItem;
                imageUrl = currentItem.imageUrl;
                badgeColor = currentItem.badgeColor;
                badgeVisible = currentItem.isBadgeVisible;
                artistName = currentItem.artistName;
            } else {
                badgeColor = 0;
                badgeVisible = false;
                artistName = null;
                like = null;
                unlike = null;
                imageUrl = null;
                badgeText = null;
                profileImageUrl = null;
                share = null;
            }

            ObservableBoolean favorite;
            if (currentItem != null) {
                favorite = currentItem.isFavorite;
            } else {
                favorite = null;
            }

            // This runs for any of bits 1, 2 or 4. A null item passes null, which drops the
            // listener on the previous item's favorite flag.
            updateRegistration(0, favorite);
            if (favorite != null) {
                isFavorite = favorite.get();
            }

            if (itemFlags != 0L) {
                flags |= isFavorite ? 16L : 8L;
            }

            // For example, isFavorite true picks the filled icon, while false or a null observable
            // picks the outlined one.
            favoriteDrawable = DrawableUtils.getDrawable(favoriteButton.getContext(),
                    isFavorite ? R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : R.drawable.icon_favorite_border_shadow_p5_24dp);
        } else {
            badgeColor = 0;
            badgeVisible = false;
            unlike = null;
            profileImageUrl = null;
            like = null;
            badgeText = null;
            artistName = null;
            share = null;
            favoriteDrawable = null;
            imageUrl = null;
        }

        // With a null item, both image URLs are null, the badge card is hidden, badgeColor 0 gives
        // a fully transparent background and all three click listeners get null actions.
        if ((flags & 6L) != 0L) {
            AppCompatImageView artistImage = firstIcon;
            ViewBindingsKt.loadImage(artistImage, profileImageUrl, "center_crop",
                    DrawableUtils.getDrawable(artistImage.getContext(), R.drawable.placeholder_artist_profile),
                    DrawableUtils.getDrawable(firstIcon.getContext(), R.drawable.placeholder_artist_profile), true);
            AppCompatImageView productImage = secondIcon;
            ViewBindingsKt.loadImage(productImage, imageUrl, "center_crop", DrawableUtils.getDrawable(productImage.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(secondIcon.getContext(), R.drawable.placeholder), false);
            // A click on the product image sends RemoveFromCart through LikeProductAction. The
            // favorite button sends AddToCart through UnlikeProductAction, and the actions layout
            // sends ShowMessage.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, secondIcon, like);
            ViewBindingsKt.bindVisibility(cardView, badgeVisible);
            titleView2.setBackground(new ColorDrawable(badgeColor));
            TextBindingAdapter.setText(titleView2, badgeText);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, favoriteButton, unlike);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, actionsLayout, share);
            TextBindingAdapter.setText(titleView, artistName);
        }

        if ((flags & 7L) != 0L) {
            // This also runs for a favorite-only change, so toggling isFavorite swaps just this
            // icon.
            favoriteButton.setImageDrawable(favoriteDrawable);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both the 6 and 7 checks, so a full pass rebinds every view.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    public static final class LikeProductAction implements Function0 {

        public ProductItem2 item;

        @Override
        public final Object invoke() {
            ProductItem2 currentItem = item;
            // item is assigned in executeBindings before this action reaches a listener.
            currentItem.eventHandler.onEntityUpdated(new ProductEvent.RemoveFromCart(currentItem));
            return null;
        }
    }

    public static final class ShareProductAction implements Function0 {

        public ProductItem2 item;

        @Override
        public final Object invoke() {
            ProductItem2 currentItem = item;
            BaseEventViewModel eventHandler = currentItem.eventHandler;
            String productId = currentItem.productId;
            String extraKey = currentItem.extraKey;
            int position = currentItem.position;
            // The event receives the item's position, product id and extra key, in that order.
            eventHandler.onEntityUpdated(new ProductEvent.ShowMessage(position, productId, extraKey));
            return null;
        }
    }

    public static final class UnlikeProductAction implements Function0 {

        public ProductItem2 item;

        @Override
        public final Object invoke() {
            ProductItem2 currentItem = item;
            currentItem.eventHandler.onEntityUpdated(new ProductEvent.AddToCart(currentItem));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ProductItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
