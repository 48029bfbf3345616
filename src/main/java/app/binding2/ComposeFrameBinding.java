/*
 * Binds a layout whose root FrameLayout holds a single ComposeView. The constructor maps the root
 * to binding slot 0 and the ComposeView, found through viewIdMap, to slot 1, then passes the
 * ComposeView to the base class. The view model is stored but no view reads from it, so
 * executeBindings does nothing beyond clearing dirtyFlags and field changes are ignored.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

import zalnotra.chatbot.GiftChatbotItem;

public final class ComposeFrameBinding extends ComposeFrameBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings. The
     * invalidateAll call in the constructor then sets it to 2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout root0;

    static {
        viewIdMap.put(R.id.compose_view, 1);
    }

    public ComposeFrameBinding(DataBindingComponent bindingComponent, View root0) {
        // The 2 is the size of the bindings array, one slot for the root FrameLayout and one for
        // the ComposeView.
        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 2, null, viewIdMap));
    }

    private ComposeFrameBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, (ComposeView) bindings[1]);
        this.root0 = (FrameLayout) bindings[0];
        this.root0.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public final void setViewModel(GiftChatbotItem viewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, so assigning a
        // new view model refreshes no view.
        this.viewModel = viewModel;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
