/*
 * Binds a profile logo item to a UserInfoProfileItem: the image view loads the item's image URL,
 * and a button click sends ScreenEvent.OnClose through the item's event notifier. setItem and
 * invalidateAll set bits in dirtyFlags, and executeBindings snapshots and clears them, updating
 * both views when either bit is set. No observable fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function0;

import user.profile.item.UserInfoProfileItem;
import app.account.ScreenEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;

public final class LogoImageBinding4 extends ButtonImageBinding {

    //region fields
    public LogoClickAction clickAction;
    /**
     * Bits are 0x1 item and 0x2 full invalidation. The field starts at 0, so a binding built with
     * the four-argument constructor has nothing pending until setItem or invalidateAll runs.
     */
    public long dirtyFlags;
    //endregion

    //region constructor
    public LogoImageBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root,
            AppCompatButton button, AppCompatImageView imageView) {
        super(bindingComponent, root, button, imageView);
    }

    /**
     * Inflated from item_user_info_profile (the data binding mapper's constructor): the root, then the button
     * (binding_1) and the image (binding_2).
     */
    public LogoImageBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private LogoImageBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 go to the superclass as the button and image view; slot 0's tag is then
        // cleared, and invalidateAll schedules the first pass.
        this(bindingComponent, root, (AppCompatButton) bindings[1], (AppCompatImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //endregion constructor


    //region setters
    @Override
    public final void setItem(UserInfoProfileItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x1 alone is enough for executeBindings to rebind both views; the change is
            // reported under variable id 0x73, the id setVariable accepts.
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(0x73);
        super.requestRebind();
    }
    //endregion setters


    //region methods
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final UserInfoProfileItem item = this.item;
        final long new_dirtyFlags = (dirtyFlags & 0x3L);
        String imageUrl;
        LogoClickAction clickAction;
        // With a null item, both the URL and the click action are null, so the button loses its
        // listener and the image loader gets a null URL.
        if (new_dirtyFlags != 0x0L && item != null) {
            imageUrl = item.imageUrl;
            clickAction = this.clickAction;
            if (clickAction == null) {
                clickAction = new LogoClickAction();
                this.clickAction = clickAction;
            }
            clickAction.item = item;
        }
        else {
            clickAction = null;
            imageUrl = null;
        }

        if (new_dirtyFlags != 0x0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.button, clickAction);
            AppCompatImageView imageView = this.imageView;
            // The ic_logo_empty drawable is passed for both drawable arguments, with center_crop
            // as the scale mode.
            ViewBindingsKt.loadImage(imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.imageView.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty), true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of ORing it in; 0x2 lies within the 0x3 mask, so the next pass
            // rebinds both views.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered as an observable, so no field change can mark this binding dirty.
        return false;
    }
    //endregion methods


    //region inner class
    public static final class LogoClickAction implements Function0 {
        //region fields
        public UserInfoProfileItem item;
        //endregion fields


        //region methods
        @Override
        public final Object invoke() {
            // item is set in executeBindings before the listener is installed, and the listener is
            // null when there is no item.
            this.item.eventNotifier.sendEvent(ScreenEvent.OnClose.INSTANCE);
            return null;
        }
        //endregion methods
    }
    //endregion inner class

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (0x73 == variableId) {
            setItem((UserInfoProfileItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
