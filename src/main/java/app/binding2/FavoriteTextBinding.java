/*
 * Binds a FavoriteLabel to a single text view: setValue stores the label and sets bit 1,
 * invalidateAll sets bit 2, and executeBindings sets the label text when either bit is set. The
 * start drawable is applied only under bit 2. It is therefore set on the first pass after
 * construction and on each full invalidation, but not on a label change.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

import favorite.FavoriteLabel;
import textutils.TextBindingAdapter;

public final class FavoriteTextBinding extends FavoriteTextBindingBase {

    public final AppCompatTextView favoriteText;

    // Pending change bits; -1 marks everything dirty until the first bind.
    public long dirtyFlags;

    public FavoriteTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills two slots: 0 is the ConstraintLayout root and 1 the text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private FavoriteTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[1];
        this.favoriteText = appCompatTextView;
        appCompatTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FavoriteLabel label = this.valueState;
        // Example: setValue(label) gives flags 1, so the text becomes label.text (null for a null
        // label) and the drawable step is skipped.
        SpannableStringBuilder spannableStringBuilder = (flags & 3) != 0 ? label != null ? label.text : null : null;
        if ((flags & 3) != 0) {
            TextBindingAdapter.setText(this.favoriteText, spannableStringBuilder);
        }
        if ((flags & 2) != 0) {
            AppCompatTextView textView = this.favoriteText;
            CompoundDrawableStart.set(textView, R.drawable.favorite_p5, textView, 20);
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 2, which mask 3 also covers, so both the text and the
            // drawable are applied.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // binding.FavoriteTextBindingBase
    public final void setValue(FavoriteLabel label) {
        this.valueState = label;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 115 is the id that setVariable maps back to setValue.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setValue((FavoriteLabel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
