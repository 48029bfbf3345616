package app.home.realtime;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list view holders that bind one item of a multi-type list.
 *
 * The holder looks up the data binding of its item view once: the binding that inflated the view,
 * or one bound to a view inflated from a data-binding layout. Views of plain layouts have none, so
 * {@link #binding} may be null.
 *
 * Adapters call {@link #bind(int, Object)}. Holders override it, or one of the hooks it reaches:
 * bind calls {@link #bindItem(int, Object)}, which calls {@link #onBind(int, Object)}, which
 * applies the pending bindings.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    public final ViewDataBinding binding;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.binding = findBinding(itemView);
    }

    @Nullable
    private static ViewDataBinding findBinding(View itemView) {
        ViewDataBinding existing = DataBindingUtil.getBinding(itemView);
        if (existing != null) {
            return existing;
        }
        // Only the root of a data-binding layout carries its layout tag as a String.
        if (!(itemView.getTag() instanceof String)) {
            return null;
        }
        try {
            return DataBindingUtil.bind(itemView);
        } catch (IllegalArgumentException notBindingLayout) {
            return null;
        }
    }

    @Nullable
    public ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * The holder's binding as the type the caller expects; null when the view has none.
     *
     * @throws ClassCastException if the binding is of another type
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends ViewDataBinding> T binding() {
        return (T) binding;
    }

    public void bind(int position, Object item) {
        bindItem(position, item);
    }

    public void bindItem(int position, Object item) {
        onBind(position, item);
    }

    /**
     * Applies the bindings set so far to the views at once, so that the bound item shows before the
     * next frame.
     */
    public void onBind(int position, Object item) {
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
