package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;

/**
 * Base for a purchase option screen with a list, an option section, a price section and a footer
 * button.
 */
public abstract class PurchaseOptionBinding5 extends ViewDataBinding {

    public final AppCompatButton button;
    public final RecyclerView recyclerView;

    public PurchaseOptionViewModel viewModel;

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    /**
     * Included binding for the option section.
     */
    public final PurchaseOptionBinding8 optionSection;
    /**
     * Included binding for the price section.
     */
    public final ImageTextPairBinding2 priceSection;

    public PurchaseOptionBinding5(DataBindingComponent bindingComponent, View root, AppCompatButton button, ConstraintLayout contentLayout, ConstraintLayout footerLayout, PurchaseOptionBinding8 optionSection, ImageTextPairBinding2 priceSection, RecyclerView recyclerView)
    {
        // Six observable local fields are watched on the view model.
        super(bindingComponent, root, 6);
        this.button = button;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.optionSection = optionSection;
        this.priceSection = priceSection;
        this.recyclerView = recyclerView;
    }

    /**
     * Subclasses store the view model and request a rebind.
     */
    public abstract void setViewModel(PurchaseOptionViewModel viewModel);
}
