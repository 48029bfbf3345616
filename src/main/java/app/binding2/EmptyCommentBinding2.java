package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

/**
 * Binding with no expressions; bit 2 marks a pending rebind.
 */
public final class EmptyCommentBinding2 extends ScreenBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void q() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        y();
    }

    @Override
    public final boolean v(int countOrFilter, int fieldId, Object field) {
        return false;
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public EmptyCommentBinding2(Object bindingComponent, View view, int viewCount) {
        super(bindingComponent, view, viewCount);
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_empty_comment, 1);
        viewIds.put(R.id.tv_empty_comment, 2);
    }
}
