package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.daltaren.DaltaRenViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Base for a three-field input screen for the password campaign.
 */
public abstract class MultiEditBinding extends ViewDataBinding {

    public static final int sIncludeId = 0;

    public final AppCompatEditText secondEdit;
    public final AppCompatEditText thirdEdit;

    public DaltaRenViewModel item;
    public final AppCompatEditText firstEdit;

    public MultiEditBinding(DataBindingComponent bindingComponent, View root, AppCompatEditText firstEdit, AppCompatEditText secondEdit, AppCompatEditText thirdEdit) {
        // Three observable local fields, one for each input's text.
        super(bindingComponent, root, 3);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
    }

    /**
     * Subclasses store the view model and request a rebind.
     */
    public abstract void setItem(DaltaRenViewModel item);

    public static MultiEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates activity_password_campaign; its root carries the tag that maps it to this binding. */
    @Deprecated
    public static MultiEditBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<MultiEditBinding>inflateInternal(inflater, R.layout.activity_password_campaign, null, false, component);
    }
}
