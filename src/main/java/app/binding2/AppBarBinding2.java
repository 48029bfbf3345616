/*
 * Abstract data binding for an app-bar screen. It holds an app bar, a toolbar with a title, a
 * card, four images, two lists, a Compose view and an included binding, all passed in by the
 * concrete subclass. A subclass also implements setViewModel for the AppBarViewModel field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import appbar.AppBarViewModel;

public abstract class AppBarBinding2 extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CardView card;
    public final AppCompatImageView imageFour;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageTwo;
    /**
     * This is the included layout's own binding object, so its views and variables are reached
     * through it rather than as views of this layout.
     */
    public final ActionButtonBinding2 includedToolbar;
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final Toolbar toolbar;
    public final AppCompatTextView titleView;
    public final ComposeView composeView;
    public static final int defaultFlags = 0;
    /**
     * Starts as null and gets its value only through the subclass's setViewModel.
     */
    public AppBarViewModel viewModel;

    public AppBarBinding2(DataBindingComponent f_2Var, View view, AppBarLayout appBarLayout, ComposeView composeView, CardView cardView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ActionButtonBinding2 actionButtonBinding2, RecyclerView recyclerView, RecyclerView recyclerView2, Toolbar toolbar, AppCompatTextView appCompatTextView) {
        // The 14 is the local field count given to ViewDataBinding, the number of observable slots
        // a subclass may register.
        super(f_2Var, view, 14);
        this.appBar = appBarLayout;
        this.composeView = composeView;
        this.card = cardView;
        this.imageOne = appCompatImageView;
        this.imageTwo = appCompatImageView2;
        this.imageThree = appCompatImageView3;
        this.imageFour = appCompatImageView4;
        this.includedToolbar = actionButtonBinding2;
        this.recyclerOne = recyclerView;
        this.recyclerTwo = recyclerView2;
        this.toolbar = toolbar;
        this.titleView = appCompatTextView;
    }

    public abstract void setViewModel(AppBarViewModel appBarViewModel);
}
