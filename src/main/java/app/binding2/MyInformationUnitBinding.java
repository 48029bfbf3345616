package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;
import app.myinfo.MyInformationProductItem;

public final class MyInformationUnitBinding
        extends ImpressionBinding {

    /**
     * Three binding slots; the included product layout sits at index 2 inside the view at index 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    static {
        String[] includeLayouts = {"layout_my_information_unit_product"};
        sIncludes.setIncludes(0, includeLayouts, new int[] {2}, new int[] {R.layout.layout_my_information_unit_product});
    }

    public long mDirtyFlags = -1L;

    // views
    public final ProductInfoBinding mProductUnit;

    public MyInformationUnitBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private MyInformationUnitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImpressionBoundView) bindings[1]);

        this.impressionView.setTag(null);
        this.mProductUnit = (ProductInfoBinding) bindings[2];
        if (this.mProductUnit != null) {
            // Links the included binding back to this parent; it is guarded against the include
            // not being inflated.
            setContainedBinding(this.mProductUnit);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Called without a null check, unlike the constructor, so the include must be present.
        this.mProductUnit.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mProductUnit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void setViewModel(MyInformationProductItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyInformationProductItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0L) {
            // The same model serves both as the impression tracking target and as the child's view
            // model.
            this.impressionView.setImpressionTrackable(viewModel);
            this.mProductUnit.setViewModel(viewModel);
        }

        // The child is flushed every pass so its own pending changes are applied together with the
        // parent's.
        this.mProductUnit.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((MyInformationProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
