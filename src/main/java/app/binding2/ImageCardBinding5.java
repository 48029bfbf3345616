/*
 * Binds an EventVerification into an image card. executeBindings loads an image into itemImage
 * from the item's event id with a placeholder drawable, and sets a throttled click listener that
 * reports a Loaded state through the item's event notifier. setItem marks bit 0x1 and
 * invalidateAll sets 0x2; executeBindings acts when either is set. No observable fields are
 * tracked, so onFieldChange always returns false.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function0;

import product.event.model.EventVerification;
import product.event.model.ProductEventState;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ImageCardBinding5 extends ImageOnlyBinding4 {

    /**
     * Created on the first bind with a non-null item and reused afterwards; only its item
     * reference changes.
     */
    public ImageLoadAction loadAction;

    public long dirtyFlags = -1L;

    public final FrameLayout frameLayout;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final EventVerification item = this.mItem;
        // Mask 3 is the item bit 0x1 plus the invalidateAll bit 0x2.
        long changed = dirtyFlags & 3L;
        String localEventIdMediaId;
        ImageLoadAction clickAction;
        // With a null item both the image source and the click action stay null, so the loader and
        // the click setter receive null.
        if (changed != 0L && item != null) {
            localEventIdMediaId = item.getEventId();
            clickAction = loadAction;
            if (clickAction == null) {
                clickAction = new ImageLoadAction();
                loadAction = clickAction;
            }
            clickAction.item = item;
        } else {
            clickAction = null;
            localEventIdMediaId = null;
        }
        if (changed != 0L) {
            AppCompatImageView itemImage = this.itemImage;
            // The same placeholder drawable is fetched twice and passed in both drawable
            // positions.
            ViewBindingsKt.setupImageLoader(itemImage, localEventIdMediaId, null, drawables.DrawableUtils.getDrawable(itemImage.getContext(), R.drawable.placeholder),
                    drawables.DrawableUtils.getDrawable(this.itemImage.getContext(), R.drawable.placeholder), false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.itemImage, clickAction);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits with 0x2, which still satisfies mask 3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final void setItem(EventVerification item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public ImageCardBinding5(androidx.databinding.DataBindingComponent fxcomponent, View fview) {
        this(fxcomponent, fview, androidx.databinding.ViewDataBinding.mapBindings(fxcomponent, fview, 2, null, null));
    }

    private ImageCardBinding5(androidx.databinding.DataBindingComponent fxcomponent, View fview, Object[] bindings) {
        // bindings[1] is the image handed to the superclass; bindings[0] is the FrameLayout root.
        super(fxcomponent, fview, (AppCompatImageView) bindings[1]);
        this.itemImage.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(fview);
        invalidateAll();
    }

    public static final class ImageLoadAction implements Function0 {
        public EventVerification item;

        @Override
        public final Object invoke() {
            EventVerification current = item;
            // Wraps the bound item in ProductEventState.Loaded and passes it to that item's own
            // notifier.
            current.getEventNotifier().onEntityUpdated(new ProductEventState.Loaded(current));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((EventVerification) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
