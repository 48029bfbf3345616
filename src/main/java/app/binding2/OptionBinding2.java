/*
 * Abstract data binding holding an icon and three text views, with a setter for an option.Item2
 * item; it tracks one observable local field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import option.Item2;

public abstract class OptionBinding2 extends ViewDataBinding {
    public Item2 item ;

    public final AppCompatTextView title;

     public final AppCompatTextView subtitle;

     public final AppCompatTextView price;

     public final AppCompatImageView icon;

    public OptionBinding2(View view1,AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView,AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, DataBindingComponent f){
        // Unlike most bindings here the root view comes first and the component last; the text
        // views map to title, subtitle and price in order.
        super(f, view1, 1);
        this.icon = appCompatImageView;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
        this.price = appCompatTextView3;
    }
    public abstract void setItem(Item2 item);
}
