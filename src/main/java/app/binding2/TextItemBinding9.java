package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.filter.ListItemState.TextItemState;

/**
 * Holds a single title view bound from a TextItemState. No observable fields are tracked.
 */
public abstract class TextItemBinding9 extends ViewDataBinding {
    public TextItemState item;
    public final AppCompatTextView titleView;

    public abstract void setItem(TextItemState textItemState);

    public TextItemBinding9(DataBindingComponent dataBindingComponent, View view, AppCompatTextView titleView) {
        super(dataBindingComponent, view, 0);
        this.titleView = titleView;
    }
}
