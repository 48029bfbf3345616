/*
 * Binds a FrameLayout that wraps a RecyclerView to a ParamHolder item. The item's third value is
 * observed as an ObservableBoolean. Each change to that flag or to the item starts an automatic
 * transition on the list. Spacing decoration is added only on a full invalidate.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import app.recent.factory.ParamHolder;

import kr.zalnobex.me.idus.R;

public final class RecyclerContainerBinding extends RecyclerBinding9 {

    public final FrameLayout rootFrame;
    /**
     * Bits: 0x1 means the observed flag changed, 0x2 a new item, 0x4 a full invalidate.
     */
    public long dirtyFlags;

    public RecyclerContainerBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private RecyclerContainerBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.list.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setItem(final ParamHolder item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeSharedShown((ObservableBoolean) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeSharedShown(final ObservableBoolean observableBoolean, final int n) {
        // Only property id 0 marks the binding dirty; other ids return false.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        ObservableBoolean value = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ParamHolder item = this.item;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            if (item != null) {
                // getThird is cast to ObservableBoolean. With a null item, null is registered
                // under id 0, which drops any earlier registration.
                value = (ObservableBoolean) item.getThird();
            }
            this.updateRegistration(0, value);
        }
        // This runs only on invalidate, so setItem or a flag change does not add another
        // decoration. The default_space_4 dimension is read as a float and passed with the
        // default_space_12 resource id.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            final RecyclerView list = this.list;
            final float dimension = this.list.getResources().getDimension(R.dimen.default_space_4);
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.default_space_12, list, dimension);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // The flag's value is never read. Any change to it or to the item only triggers this
            // transition on the list.
            ViewBindingsKt.beginAutoTransition(this.list, null);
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
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted id, and the value is cast to ParamHolder.
        if (115 == variableId) {
            setItem((ParamHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
