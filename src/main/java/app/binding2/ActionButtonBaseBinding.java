/*
 * Holds the views of an action-button row (three text views, a button and a divider) and an
 * ActionButtonItem field. Subclasses implement setItem to bind the item to these views. The views
 * are fixed at construction, while the item can be replaced at any time.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import actionbutton.ActionButtonItem;

public abstract class ActionButtonBaseBinding extends ViewDataBinding {

    public final AppCompatTextView thirdText;
    public final AppCompatButton actionButton;
    public final AppCompatTextView secondText;
    public ActionButtonItem listener;
    public final View dividerView;
    public final AppCompatTextView firstText;

    public abstract void setItem(ActionButtonItem listener);

    public ActionButtonBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView firstText,
            AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatButton actionButton,
            View dividerView) {
        // The 1 reserves one local field slot, so a subclass can register one observable with
        // updateRegistration using slot id 0.
        super(bindingComponent, root, 1);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
    }
}
