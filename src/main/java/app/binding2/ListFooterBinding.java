/*
 * Binds a list footer whose only content is an included loading layout. The root frame sits in
 * slot 0 and the included binding in slot 1. Every pass just clears this binding's flags and
 * forwards execution to that child, and the pending-work check and full invalidation likewise
 * cover both this binding and the child.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

public final class ListFooterBinding extends CardPreviewBinding {

    /**
     * Declares that the view in slot 0 includes the loading layout, whose binding mapBindings
     * places in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public final FrameLayout mboundView1;
    public long dirtyFlags;

    public ListFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, null));
    }
    private ListFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (EmptyBinding2)bindings[1]);
        // -1 marks every bit dirty; the invalidateAll call at the end of the constructor replaces
        // it with 0x2.
        this.dirtyFlags = -1L;
        if (this.infoView != null) {
            setContainedBinding(this.infoView);
        }
        mboundView1 = (FrameLayout)bindings[0];
        mboundView1.setTag(null);


        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        infoView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (infoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 of local observable 0 marks bit 0x1. executeBindings never reads the bits,
        // so returning true only leads to another pass over the child.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(infoView);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[] {"layout_list_footer_loading"}, new int[] {1}, new int[] {R.layout.layout_list_footer_loading});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
