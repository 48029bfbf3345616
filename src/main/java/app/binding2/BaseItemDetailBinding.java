package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import item.ItemViewModel;
import androidx.annotation.Nullable;

/**
 * Base binding of an item detail block: the see-all text and the list, plus the bound item view model.
 */
public abstract class BaseItemDetailBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView tvAll;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ItemViewModel viewModel;

    protected BaseItemDetailBinding(View root, androidx.appcompat.widget.AppCompatTextView tvAll, DataBindingComponent bindingComponent, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.tvAll = tvAll;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ItemViewModel ViewModel);
}
