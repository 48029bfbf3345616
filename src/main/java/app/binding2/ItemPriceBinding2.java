/*
 * Binds a TextItemModel to a price row: divider visibility, two elevations on the price layout,
 * the price text and a subtitle. setModel sets bit 1, invalidateAll sets bit 2, and
 * executeBindings redraws every view whenever either bit is set, because all values come from
 * plain model fields and nothing is observed.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import textitem.TextItemModel;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ItemPriceBinding2 extends ItemPriceBindingBase {
    public long dirtyFlags = -1L;
    public final ConstraintLayout layoutPrice;
    public final AppCompatTextView priceText;

    public ItemPriceBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers five views: index 0 is the root layout, 1 and 4 go to the base
        // constructor, and 2 and 3 are kept here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemPriceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View)bindings[1], (AppCompatTextView)bindings[4]);
        this.divider.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.layoutPrice = (ConstraintLayout)bindings[2];
        this.layoutPrice.setTag(null);
        this.priceText = (AppCompatTextView)bindings[3];
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        // Sets bit 2 so the first pass binds the views even before a model is set.
        this.invalidateAll();
    }

    @Override
    public final void setModel(TextItemModel Model) {
        this.model = Model;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TextItemModel model = this.model;
        // 3 covers bit 1 (new model) and bit 2 (full refresh); there are no per-field bits.
        long modelDirty = dirtyFlags & 3L;
        float cardElevation;
        float layoutPriceElevation;
        CharSequence priceTextVal;
        boolean isDividerVisible;
        CharSequence subtitleTextVal;
        // A null model still reaches the update below with defaults: divider hidden, both
        // elevations 0 and both texts null.
        if (modelDirty != 0L && model != null) {
            cardElevation = model.cardElevation;
            layoutPriceElevation = model.layoutPriceElevation;
            priceTextVal = model.priceText;
            isDividerVisible = model.isDividerVisible;
            subtitleTextVal = model.getSubtitle();
        } else {
            priceTextVal = null;
            cardElevation = 0.0F;
            isDividerVisible = false;
            layoutPriceElevation = 0.0F;
            subtitleTextVal = null;
        }

        if (modelDirty != 0L) {
            ViewBindingsKt.setVisible(this.divider, isDividerVisible);
            // Layout elevation and card elevation are both applied to layoutPrice, in this order.
            DimenUtils.setLayoutElevation(this.layoutPrice, layoutPriceElevation);
            DimenUtils.setCardElevation(this.layoutPrice, cardElevation);
            TextBindingAdapter.setText(this.priceText, priceTextVal);
            TextBindingAdapter.setText(this.subtitleText, subtitleTextVal);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object variableId, int childBindingId) {
        // No observable is ever registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; the cast throws ClassCastException for a value of another type.
        if (115 == variableId) {
            setModel((TextItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
