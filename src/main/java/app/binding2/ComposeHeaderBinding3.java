package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.showroom.ShowroomListItem;

/**
 * Abstract binding for a showroom row: a ComposeView, included header and footer bindings, a title
 * and a list.
 */
public abstract class ComposeHeaderBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ComposeView composeView;
    public final ImageTextCardBinding headerBinding;
    public final ArtistCardBinding footerBinding;
    public final AppCompatTextView titleText;
    public final RecyclerView recyclerView;
    public ShowroomListItem viewModel;

    /**
     * Implementations store the item in viewModel and schedule a rebind.
     */
    public abstract void setViewModel( ShowroomListItem showroomListItem);

    /**
     * Two observable local fields are declared; the concrete subclass must register the same
     * number.
     */
    public ComposeHeaderBinding3(DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, ComposeView composeView, ImageTextCardBinding imageTextCardBinding, ArtistCardBinding artistCardBinding, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, 2);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.headerBinding = imageTextCardBinding;
        this.footerBinding = artistCardBinding;
        this.recyclerView = recyclerView;
        this.titleText = appCompatTextView;
    }
}
