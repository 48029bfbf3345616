package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/layout_toolbar, created by kr.jalveren.imagepicker.DataBinderMapperImpl. In this tree
 * the layout is a bare FrameLayout root: it holds no views with ids and declares no variables.
 */
public class LayoutToolbarBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    /** The image picker's toolbar variable (MediaBinding passes the media view model's itemAdapter); no view of this layout binds it. */
    @Nullable
    public app.category.model.CategoryState mItemAdapter;

    public void setItemAdapter(@Nullable app.category.model.CategoryState itemAdapter) {
        this.mItemAdapter = itemAdapter;
    }

    /** The layout is inflated as top-level views; the first one is the root. */
    public LayoutToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0], 0);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /** The layout declares no variables, so no variable id is accepted. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** No expressions to bind: only the pending state is cleared. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_toolbar, root, attachToRoot);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
