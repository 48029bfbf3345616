/*
 * Abstract binding for a search bar with an icon, an input field, a container and a clear area. It
 * holds an ArtistProductViewModel slot that subclasses fill through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.artist4.ArtistProductViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {
    public ArtistProductViewModel viewModel;
    public final AppCompatImageView searchIcon;
    public final ConstraintLayout container;
    public final AppCompatEditText inputField;
    public final ConstraintLayout clearArea;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root,
        AppCompatImageView searchIcon, ConstraintLayout container, AppCompatEditText inputField,
        ConstraintLayout clearArea) {
        // Reserves three observable slots that subclasses can register with updateRegistration.
        super(bindingComponent, root, 3);
        this.searchIcon = searchIcon;
        this.container = container;
        this.inputField = inputField;
        this.clearArea = clearArea;
    }

    /**
     * Subclasses store the model and schedule the rebind that reads it.
     */
    public abstract void setViewModel(ArtistProductViewModel viewModel);
}
