/*
 * Binds a footer row to a FooterModel. The model's divider flag, start and end padding, price and
 * description set the divider's visibility, the container's padding and two text views.
 * setFooterModel, or setVariable with id 115, marks bit 0x1 and invalidateAll marks 0x2. Either
 * bit makes executeBindings write all five values.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import footer.FooterModel;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class PriceInfoBinding extends ItemFooterBinding
{
    public final ConstraintLayout container;
    public final AppCompatTextView priceText;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation. The value is -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;
    
    public PriceInfoBinding(final DataBindingComponent bindingComponent, final View view) {
        // There are five tagged slots: 0 root, 1 divider, 2 container, 3 price text and 4 footer
        // text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private PriceInfoBinding(final DataBindingComponent bindingComponent, final View view, Object[] array) {
        super(bindingComponent, view, (View)array[1], (AppCompatTextView)array[4]);
        this.footerDivider.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        (this.container = (ConstraintLayout)array[2]).setTag((Object)null);
        (this.priceText = (AppCompatTextView)array[3]).setTag((Object)null);
        this.footerText.setTag((Object)null);
        setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void setFooterModel(FooterModel footerModel) {
        this.footerModel = footerModel;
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
        final FooterModel footerModel = this.footerModel;
        final long n = mDirtyFlags & 0x3L;
        float paddingEnd;
        float paddingStart;
        CharSequence price;
        CharSequence description;
        boolean showDivider;
        // With a null model the views get a hidden divider, zero start and end padding, and null
        // price and description.
        if (n != 0L && footerModel != null) {
            paddingEnd = footerModel.paddingEnd;
            paddingStart = footerModel.paddingStart;
            price = footerModel.price;
            description = footerModel.description;
            showDivider = footerModel.showDivider;
        }
        else {
            price = null;
            paddingEnd = 0.0F;
            showDivider = false;
            paddingStart = 0.0F;
            description = null;
        }
        if (n != 0L) {
            ViewBindingsKt.bindVisibility(this.footerDivider, showDivider);
            DimenUtils.setPaddingStart(this.container, paddingStart);
            DimenUtils.setPaddingEnd(this.container, paddingEnd);
            TextBindingAdapter.setText(this.priceText, price);
            TextBindingAdapter.setText(this.footerText, description);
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
            // Bit 0x2 alone passes the 0x3 mask, so the first pass after construction writes every
            // view even before a model is set.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observables are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is accepted, matching the id setFooterModel announces.
        boolean variableSet = true;
        if (115 == variableId) {
            setFooterModel((FooterModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
