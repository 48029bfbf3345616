package app.binding2;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import home.recommend.RecommendUserSection;

/**
 * Base binding of a recommended-user section: the root layout, the compose header and the user list, and the section variable.
 */
public abstract class ComposeHeaderBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ComposeView composeView;
    public final RecyclerView recyclerView;
    protected RecommendUserSection item;

    public ComposeHeaderBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ComposeView composeView, RecyclerView recyclerView) {
        // No observable slots: the section is read only when it is set.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.recyclerView = recyclerView;
    }

    public RecommendUserSection getItem() {
        return item;
    }

    public abstract void setItem(RecommendUserSection item);
}
