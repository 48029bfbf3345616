package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listitems.OptionItem2;

/**
 * An icon and title row for an OptionItem2. The constructor puts the view first and the binding
 * component last.
 */
public abstract class IconTextBinding8 extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public OptionItem2 item;
    public final AppCompatTextView titleView;

    public abstract void setItem(OptionItem2 optionItem2);

    public IconTextBinding8(View view, AppCompatImageView iconView, AppCompatTextView titleView, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
