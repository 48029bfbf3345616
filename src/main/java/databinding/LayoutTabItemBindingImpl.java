package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * layout_tab_item: a LinearLayout root (slot 0) holding the title text (slot 1, tag binding_1)
 * and the flag mark (slot 2, tag binding_2). The title is shown as set, selected marks the title
 * as selected, and the flag mark is visible only while flag is true.
 */
public class LayoutTabItemBindingImpl extends LayoutTabItemBinding {
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** Called by kr.jalveren.iduscommon.DataBinderMapperImpl with the view first. */
    public LayoutTabItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    /** Called by androidx.databinding.DataBinderMapperImpl with the component first. */
    public LayoutTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.flagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The data binding variable ids of title, flag and selected are not among the app's BR ids.
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setFlag(@Nullable Boolean flag) {
        this.mFlag = flag;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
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
        if ((dirtyFlags & 9L) != 0) {
            titleView.setText(mTitle);
        }
        if ((dirtyFlags & 12L) != 0) {
            titleView.setSelected(Boolean.TRUE.equals(mSelected));
        }
        if ((dirtyFlags & 10L) != 0) {
            flagView.setVisibility(Boolean.TRUE.equals(mFlag) ? View.VISIBLE : View.GONE);
        }
    }
}
