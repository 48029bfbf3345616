/*
 * Binds one selectable text item whose root is the text view itself. The selected
 * ObservableBoolean from the LayoutStyle view model is registered in slot 0, and its changes mark
 * bit 1; setViewModel marks bit 2 and invalidateAll marks bit 4. executeBindings updates selection
 * and bold styling when any bit is set. It updates the text and click listener only when the view
 * model changed or everything is invalid.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;

import app.search.state2.ActionState;
import kotlin.jvm.functions.Function0;
import app.product.option3.LayoutStyle;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class TextItemBinding2 extends SimpleViewModelBinding {
    public TextItemBinding2.ItemClickAction mOnClickAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 1 selected flag, 2 view model, 4 full rebind.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatTextView textView;

    public TextItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A single slot: the root, which is the text view. No ids or includes are mapped.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TextItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.textView = (AppCompatTextView) bindings[0];
        this.textView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldId2) {
        // Slot 0 is the selected flag; only a whole-object change (property id 0) marks bit 1.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean flag = (ObservableBoolean) localFieldObj;
        if (localFieldId2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String textString;
        boolean flagSelected = false;
        TextItemBinding2.ItemClickAction viewModelClick;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayoutStyle viewModel = this.viewModel;
        if ((7 & dirtyFlags) != 0) {
            // The text and listener are computed only under mask 6 with a view model present;
            // otherwise both stay null.
            if ((dirtyFlags & 6) != 0 && viewModel != null) {
                textString = viewModel.text;
                viewModelClick = this.mOnClickAndroidViewViewOnClickListener;
                if (viewModelClick == null) {
                    viewModelClick = new TextItemBinding2.ItemClickAction();
                    this.mOnClickAndroidViewViewOnClickListener = viewModelClick;
                }
                viewModelClick.viewModel = viewModel;
            } else {
                textString = null;
                viewModelClick = null;
            }
            // The selected flag is re-registered on every pass, so the binding follows the current
            // view model. A null view model clears slot 0 and the item shows as not selected.
            ObservableBoolean flag = viewModel != null ? viewModel.getSelected() : null;
            updateRegistration(0, flag);
            if (flag != null) {
                flagSelected = flag.get();
            }
        } else {
            textString = null;
            viewModelClick = null;
        }
        // Example: only the selected flag flips, giving flags 1. Since 1 & 7 is nonzero, selection
        // and bold are updated; since 1 & 6 is zero, the text and listener are left as they were.
        if ((7 & dirtyFlags) != 0) {
            this.textView.setSelected(flagSelected);
            ViewBindingsKt.setBoldText(this.textView, flagSelected, null);
        }
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setText(this.textView, textString);
            // The click action is reused across rebinds; with a null view model the listener
            // passed is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, viewModelClick);
        }
    }

    @Override
    public final void setViewModel(LayoutStyle viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public static final class ItemClickAction implements Function0 {
        public LayoutStyle viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.actions.onEntityUpdated(new ActionState.Amount(this.viewModel.getPrice()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 115 is the view model, the same id setViewModel notifies; any other id
        // returns false.
        if (115 == variableId) {
            setViewModel((LayoutStyle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
