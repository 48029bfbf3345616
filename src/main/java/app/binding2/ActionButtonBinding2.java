/*
 * Declares the shared shape of a search action-button layout binding: the button and title view
 * are fixed at construction, and a subclass supplies setViewModel to bind a SearchViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.search.SearchViewModel;

public abstract class ActionButtonBinding2 extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final AppCompatTextView titleView;

    public SearchViewModel viewModel;

    public ActionButtonBinding2(DataBindingComponent _bindingComponent, View _root
        , AppCompatButton actionButton
        , AppCompatTextView titleView
    ) {
        // Reserves three observable slots that a subclass may fill through updateRegistration.
        super(_bindingComponent, _root, 3);
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
