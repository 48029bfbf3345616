/*
 * Abstract binding that holds a RecyclerView and an empty-state text view with no view model;
 * subclasses pass in the views already found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {
    
    public static final int sFlagNone = 0;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final AppCompatTextView emptyText;
    
    /**
     * The root and the text come before the component here, unlike the argument order of
     * ViewDataBinding's own constructor.
     */
    public RecyclerEmptyBinding(@Nullable View root, @NonNull AppCompatTextView emptyText,
                                DataBindingComponent oneroot, @NonNull RecyclerView recyclerView) {
        // sFlagNone (0) is passed as the local field count, so no observable slots exist.
        super(oneroot, root, sFlagNone);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
