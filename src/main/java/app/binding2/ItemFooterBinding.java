package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import footer.FooterModel;

/**
 * Binding for a footer made of a divider and one text view.
 */
public abstract class ItemFooterBinding extends n_2 {

    public final View footerDivider;

    public final AppCompatTextView footerText;

    public FooterModel footerModel;

    /**
     * Divider comes before the text in the argument list.
     */
    public ItemFooterBinding(f_2 component, View view, View footerDivider, AppCompatTextView footerText) {
        super(component, view, 0);
        this.footerDivider = footerDivider;
        this.footerText = footerText;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setFooterModel(FooterModel viewModel);
}
