/*
 * Abstract binding for a single text label, holding one FilterItem2 variable set through setItem,
 * with no observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.filter.FilterItem2;

public abstract class TitleOnlyBinding2 extends ViewDataBinding {

    public final AppCompatTextView label;

    public FilterItem2 item;

    public TitleOnlyBinding2(DataBindingComponent dataBindingComponent, View view, AppCompatTextView textView) {
        super(dataBindingComponent, view, 0);
        this.label = textView;
    }

    public abstract void setItem(FilterItem2 filterItem2);
}
