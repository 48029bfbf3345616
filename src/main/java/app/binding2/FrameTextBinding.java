/*
 * Binds a SimpleItemState to one selectable text label inside a frame. The label shows the item's
 * text, and its color, bold weight and enabled state follow the item's observable isSelected flag.
 * setItem, invalidateAll and changes of isSelected each set a bit in dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits and refreshes only the view properties they
 * reach. A tap runs SelectAction, which can post a SelectItem event through the item's notifier.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.util3.ObservableExtensionsKt;
import simpleitemactions.SimpleItemActions;
import simpleitem.SimpleItemState;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FrameTextBinding extends SimpleItemBinding3 {
    public final FrameLayout container;
    public final AppCompatTextView label;
    public SelectAction selectAction;
    /**
     * Bit 1 is a change of the registered isSelected flag, bit 2 a new item and bit 4 a full
     * refresh.
     */
    public long dirtyFlags;

    public FrameTextBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Maps two tagged views, the FrameLayout at index 0 and the label at index 1, with no
        // includes and no id-only views.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private FrameTextBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        // One observable slot, used for the item's isSelected flag.
        super(component, view, 1);
        // The invalidateAll call at the end of the constructor overwrites this with 4.
        this.dirtyFlags = -1;
        this.container = (FrameLayout) objArr[0];
        this.container.setTag(null);
        this.label = (AppCompatTextView) objArr[1];
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.binding2.SimpleItemBinding3
    public final void setItem(SimpleItemState simpleItemState) {
        this.item = simpleItemState;
        // Guarded because onFieldChange and executeBindings read and write the same flags.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 115 is the same id that setVariable accepts for the item.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String text;
        long j;
        boolean isSelected;
        int m;
        String text2;
        SelectAction selectAction;
        synchronized (this) {
            j = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // rebind queues a fresh pass instead of being lost.
            this.dirtyFlags = 0;
        }
        SimpleItemState simpleItemState = this.item;
        boolean z = false;
        if ((7 & j) != 0) {
            // Text and click action are recomputed only for a new item or a full refresh. On a
            // selection-only change (flags equal to 1) they stay null, but the block that applies
            // them is skipped, so the label keeps its text and listener.
            if ((j & 6) == 0 || simpleItemState == null) {
                text = null;
                selectAction = null;
            } else {
                text = simpleItemState.text;
                // One SelectAction is reused across items; only its target item is replaced.
                SelectAction selectAction2 = this.selectAction;
                if (selectAction2 == null) {
                    selectAction2 = new SelectAction();
                    this.selectAction = selectAction2;
                }
                selectAction2.item = simpleItemState;
                selectAction = selectAction2;
            }
            ObservableBoolean isSelected2 = simpleItemState != null ? simpleItemState.isSelected : null;
            // Registers the flag as local field 0 so its changes reach onFieldChange; a null item
            // registers null and drops any earlier flag.
            updateRegistration(0, isSelected2);
            isSelected = isSelected2 != null ? isSelected2.get() : false;
            if ((j & 7) != 0) {
                j |= isSelected ? 16 : 8;
            }
            // Example: a selected label gets white text, an unselected one gray_333.
            int colorId = isSelected ? R.color.white : R.color.gray_333;
            m = androidx.databinding.ViewDataBinding.getColorFromResource(this.label, colorId);
            text2 = text;
        } else {
            text2 = null;
            selectAction = null;
            m = 0;
            isSelected = false;
        }
        if ((j & 6) != 0) {
            TextBindingAdapter.setText(this.label, text2);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.label, selectAction);
        }
        if ((j & 7) != 0) {
            this.label.setTextColor(m);
            ViewBindingsKt.setBoldText(this.label, isSelected, null);
            AppCompatTextView appCompatTextView = this.label;
            if (isSelected) {
                z = true;
            }
            // z always equals isSelected, so the enabled-state argument is true only for the
            // selected label.
            ViewBindingsKt.applyEnabledState(appCompatTextView, null, z);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 of the isSelected flag marks bit 1; all other notifications are ignored.
        if (localFieldId == 0) {
            ObservableBoolean model = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Click handler bound to the label; executeBindings sets its item before installing it.
     */
    public static final class SelectAction implements Function0 {
        public SimpleItemState item;

        @Override
        public final Object invoke() {
            SimpleItemState simpleItemState = this.item;
            // Posts SelectItem only when ObservableExtensionsKt.getInverted on the isSelected flag
            // returns true.
            if (ObservableExtensionsKt.getInverted(simpleItemState.isSelected)) {
                simpleItemState.eventNotifier.post(new SimpleItemActions.SelectItem(simpleItemState));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115, the item, is accepted; any other id returns false.
        if (115 == variableId) {
            setItem((SimpleItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
