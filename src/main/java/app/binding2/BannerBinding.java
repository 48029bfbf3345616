/*
 * Abstract data binding for a layout that shows a ProductItem2 under an included TitleBinding3
 * header; subclasses implement setViewModel to store the item and schedule a rebind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.newproduct.ProductItem2;

public abstract class BannerBinding extends ViewDataBinding {
    
    @Nullable
    public ProductItem2 viewModel;
    
    @NonNull
    public final TitleBinding3 header;
    
    public BannerBinding(DataBindingComponent oneroot, View root, @NonNull TitleBinding3 header) {
        // Passes a local field count of 1, which reserves one observable slot for subclasses'
        // updateRegistration calls.
        super(oneroot, root, 1);
        this.header = header;
    }
    
    public abstract void setViewModel(@Nullable ProductItem2 productItem2);
}
