/*
 * Declares the base binding for a footer row with a divider and a text, bound to a FooterModel set
 * through setFooterModel; its constructor stores both views and reserves no observable field
 * slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import footer.FooterModel;

public abstract class ItemFooterBinding extends ViewDataBinding {

    public final View footerDivider;

    public final AppCompatTextView footerText;

    public FooterModel footerModel;

    public ItemFooterBinding(DataBindingComponent component, View view, View footerDivider, AppCompatTextView footerText) {
        super(component, view, 0);
        this.footerDivider = footerDivider;
        this.footerText = footerText;
    }

    public abstract void setFooterModel(FooterModel viewModel);
}
