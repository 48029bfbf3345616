/*
 * Shows a TitleItemState's image in a PhotoView and reports taps on it. setItem sets dirty flag 1
 * and invalidateAll sets flag 2. Either flag makes executeBindings load the image URL from the
 * item's stringProvider and attach a reusable ClickHandler. That handler dispatches
 * TitleItemEvent.PhotoClicked through the item's event dispatcher.
 */
package app.binding2;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import app.paging.StringProvider;
import kotlin.jvm.functions.Function0;
import titleevents.TitleItemEvent;
import titleitem.TitleItemState;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class TitleItemPhotoBinding extends TitleItemBinding3 {
    /**
     * Cached after the first pass with a non-null item and then only repointed at each new item,
     * so the PhotoView keeps one handler object.
     */
    public ClickHandler clickHandler;

    public long dirtyFlags;

    {
        // Every bit is set until the constructor's invalidateAll narrows it to 2.
        dirtyFlags = -1;
    }

    /**
     * Taken from binding slot 0, the layout's root view.
     */
    public final PhotoView photoView;

    @Override
    public final void setItem(TitleItemState item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        ClickHandler handler = null;
        String imageUrl = null;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a setItem during binding sets a
            // new flag and schedules another pass.
            this.dirtyFlags = 0;
        }

        TitleItemState currentItem = this.item;
        if ((dirty & 3) != 0) {
            if (currentItem != null) {
                StringProvider stringProvider = currentItem.stringProvider;
                if (((handler = clickHandler) == null)) {
                    handler = new ClickHandler();
                    clickHandler = handler;
                }
                handler.item = currentItem;
                // A null stringProvider or a null item leaves imageUrl null, and loadImage is
                // still called with it.
                if (stringProvider != null) {
                    imageUrl = stringProvider.imageUrl;
                }
            }
        }

        if ((dirty & 3) != 0) {
            ViewBindingsKt.loadImage(photoView, imageUrl, null, null, null, false);
            // With a null item the handler stays null, and null is passed as the listener.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, photoView, handler);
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

    public TitleItemPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TitleItemPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves no observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.photoView = (PhotoView) bindings[0];
        this.photoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final class ClickHandler implements Function0 {
        public TitleItemState item;

        @Override
        public final Object invoke() {
            // item is assigned before the handler is passed to the view, so it is non-null here;
            // the event sent is the single PhotoClicked instance.
            item.eventDispatcher.dispatch(TitleItemEvent.PhotoClicked.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the item variable's BR id. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (115 == variableId) {
            setItem((TitleItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
