/*
 * Passes an item-info model down to the included payment-method layout, which has no bindings of
 * its own here. setModel or setVariable with id 115 stores the model and marks it dirty.
 * executeBindings then hands the model to the include and always flushes the include's own pending
 * bindings.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

import iteminfo.ItemInfoItem;

public final class GiftCardPaymentBinding extends LinearBinding
{

    /**
     * Slot 1 is the payment-method include under the root at slot 0. mapBindings is told to expect
     * two slots.
     */
    public static final ViewDataBinding.IncludedLayouts includeMap;
    /**
     * Dirty bits: 1 means a new model was set and 2 means everything was invalidated.
     */
    public long dirtyFlags;
    public final TextGroupBinding paymentMethodInclude;

    public GiftCardPaymentBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includeMap, null));
    }

    private GiftCardPaymentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        super(bindingComponent, view, (LinearLayoutCompat)bindings[0]);
        dirtyFlags = -1L;
        root.setTag(null);
        paymentMethodInclude = (TextGroupBinding)bindings[1];
        if (paymentMethodInclude != null) {
            setContainedBinding(paymentMethodInclude);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // The include needs the same owner so its own lifecycle-aware bindings follow this layout.
        paymentMethodInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setModel(ItemInfoItem iteminfoitem)
    {
        model = iteminfoitem;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        long l;
        synchronized (this)
        {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        ItemInfoItem iteminfoitem = model;
        // Mask 3 forwards the model on a new model or a full invalidate. A null model is forwarded
        // as null.
        if ((l & 3L) != 0L) {
            paymentMethodInclude.setViewModel(iteminfoitem);
        }
        // Runs on every pass, so the include's changes are flushed even when this binding had
        // nothing dirty.
        executeBindingsOn(paymentMethodInclude);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending inside the include also counts, so the framework still schedules a pass for
        // it.
        if (paymentMethodInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // A full invalidate also invalidates the include before the rebind is requested.
            dirtyFlags = 2L;
        }
        paymentMethodInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        // This binding registers no observables, so every field notification returns false.
        return false;
    }

    static 
    {
        includeMap = new ViewDataBinding.IncludedLayouts(2);
        includeMap.setIncludes(0, new String[] { "layout_gift_card_checkout_payment_method_item" }, new int[] { 1 }, new int[] { R.layout.layout_gift_card_checkout_payment_method_item });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ItemInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
