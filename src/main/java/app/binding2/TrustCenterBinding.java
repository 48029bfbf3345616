/*
 * Binds an expandable section to a DataModel: tapping the root flips data.expanded and emits a
 * ToggleChanged event, and the observable expanded flag drives the arrow icon and the recycler
 * view's visibility. Bit 1 marks a change of expanded, bit 2 new data and bit 4 a full
 * invalidation. The adapter is swapped only on bits 2 or 4, and the click listener and grid
 * spacing are set up only on bit 4.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import product.detail.adapter.ProvisionAdapter;
import drawables.DrawableUtils;
import trustcenter.DataEvent;
import app.productdetail.state3.DataModel;
import app.model.ViewBindingsKt;

public final class TrustCenterBinding extends DataListBinding implements ClickHandler.ClickListener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the title view to slot 3 of the four mapBindings slots; slots 0 to 2 are the root
        // layout, the arrow image and the recycler view.
        sViewsWithIds.put(R.id.tv_trust_center_title, 3);
    }

    public long mDirtyFlags;
    public final ClickHandler clickHandler;

    public TrustCenterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TrustCenterBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(root,
            (AppCompatImageView)views[1],
            (ConstraintLayout)views[0],
            bindingComponent,
            (RecyclerView)views[2]);
        AppCompatTextView titleView = (AppCompatTextView) views[3];
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        this.image.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onClick, which ignores it; the root layout is the only view
        // given this handler.
        this.clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 alone, replacing the -1 set in the constructor; every mask in
            // executeBindings includes it.
            mDirtyFlags = 4L;
        }
        requestRebind();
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
    public final void setData(DataModel data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is data.expanded; only a whole-value change (fieldId 0) sets bit 1, which
        // refreshes the arrow and visibility but not the adapter.
        switch (localFieldId) {
            case 0 :
                ObservableBoolean DataExpanded = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        return true;
                    }
                }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceIndex) {
        // The flag is set before the event is emitted so the event carries the new value: false
        // becomes true and ToggleChanged(true) is sent. The set also reaches onFieldChange,
        // queuing a rebind of the arrow and visibility. Without data the click does nothing.
        DataModel vm = this.data;
        if (vm != null) {
            ObservableBoolean vmExpanded = vm.expanded;
            // toggle vm.expanded
            vmExpanded.set(!vmExpanded.get());
            vm.events.emit(new DataEvent.ToggleChanged(vmExpanded.get()));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataModel vm = this.data;
        long rebindFlags = dirtyFlags & 7L;
        // vm.expanded.get()
        boolean vmExpandedGet = false;
        ObservableBoolean vmExpanded = null;
        Drawable vmExpandedGet2 = null;
        ProvisionAdapter adapter2;

        if (rebindFlags != 0) {
            // read vm.adapter
            adapter2 = (dirtyFlags & 6L) != 0 && vm != null ? vm.getAdapter() : null;
            if (vm != null) {
                // read vm.expanded
                vmExpanded = vm.expanded;
            }
            // Registering the current flag each pass moves the watch to new data; with null data
            // expanded reads false, giving the down arrow and setVisibleOrGone with false.
            updateRegistration(0, vmExpanded);

            if (vmExpanded != null) {
                vmExpandedGet = vmExpanded.get();
            }
            if (rebindFlags != 0) {
                if (vmExpandedGet) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            vmExpandedGet2 = DrawableUtils.getDrawable(this.image.getContext(), vmExpandedGet ? R.drawable.ic_icon_arrow_up_p_5 : R.drawable.ic_icon_arrow_down_p_5);
        } else {
            adapter2 = null;
        }
        if ((dirtyFlags & 4L) != 0) {
            this.root.setOnClickListener(this.clickHandler);
            RecyclerView recyclerView = this.recyclerView;
            // Grid spacing uses default_space_28 and default_space_24 in pixels and is added each
            // time bit 4 is handled.
            ViewBindingsKt.addGridSpacingDecoration(recyclerView, recyclerView.getResources().getDimension(R.dimen.default_space_28), this.recyclerView.getResources().getDimension(R.dimen.default_space_24));
        }
        if ((dirtyFlags & 7L) != 0) {
            this.image.setImageDrawable(vmExpandedGet2);
            ViewBindingsKt.setVisibleOrGone(this.recyclerView, vmExpandedGet);
        }
        if ((dirtyFlags & 6L) != 0) {
            this.recyclerView.setAdapter(adapter2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setData((DataModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
