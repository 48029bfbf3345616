/*
 * Binds a "show more" row whose only behavior is a click on its container. The constructor creates
 * one ClickHandler with callback id 1, and the first executeBindings after invalidateAll attaches
 * it. onClick reads the current model when the click happens, so replacing the model needs no new
 * listener. A click made while a model is set sends a default quantity-change action carrying the
 * model's bundle discount id to the model's event notifier.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.productdetail.bundle.BundleDiscountMoreItemViewModel;
import app.detail.event.QuantityAction;
import callback.ClickHandler;

import kr.zalnobex.me.idus.R;

public final class ShowMoreBindingImpl extends BaseItemBinding3 implements ClickHandler.ClickListener {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.iv_showMore, 1);
        sViewsWithIds.put( R.id.tv_showMore, 2);
    }

    /**
     * Bits are 0x1 for a new model and 0x2 for full invalidation, and only 0x2 changes a view.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final ClickHandler mCallback1;
    @NonNull
    public final LinearLayoutCompat container;

    public ShowMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots, 0 for the root container, 1 for the icon and 2 for the text, and
        // no included layouts.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        // these views are mapped but not kept
        AppCompatImageView showMoreIcon = (AppCompatImageView) bindings[1];
        AppCompatTextView showMoreText = (AppCompatTextView) bindings[2];
        container = (LinearLayoutCompat) bindings[0];
        container.setTag( null);
        setRootTag(root);
        // Created after the views are mapped, while the listener itself is attached in
        // executeBindings.
        mCallback1 = new ClickHandler( this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // setModel alone (0x1) skips this step, because the click handler already reads the model
        // when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            container.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void onClick(final int callbackArg_0) {
        // localize variables for thread safety
        // model != null
        BundleDiscountMoreItemViewModel model = this.model;
        // model != null
        if (model != null) {
            // The discount id is read at click time, so it comes from the latest setModel call.
            model.getEventNotifier().onEntityUpdated( new QuantityAction.QuantityChange.QuantityChangeDefault(model.getBundleDiscountId()));
        }
    }

    @Override
    public final void setModel(@Nullable BundleDiscountMoreItemViewModel model) {
        this.model= model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 115 is the same id that setVariable maps to the model.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((BundleDiscountMoreItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
