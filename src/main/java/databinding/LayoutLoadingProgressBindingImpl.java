package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.zalnobex.me.idus.BR;

/**
 * Implementation of LayoutLoadingProgressBinding for layout/layout_loading_progress, created by kr.jalveren.iduscommon.DataBinderMapperImpl with the view first.
 */
public class LayoutLoadingProgressBindingImpl extends LayoutLoadingProgressBinding {
    private long mDirtyFlags = -1L;

    public LayoutLoadingProgressBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isLoading == variableId) {
            setIsLoading((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    /** FlagBinding's flagB is the loading flag (every caller passes its loading state); null counts as not loading. */
    @Override
    public void setFlagB(Boolean flagB) {
        this.mFlagB = flagB;
        setIsLoading(Boolean.TRUE.equals(flagB));
    }

    /** Kept for the including bindings that set it; no view of this layout reads it. */
    @Override
    public void setFlagA(Boolean flagA) {
        this.mFlagA = flagA;
        super.requestRebind();
    }

    /** Kept for the including bindings that set it; no view of this layout reads it. */
    @Override
    public void setCount(Integer count) {
        this.mFlagCount = count;
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The progress layout is shown while isLoading is true and gone otherwise. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 3L) != 0L) {
            getRoot().setVisibility(mIsLoading ? View.VISIBLE : View.GONE);
        }
    }
}
