/*
 * Abstract binding for the fragment_my_information layout. It exposes the layout's views and
 * included child bindings (header tabs, footer badge, banner article list and five title cards)
 * along with a pager, a Compose view and a constraint group. A MyInfoMenuViewModel is bound
 * through setItem. The static inflate and bind methods obtain the concrete binding for that layout
 * from the data binding library, using its default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager;
import kr.zalnobex.me.idus.presentation.myinfo.main.item.weldatro.WeldaTroUnitComponent;
import myinfo.menu.MyInfoMenuViewModel;

public abstract class WeldaTroBinding extends ViewDataBinding {

    public static final int defaultId = 0;

    public final ArticleListBinding banner;
    public final CategoryTabsBinding header;
    public final WeldaTroUnitComponent adComponent;
    public final BadgeItemBinding3 footer;
    public final ItemTitleBinding card1;
    public final ItemTitleBinding card2;
    public final ItemTitleBinding card3;
    public final ItemTitleBinding card4;
    public final ItemTitleBinding card5;
    public final View divider;
    public final InfiniteViewPager pager;
    public final ComposeView composeView;
    public final Group group;

    @Nullable
    public MyInfoMenuViewModel item;

    public WeldaTroBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            WeldaTroUnitComponent adComponent, ComposeView composeView, Group group, ItemTitleBinding card1, ItemTitleBinding card2, ItemTitleBinding card3, ItemTitleBinding card4, ItemTitleBinding card5, CategoryTabsBinding header, BadgeItemBinding3 footer, ArticleListBinding banner, View divider, InfiniteViewPager pager
    ) {
        // 27 observable local fields are reserved for the subclass to register view model
        // observables in.
        super(bindingComponent, rootView, 27);
        this.adComponent = adComponent;
        this.composeView = composeView;
        this.group = group;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.header = header;
        this.footer = footer;
        this.banner = banner;
        this.divider = divider;
        this.pager = pager;
    }

    public abstract void setItem(@Nullable MyInfoMenuViewModel item);

    @Nullable
    public MyInfoMenuViewModel getItem() {
        // Returns the item field, which is null until it is assigned.
        return item;
    }

    /** Inflates fragment_my_information; the mapper supplies the concrete binding.MyInformationBinding. */
    @NonNull
    public static WeldaTroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeldaTroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns its binding, and when attachToRoot is
        // true the view is added to root.
        return ViewDataBinding.<WeldaTroBinding>inflateInternal(inflater, R.layout.fragment_my_information, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WeldaTroBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from fragment_my_information, and the cast expects
        // that layout's binding to extend this class.
        return (WeldaTroBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_information);
    }

}
