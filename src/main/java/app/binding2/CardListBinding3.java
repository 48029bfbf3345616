/*
 * Abstract binding for the home recommend list screen. It holds the scroll-to-top card and its
 * layout, an included empty-state panel, a bottom card, the RecyclerView and an empty text, plus a
 * HomeFeedViewModel set through setListState. The static inflate method asks the data binding
 * library for the concrete instance of the layout, and that instance supplies the view references
 * to the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.home.HomeFeedViewModel;
import kr.zalnobex.me.idus.R;

public abstract class CardListBinding3 extends ViewDataBinding {
    /**
     * Fixed at zero by the static initializer.
     */
    public static final int DEFAULT_VALUE;
    public HomeFeedViewModel listState;
    public final ConstraintLayout clFab;
    public final ConstraintLayout container;
    public final CardView fabScrollToTop;
    /**
     * Binding of an included layout rather than a plain view, so its own views are reached through
     * it.
     */
    public final EmptyBinding2 infoPanel;
    public final CardView bottomCard;
    public final RecyclerView rvHome;
    public final AppCompatTextView emptyText;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardListBinding3(DataBindingComponent bindingComponent, View root, final ConstraintLayout root2, final ConstraintLayout container, final CardView topCard,
            final EmptyBinding2 infoPanel, final CardView bottomCard, final RecyclerView recyclerView, final AppCompatTextView emptyText) {
        // Reserves five local observable field slots, so subclasses can register observables with
        // updateRegistration ids 0 to 4.
        super(bindingComponent, root, 5);
        // The root2 parameter (the cl_fab view), not the inflated view, becomes the clFab field.
        this.clFab = root2;
        this.container = container;
        this.fabScrollToTop = topCard;
        this.infoPanel = infoPanel;
        this.bottomCard = bottomCard;
        this.rvHome = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setListState(final HomeFeedViewModel p);

    /** Inflates fragment_home_recommend, the home recommend tab's list screen. */
    public static CardListBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is forwarded, so the library decides whether the inflated root is added to
        // root; the default DataBindingComponent supplies the binding adapters.
        return ViewDataBinding.<CardListBinding3>inflateInternal(inflater, R.layout.fragment_home_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
