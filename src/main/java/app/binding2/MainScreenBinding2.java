/*
 * Abstract binding for a product list screen built on a CoordinatorLayout, with an app bar,
 * toolbar, floating action button, a main RecyclerView and three image views. Six included layouts
 * are exposed as their own binding objects: header, footer, banner, section, tabs and card. The
 * screen is bound to a ProductListViewModel through setData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.productlist3.ProductListViewModel;

public abstract class MainScreenBinding2 extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final AppBarLayout appBar;

    public final ConstraintLayout contentLayout;

    public final CoordinatorLayout coordinator;

    public final View divider;

    public final FloatingActionButton fab;

    /**
     * Included layouts are held as binding objects, so their inner views are reached through these
     * (for example header.getRoot()) rather than as fields here.
     */
    public final RecyclerBinding9 header;

    public final ItemLayoutBinding footer;

    public final RecyclerBinding12 banner;

    public final RecyclerBinding section;

    public final HeaderViewModelBinding tabs;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageTwo;

    public final AppCompatImageView imageThree;

    public final ActionButtonBinding2 card;

    public final RecyclerView list;

    public final Toolbar toolbarView;

    /**
     * Writing this field directly skips setData and any rebinding it schedules.
     */
    public ProductListViewModel data;

    static {
        layoutIndex = 0;
    }

    public MainScreenBinding2(DataBindingComponent bindingComponent,
            View root,
            AppBarLayout appBar,
            ConstraintLayout contentLayout,
            CoordinatorLayout coordinator,
            View divider,
            FloatingActionButton fab,
            RecyclerBinding9 header,
            ItemLayoutBinding footer,
            RecyclerBinding12 banner,
            RecyclerBinding section,
            HeaderViewModelBinding tabs,
            AppCompatImageView imageOne,
            AppCompatImageView imageTwo,
            AppCompatImageView imageThree,
            ActionButtonBinding2 card,
            RecyclerView list,
            Toolbar toolbarView) {
        // Seventeen observable fields are tracked for observables registered from the view model.
        super(bindingComponent, root, 17);

        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.divider = divider;
        this.fab = fab;
        this.header = header;
        this.footer = footer;
        this.banner = banner;
        this.section = section;
        this.tabs = tabs;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.card = card;
        this.list = list;
        this.toolbarView = toolbarView;
    }

    public abstract void setData(ProductListViewModel data);

}
