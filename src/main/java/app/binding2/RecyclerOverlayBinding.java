/*
 * Abstract binding base for a layout with a constraint layout, four image buttons, an included
 * ToolbarBinding4, a RecyclerView and four plain divider views, bound to an ArtistSponsorViewModel
 * through setModel. inflate builds the concrete ArtistSponsorBinding directly from
 * activity_artist_sponsor instead of going through DataBindingUtil's mapper, so that subclass is
 * the one callers get.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.viewmodel.ArtistSponsorViewModel;

public abstract class RecyclerOverlayBinding extends ViewDataBinding {

    public static final int layoutId;

    /**
     * The empty-state layout, passed as rootLayout; the implementation shows it when the list is
     * empty.
     */
    public final ConstraintLayout emptyLayout;

    public final AppCompatImageButton beverageButton;

    public final AppCompatImageButton coffeeButton;

    public final AppCompatImageButton dessertButton;

    public final AppCompatImageButton mealButton;

    /**
     * The included layout is held as its own binding, and its views are reached through it.
     */
    public final ToolbarBinding4 itemAdapterHolder;

    public final RecyclerView recycler;

    public final View dividerTop;

    public final View dividerBottom;

    public final View dividerLeft;

    public final View dividerRight;

    public ArtistSponsorViewModel model;

    static {
        layoutId = 0;
    }

    public RecyclerOverlayBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        ConstraintLayout rootLayout,
        AppCompatImageButton beverageButton,
        AppCompatImageButton coffeeButton,
        AppCompatImageButton dessertButton,
        AppCompatImageButton mealButton,
        ToolbarBinding4 itemAdapterHolder,
        RecyclerView recycler,
        View dividerTop,
        View dividerBottom,
        View dividerLeft,
        View dividerRight
    ) {
        // Four local field slots are reserved for observables the subclass watches.
        super(bindingComponent, root, 4);
        this.emptyLayout = rootLayout;
        this.beverageButton = beverageButton;
        this.coffeeButton = coffeeButton;
        this.dessertButton = dessertButton;
        this.mealButton = mealButton;
        this.itemAdapterHolder = itemAdapterHolder;
        this.recycler = recycler;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
    }

    public abstract void setModel(ArtistSponsorViewModel model);

    /** Inflates activity_artist_sponsor into its ArtistSponsorBinding implementation. */
    public static RecyclerOverlayBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the view tree starts unattached;
        // the ArtistSponsorBinding constructor receives only the default component and that root,
        // so finding the child views is left to it.
        return new ArtistSponsorBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_artist_sponsor, null, false));
    }
}
