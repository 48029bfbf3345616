/*
 * Binds a ConfirmDialogItem to a product card: a rounded image loaded from getDescription, a title
 * label, a click on the whole card, and a favorite button. The button's icon follows the item's
 * isEnabled ObservableBoolean, which is registered as local field 0, so toggling it sets dirty bit
 * 1 through onFieldChange. Dirty bit 2 marks a new item and bit 4 a full invalidate. Image, label
 * and both click listeners are rebound for bits 2 or 4, and the favorite icon for any of the three
 * bits.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;

import textutils.TextBindingAdapter;
import app.ui.dialog.ConfirmDialogItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;

public final class FavoriteCardBinding3 extends ProductInfoBinding9 {
    public static final class ItemClickAction implements Function0 {
        public ConfirmDialogItem item;

        @Override
        public final Object invoke() {
            // The item's product click is ConfirmDialogItem.onDismiss (MyInformationProductItem: ProductViewAction).
            this.item.onDismiss();
            return null;
        }
    }
    public static final class FavoriteClickAction implements Function0 {
        public ConfirmDialogItem item;

        @Override
        public final Object invoke() {
            // The favorite click is ConfirmDialogItem.onConfirm (ViewDataAction, which MyInfoMenuViewModel toggles).
            this.item.onConfirm();
            return null;
        }
    }
    public long dirtyFlags;
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageButton favoriteButton;
    /**
     * Both actions are created on the first bind that has an item, then reused; executeBindings
     * swaps their item each time.
     */
    public FavoriteClickAction favoriteClickAction;
    public ItemClickAction itemClickAction;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // cv_image goes in slot 4, after the root, image, favorite button and label in slots 0 to
        // 3.
        sparseIntArray.put(R.id.cv_image, 4);
        viewsWithIds = sparseIntArray;
    }

    public FavoriteCardBinding3(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 5, null, FavoriteCardBinding3.viewsWithIds));
    }

    private FavoriteCardBinding3(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        // Slot 1, the image, and slot 3, the label, become the base class's icon and label.
        super(view, ((AppCompatImageView)views[1]), ((AppCompatTextView)views[3]), component);
        CardView cardView = (CardView)views[4];
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout)views[0];
        ((ConstraintLayout)this.rootLayout).setTag(null);
        this.favoriteButton = (AppCompatImageButton)views[2];
        this.favoriteButton.setTag(null);
        this.label.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setItem(ConfirmDialogItem confirmDialogItem) {
        this.item = confirmDialogItem;
        synchronized(this) {
            // This uses bit 2, because bit 1 is reserved for changes of the observed favorite
            // state.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(0x73);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConfirmDialogItem confirmDialogItem = this.item;
        // Mask 7 covers the observed state (1), a new item (2) and invalidateAll (4).
        long changed = flags & 7L;
        ObservableBoolean favoriteState = null;
        String title = null;
        String imageUrl;
        FavoriteClickAction favoriteAction;
        ItemClickAction itemAction;
        Drawable favoriteDrawable;
        if(changed != 0L) {
            // Values derived from the item are read only when the item itself changed or
            // everything was invalidated. A favorite toggle alone leaves them null, which does no
            // harm because they are written only under bits 2 or 4.
            if((flags & 6L) != 0L && confirmDialogItem != null) {
                imageUrl = confirmDialogItem.getDescription();
                favoriteAction = this.favoriteClickAction;
                if(favoriteAction == null) {
                    favoriteAction = new FavoriteClickAction();
                    this.favoriteClickAction = favoriteAction;
                }
                favoriteAction.item = confirmDialogItem;
                title = confirmDialogItem.getTitle();
                itemAction = this.itemClickAction;
                if(itemAction == null) {
                    itemAction = new ItemClickAction();
                    this.itemClickAction = itemAction;
                }
                itemAction.item = confirmDialogItem;
            }
            else {
                imageUrl = null;
                favoriteAction = null;
                title = null;
                itemAction = null;
            }
            // The observable is read on every pass, so a favorite toggle alone still updates the
            // icon.
            if(confirmDialogItem != null) {
                favoriteState = confirmDialogItem.isEnabled();
            }
            boolean isFavorite = false;
            // Re-registering on each bind moves the change listener to the current item's
            // observable. Passing null drops the earlier registration.
            this.updateRegistration(0, favoriteState);
            if(favoriteState != null) {
                isFavorite = favoriteState.get();
            }
            if(changed != 0L) {
                flags |= (isFavorite ? 16L : 8L);
            }
            Context context;
            int drawableId;
            // For example, isEnabled true selects the filled favorite icon, while false or a
            // missing observable selects the border icon.
            if(isFavorite) {
                context = this.favoriteButton.getContext();
                drawableId = R.drawable.icon_favorite_fill_shadow_p5_24dp;
            }
            else {
                context = this.favoriteButton.getContext();
                drawableId = R.drawable.icon_favorite_border_shadow_p5_24dp;
            }
            favoriteDrawable = DrawableUtils.getDrawable(context, drawableId);
        }
        else {
            itemAction = null;
            favoriteAction = null;
            imageUrl = null;
            favoriteDrawable = null;
        }
        // Bits 2 or 4 only: a state-only change (flags 1) skips the image reload and leaves the
        // listeners unchanged.
        if((6L & flags) != 0L) {
            AppCompatImageView appCompatImageView = this.icon;
            ViewBindingsKt.loadRoundedImage(appCompatImageView, imageUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.placeholder), null, null, null, null);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, itemAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteButton, favoriteAction);
            TextBindingAdapter.setText(this.label, title);
        }
        if((flags & 7L) != 0L) {
            this.favoriteButton.setImageDrawable(favoriteDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone rebinds everything, because every write below is gated by a mask that
            // includes 4.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the isEnabled observable, with field id 0 marks the icon dirty. Any
        // other combination returns false.
        if(localFieldId == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean)object;
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 0x73 is accepted, with the value cast to ConfirmDialogItem.
        if (0x73 == variableId) {
            setItem((ConfirmDialogItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
