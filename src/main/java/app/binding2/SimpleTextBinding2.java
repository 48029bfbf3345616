/*
 * Binds a LongIdItem's label to one text view and, on click, sends a ValueResult with the item's
 * id and label to the item's source. setViewModel sets bit 1 and invalidateAll sets bit 2. The
 * label is rebound on either bit, while the click handler, which reads the current item when
 * clicked, is installed only on bit 2.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.result2.Result2;
import textutils.TextBindingAdapter;
import ui.item.LongIdItem;
import app.model.ViewClickExtensionsKt;

public final class SimpleTextBinding2 extends ViewModelBinding implements ClickListener.ClickCallback {
    public final ClickListener clickHandler;
    public long mDirtyFlags;
    public final AppCompatTextView textView;
    public SimpleTextBinding2(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Overwritten with 2 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        Object[] objects = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        this.textView = (AppCompatTextView)objects[0];
        this.textView.setTag(null);
        this.setRootTag(view);
        // Created before invalidateAll so the first pass can install it.
        this.clickHandler = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override  // app.binding2.ViewModelBinding
    public final void setViewModel(LongIdItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override  // app.click.ClickListener.ClickCallback
    public final void onClick() {
        LongIdItem viewModel = this.mViewModel;
        // A click with no item bound does nothing.
        if(viewModel != null) {
            viewModel.getSource().onEntityUpdated(new Result2.ValueResult(viewModel.getItemId(), viewModel.getLabel()));
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LongIdItem viewModel = this.mViewModel;
        // 3 is bits 1 and 2; a null item binds a null label.
        long viewModelDirty = 3L & mDirtyFlags;
        String string = viewModelDirty != 0L && viewModel != null ? viewModel.getLabel() : null;
        if(viewModelDirty != 0L) {
            TextBindingAdapter.setTextValue(this.textView, string);
        }

        // The handler object never changes, so it is attached only on a full invalidation.
        if((mDirtyFlags & 2L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, this.clickHandler);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags == 0 ? false : true;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment drops a pending bit 1, but bit 2 still rebinds the label.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; the value is cast to LongIdItem and passed to setViewModel.
        if (115 == variableId) {
            setViewModel((LongIdItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
