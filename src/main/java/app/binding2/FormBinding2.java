/*
 * Abstract binding for the payment card registration screen: five buttons, a checkbox, fourteen
 * edit texts and an image view, bound to a PaymentCardRegisterViewModel through setForm. Unlike
 * sibling inflate methods that construct a subclass with new, inflate here goes through
 * DataBindingUtil. DataBindingUtil resolves the binding class mapped to
 * activity_payment_card_register, and the generic result is returned as FormBinding2.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import payment.card.register.PaymentCardRegisterViewModel;

public abstract class FormBinding2 extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final AppCompatButton buttonOne;

    public final AppCompatButton buttonTwo;

    public final AppCompatButton buttonThree;

    public final AppCompatButton buttonFour;

    public final AppCompatButton buttonFive;

    public final AppCompatCheckBox checkBox;

    public final AppCompatEditText fieldOne;

    public final AppCompatEditText fieldTwo;

    public final AppCompatEditText fieldThree;

    public final AppCompatEditText fieldFour;

    public final AppCompatEditText fieldFive;

    public final AppCompatEditText fieldSix;

    public final AppCompatEditText fieldSeven;

    public final AppCompatEditText fieldEight;

    public final AppCompatEditText fieldNine;

    public final AppCompatEditText fieldTen;

    public final AppCompatEditText fieldEleven;

    public final AppCompatEditText fieldTwelve;

    public final AppCompatEditText fieldThirteen;

    public final AppCompatEditText fieldFourteen;

    public final AppCompatImageView imageView;

    /**
     * Holds the form view model. setForm is abstract, so each concrete subclass decides how
     * assigning it updates the views, and writing this field directly skips that.
     */
    public PaymentCardRegisterViewModel form;

    static {
        layoutIndex = 0;
    }

    public FormBinding2(DataBindingComponent bindingComponent,
            View root,
            AppCompatButton buttonOne,
            AppCompatButton buttonTwo,
            AppCompatButton buttonThree,
            AppCompatButton buttonFour,
            AppCompatButton buttonFive,
            AppCompatCheckBox checkBox,
            AppCompatEditText fieldOne,
            AppCompatEditText fieldTwo,
            AppCompatEditText fieldThree,
            AppCompatEditText fieldFour,
            AppCompatEditText fieldFive,
            AppCompatEditText fieldSix,
            AppCompatEditText fieldSeven,
            AppCompatEditText fieldEight,
            AppCompatEditText fieldNine,
            AppCompatEditText fieldTen,
            AppCompatEditText fieldEleven,
            AppCompatEditText fieldTwelve,
            AppCompatEditText fieldThirteen,
            AppCompatEditText fieldFourteen,
            AppCompatImageView imageView) {
        // Twenty-one observable fields are tracked. The count refers to observables registered
        // from the bound view model, not to the twenty-one view fields below.
        super(bindingComponent, root, 21);

        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.checkBox = checkBox;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
        this.fieldFive = fieldFive;
        this.fieldSix = fieldSix;
        this.fieldSeven = fieldSeven;
        this.fieldEight = fieldEight;
        this.fieldNine = fieldNine;
        this.fieldTen = fieldTen;
        this.fieldEleven = fieldEleven;
        this.fieldTwelve = fieldTwelve;
        this.fieldThirteen = fieldThirteen;
        this.fieldFourteen = fieldFourteen;
        this.imageView = imageView;
    }

    /**
     * Each concrete subclass stores the form and schedules whatever view refresh it needs.
     */
    public abstract void setForm(PaymentCardRegisterViewModel form);

    /**
     * The root is inflated with no parent, so parent layout params are not applied and the caller
     * attaches getRoot() itself, for example through an activity's setContentView.
     */
    public static FormBinding2 inflate(LayoutInflater inflater) {
        // This four-argument overload uses DataBindingUtil's default DataBindingComponent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_payment_card_register, null, false);
    }
}
