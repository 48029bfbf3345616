package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.product.TitleAndDescription;
import product.detail.foodbadge.FoodBadgeItemViewModel;

/**
 * Binds the food description of a FoodBadgeItemViewModel into an included title/description
 * layout. Bit 1 marks a change in the included binding, bit 2 a new item and bit 4 a full rebind.
 */
public final class ProductDetailFoodBinding extends ItemBaseBinding7 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public long mDirtyFlags;

    static {
        String[] layouts = {"layout_product_detail_food_desc"};
        // Includes layout_product_detail_food_desc in root slot 0 at binding index 1.
        sIncludes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_product_detail_food_desc});
    }

    public ProductDetailFoodBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout rootLayout, AbstractTitleDescriptionBinding contentBinding) {
        super(dataBindingComponent, view, rootLayout, contentBinding);
    }

    @Override
    public final void setItem(FoodBadgeItemViewModel foodBadgeItemViewModel) {
        this.item = foodBadgeItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FoodBadgeItemViewModel foodBadgeItemViewModel = this.item;
        TitleAndDescription titleAndDescription = null;
        // Mask 6 covers a new item and a full rebind. Bit 1 alone does not re-read the item.
        if (((dirtyFlags & 6) != 0) && foodBadgeItemViewModel != null) {
            titleAndDescription = foodBadgeItemViewModel.productFoodDesc;
        }
        if ((dirtyFlags & 6) != 0) {
            this.contentBinding.setTitleAndDescription(titleAndDescription);
        }
        // The included binding is always executed, so its own pending changes are flushed even
        // when this binding's flags are clear.
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // A full rebind is passed on to the included binding as well.
        this.contentBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            AbstractTitleDescriptionBinding contentBinding = (AbstractTitleDescriptionBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((FoodBadgeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
