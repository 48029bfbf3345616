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

import kr.zalnobex.me.idus.presentation.anniversary.register.viewmodel.RegisterAnniversaryViewModel;

/**
 * Base binding of the anniversary register screen (activity_register_anniversary): the views that
 * carry expressions or ids, and the screen's view model variable.
 */
public abstract class RegisterAnniversaryBaseBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final DatePicker datePicker;
    public final View divider;
    public final AppCompatEditText editText;
    public final FlowLayout flowLayout;
    public final LinearLayoutCompat optionLayout;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    protected RegisterAnniversaryViewModel mViewModel;

    public RegisterAnniversaryBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatCheckBox checkBox,
            DatePicker datePicker, View divider, AppCompatEditText editText, FlowLayout flowLayout,
            LinearLayoutCompat optionLayout, Toolbar toolbar, AppCompatTextView titleText) {
        // 13 observable slots: the subclass registers the view model's fields in slots 0 to 12.
        super(bindingComponent, root, 13);
        this.checkBox = checkBox;
        this.datePicker = datePicker;
        this.divider = divider;
        this.editText = editText;
        this.flowLayout = flowLayout;
        this.optionLayout = optionLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public RegisterAnniversaryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(RegisterAnniversaryViewModel viewModel);
}
