package app.recycler;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the rows an adapter shows with a new list, asking the adapter's diff state whether two
 * rows are the same item and whether their contents match. A null new list counts as empty.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
    public final ReactiveAdapter.AdapterDiffCallback state;
    public final List<?> oldItems;
    public final List<?> newItems;

    public ItemDiffCallback(ReactiveAdapter.AdapterDiffCallback state, List<?> oldItems, List<?> newItems) {
        this.state = state;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return state.areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return state.areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
