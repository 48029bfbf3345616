/*
 * Holds the views and the ShowroomCarouselItem variable of a carousel section binding; subclasses
 * implement setViewModel and the binding passes.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.showroom.carousel.ShowroomCarouselItem;

/**
 * Base for a carousel section with a title, a RecyclerView and an included ArtistCardBinding (layout_home_footer). It
 * registers one observable slot.
 */
public abstract class ListSectionBindingBase extends ViewDataBinding {
    public ShowroomCarouselItem viewModel;
    public final ConstraintLayout rootLayout;
    /**
     * Child binding of the included layout; the views inside it are reached through this object
     * rather than as fields here.
     */
    public final ArtistCardBinding emptyState;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;

    public ListSectionBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ArtistCardBinding emptyState,
            RecyclerView recyclerView, AppCompatTextView titleText) {
        // The 1 gives the subclass one slot for updateRegistration.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ShowroomCarouselItem ShowroomCarouselItem);
}
