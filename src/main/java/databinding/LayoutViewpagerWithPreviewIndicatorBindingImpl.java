package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView;
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager;

/**
 * Implementation of LayoutViewpagerWithPreviewIndicatorBinding for layout/layout_viewpager_with_preview_indicator, created by kr.jalveren.iduscommon.DataBinderMapperImpl with the view first.
 */
public class LayoutViewpagerWithPreviewIndicatorBindingImpl extends LayoutViewpagerWithPreviewIndicatorBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.previous_button, 2);
        sViewsWithIds.put(R.id.next_button, 3);
        sViewsWithIds.put(R.id.indicator_text, 4);
        sViewsWithIds.put(R.id.preview_indicator, 5);
    }

    private long mDirtyFlags = -1L;

    public LayoutViewpagerWithPreviewIndicatorBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutViewpagerWithPreviewIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (InfiniteViewPager) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4], (PreviewHorizontalImageView) bindings[5]);
        setRootTag(root);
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
}
