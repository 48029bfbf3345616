/*
 * Abstract binding that pairs a ComposeView with a RecyclerView. A subclass implements setItem to
 * bind a ProductSectionItem into them.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.discount.compose.ProductSectionItem;

public abstract class ComposeListBinding6 extends ViewDataBinding {
    public final ComposeView composeView;
    public ProductSectionItem item;
    public final RecyclerView recyclerView;

    public abstract void setItem(ProductSectionItem productSectionItem);

    public ComposeListBinding6(DataBindingComponent bindingComponent, View root, ComposeView composeView2, RecyclerView recyclerView2) {
        // Zero local field slots are reserved, so this binding has no slot for observing fields
        // through updateRegistration.
        super(bindingComponent, root, 0);
        this.composeView = composeView2;
        this.recyclerView = recyclerView2;
    }
}
