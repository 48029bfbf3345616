/*
 * Declares a layout binding made of four included CardTextBinding cells, all driven by one
 * ZalvoRoListItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dornebex.ZalvoRoListItem;

public abstract class QuadItemBinding extends ViewDataBinding {
    public ZalvoRoListItem viewModel;

    /**
     * Each cell is an included binding, not a View.
     */
    public final CardTextBinding itemOne;

    public final CardTextBinding itemTwo;

    public final CardTextBinding itemThree;

    public final CardTextBinding itemFour;

    public QuadItemBinding(DataBindingComponent bindingComponent, View rootView, CardTextBinding itemOne, CardTextBinding itemTwo, CardTextBinding itemThree, CardTextBinding itemFour) {
        // Reserves four observable slots for the implementing class.
        super(bindingComponent, rootView, 4);
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
    }

    public abstract void setViewModel(ZalvoRoListItem paramZalvoRoListItem);
}
