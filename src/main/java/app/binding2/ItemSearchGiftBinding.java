/*
 * Binds an OptionItem2 to a row with an icon and a title and turns taps on the row into an event.
 * setItem sets dirty flag 1 and invalidateAll sets flag 2; either makes executeBindings load the
 * item's subtitle as the icon image and set its title. Only flag 2 attaches the throttled click
 * listener. The ClickListener built in the constructor calls back into onClick, which reads the
 * item bound at tap time.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import app.click.ClickListener;
import listitems.OptionItem2;
import textutils.TextBindingAdapter;
import ui.home.items.HomeItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ItemSearchGiftBinding extends IconTextBinding8 implements ClickListener.ClickCallback {
    public final ConstraintLayout root;
    /**
     * Built once with this binding as callback and id 1. Because onClick reads this.item when it
     * runs, the listener never needs rebuilding when the item changes.
     */
    public final ClickListener listener;

    public long dirtyFlags;

    {
        // Every bit is set before the constructor runs; its invalidateAll then replaces this with
        // 2.
        dirtyFlags = -1;
    }

    @Override
    public final void setItem(OptionItem2 item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void onClick() {
        OptionItem2 item = this.item;
        // A tap while no item is bound does nothing. Otherwise the item is wrapped in a
        // HomeItem.ChipItem and passed to onEntityUpdated of the object getIcon returns.
        if (item != null) {
            item.getIcon().onEntityUpdated(new HomeItem.ChipItem(item));
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String title = null;
        String subtitle = null;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OptionItem2 currentItem = this.item;
        if ((dirty & 3) != 0) {
            if (currentItem != null) {
                subtitle = currentItem.getSubtitle();
                title = currentItem.getTitle();
            }
        }

        if ((dirty & 3) != 0) {
            // The subtitle string is the image source, with ic_logo_inactive passed as the
            // drawable argument. A null item leaves both strings null.
            ViewBindingsKt.loadImage(iconView, subtitle, "center_crop", null,
                    DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_logo_inactive), true);
            TextBindingAdapter.setText(this.titleView, title);
        }

        // The listener only needs attaching once, so it is tied to the invalidateAll flag rather
        // than to item changes.
        if ((dirty & 2) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.root, this.listener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemSearchGiftBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three binding slots: index 0 is the root ConstraintLayout, 1 the icon and 2 the title.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemSearchGiftBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], bindingComponent);
        this.iconView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        this.listener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((OptionItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
