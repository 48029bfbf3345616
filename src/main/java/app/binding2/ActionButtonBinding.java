/*
 * Binds a ButtonData model to a layout with one button and a divider line, and turns button taps
 * into a click event dispatched on the model. The constructors map the inflated views into slots,
 * clear their binding tags and call invalidateAll, which schedules executeBindings; that pass
 * attaches the ClickHandler. The model is read only when a tap arrives, so assigning a new model
 * needs no view update.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.action.ButtonEvent;
import ui.content.ButtonData;
import callback.ClickHandler;
import app.event3.BaseEventViewModel;
import kr.zalnobex.me.idus.R;

public final class ActionButtonBinding extends ItemButtonBinding implements ClickHandler.ClickListener {

    /**
     * Maps a view id without a binding expression to its slot in the mapBindings array; view_line
     * goes to slot 2 and is passed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: setButtonModel sets 0x1 and invalidateAll sets 0x2; executeBindings reads and
     * clears them under the lock.
     */
    public long mDirtyFlags = -1L;
    public final ClickHandler clickListener;

    static {
        sViewsWithIds.put(R.id.view_line, 2);
    }

    public ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[1], (View) bindings[2]);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void setButtonModel(ButtonData buttonModel) {
        this.buttonModel = buttonModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // The model is read at tap time, so a tap while no model is set, or after it is set to
        // null, does nothing.
        BaseEventViewModel buttonModelActionEventOnClick = buttonModel;
        if (buttonModelActionEventOnClick != null) {
            buttonModelActionEventOnClick.dispatch(ButtonEvent.Click.INSTANCE);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only the invalidateAll bit attaches the listener; a later setButtonModel sets 0x1 alone
        // and leaves the attached listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setButtonModel((ButtonData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
