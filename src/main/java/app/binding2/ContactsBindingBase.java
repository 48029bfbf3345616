/*
 * Abstract binding base for a search screen layout. It holds the app bar, coordinator, search
 * field, back and clear buttons and result list, plus a BrireToSendViewModel slot that subclasses
 * fill through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import gift.send.BrireToSendViewModel;

public abstract class ContactsBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView backButton;
    public final AppCompatImageView clearButton;
    public final RecyclerView resultList;

    /**
     * Not assigned in this class; it stays null until something sets it, such as a subclass's
     * setItem.
     */
    public BrireToSendViewModel viewModel;

    public abstract void setItem(BrireToSendViewModel viewModel);

    public ContactsBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AppBarLayout appBar, CoordinatorLayout coordinator, AppCompatEditText searchInput, AppCompatImageView backButton, AppCompatImageView clearButton, RecyclerView resultList) {
        // The 8 passed to ViewDataBinding is the number of observable local fields reserved, so a
        // subclass's onFieldChange can receive local field ids 0 to 7.
        super(bindingComponent, root, 8);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.resultList = resultList;
    }
}
