/*
 * Binds a row by passing its ReviewInfo to an included item_product_review_comment binding held in
 * commentInclude. setSimpleModel, or setVariable with id 115, stores the model and marks bit 0x1.
 * executeBindings hands the model on through setCoupon and then runs the include's pending work.
 * The only other mapped view is commentContainer, the root in a two-slot mapping.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import reviewcomment.ReviewInfo;

public final class ReviewBinding2 extends ItemSimpleBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    public final FrameLayout commentContainer;
    public final CouponItemBinding2 commentInclude; // item_product_review_comment's binding (listed; the review comment row's)
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation. The value is -1 until the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    
    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(2);
        // The include sits in slot 0, the root container, and its binding lands in slot 1.
        INCLUDED_LAYOUTS.setIncludes(0, new String[] { "item_product_review_comment" }, new int[] { 1 }, new int[] { R.layout.item_product_review_comment });
    }
    
    public ReviewBinding2(DataBindingComponent $composeBinding, View root) {
        this($composeBinding, root, ViewDataBinding.mapBindings($composeBinding, root, 2, INCLUDED_LAYOUTS, null));
    }

    private ReviewBinding2(DataBindingComponent $composeBinding, View root, Object[] bindings) {
        super($composeBinding, root, 0);
        this.commentInclude = (CouponItemBinding2)bindings[1];
        if (this.commentInclude != null) {
            setContainedBinding(this.commentInclude);
        }
        this.commentContainer = (FrameLayout) bindings[0];
        this.commentContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void setSimpleModel(ReviewInfo simpleModel) {
        this.simpleModel = simpleModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ReviewInfo simpleModel = this.simpleModel;
        // A new model or a full invalidation sends the model on even when it is null, so the
        // include also sees a cleared model.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.commentInclude.setCoupon(simpleModel);
        }
        // Runs the include's queued work in this same pass. The include also counts toward
        // hasPendingBindings and is invalidated together with this binding.
        executeBindingsOn(this.commentInclude);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.commentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.commentInclude.invalidateAll();
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is accepted, matching the id setSimpleModel announces.
        boolean variableSet = true;
        if (115 == variableId) {
            setSimpleModel((ReviewInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
