package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import ui.search.SearchViewModel;

/**
 * Binding for a search item with one button and a title, driven by item.
 */
public abstract class ButtonTextBinding3 extends n_2 {

    public final AppCompatButton button;

    public final AppCompatTextView titleView;

    public SearchViewModel item;

    public ButtonTextBinding3(f_2 bindingComponent,
            View root,
            AppCompatButton button,
            AppCompatTextView titleView) {
        super(bindingComponent, root, 3);
        this.button = button;
        this.titleView = titleView;
    }

    /**
     * The subclass stores the item and schedules a rebind.
     */
    public abstract void setItem(SearchViewModel item);

}
