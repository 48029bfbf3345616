/*
 * Binds a keyword flow item. setViewModel stores the FlowTagModel, marks dirty bit 1 and requests
 * a rebind, and executeBindings then copies the model's title into countText. invalidateAll marks
 * bit 2 instead, and either bit makes executeBindings write the text.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.nex3z.flowlayout.FlowLayout;

import kr.zalnobex.me.idus.R;

import search.FlowTagModel;
import textutils.TextBindingAdapter;

public final class FlowKeywordBindingImpl extends FlowTagBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 comes from setViewModel and bit 2 from invalidateAll. It starts at 0, so nothing is
     * pending until one of them runs.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.fl_recommend_keyword, 2);
    }

    public FlowKeywordBindingImpl(DataBindingComponent component, View view, FlowLayout flowLayout, AppCompatTextView countText) {
        super(component, view, flowLayout, countText);
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // The copy and clear happen under the lock so that bits set during this pass survive
            // for the next one.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FlowTagModel flowTagModel = this.viewModel;
        long modelDirty = dirty & 3;
        // The title is read only when the pass is dirty and a model exists; with a null model the
        // text is set to null.
        SpannableStringBuilder spannableStringBuilder = modelDirty != 0 && flowTagModel != null ? flowTagModel.getTitle() : null;
        if (modelDirty != 0) {
            TextBindingAdapter.setText(this.countText, spannableStringBuilder);
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(FlowTagModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Announces the change under variable id 115, the same id that setVariable routes to this
        // setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false so the caller knows this binding has no such variable; an object
        // that is not a FlowTagModel throws ClassCastException on the cast.
        if (115 == variableId) {
            setViewModel((FlowTagModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
