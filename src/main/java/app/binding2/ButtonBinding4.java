/*
 * Abstract data binding that holds a primary AppCompatButton and two nested bindings, a
 * ToolbarBinding4 and a NetworkImageBinding, and declares the setter for a SignOutViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.signout.SignOutViewModel;

public abstract class ButtonBinding4  extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final AppCompatButton primaryButton;

    public final ToolbarBinding4 header;

    public final NetworkImageBinding toolbar;

    public SignOutViewModel viewModel;

    public abstract void setViewModel( SignOutViewModel cVar);

    public ButtonBinding4(
     DataBindingComponent bVar, View view, AppCompatButton appCompatButton,
     ToolbarBinding4 navigationToolbarBinding, NetworkImageBinding loadingLayoutBinding) {
        // The 5 is the number of observable local fields ViewDataBinding tracks; it is not the
        // number of constructor arguments.
        super(bVar, view, 5);
        this.primaryButton = appCompatButton;
        this.header = navigationToolbarBinding;
        // A NetworkImageBinding is stored under the name toolbar, while the navigation toolbar
        // goes in header.
        this.toolbar = loadingLayoutBinding;
    }


}
