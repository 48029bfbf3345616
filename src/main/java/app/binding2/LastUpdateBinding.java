/*
 * Binds a two-view caption layout. executeBindings fills contentHolder from the
 * format_last_update_time string resource and sets contentView's text to null. Only invalidateAll
 * sets a dirty bit, 0x4, and setVariable accepts no ids.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import textutils.TextBindingAdapter;

public final class LastUpdateBinding extends TabLayoutBinding
{
    public long mDirtyFlags;

    public LastUpdateBinding(final DataBindingComponent bindingComponent, final View view, final View contentHolder, final View contentView) {
        super(bindingComponent, view, contentHolder, contentView);
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 0x4 passes both masks. After invalidateAll the flags are 4, so 4 & 5 and 4 & 6 are
        // both nonzero and both views are written.
        final long n = mDirtyFlags & 0x5L;
        final long n2 = mDirtyFlags & 0x6L;
        String string = null;
        if (n2 != 0L) {
            // Both views are cast to AppCompatTextView, so the views given to the constructor must
            // be of that type or a ClassCastException follows.
            string = ((AppCompatTextView)this.contentHolder).getResources().getString(kr.zalnobex.me.idus.R.string.format_last_update_time, new Object[] { null });
        }
        if (n2 != 0L) {
            TextBindingAdapter.setText((AppCompatTextView)this.contentHolder, string);
        }
        if (n != 0L) {
            TextBindingAdapter.setText((AppCompatTextView)this.contentView, (CharSequence)null);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
