package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.action.ButtonEvent;
import app.button.ButtonData;
import app.callback.ClickHandler;
import app.event3.BaseEventViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binds ButtonData to an action button. A click dispatches ButtonEvent.Click to the current model.
 */
public final class ActionButtonBinding extends ItemButtonBinding implements ClickHandler.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ClickHandler clickListener;

    static {
        // view_line is slot 2 and is passed to the superclass as the second view.
        sViewsWithIds.put(R.id.view_line, 2);
    }

    public ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.t(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[1], (View) bindings[2]);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        F(root);
        // The ClickHandler must exist before q() so the first i() can attach it.
        clickListener = new ClickHandler(this, 1);
        q();
    }

    @Override
    public final void setButtonModel(ButtonData buttonModel) {
        this.mButtonModel = buttonModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        g(124);
        y();
    }

    @Override
    public final void onClick(int sourceId) {
        // The model is read at click time, so clicks always go to the latest ButtonData. A click
        // with no model is ignored.
        BaseEventViewModel buttonModelActionEventOnClick = mButtonModel;
        if (buttonModelActionEventOnClick != null) {
            buttonModelActionEventOnClick.dispatch(ButtonEvent.Click.INSTANCE);
        }
    }

    /**
     * No view content depends on the model here. The 0x1 bit set by setButtonModel does not change
     * any view.
     */
    @Override
    public final void i() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only q() sets 0x2, so the listener is attached once per full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void q() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
