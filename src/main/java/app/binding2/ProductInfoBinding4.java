/*
 * Binds a ShippingActionRow to a row made of an icon and a title text. executeBindings runs after
 * setViewModel or invalidateAll. It loads an image into iconView and attaches two throttled click
 * handlers. Tapping the icon sends a Shown state carrying the row's subtitle to the row's event
 * handler, and tapping the title sends the Cleared state. Both handler objects are created once
 * and repointed at the current row on every rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pointsend.state.PrineRiaState;
import gift.received.detail.ShippingActionRow;
import kotlin.jvm.functions.Function0;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductInfoBinding4 extends ProductViewModelBinding {

    /**
     * setViewModel adds 0x1 and invalidateAll replaces the value with 0x2. Either bit, being
     * inside the mask 3, causes a full rebind.
     */
    public long dirtyFlags;

    // listeners
    public ProductLikeAction likeHandler;
    public ProductTapAction tapHandler;

    // views
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;

    public ProductInfoBinding4(DataBindingComponent root, View view) {
        super(root, view, 0);

        dirtyFlags = -1;

        // Three views are expected: index 0 is the root LinearLayoutCompat, 1 the icon and 2 the
        // title.
        final Object[] objects = ViewDataBinding.mapBindings(root, view, 3, null, null);
        ((LinearLayoutCompat) objects[0]).setTag(null);
        iconView = (AppCompatImageView) objects[1];
        iconView.setTag(null);
        titleView = (AppCompatTextView) objects[2];
        titleView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ShippingActionRow viewModel = super.viewModel;
        String title = null;
        ProductLikeAction likeHandlerimpl = null;
        ProductTapAction tapHandlerimpl = null;

        long changed = 3 & dirtyFlags;

        if (changed != 0L) {
            // With a null row, the title and both handlers stay null. The image load then gets a
            // null source and both views get null handlers.
            if (viewModel != null) {
                title = viewModel.getTitle();

                // setup listener
                likeHandlerimpl = likeHandler;
                if (likeHandlerimpl == null) {
                    likeHandlerimpl = new ProductLikeAction();
                    likeHandler = likeHandlerimpl;
                }
                likeHandlerimpl.item = viewModel;

                // setup listener
                tapHandlerimpl = tapHandler;
                if (tapHandlerimpl == null) {
                    tapHandlerimpl = new ProductTapAction();
                    tapHandler = tapHandlerimpl;
                }
                tapHandlerimpl.item = viewModel;
            }
        }
        if (changed != 0L) {
            // loadImage receives the row's title string as its source; the other image options are
            // null and false.
            ViewBindingsKt.loadImage(iconView, title, null, null, null, false);
            // The icon and the title each get their own handler. Swapping these two arguments
            // would swap which state a tap sends.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, iconView, tapHandlerimpl);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, titleView, likeHandlerimpl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(final ShippingActionRow viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    // handler
    public static final class ProductLikeAction implements Function0 {
        public ShippingActionRow item;

        @Override
        public Object invoke() {
            // Sends the shared Cleared singleton; nothing from the row is read except its event
            // handler.
            item.getEventHandler().onEntityUpdated(PrineRiaState.Cleared.INSTANCE);
            return null;
        }
    }

    // handler
    public static final class ProductTapAction implements Function0 {
        public ShippingActionRow item;

        @Override
        public Object invoke() {
            // The subtitle is read when the view is tapped, not when it is bound.
            item.getEventHandler().onEntityUpdated(new PrineRiaState.Shown(item.getSubtitle()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is known; it is the same id that setViewModel announces through
        // notifyPropertyChanged.
        if (115 == variableId) {
            setViewModel((ShippingActionRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
