/*
 * Abstract binding for the search-result fragment. It holds the app bar, a Compose view, a card,
 * the nested header, footer, section and banner bindings, the content layout, two lists and the
 * swipe-refresh layout. inflate creates the ProductListFragmentBinding subclass from
 * fragment_search_result. The constructor also builds a Header, whose information button gets a
 * binding of its own, found by id from the root.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookmark.SearchResultViewModel;
import databinding.LayoutSearchInformationBinding;
import com.google.android.material.appbar.AppBarLayout;

public abstract class MainListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public SearchResultViewModel item;
    public final EmptyBinding2 sectionView;
    public final AppBarLayout appBar;
    public final CardView cardView;
    public final BaseCardBinding footerView;
    public final RecyclerView secondaryList;
    public final HeaderViewModelBinding bannerView;
    public final ComposeView composeView;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageTextBinding15 headerView;
    public final LinearLayoutCompat contentLayout;
    public final RecyclerView primaryList;
    /** The result header's parts: its information button (layout_search_information), which opens the information balloon. */
    public final Header layoutHeader;

    static {
        DEFAULT_VALUE = 0;
    }

    public MainListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            AppBarLayout appBar, ComposeView composeView, CardView cardView
            , ImageTextBinding15 headerView, BaseCardBinding footerView, EmptyBinding2 sectionView
            , HeaderViewModelBinding bannerView, LinearLayoutCompat contentLayout, RecyclerView primaryList
            , RecyclerView secondaryList, SwipeRefreshLayout refreshLayout
    ) {
        // 16 is the number of local observable fields the parent may track for this layout.
        super(bindingComponent, view, 16);
        this.appBar = appBar;
        this.composeView = composeView;
        this.cardView = cardView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.sectionView = sectionView;
        this.bannerView = bannerView;
        this.contentLayout = contentLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.refreshLayout = refreshLayout;
        // Built last, from the root view, so the button is looked up in the hierarchy that has
        // already been inflated. It runs before any code in a subclass constructor.
        this.layoutHeader = new Header(view);
    }

    public abstract void setItem(SearchResultViewModel item);

    /** Inflates fragment_search_result into its ProductListFragmentBinding implementation. */
    public static MainListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go straight to the inflater. With attachToRoot true, the inflated
        // view is added to root before the binding is built.
        return new ProductListFragmentBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_search_result, root, attachToRoot));
    }

    /** The header's views that the screen reads: the information button, bound with its own binding. */
    public static final class Header {
        public final LayoutSearchInformationBinding layoutInformation;

        Header(View root) {
            // The lookup starts from the root view and searches its whole inflated hierarchy for
            // btn_information.
            this.layoutInformation = LayoutSearchInformationBinding.bind(root.findViewById(kr.zalnobex.me.idus.R.id.btn_information));
        }
    }
}
