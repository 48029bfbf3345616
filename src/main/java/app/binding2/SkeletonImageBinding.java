package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

/**
 * Skeleton placeholder binding with no variables; executeBindings only clears the dirty flags.
 */
public final class SkeletonImageBinding extends SkeletonImageBindingBase {

    /**
     * Maps view ids to their slots in the bindings array; slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_skeleton_image, 1);
        sViewsWithIds.put(R.id.view_skeleton_image_bg, 2);
        sViewsWithIds.put(R.id.view_skeleton_image_wave, 3);
        sViewsWithIds.put(R.id.cl_skeleton_contents, 4);
        sViewsWithIds.put(R.id.fl_skeleton_1, 5);
        sViewsWithIds.put(R.id.view_skeleton_1_bg, 6);
        sViewsWithIds.put(R.id.view_skeleton_1_wave, 7);
        sViewsWithIds.put(R.id.fl_skeleton_2, 8);
        sViewsWithIds.put(R.id.view_skeleton_2_bg, 9);
        sViewsWithIds.put(R.id.view_skeleton_2_wave, 10);
        sViewsWithIds.put(R.id.fl_skeleton_3, 11);
        sViewsWithIds.put(R.id.view_skeleton_3_bg, 12);
        sViewsWithIds.put(R.id.view_skeleton_3_wave, 13);
    }

    /**
     * Bit 2 means "invalidate all"; there are no variable bits.
     */
    public long mDirtyFlags;

    public SkeletonImageBinding(DataBindingComponent bindingComponent, View root, FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, FrameLayout frame4, View view1, View view2, View view3, View view4, View view5, View view6, View view7, View view8) {
        super(bindingComponent, root, frame1, frame2, frame3, frame4, view1, view2, view3, view4, view5, view6, view7, view8);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so clearing the flags is the whole rebind.
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the invalidate-all bit so hasPendingBindings reports true until the next
            // executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
