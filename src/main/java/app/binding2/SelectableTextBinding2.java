/*
 * Binds one chip of a discovery tab bar to a DiscoveryTab. The label text, text color and
 * background follow the tab's observable selected flag, and a click on an unselected tab reports a
 * tab change. setValueState sets bit 1 and invalidateAll sets bit 2. executeBindings registers a
 * listener on the selected flag under local id 0, and its changes come back through onFieldChange
 * as bit 0. All three bits trigger the visual update, while the click handler is refreshed only
 * for bits 1 and 2.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.discovery.tab.DiscoveryTab;
import drawables.DrawableUtils;
import app.event3.EntityEventListener;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import discovery.DiscoveryEvent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class SelectableTextBinding2 extends SingleValueBinding {
    /**
     * Created on the first bind with a non-null tab and then reused; only its viewModel field
     * changes.
     */
    public ClickHandler clickHandler;
    public final AppCompatTextView label;
    // Bit 0: selected state changed, bit 1: view model changed, bit 2: full rebind.
    public long dirtyFlags = -1L;

    public SelectableTextBinding2(DataBindingComponent bindingComponent, View view) {
        // One mapped slot, index 0, which holds the label.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private SelectableTextBinding2(DataBindingComponent bindingComponent, View view, Object[] mappedViews) {
        // 1 is the number of local observable fields, matching the single registration under id 0.
        super(bindingComponent, view, 1);
        label = (AppCompatTextView) mappedViews[0];
        label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setValueState(DiscoveryTab value) {
        this.mValueState = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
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

        DiscoveryTab value = this.mValueState;
        String textLabel = null;
        boolean isSelected = false;
        ClickHandler handler = null;
        ObservableBoolean selectedState = null;
        int textColor = 0;
        Drawable backgroundDrawable = null;

        if ((dirtyFlags & 7L) != 0L) {
            if (value != null) {
                selectedState = value.getSelected();
                textLabel = value.getLabel();
            }
            // With a null tab, registering null drops the listener and isSelected stays false, so
            // the unselected styling applies.
            updateRegistration(0, selectedState);
            if (selectedState != null) {
                isSelected = selectedState.get();
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= isSelected ? 80L : 40L;
            }
            // Example: a selected tab gets gray_333 text on the white rounded background, and an
            // unselected tab gets white text on the 333333 rounded background.
            int textColorRes = isSelected ? R.color.gray_333 : R.color.white;
            textColor = ViewDataBinding.getColorFromResource(label, textColorRes);
            int backgroundRes = isSelected ? R.drawable.rectangle_solid_white_corner_1000 : R.drawable.rectangle_solid_333333_corner_1000;
            backgroundDrawable = DrawableUtils.getDrawable(label.getContext(), backgroundRes);
            // The handler is rebound only when the tab object changed or on a full rebind; a
            // change of the selected flag alone keeps the current listener.
            if ((dirtyFlags & 6L) != 0L && value != null) {
                handler = clickHandler;
                if (handler == null) {
                    handler = new ClickHandler();
                    clickHandler = handler;
                }
                handler.viewModel = value;
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            label.setBackground(backgroundDrawable);
            label.setTextColor(textColor);
            ViewBindingsKt.bindSelectedText(label, isSelected, textLabel);
        }
        if ((dirtyFlags & 6L) != 0) {
            // This runs under bit 1 or 2 only. When the tab is null, handler is still null here
            // and is passed on as null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, label, handler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with bit 2 alone. Masks 7 and 6 both contain it, so the next
            // pass redraws the chip and rebinds the click.
            dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localId, Object object, int variableId) {
        switch (localId) {
            case 0:
                return onChangeSelected((ObservableBoolean) object, variableId);
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean selected, int variableId) {
        // Only fieldId 0, a whole-value change, sets bit 0; any other id is reported as not
        // handled.
        if (variableId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public static class ClickHandler implements Function0 {
        public DiscoveryTab viewModel;

        @Override
        public Object invoke() {
            DiscoveryTab vm = viewModel;
            ObservableBoolean selected = vm.getSelected();
            // Clicking the tab that is already selected does nothing. Otherwise the tab's content
            // listener receives a TabChanged event carrying this tab's type.
            if (!selected.get()) {
                EntityEventListener eventVm = vm.getContent();
                eventVm.onEntityUpdated(new DiscoveryEvent.TabChanged(vm.getType()));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setValueState((DiscoveryTab) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
