/*
 * Abstract binding for a confirm and cancel button pair plus an included ButtonBinding3 footer,
 * with setItem taking a LogServiceViewModel. The static inflate builds it from its layout through
 * the data binding mapper.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.logging.LogServiceViewModel;

public abstract class DialogButtonsBinding4 extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final ButtonBinding3 footer;
    public LogServiceViewModel item;

    public abstract void setItem(LogServiceViewModel logServiceViewModel);

    public DialogButtonsBinding4(DataBindingComponent bindingComponent, View root, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ButtonBinding3 buttonBinding3) {
        // Mind the argument order: the first button becomes confirmButton and the second becomes
        // cancelButton.
        super(bindingComponent, root, 1);
        this.confirmButton = appCompatButton;
        this.cancelButton = appCompatButton2;
        this.footer = buttonBinding3;
    }

    public static DialogButtonsBinding4 inflate(android.view.LayoutInflater inflater) {
        // Inflated with no parent and not attached, using the default DataBindingComponent. The
        // concrete class returned is whichever one the mapper registers for this layout.
        return androidx.databinding.ViewDataBinding.<DialogButtonsBinding4>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.fragment_find_id_password, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
