/*
 * Binds one option row to an OptionItem2. The label goes into titleText, the option text goes into
 * subtitleText as spannable text, and a separator view shows only when the item is selected. The
 * binding has no observable fields: it rebinds only on a new view model or a full refresh, and any
 * change re-applies all three values.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dispatch7.TextViewExtensionsKt;
import textutils.TextBindingAdapter;
import ui.option.OptionItem2;
import app.model.ViewBindingsKt;

public final class TextPairBinding2 extends DualTextBinding {

    /**
     * Bit 0x1 marks a new view model and 0x2 a full refresh. It starts at -1 while the constructor
     * runs.
     */
    public long dirtyFlags = -1L;
    public final View secondarySeparator;

    public TextPairBinding2(DataBindingComponent bindingComponent, View root) {
        // Four bound views: the root in slot 0, two texts in slots 2 and 1, and the separator in
        // slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));

    }

    private TextPairBinding2(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.secondarySeparator = (View) bindings[3];
        secondarySeparator.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(OptionItem2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OptionItem2 viewModel = this.viewModel;
        // Either bit triggers a full re-apply, since the row has only three values to write.
        long changed = dirtyFlags & 0x3L;
        boolean selected;
        CharSequence label;
        String optionText;
        // With no view model all three values fall back to defaults: hidden separator and null
        // texts.
        if (changed != 0L && viewModel != null) {
            selected = viewModel.getSelected();
            label = viewModel.getLabel();
            optionText = viewModel.getOptionText();
        } else {
            label = null;
            selected = false;
            optionText = null;
        }
        if (changed != 0L) {
            // The separator is visible only while getSelected() is true.
            ViewBindingsKt.bindVisibility(this.secondarySeparator, selected);
            TextBindingAdapter.setText(this.titleText, label);
            TextViewExtensionsKt.setSpannableText(this.subtitleText, optionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs, so after construction only the refresh bit remains.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled. Any other variable returns false.
        if (115 == variableId) {
            setViewModel((OptionItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
