package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dispatch8.PointViewModel;

/**
 * Base for a point card list screen with a card header, a list, an empty state and a share button.
 */
public abstract class CardListBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatImageView shareButton;
    public final AppCompatTextView titleText;

    public PointViewModel item;

    public static final int sIncludeId = 0;
    public final ComposeView composeView;
    public final CoordinatorLayout coordinator;
    /**
     * Included binding for the header section.
     */
    public final RecyclerBinding10 headerSection;
    public final CardView cardView;
    public final AppCompatImageView thumbnailView;
    public final RecyclerView recyclerView;
    /**
     * Included binding for the empty state section.
     */
    public final ActionButtonBinding2 emptyStateSection;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public CardListBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView, CoordinatorLayout coordinator, CardView cardView, RecyclerBinding10 headerSection, AppCompatImageView imageView, AppCompatImageView thumbnailView, AppCompatImageView shareButton, ActionButtonBinding2 emptyStateSection, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar, AppCompatTextView titleText)
    {
        // Fourteen observable local fields are watched on the bound item.
        super(bindingComponent, root, 14);
        this.composeView = composeView;
        this.coordinator = coordinator;
        this.cardView = cardView;
        this.headerSection = headerSection;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.shareButton = shareButton;
        this.emptyStateSection = emptyStateSection;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Subclasses store the point view model and request a rebind.
     */
    public abstract void setItem(PointViewModel item);
}
