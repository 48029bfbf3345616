/*
 * Declares the view fields of a detail layout, plus the HomeViewModel that subclasses bind through
 * setViewModel. The layout has a title, a subtitle, an action text, two images, a border, a root
 * layout and two lists. The constructor only stores the views it is given.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import homedetail.HomeViewModel;

public abstract class ItemDetailBinding2 extends androidx.databinding.ViewDataBinding {
    public final View borderView;
    public final AppCompatImageView handlerImage;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public HomeViewModel viewModel;
    public final AppCompatImageView backgroundIcon;
    public final AppCompatTextView actionText;
    public final AppCompatTextView subtitleText;
    public final RecyclerView leftList;
    public final RecyclerView rightList;

    /**
     * The binding logic is left to the subclass.
     */
    public abstract void setViewModel(HomeViewModel homeViewModel);

    public ItemDetailBinding2(androidx.databinding.DataBindingComponent f_2Var, View view, ConstraintLayout constraintLayout, View view2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RecyclerView recyclerView, RecyclerView recyclerView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        // The 2 tells ViewDataBinding how many observable fields the subclass may register with
        // updateRegistration.
        super(f_2Var, view, 2);
        this.rootLayout = constraintLayout;
        this.borderView = view2;
        this.handlerImage = appCompatImageView;
        this.backgroundIcon = appCompatImageView2;
        this.leftList = recyclerView;
        this.rightList = recyclerView2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.actionText = appCompatTextView3;
    }
}
