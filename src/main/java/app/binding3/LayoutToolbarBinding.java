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
public class LayoutToolbarBinding extends ViewDataBinding implements imagepicker.toolbar.ToolbarPresenter {
    private long mDirtyFlags = -1L;

    /** The image picker's toolbar variable (MediaBinding passes the media view model's itemAdapter); no view of this layout binds it. */
    @Nullable
    public app.category.model.CategoryState mItemAdapter;

    @Nullable
    @Override
    public app.category.model.CategoryState categoryState() {
        return mItemAdapter;
    }

    public void setItemAdapter(@Nullable app.category.model.CategoryState itemAdapter) {
        this.mItemAdapter = itemAdapter;
    }

    /** An include of the layout in another binding (activity_media) hands its one root. */
    public LayoutToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, new View[]{root});
    }

    /** The layout is inflated as top-level views; the first one is the root. */
    public LayoutToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0], 0);
        setRootTag(roots);
        // Close (action 1) and the title (action 2, the album list) emit on the screen's view model.
        roots[0].findViewById(R.id.iv_close).setOnClickListener(new imagepicker.toolbar.ToolbarClickListener(this, 1));
        roots[0].findViewById(R.id.picker_title).setOnClickListener(new imagepicker.toolbar.ToolbarClickListener(this, 2));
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
