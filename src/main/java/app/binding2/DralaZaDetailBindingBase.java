package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import app.dralaza.DralaZaDetailViewModel;

/**
 * Base binding of the DralaZa detail screen: the compose view, the included toolbar and the navigation
 * line, plus the bound detail view model.
 */
public abstract class DralaZaDetailBindingBase extends ViewDataBinding {
    public final ComposeView composeView;
    public final ToolbarBinding4 header;
    public final View navLine;

    protected DralaZaDetailViewModel viewModel;

    protected DralaZaDetailBindingBase(DataBindingComponent bindingComponent, View root0, ComposeView composeView, ToolbarBinding4 header, View navLine) {
        super(bindingComponent, root0, 2);
        this.composeView = composeView;
        this.header = header;
        this.navLine = navLine;
    }

    public abstract void setViewModel(DralaZaDetailViewModel viewModel);
}
