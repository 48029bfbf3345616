package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.model.ItemRecord;

/**
 * Base for seven labels bound to one ItemRecord; the subclass sets the layout tags and rebind
 * logic.
 */
public abstract class BaseInfoBinding extends ViewDataBinding {

    // variables
    public ItemRecord mViewModel;

    // views
    public final AppCompatTextView mLabel1;
    public final AppCompatTextView mLabel2;
    public final AppCompatTextView mLabel3;
    public final AppCompatTextView mLabel4;
    public final AppCompatTextView mLabel5;
    public final AppCompatTextView mLabel6;
    public final AppCompatTextView mLabel7;

    public BaseInfoBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6, AppCompatTextView label7) {
        // Zero local observable fields, so no observable registrations are made through this base
        // class.
        super(bindingComponent, root, 0);
        this.mLabel1 = label1;
        this.mLabel2 = label2;
        this.mLabel3 = label3;
        this.mLabel4 = label4;
        this.mLabel5 = label5;
        this.mLabel6 = label6;
        this.mLabel7 = label7;
    }

    public abstract void setViewModel(ItemRecord viewModel);
}
