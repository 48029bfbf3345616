/*
 * Abstract binding with a button and a title text view for a SearchViewModel, which reaches the
 * views through the abstract setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.search.SearchViewModel;

public abstract class ButtonTextBinding3 extends ViewDataBinding {

    public final AppCompatButton button;

    public final AppCompatTextView titleView;

    public SearchViewModel item;

    public ButtonTextBinding3(DataBindingComponent bindingComponent,
            View root,
            AppCompatButton button,
            AppCompatTextView titleView) {
        // The base class gets three listener slots for observables registered from the bound
        // model.
        super(bindingComponent, root, 3);
        this.button = button;
        this.titleView = titleView;
    }

    public abstract void setItem(SearchViewModel item);

}
