/*
 * Binds one product row: its image, its title, a favorite icon whose drawable follows an
 * observable flag, a throttled click action on that icon, and an included price-info child
 * binding. setItem and setOnClick store their value, set a dirty bit and request a rebind. The
 * framework later calls executeBindings, which takes the bits under the lock, clears them and
 * refreshes only the views those bits affect. The item's favorite ObservableBoolean is registered
 * as local field 0, so flipping it reaches onFieldChange and redraws only the icon. The included
 * price child is invalidated, checked and executed together with this binding.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import drawables.DrawableUtils;
import engraving.EngravingStyle;
import kotlin.Unit;
import app.profile.ProfileSummary;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;

public final class ProductItemBindingImpl2 extends ActionItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 (the root) includes layout_product_item_price_info, and that child's binding is
        // stored in slot 4 of the six-entry bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_product_item_price_info"}, new int[]{4}, new int[]{R.layout.layout_product_item_price_info});
        sViewsWithIds = new SparseIntArray();
        // Maps the card view id to slot 5 so the view is found even though no expression uses it.
        sViewsWithIds.put( R.id.cv_image , 5);
    }

    /**
     * Dirty bits are 0x1 for a favorite flag change, 0x2 for a new click action, 0x4 for a new
     * item and 0x8 for full invalidation. Starting at all ones keeps everything pending until the
     * constructor's invalidateAll sets the value to 0x8.
     */
    public long mDirtyFlags = -1L;

    public final TagFlowBinding priceInfo;

    public final AppCompatImageView favoriteIcon;

    public ProductItemBindingImpl2 (DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The slots are 0 for the root layout, 1 for the product image, 2 for the favorite icon, 3 for
     * the title text, 4 for the price-info child and 5 for the card view.
     */
    private ProductItemBindingImpl2 (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[3],
                bindingComponent
        );
        // the card view is mapped but not kept
        CardView card = (CardView) bindings[5];
        iconView.setTag( null );
        ((ConstraintLayout) bindings[0]).setTag( null);
        priceInfo = (TagFlowBinding) bindings[4];
        // Registering the included binding as a child routes its rebind requests through this
        // binding.
        if (priceInfo != null) {
            setContainedBinding(priceInfo);
        }
        favoriteIcon = (AppCompatImageView) bindings[2];
        favoriteIcon.setTag( null);
        labelView.setTag( null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and clearing them under the lock means a setter that runs during binding
        // sets its bit for the next pass, and that bit is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Function0<Unit> clickAction = this.clickAction;
        final EngravingStyle item = this.item;

        String itemTitle = null;
        Drawable imageViewAndroidDrawableDrawableFavoriteFillShadowP524dpImageViewAndroidDrawableDrawableFavoriteBorderShadowP524dp = null;
        String itemImage = null;
        ProfileSummary itemPriceInfo = null;
        ObservableBoolean itemIsFavorite = null;
        boolean itemIsFavoriteGet = false;

        // 0xd covers a favorite change, an item change or full invalidation, and any of the three
        // can change the icon drawable.
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xc covers an item change or full invalidation, so a favorite toggle alone does not
            // reload the image or the title.
            if ((dirtyFlags & 0xcL) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getProductName();
                    // read item.imageUrl
                    itemImage = item.getProductThumbnailUrl();
                }
                if (item != null) {
                    // read item.priceInfo
                    // EngravingStyle (the listed row model) holds no price: the price child keeps a null header.
                }
            }
            // read item.isFavorite
            if (item != null) {
                itemIsFavorite = item.getFavorite();
            }


            // Registers the current favorite flag as observed field 0, or drops the old one when
            // the item or flag is null, so later changes to the flag reach onFieldChange.
            updateRegistration(0, itemIsFavorite
            );
            if(itemIsFavorite != null) {
                itemIsFavoriteGet = itemIsFavorite.get();
            }

            if((dirtyFlags & 0xdL) != 0) {
                if(itemIsFavoriteGet) {
                    dirtyFlags |= 0x20L;
            }
                else {
                    dirtyFlags |= 0x10L;
            }
            }


            // A null item or a null flag leaves itemIsFavoriteGet false, so the border icon is
            // shown.
            imageViewAndroidDrawableDrawableFavoriteFillShadowP524dpImageViewAndroidDrawableDrawableFavoriteBorderShadowP524dp = itemIsFavoriteGet ?
                    DrawableUtils.getDrawable(favoriteIcon.getContext(), R.drawable.icon_favorite_fill_shadow_p5_24dp) :
                    DrawableUtils.getDrawable(favoriteIcon.getContext(), R.drawable.icon_favorite_border_shadow_p5_24dp);
        }
        // Example: after setItem alone, dirtyFlags is 0x4, so this block and the icon block run
        // but the click listener block (mask 0xa) does not.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingsKt.loadImage(
                    iconView,
                    itemImage,
                    "center_crop",
                    DrawableUtils.getDrawable(iconView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(iconView.getContext(), R.drawable.placeholder),
                    false
            );


            // pricelayou item
            priceInfo.setHeader(itemPriceInfo);
            // item tx
            ViewBindingsKt.bindText(labelView, itemTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            favoriteIcon.setImageDrawable(imageViewAndroidDrawableDrawableFavoriteFillShadowP524dpImageViewAndroidDrawableDrawableFavoriteBorderShadowP524dp);
        }
        // 0xa covers a new click action or full invalidation, and a null action is passed on as it
        // is.
        if((dirtyFlags & 0xaL) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L , favoriteIcon,clickAction);

        }
        // Runs the price child's pending bindings in this same pass, after its header was set
        // above.
        executeBindingsOn(priceInfo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending when only the included price child has work.
        if (priceInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x8 alone matches every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        priceInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch(localFieldId) {
            case 0 :
                ObservableBoolean localDataItemIsFavorite = (androidx.databinding.ObservableBoolean) variable;
                if (variableId==0) {
                    // Only a whole-object change (property id 0) of the favorite flag is acted on.
                    // It sets 0x1, which re-runs the 0xd icon branch and skips the 0xc image and
                    // title branch.
                    synchronized(this) {mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner  source) {
        throw null;
    }

    @Override
    public final void setOnClick(@Nullable Function0<Unit> onClick) {
        this.clickAction = onClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 16 is the same id that setVariable maps to the click action.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void setItem(@Nullable EngravingStyle item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            setOnClick((Function0) variable);
        } else if (115 == variableId) {
            setItem((EngravingStyle) variable);
        } else {
            // Any other id returns false, so the caller learns that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }
}
