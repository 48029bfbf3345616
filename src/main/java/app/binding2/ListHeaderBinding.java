/*
 * Abstract binding for a similar-product bottom sheet with an included empty-state binding, an
 * image and a list. Subclasses set the SimilarProductViewModel header variable through setHeader.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.similarproduct2.SimilarProductViewModel;

public abstract class ListHeaderBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public SimilarProductViewModel header;

    public final EmptyStateBinding emptyState;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;

    public ListHeaderBinding(DataBindingComponent bindingComponent, View root,
                             EmptyStateBinding emptyState,
                             AppCompatImageView imageView, RecyclerView recyclerView) {
        // Reserves three observable slots for the subclasses' registrations.
        super(bindingComponent, root, 3);
        this.emptyState = emptyState;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public abstract void setHeader(SimilarProductViewModel header);

    /** Inflates bottom_sheet_similar_product into its ProductListBinding5 implementation. */
    public static ListHeaderBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the root. The
        // root and the default component go to ProductListBinding5's two-argument constructor.
        return new ProductListBinding5(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.bottom_sheet_similar_product, null, false));
    }

}
