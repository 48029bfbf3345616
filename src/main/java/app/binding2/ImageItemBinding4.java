/*
 * Binds an ImageTextItem, used as a CategoryMasterItem, to a category tile: the image, hint,
 * title, a marker's visibility and a selected look driven by the item's ObservableBoolean. Dirty
 * bit 2 marks a new item, bit 4 full invalidation, and bit 1 a change of the selected field, which
 * refreshes only the selection state and font style. A click goes through clickListener to
 * onClick, which reports a KeyedItem made of the item's sequence and title to the item's event
 * listener.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.click.ClickListener;
import imagetext.ImageTextItem;
import app.category.master.CategoryMasterItem;
import app.event3.EntityEventListener;
import app.itemlist.ProductListItem;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class ImageItemBinding4 extends ImageTextItemBinding implements ClickListener.ClickCallback {
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout cardLayout;
    public final AppCompatTextView titleText;
    public final AppCompatImageView imageView3;
    public final ClickListener clickListener;

    public ImageItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings returns the five views indexed by binding slot; this layout has no includes
        // and no id-only views.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private ImageItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 and 3 go to the superclass; slots 0, 2 and 4 become this class's own fields.
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], bindingComponent);
        imageView.setTag(null);
        cardLayout = (ConstraintLayout) bindings[0];
        cardLayout.setTag(null);
        titleText = (AppCompatTextView) bindings[2];
        titleText.setTag(null);
        imageView3 = (AppCompatImageView) bindings[4];
        imageView3.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        // Built with this binding as callback and id 1, so clicks land in onClick. It is created
        // before invalidateAll because the first bind attaches it to cardLayout.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setItem(ImageTextItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void onClick() {
        ImageTextItem item = this.item;
        if (item != null) {
            EntityEventListener eventListener = ((CategoryMasterItem) item).getEventListener();
            String title = item.getTitle();
            long sequence = ((CategoryMasterItem) item).getSequence();
            eventListener.onEntityUpdated(new ProductListItem.KeyedItem(sequence, title));
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so changes made during the pass schedule another one.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ImageTextItem item = this.item;
        long itemFlags = flags & 7L;
        boolean isSelected = false;
        String imageUrl;
        String title;
        String fontStyle;
        boolean selectedState;
        String imageUrlValue;
        if (itemFlags != 0L) {
            boolean isVisible;
            // Item values are read only for item or full binds. On a selected-field change alone
            // they stay null, but they are not written, because the view block below checks the
            // same mask.
            if ((flags & 6L) != 0L && item != null) {
                imageUrl = ((CategoryMasterItem) item).getHint();
                title = item.getTitle();
                imageUrlValue = item.getImageUrl();
                isVisible = ((CategoryMasterItem) item).isVisible();
            } else {
                isVisible = false;
                imageUrl = null;
                title = null;
                imageUrlValue = null;
            }
            ObservableBoolean selectedField;
            // updateRegistration moves the listener to the current item's selected field, or drops
            // it for a null item, so changes arrive at onFieldChange as local field 0.
            if (item != null) {
                selectedField = ((CategoryMasterItem) item).getSelected();
            } else {
                selectedField = null;
            }
            updateRegistration(0, selectedField);
            if (selectedField != null) {
                isSelected = selectedField.get();
            }
            if (itemFlags != 0L) {
                // Bits 16 and 8 record the selected branch; nothing later in this method tests
                // them.
                flags |= isSelected ? 16L : 8L;
            }
            // Selected gives "bold" and unselected gives "normal", which setTextStyle applies
            // below.
            fontStyle = isSelected ? "bold" : "normal";
            selectedState = isSelected;
            // From here on isSelected holds the item's visibility flag, which controls imageView3;
            // the selection itself is kept in selectedState.
            isSelected = isVisible;
        } else {
            selectedState = false;
            fontStyle = null;
            imageUrl = null;
            title = null;
            imageUrlValue = null;
        }
        // The image, hint, marker and title change only with bit 2 or 4.
        if ((flags & 6L) != 0L) {
            AppCompatImageView imageView = this.imageView;
            ViewBindingsKt.loadImageWithScaleType(imageView, imageUrlValue, "center_crop", null, DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_inactive), true);
            // The value read from getHint is set as the hint of titleText.
            this.titleText.setHint(imageUrl);
            ViewBindingsKt.setVisible(imageView3, isSelected);
            TextBindingAdapter.setText(titleView, title);
        }
        // This runs for any bit, so a selected-field change updates the selection state and font
        // without reloading the image.
        if ((flags & 7L) != 0L) {
            ViewBindingsKt.setSelectionState(cardLayout, null, selectedState);
            ViewBindingsKt.setTextStyle(titleView, fontStyle, null);
        }
        // Attached only on full invalidation, which here is the constructor's first bind. New
        // items keep the same listener, which reads this.item when clicked.
        if ((flags & 4L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, cardLayout, clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int index2) {
        if (index == 0) {
            ObservableBoolean observable = (ObservableBoolean) value;
            if (index2 == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ImageTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
