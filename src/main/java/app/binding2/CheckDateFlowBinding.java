/*
 * Declares a layout binding combining a toolbar and title with a DatePicker, a check box, a text
 * field and a FlowLayout, split by a divider inside a LinearLayoutCompat. All eight view
 * references are final and set once by the constructor, so only the CheckDateViewModel reference
 * can change afterwards.
 */
package app.binding2;

import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import checkdate.CheckDateViewModel;

public abstract class CheckDateFlowBinding extends ViewDataBinding {
    public static final int sVersion = 0;

    /**
     * Null until a setter assigns it; the implementing class stores the model here.
     */
    public CheckDateViewModel viewModel;

    public final AppCompatCheckBox checkBox;

    public final DatePicker datePicker;

    public final View divider;

    public final AppCompatEditText editText;

    public final FlowLayout flowLayout;

    public final LinearLayoutCompat linearLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public CheckDateFlowBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            AppCompatCheckBox checkBox,
            DatePicker datePicker,
            View divider,
            AppCompatEditText editText,
            FlowLayout flowLayout,
            LinearLayoutCompat linearLayout,
            Toolbar toolbar,
            AppCompatTextView titleText
    ) {
        // Reserves 13 observable slots in ViewDataBinding for the implementing class to register.
        super(bindingComponent, rootView, 13);
        this.checkBox = checkBox;
        this.datePicker = datePicker;
        this.divider = divider;
        this.editText = editText;
        this.flowLayout = flowLayout;
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Left to the implementing class, which decides which of these views read the model.
     */
    public abstract void setViewModel(CheckDateViewModel paramDateDelivery);
}
