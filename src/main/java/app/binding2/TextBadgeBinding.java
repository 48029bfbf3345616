/*
 * Concrete binding for a selectable text badge driven by a TextBadgeViewModel. In the dirty mask,
 * bit 4 marks a new model and bit 8 a full refresh. Bits 1 and 2 mark changes to the model's
 * selected ObservableBoolean, which executeBindings registers twice, as local fields 0 and 1. Bits
 * 4 or 8 rebind the label and click handler; bits 1, 4 or 8 rebind the enabled state; bits 2, 4 or
 * 8 rebind the text color and bold style.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.reward.RewardType;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textbadge.TextBadgeViewModel;
import textutils.TextBindingAdapter;

public final class TextBadgeBinding extends ItemBaseBinding
{
    public ClickHandler clickHandler;
    public final FrameLayout frameView;
    public final AppCompatTextView labelView;
    public long dirtyFlags = -1L;
    
    public TextBadgeBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Collects 2 views: slot 0 is the frame and slot 1 the label.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    private TextBadgeBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] mapBindings) {
        // Reserves two observable local fields, and both are used for the selected flag.
        super(dataBindingComponent, view, 2);
        this.frameView = (FrameLayout)mapBindings[0];
        this.frameView.setTag((Object)null);
        this.labelView = (AppCompatTextView)mapBindings[1];
        this.labelView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void setViewModel(final TextBadgeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Handles local field 0; field id 0 sets bit 1, which feeds only the enabled-state branch.
     */
    public final boolean onChangeSelected(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TextBadgeViewModel viewModel = this.viewModel;
        // holds the selected state first, then the resolved text color
        int textColor = 0;
        String label;
        ClickHandler clickHandler;
        boolean enabled;
        int selected;
        // 0xF covers all four input bits; if none is set, every output keeps its default and no
        // view is touched.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            if ((dirtyFlags & 0xCL) != 0x0L && viewModel != null) {
                label = viewModel.label;
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = new ClickHandler();
                    this.clickHandler = clickHandler;
                }
                clickHandler.viewModel = viewModel;
            }
            else {
                label = null;
                clickHandler = null;
            }
            // 0xD = 1|4|8, so the enabled state is recomputed when field 0 changes, when the model
            // changes, or on a full refresh. updateRegistration moves the listener to the current
            // observable, or drops it when that observable is null.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableBoolean selectedState;
                if (viewModel != null) {
                    selectedState = viewModel.selected;
                }
                else {
                    selectedState = null;
                }
                this.updateRegistration(0, selectedState);
                if (selectedState != null) {
                    enabled = selectedState.get();
                }
                else {
                    enabled = false;
                }
            }
            else {
                enabled = false;
            }
            // 0xE = 2|4|8, so text color and weight follow field 1, a new model or a full refresh;
            // e.g. a field-1 change (bit 2) skips the enabled branch but redraws the color.
            final long colorFlags = dirtyFlags & 0xEL;
            if (colorFlags != 0x0L) {
                ObservableBoolean selectedState;
                if (viewModel != null) {
                    selectedState = viewModel.selected;
                }
                else {
                    selectedState = null;
                }
                this.updateRegistration(1, selectedState);
                if (selectedState != null) {
                    textColor = selectedState.get() ? 1 : 0;
                }
                if (colorFlags != 0x0L) {
                    long n3;
                    if (textColor != 0) {
                        n3 = 32L;
                    }
                    else {
                        n3 = 16L;
                    }
                    // Bits 32 and 16 only record which color branch ran; no later check reads
                    // them.
                    dirtyFlags |= n3;
                }
                int n4;
                if (textColor != 0) {
                    n4 = R.color.white;
                }
                else {
                    n4 = R.color.gray_333;
                }
                // White when selected and gray_333 otherwise, resolved through the label view.
                final int color = ViewDataBinding.getColorFromResource(this.labelView, n4);
                // selected keeps the 1/0 flag for the bold style, because textColor is overwritten
                // with the color on the next line.
                selected = textColor;
                textColor = color;
            }
            else {
                selected = 0;
            }
        }
        else {
            selected = 0;
            enabled = false;
            label = null;
            clickHandler = null;
        }
        // Label text and the click handler change only on a new model or a full refresh, not on
        // selection changes.
        if ((dirtyFlags & 0xCL) != 0x0L) {
            TextBindingAdapter.setText(this.labelView, label);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.labelView, clickHandler);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            this.labelView.setTextColor(textColor);
            // Bold styling is applied when selected is 1.
            ViewBindingsKt.setBoldText(this.labelView, selected != 0, null);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            ViewBindingsKt.applyEnabledState(this.labelView, null, enabled);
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
            // A full refresh sets bit 8, which is in all three masks, so every view group rebinds.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Field 0 is routed to onChangeSelected, and field 1 with field id 0 sets bit 2; any other
        // combination reports no change.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                final ObservableBoolean selectedState = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        final ObservableBoolean selectedState = (ObservableBoolean) object;
        return this.onChangeSelected(fieldId);
    }
    
    public static final class ClickHandler implements Function0
    {
        public TextBadgeViewModel viewModel;
        
        @Override
        public final Object invoke() {
            final TextBadgeViewModel viewModel = this.viewModel;
            // The whole model is wrapped in the event and read at tap time.
            viewModel.eventNotifier.onEntityUpdated(new RewardType.Typed(viewModel));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((TextBadgeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
