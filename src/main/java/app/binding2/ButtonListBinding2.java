/*
 * Abstract binding base for a button-list item layout. It holds seven view references: two
 * containers, a thumbnail, name, price and count text views, and an action button. It also holds
 * the bound ButtonListViewModel, while the subclass supplies setViewModel and the bind logic.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import buttonlist.ButtonListViewModel;

public abstract class ButtonListBinding2 extends ViewDataBinding {

    public final LinearLayoutCompat optionContainer;
    public final AppCompatImageView thumbnailView;
    public final AppCompatTextView priceView;
    public final LinearLayoutCompat itemContainer;
    public final AppCompatTextView countView;
    public final AppCompatButton actionButton;
    public final AppCompatTextView nameView;

    /**
     * Only stored here; setting it and reacting to it are left to the subclass's setViewModel.
     */
    public ButtonListViewModel viewModel;

    public ButtonListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatButton actionButton,
                              LinearLayoutCompat itemContainer, AppCompatTextView nameView,
                              AppCompatTextView priceView,
                              AppCompatTextView countView, AppCompatImageView thumbnailView,
                              LinearLayoutCompat optionContainer) {
        // The third argument, 4, is the number of local observable slots a subclass can register
        // through updateRegistration.
        super(bindingComponent, root, 4);
        this.actionButton = actionButton;
        this.itemContainer = itemContainer;
        this.nameView = nameView;
        this.priceView = priceView;
        this.countView = countView;
        this.thumbnailView = thumbnailView;
        this.optionContainer = optionContainer;
    }

    public abstract void setViewModel(ButtonListViewModel buttonListViewModel);

}
