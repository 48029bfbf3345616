/*
 * Binds a product model to a button's click. Each pass attaches a listener whose cached action,
 * when clicked, sends a navigation event with the product's destination through the product's
 * event notifier. Views arrive either directly or by mapping an inflated root into three slots.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.detail.event.NavigationEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import product.ProductModel;
import app.model.ViewClickExtensionsKt;

public final class TitleButtonBinding extends ProductActionBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;
    public TitleClickAction titleClickAction;

    public TitleButtonBinding(DataBindingComponent bindingComponent, View root, AppCompatButton buyBtn, ConstraintLayout topContainer) {
        // This constructor alone sets no flags and schedules nothing. dirtyFlags stays 0 until
        // setProduct or invalidateAll is called, so no bind happens before one of them.
        super(bindingComponent, root, buyBtn, topContainer);
    }

    // The inflating constructor (item_product_trust_center, the mapper's entry): the row's container 0, the button 1 and
    // the title 2 (VIEW_ID_MAP).
    public TitleButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private TitleButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the direct constructor, this path clears the view tags and calls invalidateAll,
        // so the first bind runs with bit 0x2 set.
        this(bindingComponent, root, (AppCompatButton) bindings[1], (ConstraintLayout) bindings[0]);
        ((View) bindings[0]).setTag(null);
        this.buyButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void setProduct(ProductModel productModel) {
        this.product = productModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This replaces rather than ORs the flags, leaving only the full-rebind bit; the 0x3
            // mask in executeBindings treats it and 0x1 alike.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ProductModel viewModel = this.product;
        TitleClickAction viewModelAndKotlinJvmFunctionsFunction0 = null;

        // For example, setProduct(p) sets 0x1, and 0x1 & 0x3 is non-zero, so the cached action is
        // pointed at p and attached again. A null product passes null as the listener instead.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelAndKotlinJvmFunctionsFunction0 = titleClickAction;
                // The action is created once per binding and afterwards only re-pointed, so
                // rebinding a recycled row attaches the same object.
                if (titleClickAction == null) {
                    viewModelAndKotlinJvmFunctionsFunction0 = new TitleClickAction();
                    this.titleClickAction = viewModelAndKotlinJvmFunctionsFunction0;
                }

                viewModelAndKotlinJvmFunctionsFunction0.item = viewModel;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.buyButton, viewModelAndKotlinJvmFunctionsFunction0);

        }
    }

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Maps tv_title to slot 2 (the inflating constructor looks it up; no expression binds it).
        VIEW_ID_MAP.put(R.id.tv_title, 2);
    }

    public static final class TitleClickAction implements Function0 {
        public ProductModel item;
        @Override
        public final Object invoke() {
            // Reads the destination and notifier at click time from the product last bound; this
            // binding only ever stores a non-null product in item.
            ProductModel model = item;
            model.eventNotifier.onEntityUpdated(new NavigationEvent.NavigationTarget(model.destination));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is rejected with false, and a value that is not a ProductModel fails the
        // cast.
        if (115 == variableId) {
            setProduct((ProductModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
