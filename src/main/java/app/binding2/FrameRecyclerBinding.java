/*
 * Binds a list inside a FrameLayout to a view model and scrolls the list to a position that the
 * view model holds in an ObservableInt. Setting the view model or changing that integer sets a
 * dirty bit and requests a rebind. executeBindings then smooth-scrolls to the current value. A
 * full refresh also adds a spacing decoration once.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.wd1_2;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class FrameRecyclerBinding extends RecyclerBinding {

    public final FrameLayout frameLayout;
    /**
     * Bits: 0x1 the observed position changed, 0x2 a new view model, 0x4 full refresh. It starts
     * at -1 while the constructor runs.
     */
    public long dirtyFlags = -1L;

    public FrameRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));

    }

    private FrameRecyclerBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        this.frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(wd1_2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableInt from the view model. Only a change to the whole field
        // marks it dirty.
        if (localFieldId == 0) {
            ObservableInt adapterPosition = (ObservableInt) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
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
        wd1_2 viewModel = this.viewModel;
        // All three bits count, so a full refresh with no view model also scrolls, to position 0.
        long changed = dirtyFlags & 0x7L;
        int position = 0;
        if (changed != 0L) {
            ObservableInt adapterPosition;
            if (viewModel != null) {
                // viewModel.b is read as an ObservableInt, and registering it in slot 0 sends its
                // changes to onFieldChange.
                adapterPosition = (ObservableInt) viewModel.b;
            } else {
                adapterPosition = null;
            }
            updateRegistration(0, adapterPosition);
            if (adapterPosition != null) {
                // The position stays 0 when there is no view model or no observable.
                position = adapterPosition.get();
            }
        }
        if (changed != 0L) {
            // Each position change starts a new smooth scroll, and 2.0F is passed through
            // unchanged.
            ViewBindingsKt.smoothScrollToPosition(this.itemList, position, 2.0F);
        }
        // The spacing decoration is added only on a full refresh, so rebinds for scrolling do not
        // stack decorations.
        if ((dirtyFlags & 0x4L) != 0L) {
            RecyclerView itemList = this.itemList;
            // The bottom offset is resolved to pixels here. The default_space_12 resource id is
            // passed on unresolved.
            float bottomOffset = itemList.getResources().getDimension(R.dimen.default_space_6);
            app.model.ViewBindingsKt.addSpacingDecoration(this.itemList, R.dimen.default_space_12, itemList, bottomOffset);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs, so after construction only the setup bit is left before the
            // first rebind.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 115 is refused, and false is returned.
        if (115 == variableId) {
            setViewModel((wd1_2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
