/*
 * Shows a keyword's text and styles it from the keyword's observable enabled flag. setViewModel
 * raises bit 2 and invalidateAll sets bit 4, while a change in the registered enabled flag raises
 * bit 1 through onFieldChange. executeBindings re-reads the text only for bit 2 or 4, but it
 * restyles the view for any of the three bits. It also re-registers the current view model's flag
 * on each pass.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.keyword.KeywordState;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class ColorTextBinding extends TitleBinding4 {
    public long dirtyFlags;
    public final FrameLayout container;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int countOrFilter, Object field, int fieldId) {
        // Slot 0 is the enabled flag registered in executeBindings; slot 1 and any other slot
        // cause no rebind.
        switch (countOrFilter) {
            case 0: {
                return onChangeEnabled((ObservableBoolean) field, fieldId);
            }
            case 1: {
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(KeywordState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    private boolean onChangeEnabled(ObservableBoolean field, int fieldId) {
        // Only field id 0 marks the flag as changed; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0;
        }
        KeywordState viewModel = this.viewModel;
        String title = null;
        boolean drawableEnabled = false;
        int titleColor = 0;
        if ((dirtyBits & 7) != 0) {
            if ((dirtyBits & 6) != 0) {
                if (viewModel != null) {
                    title = viewModel.getKeywordText();
                }
            }
            ObservableBoolean drawableEnabledFlag;
            if (viewModel != null) {
                drawableEnabledFlag = viewModel.getEnabled();
            } else {
                drawableEnabledFlag = null;
            }
            // Points slot 0 at the current model's flag, or clears it when there is none, so a
            // flag from a replaced model no longer triggers rebinds.
            updateRegistration(0, (ObservableBoolean) drawableEnabledFlag);
            if (drawableEnabledFlag != null) {
                // A null model or a null flag leaves the state false, which selects the secondary
                // color and no bold.
                drawableEnabled = drawableEnabledFlag.get();
            }
            if ((dirtyBits & 7) != 0) {
                if (drawableEnabled) {
                    dirtyBits |= 16L;
                } else {
                    dirtyBits |= 8L;
                }
            }
            // White text when enabled, secondary color otherwise
            titleColor = ViewDataBinding.getColorFromResource(this.titleView, drawableEnabled ? R.color.white : R.color.secondary_500);
        }
        // Example: the flag flips and only bit 1 is pending; 1 & 6 is zero, so the text stays as
        // it is while color, bold and enabled state still update below.
        if ((dirtyBits & 6) != 0) {
            textutils.TextBindingAdapter.setText(super.titleView, title);
        }
        if ((dirtyBits & 7) != 0) {
            // Color, bold and selected state are all driven by the same flag, so they are applied
            // together.
            this.titleView.setTextColor(titleColor);
            ViewBindingsKt.setBoldText(super.titleView, drawableEnabled, null);
            ViewBindingsKt.applyEnabledState(super.titleView, null, drawableEnabled);
        }
    }

    public ColorTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Two views: the container at index 0 and the title at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ColorTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((KeywordState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
