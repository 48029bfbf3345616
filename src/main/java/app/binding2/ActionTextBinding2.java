/*
 * Binds an option child item's view model to one text view. setViewModel stores the model, sets
 * dirty bit 1 and requests a rebind; executeBindings then writes the display title into the label
 * and attaches a throttled click listener. That listener is a reused ClickAction, and invoking it
 * sends a ChildSelected purchase event through the model's event notifier. The dirty bits are read
 * and cleared under the object's lock, so a setter on another thread cannot slip a change between
 * the read and the reset.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.detail.event.PurchaseEvent2;
import kotlin.jvm.functions.Function0;
import product.option.OptionChildItemViewModel;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class ActionTextBinding2 extends SingleTextBinding5 {

    /**
     * Created on the first bind and kept afterwards; later rebinds only repoint its viewModel
     * field.
     */
    public ClickAction clickAction;
    /**
     * Pending-change bits: 1 means the view model was set and 2 means a full rebind.
     * executeBindings tests both with mask 3.
     */
    public long dirtyFlags;

    public ActionTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
        super(bindingComponent, root, textView);
    }

    /** Maps layout_detail_purchase_option_item_child, whose root text view is the label. */
    public ActionTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout maps one binding slot, and slot 0 is the root text view, so it is passed on
        // as the label.
        this(bindingComponent, root, (AppCompatTextView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(OptionChildItemViewModel optionChildItemViewModel) {
        this.viewModel = optionChildItemViewModel;

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 115 is the id that setVariable routes to this setter, so listeners of that property hear
        // about the new model.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OptionChildItemViewModel viewModel = this.viewModel;
        long dirtyFlagMask = dirtyFlags & 3L;
        String displayTitle = null;
        ClickAction action = null;

        // Values are read only when bit 1 or 2 is pending and a model exists. With a null model,
        // title and action stay null, so the label text is cleared and null is passed as the click
        // action.
        if (dirtyFlagMask != 0 && viewModel != null) {
            displayTitle = viewModel.getDisplayTitle();
            action = this.clickAction;

            if (action == null) {
                action = new ClickAction();
                this.clickAction = action;
            }
            // Pointing the cached action at the current model makes a click act on whichever item
            // is bound now.
            action.viewModel = viewModel;
        }

        if (dirtyFlagMask != 0) {
            TextBindingAdapter.setText(this.label, displayTitle);
            // The delay argument is 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.label, action);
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
            // This assigns rather than ORs, so any pending bits are replaced by 2, which mask 3
            // still catches on the next executeBindings.
            dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with this binding, so no field change is ever reported as
        // handled.
        return false;
    }

    /**
     * Function0 callback used as the label's click listener; it returns null because its result is
     * not used here.
     */
    public static final class ClickAction implements Function0 {
        public OptionChildItemViewModel viewModel;

        @Override
        public final Object invoke() {
            OptionChildItemViewModel viewModel = this.viewModel;
            // viewModel is filled in by executeBindings before the action is handed to the
            // listener.
            viewModel.getEventNotifier().onEntityUpdated(new PurchaseEvent2.ChildSelected(viewModel));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (115 == variableId) {
            setViewModel((OptionChildItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
