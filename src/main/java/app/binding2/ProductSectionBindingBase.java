/*
 * Abstract binding base for a titled section with a RecyclerView. It stores a ProductSection as
 * adapterData for subclasses to bind through setAdapterData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.zalnotra.ui.ProductSection;

public abstract class ProductSectionBindingBase extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;

    public ProductSection adapterData;

    public abstract void setAdapterData(ProductSection adapterData);

    /**
     * Here the root view comes first and the component third.
     */
    public ProductSectionBindingBase(View root, AppCompatTextView titleView, androidx.databinding.DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
