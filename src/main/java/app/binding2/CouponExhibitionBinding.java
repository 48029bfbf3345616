package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

/**
 * Shows the coupon exhibition list with a fixed title. Bit 1 comes from the observable in slot 0
 * and bit 8 marks a full rebind. rootLayout is cast to RecyclerView here.
 */
public final class CouponExhibitionBinding extends LayoutBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // v_bottom is mapped at binding index 3 as a view with an id but no bound expression.
        sViewsWithIds.put(R.id.v_bottom, 3);
    }

    public CouponExhibitionBinding(View view, View rootLayout, AppCompatTextView titleView, DataBindingComponent dataBindingComponent, RecyclerView recyclerView) {
        super(view, rootLayout, titleView, dataBindingComponent, recyclerView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((11 & dirtyFlags) != 0) {
            // Slot 0 is always registered with null, so no ObservableBoolean is observed after
            // this runs.
            updateRegistration(0, (Observable) null);
        }
        if ((11 & dirtyFlags) != 0) {
            // Both views are always passed false for visibility whenever bits 1, 2 or 8 are set.
            ViewBindingsKt.setVisibleOrGone((RecyclerView) this.rootLayout, false);
            ViewBindingsKt.setVisibleOrGone(this.titleView, false);
        }
        if ((8 & dirtyFlags) != 0) {
            // The spacing and the title string are set only on a full rebind.
            ViewBindingsKt.addSpacingDecoration((RecyclerView) this.rootLayout, ((RecyclerView) this.rootLayout).getResources().getDimension(R.dimen.textSize_xh12));
            TextBindingAdapter.setText(this.titleView, this.titleView.getResources().getString(R.string.available_coupon_exhibition));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean) object;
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
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
