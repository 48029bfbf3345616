/*
 * Abstract binding for the fragment_category_shop layout: a toolbar, three image views, an
 * included TabLayoutBinding3 header and a RecyclerView inside a ConstraintLayout. It holds a
 * CategoryShopViewModel in detailsItem for subclasses that implement setProfile. The static
 * inflate methods build it from that layout.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.categoryshop.CategoryShopViewModel;

public abstract class ToolbarBinding6 extends ViewDataBinding {
    public static final int idNone;

    public final AppCompatImageView backButton;

    public CategoryShopViewModel detailsItem;

    public final TabLayoutBinding3 headerView;

    public final RecyclerView list;

    public final AppCompatImageView settingsButton;

    public final AppCompatImageView settingsButton8;

    public final Toolbar settingsButton82;

    public final ConstraintLayout root;

    public abstract void setProfile(CategoryShopViewModel viewModel);


    public ToolbarBinding6(DataBindingComponent bindingComponent, View root, ConstraintLayout versionContainerView8, AppCompatImageView listView, AppCompatImageView listView8, AppCompatImageView listView82, TabLayoutBinding3 commerceInfoView8, RecyclerView commerceInfoView82, Toolbar tabLayoutView) {
        // Reserves seven local observable field slots for subclasses.
        super(bindingComponent, root, 7);
        this.root = versionContainerView8;
        this.backButton = listView;
        this.settingsButton = listView8;
        this.settingsButton8 = listView82;
        this.headerView = commerceInfoView8;
        this.list = commerceInfoView82;
        this.settingsButton82 = tabLayoutView;
    }

    static {
        idNone = 0;
    }

    public static ToolbarBinding6 inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static ToolbarBinding6 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil, and returns whatever
        // binding inflateInternal produces for this layout.
        return ViewDataBinding.<ToolbarBinding6>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.fragment_category_shop, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
