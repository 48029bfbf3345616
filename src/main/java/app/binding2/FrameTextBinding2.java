/*
 * Binds a ChipItemState to a text view inside a frame. The view shows the chip text; a selected
 * chip gets white, bold text and an enabled-state style, an unselected one gray 333 regular text.
 * Dirty bits decide what work runs: bit 1 for the observed selectedState, bit 2 for a new view
 * model, bit 4 for invalidateAll. setViewModel and onFieldChange set bits and request a rebind.
 * executeBindings then snapshots and clears them under the lock and updates only the parts those
 * bits cover.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;

import kr.zalnobex.me.idus.R;
import chip.ChipItemState;
import app.model.ViewBindingsKt;
import textutils.TextBindingAdapter;

public final class FrameTextBinding2 extends TitleBinding {

    public final FrameLayout frameLayout;
    /**
     * Starts with every bit set so work counts as pending before the first invalidateAll; the
     * constructor then replaces it with 4.
     */
    public long dirtyFlags = -1L;

    public FrameTextBinding2(
            androidx.databinding.DataBindingComponent bindings,
            View root) {
        // mapBindings locates 2 views: index 0 is the frame root and index 1 is the text view
        // handed to the super constructor.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 2, null, null));
    }

    // The views are mapped once and shared with the super constructor
    private FrameTextBinding2(
            androidx.databinding.DataBindingComponent bindings,
            View root,
            Object[] views) {
        super(bindings, root, (AppCompatTextView) views[1]);

        FrameLayout frameLayout = (FrameLayout) views[0];
        this.frameLayout = frameLayout;
        // Clears the binding tag the layout put on the view, now that the view has been mapped.
        frameLayout.setTag(null);

        this.textView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ChipItemState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks a new view model, which makes executeBindings refresh the text as well
            // as the selection style.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means any bit set while the views
            // are updating stays set for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ChipItemState vm = viewModel;

        // Mask 7 covers bits 1, 2 and 4, so a selection change, a new model or a full invalidate
        // each recompute the selection style.
        long selectionFlags = 7L & dirty;

        String text = null;
        boolean isSelected = false;
        int textColor = 0;

        if (selectionFlags != 0L) {
            // Text is read only for mask 6, a new model or invalidate. On a selection-only change,
            // text stays null, but the check before bindText skips it, so the shown text is kept.
            if ((dirty & 0x00000006L) != 0L && vm != null) {
                text = vm.text;
            }

            ObservableBoolean selectedField = null;
            if (vm != null) {
                selectedField = vm.selectedState;
            }

            // Registers selectedField in slot 0, replacing any earlier observable, so later
            // changes to it reach onFieldChange case 0; a null model leaves nothing registered.
            updateRegistration(0, selectedField);

            isSelected = selectedField != null && selectedField.get();

            if (selectionFlags != 0L) {
                dirty |= isSelected ? 16L : 8L;
            }

            // Example: a selected chip gets R.color.white; an unselected chip, or a null model,
            // gets gray_333.
            textColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.textView, !isSelected ? R.color.gray_333 : R.color.white);
        }

        if ((dirty & 0x00000006L) != 0L) {
            TextBindingAdapter.bindText(this.textView, text);
        }

        if ((dirty & 0x00000007L) != 0L) {
            this.textView.setTextColor(textColor);
            ViewBindingsKt.setBoldText(this.textView, isSelected, null);
            ViewBindingsKt.applyEnabledState(this.textView, null, isSelected);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone makes every mask in executeBindings match, so the next pass rebinds text
            // and style.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object fieldValue, int fieldIndex) {

        switch (localFieldId) {
            case 0: {
                ObservableBoolean observable = (ObservableBoolean) fieldValue;
                // ObservableBoolean reports its changes with field id 0; other ids are ignored and
                // return false.
                if (fieldIndex == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the BR id setViewModel also reports; any other id returns false so the caller
        // knows this binding has no such variable.
        if (115 == variableId) {
            setViewModel((ChipItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
