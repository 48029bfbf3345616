/*
 * Binds a single product image inside a frame to a ProductItemModel. setModel and invalidateAll
 * mark dirtyFlags and request a rebind. executeBindings loads the model's image URL and attaches a
 * click action that posts ProductImageClicked with the model's template type and product uuid.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.filter.ShopTemplateEvent;
import obviria.ProductItemModel;
import kotlin.jvm.functions.Function0;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ImageBinding5 extends ModelOnlyBinding2 {

    /**
     * Bit 1 marks a new model and bit 2 a full rebind; either one refreshes both the image and the
     * click listener.
     */
    public long dirtyFlags = -1L;

    public final FrameLayout frameLayout;
    public final AppCompatImageView imageView;

    public ImageClickAction imageCallback;

    public ImageBinding5(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped: the frame at 0 and the image at 1.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setModel(ProductItemModel model) {
        this.model = model;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlag;

        synchronized(this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProductItemModel productItemModel = this.model;
        ImageClickAction clickAction = null;
        String imageUrl = null;
        long modelDirty = dirtyFlag & 3L;
        if (modelDirty != 0L) {
            // With no model the URL and the action stay null, so the image is loaded from a null
            // URL and the click listener is set to null.
            if (productItemModel != null) {
                imageUrl = productItemModel.imageUrl;
                // One action object serves every bind; only its value changes.
                if (this.imageCallback == null) {
                    this.imageCallback = new ImageClickAction();
                }

                clickAction = this.imageCallback;
                clickAction.value = productItemModel;
            }
        }

        if (modelDirty != 0L) {
            // No scale type or placeholder drawables are passed, so loadImage gets null for each
            // of them.
            ViewBindingsKt.loadImage(imageView, imageUrl, null, null, null, false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, imageView, clickAction);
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
            // Assigns instead of ORing; a pending bit 1 is covered by the full rebind.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    public static final class ImageClickAction implements Function0 {
        public ProductItemModel value;

        @Override
        public final Object invoke() {
            ProductItemModel item = value;
            // invoke needs value and value.product to be non-null; it is attached only when a
            // model was bound.
            item.eventNotifier.onEntityUpdated(new ShopTemplateEvent.ProductImageClicked(item.templateType, item.product.uuid));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setModel((ProductItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
