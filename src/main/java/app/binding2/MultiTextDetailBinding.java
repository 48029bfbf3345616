package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.data.model.OpenGraphText;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

/**
 * Binds the five text fields of an OpenGraphText into title, subtitle, price, discount and unit
 * views. Bit 1 marks a new model and bit 2 marks a full rebind.
 */
public final class MultiTextDetailBinding extends PriceRowBindingBase {
    public long mDirtyFlags;

    /**
     * The layout's binding (layout/layout_invite_introduce): the root and its five texts.
     */
    public MultiTextDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    private MultiTextDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        this(dataBindingComponent, view, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5]);
        for (int i = 0; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(view);
        invalidateAll();
    }

    public MultiTextDetailBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView discountText, AppCompatTextView unitText) {
        super(dataBindingComponent, view, rootLayout, titleText, subtitleText, priceText, discountText, unitText);
    }

    @Override
    public final void setModel(OpenGraphText openGraphText) {
        this.model = openGraphText;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String discount;
        String title;
        String unit;
        String subtitle;
        String price;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OpenGraphText openGraphText = this.model;
        // A null model blanks all five texts instead of leaving earlier values on screen.
        if ((dirtyFlags & 3) == 0 || openGraphText == null) {
            unit = null;
            discount = null;
            title = null;
            price = null;
            subtitle = null;
        } else {
            discount = openGraphText.discount;
            title = openGraphText.getTitle();
            price = openGraphText.getPrice();
            subtitle = openGraphText.subtitle;
            unit = openGraphText.unit;
        }
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
            TextBindingAdapter.setText(this.priceText, price);
            TextBindingAdapter.setText(this.discountText, discount);
            TextBindingAdapter.setText(this.unitText, unit);
        }
        // The text style is applied only under bit 2, that is on a full rebind, because it does
        // not depend on the model. A model change alone skips it.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingsKt.applyTextStyle(this.discountText, null, "under");
            ViewBindingsKt.applyTextStyle(this.unitText, null, "under");
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((OpenGraphText) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
