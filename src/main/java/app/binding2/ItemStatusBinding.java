/*
 * Binds a selectable option to a single text view that is also the layout root. The label, text
 * colour, bold style, enabled state and click listener all follow the option's selected flag.
 * setSelection stores the option and marks bit 1, invalidateAll marks bit 2, and executeBindings
 * applies everything together whenever either bit is set. The click action reports an item-clicked
 * event for the option to the option's own handler.
 */
package app.binding2;

import kotlin.Unit;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.checkout.option.SelectableOption;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.survey5.ItemAction;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ItemStatusBinding extends SelectionBinding2 {
    public ClickAction clickHandler;
    /**
     * All bits are set at start; the constructor's invalidateAll then narrows this to 2.
     */
    public long dirtyFlags = -1;
    public final AppCompatTextView titleView;

    public ItemStatusBinding(DataBindingComponent component, View view) {
        // Only one slot is mapped: the root view, which is the title text itself.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private ItemStatusBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observable local ids are reserved, matching onFieldChange, which always returns
        // false.
        super(component, view, 0);
        this.titleView = (AppCompatTextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelection(SelectableOption item) {
        this.selection = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String str;
        ClickAction clickAction;
        long dirtyFlags2;
        boolean selected;
        int colorFromResource;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableOption selectableOption = this.selection;
        if ((3 & dirtyFlags2) != 0) {
            // A null option yields a null label, no click action and the unselected look.
            if (selectableOption != null) {
                str = selectableOption.getLabel();
                // One action instance is reused and retargeted at the current option.
                ClickAction clickAction2 = this.clickHandler;
                if (clickAction2 == null) {
                    ClickAction clickAction3 = new ClickAction();
                    this.clickHandler = clickAction3;
                    clickAction = clickAction3;
                } else {
                    clickAction = clickAction2;
                }
                clickAction.item = selectableOption;
                selected = selectableOption.getSelected();
            } else {
                str = null;
                clickAction = null;
                selected = false;
            }
            if ((3 & dirtyFlags2) != 0) {
                if (selected) {
                    dirtyFlags2 |= 8;
                } else {
                    dirtyFlags2 |= 4;
                }
            }
            // Selected options take colorPrimary and others take gray_scale02. For example, an
            // option with selected true shows the primary colour, in bold and enabled.
            if (selected) {
                colorFromResource = ViewDataBinding.getColorFromResource(this.titleView, R.color.colorPrimary);
            } else {
                colorFromResource = ViewDataBinding.getColorFromResource(this.titleView, R.color.gray_scale02);
            }
        } else {
            // When neither bit is set the views are left untouched, so these defaults are never
            // applied.
            str = null;
            clickAction = null;
            selected = false;
            colorFromResource = 0;
        }
        if ((dirtyFlags2 & 3) != 0) {
            TextBindingAdapter.setText(this.titleView, str);
            this.titleView.setTextColor(colorFromResource);
            // The same selected flag drives boldness and the enabled state, so all the visual cues
            // change together.
            ViewBindingsKt.setBoldText(this.titleView, selected, null);
            ViewBindingsKt.applyEnabledState(this.titleView, null, selected);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, clickAction);
        }
    }

    public static final class ClickAction implements Function0<Unit> {
        public SelectableOption item;

        @Override
        public Unit invoke() {
            // This needs item to be set; executeBindings assigns it before the listener is
            // attached.
            this.item.getHandler().onEntityUpdated(new ItemAction.ItemClicked(this.item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            // Only id 115, announced by setSelection, is accepted.
            setSelection((SelectableOption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
