/*
 * Binds one filter row: a checkbox image and a label whose weight follow the item's checked value,
 * plus a row click that reports the item to its event notifier. setViewModel, onFieldChange and
 * invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates just the views they cover. The item's
 * ObservableBoolean is registered as local field 0, so toggling it redraws the row without a new
 * item being set.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

import callback.ClickHandler;
import app.search.filter.FilterItem2;
import filter.state.FilterEvent;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;

public final class FilterCheckBinding extends ProfileCardBinding2 implements ClickHandler.ClickListener {
    /**
     * Maps the rv_child view id to slot 4 of the array mapBindings fills, so the RecyclerView can
     * be handed to the superclass constructor.
     */
    public static final SparseIntArray viewIds;
    /**
     * Pending-change bits, read and written under synchronized(this): 1 means the checked value
     * changed, 2 a new item was set, 4 a full invalidation.
     */
    public long dirtyFlags;
    public final ClickHandler onClickListener;

    public FilterCheckBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, indices 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private FilterCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[2], (RecyclerView) bindings[4], (AppCompatTextView) bindings[3]);
        // Every bit is set until invalidateAll at the end of the constructor replaces the value
        // with 4.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.onClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(FilterItem2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        // 115 is the same variable id that setVariable accepts for the item.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // Read once into a local so the null check and the event use the same item.
        FilterItem2 viewModel = this.viewModel;
        if (viewModel != null) {
            // With no item set, the click is dropped.
            viewModel.getEventNotifier().onEntityUpdated(new FilterEvent.ItemClickEvent(viewModel));
        }

    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Clearing before the work leaves any change made during this pass as fresh bits for
            // the next one.
            this.dirtyFlags = 0L;
        }

        FilterItem2 viewModel = this.viewModel;
        // 7 covers bits 1, 2 and 4, so a checked change, a new item or a full invalidation each
        // recompute the label and checkbox.
        long changedFlags = flags & 7L;
        boolean checked = false;
        ObservableBoolean checkedField = null;
        Drawable checkDrawable = null;
        String label;
        if (changedFlags != 0L) {
            if (viewModel != null) {
                label = viewModel.getLabel();
                checkedField = viewModel.getChecked();
            } else {
                label = null;
            }

            // Re-points local field 0 at the current item's checked observable; with no item it
            // gets null, so the previous item's observable no longer reaches onFieldChange.
            this.updateRegistration(0, checkedField);
            if (checkedField != null) {
                checked = checkedField.get();
            }

            if (changedFlags != 0L) {
                flags |= checked ? 16L : 8L;
            }

            // For example, a checked item gets ic_checkbox_selected_filter; no item, or a null
            // checked field, leaves checked false and gives the unselected drawable.
            checkDrawable = DrawableUtils.getDrawable(this.imageView.getContext(),
                    checked ? R.drawable.ic_checkbox_selected_filter : R.drawable.ic_checkbox_unselected_filter);
        } else {
            label = null;
        }

        // Only bit 4 attaches the listener, because the same ClickHandler serves every item and
        // onClick reads the current item at click time.
        if ((flags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.onClickListener);
        }

        if ((flags & 7L) != 0L) {
            this.imageView.setBackground(checkDrawable);
            // With no item this passes false and a null label.
            ViewBindingsKt.setBoldText(this.titleText, checked, label);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any other pending bits; 4 alone still passes the 7 mask, so
            // every view is refreshed.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (field id 0) of the checked observable on local field 0
        // counts; anything else returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_child, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not handled.
        if (115 == variableId) {
            setViewModel((FilterItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
