/*
 * Binds a quote block from a DescriptionQuoteItem. Of the four mapped views, only the middle text
 * view takes data and shows the quote; the opening and closing quote images are looked up by id
 * and left as inflated.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import app.product.description.DescriptionQuoteItem;
import textutils.TextBindingAdapter;

public final class QuoteTextBinding extends ItemBaseBinding5 {

    /**
     * Ids of the two quote images, mapped to slots 2 and 3; the constructor reads them into locals
     * and keeps neither.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 1 item set, 2 full invalidation. The constructor's invalidateAll replaces the initial
     * -1 with 2, and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public final AppCompatTextView mboundView1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_quote_open, 2);
        sViewsWithIds.put(R.id.iv_quote_close, 3);
    }

    public QuoteTextBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private QuoteTextBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0 is the root layout and slot 1 the quote text view, the only view kept as a field.
        super(component, view, 0);
        AppCompatImageView quoteCloseView = (AppCompatImageView) bindings[3];
        AppCompatImageView quoteOpenView = (AppCompatImageView) bindings[2];
        LinearLayoutCompat layout = (LinearLayoutCompat) bindings[0];
        layout.setTag(null);
        mboundView1 = (AppCompatTextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is no field change to act on.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final java.lang.String textQuote;
        DescriptionQuoteItem item = dataHolder;

        // Either bit refreshes the quote text; a null item sets null text.
        long l1 = (dirtyFlags & 3L);
        if (l1 != 0) {
            if (item != null) {
                textQuote = item.getQuote();
            } else {
                textQuote = null;
            }
        } else {
            textQuote = null;
        }
        if (l1 != 0) {
            TextBindingAdapter.setText(mboundView1, textQuote);
        }

    }

    @Override
    public final void setItem(DescriptionQuoteItem item) {
        this.dataHolder = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((DescriptionQuoteItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
