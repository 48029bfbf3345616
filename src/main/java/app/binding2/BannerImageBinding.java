/*
 * Binds an EventRecord banner to an image view. The banner's event subtitle is loaded as the image
 * source, and a tap on the image sends a NavAction.ViewModelAction for the banner through its
 * notifier. The setter and invalidateAll mark dirty bits. executeBindings reloads the image when
 * the banner changes, and attaches the click callback only on a full invalidation, because the
 * callback object never changes.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import actions.NavAction;
import app.event.EventRecord;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.click.ClickListener;

public final class BannerImageBinding extends BannerLayoutBinding implements ClickListener.ClickCallback {

    public final ClickListener callback;
    public long dirtyFlags;

    public BannerImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private BannerImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.setRootTag(root);
        // Callback id 1 routes taps back to onClick, which reads the current banner at tap time,
        // so the callback need not be rebuilt when the banner changes.
        this.callback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setBanner(EventRecord banner) {
        this.banner = banner;
        synchronized (this) {
            this.dirtyFlags |= (long) 1;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void onClick() {
        EventRecord banner = this.banner;
        // A tap before any banner is set does nothing.
        if (banner != null) {
            banner.getNotifier().onEntityUpdated(new NavAction.ViewModelAction(banner));
        }

    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EventRecord banner = this.banner;
        String eventSubtitle = null;
        long dirtyFlagsAgain = flags & 3L;
        if (dirtyFlagsAgain != 0L) {
            if (banner != null) {
                eventSubtitle = banner.getEventSubtitle();
            }
        }

        if (dirtyFlagsAgain != 0L) {
            // A null banner passes a null source to loadImage.
            ViewBindingsKt.loadImage(this.iconView, eventSubtitle, null, null, null, false);
        }

        // Bit 2 is set only by invalidateAll, so the listener is attached on the first pass and
        // after later invalidations, not on every banner change.
        if ((flags & 2L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconView, this.callback);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings never registers an observable, so no field change can arrive for this
        // binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setBanner((EventRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
