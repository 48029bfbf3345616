package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

/**
 * Binding without variables for a title layout; TITLE_IDS gives the tv_title view slot 1.
 */
public final class TitleTextBinding4 extends TitleTextBinding {
    public static final SparseIntArray TITLE_IDS;
    public long dirtyFlags;

    public TitleTextBinding4(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void q() {
        synchronized (this) {
            // Bit 2 is the rebind bit here; nothing else sets dirtyFlags, so i() only clears it.
            dirtyFlags = 2L;
        }
        y();
    }

    @Override
    public final boolean v(int index, int index2, Object value) {
        return false;
    }

    static {
        TITLE_IDS = new SparseIntArray();
        TITLE_IDS.put(R.id.tv_title, 1);
    }
}
