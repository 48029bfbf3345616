/*
 * Abstract binding for a layout with two constraint layouts, a coordinator, two RecyclerViews, a
 * toolbar and a switch. It carries one CartListViewModel variable, which subclasses receive
 * through setListener.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartListViewModel;

public abstract class MainScreenBinding3 extends ViewDataBinding {

    public final ConstraintLayout content;
    public final ConstraintLayout root;
    public final CoordinatorLayout coordinator;

    public final RecyclerView firstList;
    public final RecyclerView secondList;

    public final Toolbar toolbar;

    public final SwitchCompat toggle;

    public CartListViewModel listener;

    public MainScreenBinding3(DataBindingComponent component, View view, ConstraintLayout root, CoordinatorLayout coordinator, ConstraintLayout constraintLayout2, RecyclerView emptyView, RecyclerView primaryList, SwitchCompat toggle, Toolbar toolbar) {
        // Eight observable slots are reserved for subclasses.
        super(component, view, 8);
        this.root = root;
        this.coordinator = coordinator;
        this.content = constraintLayout2;
        // The emptyView argument is stored in firstList and primaryList in secondList;
        // constraintLayout2 becomes content.
        this.firstList = emptyView;
        this.secondList = primaryList;
        this.toggle = toggle;
        this.toolbar = toolbar;
    }

    public abstract void setListener(CartListViewModel cartListViewModel);
}
