package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import recycleroverlay.RecyclerOverlayModel;

/**
 * Binding for a recycler screen with navigation buttons and four divider views.
 */
public abstract class RecyclerOverlayBinding extends ViewDataBinding {

    public static final int layoutId;

    /**
     * This field shadows the inherited root view; it holds the ConstraintLayout passed as
     * rootLayout.
     */
    public final ConstraintLayout root;

    public final AppCompatImageButton backButton;

    public final AppCompatImageButton nextButton;

    public final AppCompatImageButton prevButton;

    public final AppCompatImageButton menuButton;

    public final ToolbarBinding4 itemAdapterHolder;

    public final RecyclerView recycler;

    public final View dividerTop;

    public final View dividerBottom;

    public final View dividerLeft;

    public final View dividerRight;

    public RecyclerOverlayModel model;

    static {
        layoutId = 0;
    }

    public RecyclerOverlayBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        ConstraintLayout rootLayout,
        AppCompatImageButton backButton,
        AppCompatImageButton nextButton,
        AppCompatImageButton prevButton,
        AppCompatImageButton menuButton,
        ToolbarBinding4 itemAdapterHolder,
        RecyclerView recycler,
        View dividerTop,
        View dividerBottom,
        View dividerLeft,
        View dividerRight
    ) {
        // Four observable slots are reserved for the overlay model.
        super(bindingComponent, root, 4);
        // The root View goes to the superclass, while the typed layout is stored here.
        this.root = rootLayout;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.menuButton = menuButton;
        this.itemAdapterHolder = itemAdapterHolder;
        this.recycler = recycler;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
    }

    public abstract void setModel(RecyclerOverlayModel model);

    /** Inflates activity_artist_sponsor into its ArtistSponsorBinding implementation. */
    public static RecyclerOverlayBinding inflate(android.view.LayoutInflater inflater) {
        return new ArtistSponsorBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_artist_sponsor, null, false));
    }
}
