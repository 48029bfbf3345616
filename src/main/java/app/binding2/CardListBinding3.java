package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.home.HomeFeedViewModel;

/**
 * Abstract binding for a home feed card list; 5 observable fields are reserved for the subclass.
 */
public abstract class CardListBinding3 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public HomeFeedViewModel listState;
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final CardView topCard;
    /**
     * infoPanel is an included layout binding, so its views are reached through it rather than
     * directly.
     */
    public final EmptyBinding2 infoPanel;
    public final CardView bottomCard;
    public final RecyclerView recyclerView;
    public final AppCompatTextView emptyText;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardListBinding3(DataBindingComponent bindingComponent, View root, final ConstraintLayout root2, final ConstraintLayout container, final CardView topCard,
            final EmptyBinding2 infoPanel, final CardView bottomCard, final RecyclerView recyclerView, final AppCompatTextView emptyText) {
        super(bindingComponent, root, 5);
        // The root2 parameter, not the inflated view, becomes the root field.
        this.root = root2;
        this.container = container;
        this.topCard = topCard;
        this.infoPanel = infoPanel;
        this.bottomCard = bottomCard;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setListState(final HomeFeedViewModel p);

}
