package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Implementation of ItemRetryIncludeBinding for layout/layout_loading_view: the root is shown
 * while isLoading is true and hidden otherwise; a null isLoading leaves it as it is.
 */
public class LayoutLoadingViewBinding extends ItemRetryIncludeBinding {
    /** The id the including bindings use for isLoading (see MediaLoadingBinding.setIsLoading). */
    private static final int BR_IS_LOADING = 47;

    private long mDirtyFlags = -1L;

    public LayoutLoadingViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setIsLoading(@Nullable Boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR_IS_LOADING);
        requestRebind();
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
        if (variableId == BR_IS_LOADING) {
            setIsLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final Boolean isLoading = mIsLoading;
        if ((dirtyFlags & 3L) != 0 && isLoading != null) {
            getRoot().setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }
}
