/*
 * Abstract data binding for the home sale screen: it holds the one ComposeView of
 * fragment_home_sale and a SaleViewModel. inflate builds the SaleBindingImpl subclass, which
 * implements setModel.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel;

public abstract class ComposeBinding5 extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public final ComposeView composeView;
    public SaleViewModel viewModel;

    static {
        DEFAULT_FLAG = 0;
    }

    public ComposeBinding5(DataBindingComponent bindingComponent, View view, ComposeView composeView) {
        // One observable slot is reserved for the subclass to register listeners.
        super(bindingComponent, view, 1);
        this.composeView = composeView;
    }

    public abstract void setModel(SaleViewModel saleViewModel);

    /** Inflates fragment_home_sale into its SaleBindingImpl implementation. */
    public static ComposeBinding5 inflate(android.view.LayoutInflater inflater) {
        // Passing a null parent and false creates the root detached, with no parent layout params.
        return new SaleBindingImpl(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_home_sale, null, false));
    }
}
