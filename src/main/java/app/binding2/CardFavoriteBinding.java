/*
 * Binds a favourite card. A clickable item supplies the info button's click, and a section
 * supplies the image, title, minimum lines and an observable favourite flag. setItem, setSection
 * and changes of the registered flag each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * mask meets them. setVariable routes ids 88 and 115 to the two setters.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import home.mapper.ClickableItem;
import drawables.DrawableUtils;
import jt0.BaseItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CardFavoriteBinding extends TextSelectBinding {

    /**
     * Views that have ids but no binding expression, mapped to their slot in the bindings array:
     * only the card view at slot 4, which the constructor reads but does not keep.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Click handler reused across binds: executeBindings creates it on first need and afterwards
     * only repoints its item, so the listener object stays the same.
     */
    public CardFavoriteBinding.ItemClickHandler itemClickHandler;

    /**
     * Pending-change bits: 1 favourite flag changed, 2 item set, 4 section set, 8 full
     * invalidation. The constructor's invalidateAll replaces the initial -1 with 8, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public final AppCompatImageView imageViewBinding;

    public final AppCompatImageButton infoBinding;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.cv_image, 4);
    }

    public CardFavoriteBinding(DataBindingComponent component, View view) {
        // Reads the five slots of the inflated layout (root 0, image 1, info button 2, title 3,
        // card 4) and hands them to the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private CardFavoriteBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (AppCompatTextView) bindings[3]);
        CardView cvImageBinding = (CardView) bindings[4];
        ConstraintLayout itemLayoutBinding = (ConstraintLayout) bindings[0];
        // Each mapped view's layout tag is cleared once the binding holds a reference to it.
        itemLayoutBinding.setTag(null);
        imageViewBinding = (AppCompatImageView) bindings[1];
        imageViewBinding.setTag(null);
        infoBinding = (AppCompatImageButton) bindings[2];
        infoBinding.setTag(null);
        titleView.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls in all three masks executeBindings tests (0xa, 0xc, 0xd), so every group
            // of views is refilled.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or flag change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the section's favourite flag registered in executeBindings. A change with
        // field id 0 sets bit 1 and returns true, so a rebind follows and only the heart drawable
        // is redone.
        if (localFieldId == 0) {
            ObservableBoolean favorite = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared in one locked step, so a change during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ClickableItem selectedItem = this.selectedItem;
        BaseItem section = listener;
        CardFavoriteBinding.ItemClickHandler itemLayoutBindingValue;
        // Item set or full invalidation. If the item is null, the value stays null, and the 0xa
        // block below then clears the info button's listener.
        if ((dirtyFlags & 0xaL) != 0L && selectedItem != null) {
            itemLayoutBindingValue = itemClickHandler;
            if (itemLayoutBindingValue == null) {
                itemLayoutBindingValue = new CardFavoriteBinding.ItemClickHandler();
                itemClickHandler = itemLayoutBindingValue;
            }
            itemLayoutBindingValue.item = selectedItem;
        } else {
            itemLayoutBindingValue = null;
        }

        // Bits 1, 4 and 8: the favourite flag, the section or a full invalidation. Each of them
        // affects the heart drawable.
        long l = (dirtyFlags & 0xdL);
        // holds the favorite state first, then the section's minimum line count
        int favoriteOrMinLines = 0;
        Drawable favoriteDrawable;
        String imageViewImageItemImage;
        String imageViewImageItemTitle;
        if (l != 0) {
            int imageViewImageItemColSpan;
            // Example: a toggle alone gives dirtyFlags 1. 1 & 0xd enters this block, but 1 & 0xc
            // is 0, leaving null texts and span 0; these are never applied because the 0xc block
            // below is skipped.
            if ((dirtyFlags & 0xcL) != 0L && section != null) {
                // BaseItem (listed) names: the listed home mappers put the image URL in subtitle; the span is columnSpan and the
                // favourite state selectedState.
                imageViewImageItemImage = section.getSubtitle();
                imageViewImageItemTitle = section.getTitle();
                imageViewImageItemColSpan = section.getColumnSpan();
            } else {
                imageViewImageItemColSpan = 0;
                imageViewImageItemImage = null;
                imageViewImageItemTitle = null;
            }

            ObservableBoolean favorite;
            if (section != null) {
                favorite = section.getSelectedState();
            } else {
                favorite = null;
            }
            // Registering slot 0 to the current section's flag moves the listener off any earlier
            // section's flag, so only the bound section's toggles reach onFieldChange. With a null
            // section no flag stays registered.
            updateRegistration(0, favorite);
            if (favorite != null) {
                favoriteOrMinLines = favorite.get() ? 1 : 0;
            }
            if (l != 0) {
                dirtyFlags |= favoriteOrMinLines != 0 ? 32L : 16L;
            }
            // A filled heart is chosen when the flag is true and a bordered heart otherwise; the
            // 0xd block below applies it.
            favoriteDrawable = DrawableUtils.getDrawable(infoBinding.getContext(),
                    favoriteOrMinLines != 0 ? kr.zalnobex.me.idus.R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : kr.zalnobex.me.idus.R.drawable.icon_favorite_border_shadow_p5_24dp);
            // The span overwrites the favourite value only after the drawable has been chosen, so
            // these two steps must keep this order.
            favoriteOrMinLines = imageViewImageItemColSpan;
        } else {
            favoriteDrawable = null;
            imageViewImageItemTitle = null;
            imageViewImageItemImage = null;
        }

        // Section or full invalidation: load the image, then set the minimum lines and the title.
        // A null section gives a null URL, 0 lines and null text.
        if ((dirtyFlags & 0xcL) != 0L) {
            ViewBindingsKt.setImageUrl(imageViewBinding, imageViewImageItemImage, "center_crop",
                    DrawableUtils.getDrawable(imageViewBinding.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder),
                    DrawableUtils.getDrawable(imageViewBinding.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder),
                    false);
            titleView.setMinLines(favoriteOrMinLines);
            ViewBindingsKt.bindText(titleView, imageViewImageItemTitle);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            infoBinding.setImageDrawable(favoriteDrawable);
        }
        // Only an item change or a full invalidation touches the listener, so a section swap keeps
        // the current click handler.
        if ((dirtyFlags & 0xaL) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, infoBinding, itemLayoutBindingValue);
        }

    }

    @Override
    public final void setItem(ClickableItem item) {
        this.selectedItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final void setSection(BaseItem section) {
        this.listener = section;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Kotlin Function0 given to the throttled click helper; invoke forwards to the bound item's
     * onClick and returns null.
     */
    public static final class ItemClickHandler implements Function0 {
        public ClickableItem item;

        @Override
        public final Object invoke() {
            item.onClick();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (88 == variableId) {
            setItem((ClickableItem) variable);
        } else if (115 == variableId) {
            setSection((BaseItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
