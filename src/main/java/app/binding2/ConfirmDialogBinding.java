/*
 * Abstract holder for a dialog layout with confirm and cancel buttons, a title and an editable
 * input field. It declares no view model and only stores the four views that a subclass passes in.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
    
    /**
     * Used as the local field count in the superclass call, so no observable slots exist.
     */
    public static final int sFlagNone = 0;
    
    
    public final AppCompatButton confirmButton;
    
    public final AppCompatButton cancelButton;
    
    public final AppCompatTextView titleText;
    
    public final AppCompatEditText inputField;
    
    public ConfirmDialogBinding(DataBindingComponent oneroot, View root,
                                AppCompatButton confirmButton,
                                AppCompatButton cancelButton, AppCompatTextView titleText,
                                AppCompatEditText inputField) {
        super(oneroot, root, sFlagNone);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.inputField = inputField;
    }
}
