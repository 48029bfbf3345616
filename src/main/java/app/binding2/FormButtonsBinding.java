/*
 * Abstract binding for a sign-in form made of buttons, text inputs, frame containers, a constraint
 * Group and an included ButtonBinding3, plus the SignInViewModel that subclasses set through
 * setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.signin.viewmodel.SignInViewModel;

public abstract class FormButtonsBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText phoneInput;
    public final FrameLayout firstContainer;
    public final FrameLayout secondContainer;
    public final FrameLayout thirdContainer;
    public final Group group;
    public final ButtonBinding3 innerBinding;
    public SignInViewModel viewModel;

    /**
     * Implementations store the login view model in viewModel and schedule a rebind.
     */
    public abstract void setViewModel(SignInViewModel viewModel);

    /**
     * The parameters arrive in a different order from the fields: the phone input comes before the
     * name input, and the three frames map in order to the first, second and third containers.
     */
    public FormButtonsBinding(DataBindingComponent bindingComponent, View rootView, AppCompatButton confirmButton, AppCompatButton appCompatButton, AppCompatEditText phoneInput, AppCompatEditText nameInput, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, Group group, ButtonBinding3 buttonBinding) {
        // The 3 is the number of observed local fields that the subclass handles in onFieldChange.
        super(bindingComponent, rootView, 3);
        this.confirmButton = confirmButton;
        this.cancelButton = appCompatButton;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.firstContainer = frameLayout;
        this.secondContainer = frameLayout2;
        this.thirdContainer = frameLayout3;
        this.group = group;
        this.innerBinding = buttonBinding;
    }
}
