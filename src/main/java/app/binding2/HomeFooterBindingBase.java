package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import home.MoreItemViewModel;

/**
 * Base binding of the home footer: the root layout, the included artist card, the product list and
 * the title, plus the bound footer item.
 */
public abstract class HomeFooterBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ArtistCardBinding artistCard;
    public final RecyclerView rvProduct;
    public final AppCompatTextView titleView;

    protected MoreItemViewModel item;

    protected HomeFooterBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ArtistCardBinding artistCard, RecyclerView rvProduct, AppCompatTextView titleView) {
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.artistCard = artistCard;
        this.rvProduct = rvProduct;
        this.titleView = titleView;
    }

    public abstract void setItem(MoreItemViewModel _item);
}
