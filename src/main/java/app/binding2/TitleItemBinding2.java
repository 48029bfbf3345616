/*
 * Abstract binding with one subtitle text view and an OrderTotalDetailBoldItemViewModel item; a
 * subclass implements setItem, and the 0 passed to the base class means no observable fields are
 * watched.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ordertotal2.OrderTotalDetailBoldItemViewModel;

public abstract class TitleItemBinding2 extends ViewDataBinding {

    public OrderTotalDetailBoldItemViewModel item;

    public final AppCompatTextView subtitleView;

    public TitleItemBinding2(DataBindingComponent component, View root, AppCompatTextView subtitleView) {
        super(component, root, 0);
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(OrderTotalDetailBoldItemViewModel item);
}
