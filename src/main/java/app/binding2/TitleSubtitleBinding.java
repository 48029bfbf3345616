/*
 * Binds a LabelValue to two text views. setTextPairModel, or setVariable with id 115, stores the
 * model and marks bit 0x1, and invalidateAll marks 0x2. When either bit is set, executeBindings
 * writes the key into firstText and the value into secondText.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.labelvalue.LabelValue;
import textutils.TextBindingAdapter;

public final class TitleSubtitleBinding extends ItemTextPairBinding
{
    /**
     * Starts at 0 because this constructor does not call invalidateAll. Nothing is pending until a
     * model is set or invalidateAll is called.
     */
    public long mDirtyFlags;

    public TitleSubtitleBinding(final DataBindingComponent bindingComponent, final View view, final AppCompatTextView appCompatTextView, final AppCompatTextView appCompatTextView2) {
        super(bindingComponent, view, appCompatTextView, appCompatTextView2);
    }

    @Override
    public void setTextPairModel(LabelValue textPairModel) {
        this.textPairModel = textPairModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LabelValue textPairModel = this.textPairModel;
        final long n = mDirtyFlags & 0x3L;
        String title;
        String subtitle;
        // A null model passes null to both views. For example, setTextPairModel(null) sets bit
        // 0x1, and the next pass sends null titles to both texts.
        if (n != 0L && textPairModel != null) {
            title = textPairModel.getKey();
            subtitle = textPairModel.getValue();
        }
        else {
            title = null;
            subtitle = null;
        }
        if (n != 0L) {
            TextBindingAdapter.setText(this.firstText, title);
            TextBindingAdapter.setText(this.secondText, subtitle);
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
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setTextPairModel((LabelValue) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
