package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.gift.list2.GiftListViewModel;

/**
 * Base binding of a gift list row: its button, container and label, plus the bound gift list state.
 */
public abstract class GiftListItemBindingBase extends ViewDataBinding {
    public final AppCompatButton button;
    public final LinearLayoutCompat container;
    public final AppCompatTextView label;

    protected GiftListViewModel state;

    protected GiftListItemBindingBase(DataBindingComponent bindingComponent, View root0, AppCompatButton button, LinearLayoutCompat container, AppCompatTextView label) {
        super(bindingComponent, root0, 1);
        this.button = button;
        this.container = container;
        this.label = label;
    }

    public abstract void setState(GiftListViewModel state);
}
