// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler.StateHandlerNotFoundException;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * A RecyclerView adapter for a list of DataSourceInterface items. Each item brings its layout and
 * view holder class; the adapter keeps one selected item and reports clicks to its listener. A
 * DataSourceArrayList given as data is observed, so its changes show up in the list.
 */
public class DataSourceListAdapter extends RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder> implements DataSourceArrayList.Callback {

    /**
     * Receives the item the user clicked.
     */
    public interface OnItemClickListener<T extends DataSourceInterface> {
        void onItemClick(T item);
    }

    private List<? extends DataSourceInterface> data = new ArrayList<>();
    private DataSourceInterface selectedItem = null;
    private OnItemClickListener onItemClickListener = null;
    private boolean useVerticalLayout = false;
    private final HashMap<Integer, Class<? extends DataSourceViewHolder>> viewHolderClasses = new HashMap<>();

    public DataSourceListAdapter() {
        super();
    }

    public List<? extends DataSourceInterface> getData() {
        return data;
    }

    /**
     * Shows the items of the list; a DataSourceArrayList is observed for changes.
     */
    public void setData(List<? extends DataSourceInterface> data) {
        setData(data, true);
    }

    /**
     * Shows the items of the list. With observeChanges a DataSourceArrayList reports its changes
     * to this adapter; without, the adapter shows the list as it is now until setData is called
     * again. A null list shows nothing.
     */
    public void setData(List<? extends DataSourceInterface> data, boolean observeChanges) {
        if (this.data instanceof DataSourceArrayList) {
            ((DataSourceArrayList<?>) this.data).removeCallback(this);
        }
        this.data = data != null ? data : new ArrayList<DataSourceInterface>();
        if (observeChanges && this.data instanceof DataSourceArrayList) {
            ((DataSourceArrayList<?>) this.data).addCallback(this);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * With a vertical layout the item views fill the width of the list instead of keeping their
     * own width.
     */
    public void setUseVerticalLayout(boolean useVerticalLayout) {
        this.useVerticalLayout = useVerticalLayout;
        notifyDataSetChanged();
    }

    public int getPosition(DataSourceInterface item) {
        return data.indexOf(item);
    }

    public int getSelectedPosition() {
        return selectedItem == null ? -1 : data.indexOf(selectedItem);
    }

    public DataSourceInterface getSelectedItem() {
        return selectedItem;
    }

    /**
     * Marks the item as selected and the previous one as unselected; an item that is not
     * selectable, and null, clear the selection.
     */
    public void setSelection(DataSourceInterface item) {
        DataSourceInterface oldItem = selectedItem;
        selectedItem = (item != null && item.isSelectable()) ? item : null;
        if (oldItem != selectedItem) {
            notifyItemOfList(oldItem);
            notifyItemOfList(selectedItem);
        }
    }

    /**
     * Binds the item again, for example after its state or thumbnail changed.
     */
    public void invalidateItem(DataSourceInterface item) {
        notifyItemOfList(item);
    }

    @SuppressWarnings("unchecked")
    public void dispatchOnItemClick(DataSourceInterface item) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    private void notifyItemOfList(DataSourceInterface item) {
        if (item == null) return;
        final int position = data.indexOf(item);
        if (position >= 0) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The layout of the item is its view type; the view holder class is remembered per layout.
     */
    @Override
    public int getItemViewType(int position) {
        DataSourceInterface item = data.get(position);
        int layout = item.getLayout();
        viewHolderClasses.put(layout, item.getViewHolderClass());
        return layout;
    }

    @NonNull
    @Override
    public DataSourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (useVerticalLayout) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
        }
        Class<? extends DataSourceViewHolder> viewHolderClass = viewHolderClasses.get(viewType);
        try {
            Constructor<? extends DataSourceViewHolder> constructor = viewHolderClass.getConstructor(View.class);
            DataSourceViewHolder viewHolder = constructor.newInstance(view);
            viewHolder.adapter = this;
            return viewHolder;
        } catch (Exception e) {
            throw new RuntimeException("View holder " + viewHolderClass + " needs a public constructor(View)", e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final DataSourceViewHolder holder, int position) {
        final DataSourceInterface item = data.get(position);
        holder.boundData = item;
        holder.bindData(item);
        holder.setSelectedState(item == selectedItem);
        if (item instanceof ToggleOption) {
            ((ToggleOption) item).onBind(holder.itemView);
        }
        // Slow data (for example a rendered thumbnail) is made off the main thread and bound only
        // if the holder still shows the same item.
        ThreadUtils.getWorker().addTask(new ThreadUtils.ThreadRunnable("DataSourceListAdapter" + System.identityHashCode(holder)) {
            @Override
            public void run() {
                final Object asyncData = holder.createAsyncData(item);
                if (asyncData != null) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.boundData == item) {
                                holder.bindData(item, asyncData);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void listInvalid(@NonNull List<?> list) {
        notifyDataSetChanged();
    }

    @Override
    public void listItemAdded(@NonNull List<?> list, int index) {
        notifyItemInserted(index);
    }

    @Override
    public void listItemsAdded(@NonNull List<?> list, int from, int to) {
        notifyItemRangeInserted(from, to - from);
    }

    @Override
    public void listItemChanged(@NonNull List<?> list, int index) {
        notifyItemChanged(index);
    }

    @Override
    public void beforeListItemRemoved(@NonNull List<?> list, int index) {
        if (list.get(index) == selectedItem) {
            selectedItem = null;
        }
    }

    @Override
    public void beforeListItemsRemoved(@NonNull List<?> list, int from, int to) {
        for (int i = from; i <= to && i < list.size(); i++) {
            if (list.get(i) == selectedItem) {
                selectedItem = null;
            }
        }
    }

    @Override
    public void listItemRemoved(@NonNull List<?> list, int index) {
        notifyItemRemoved(index);
    }

    @Override
    public void listItemsRemoved(@NonNull List<?> list, int from, int to) {
        notifyItemRangeRemoved(from, to - from);
    }

    /**
     * Binds one item to its view. The StateHandler of the editor is looked up from the view's
     * context; uiDensity is the display density.
     */
    public abstract static class DataSourceViewHolder<DATA, ASYNC> extends RecyclerView.ViewHolder {
        protected final StateHandler stateHandler;
        protected final float uiDensity;
        DataSourceListAdapter adapter;
        Object boundData;

        public DataSourceViewHolder(View itemView) {
            super(itemView);
            try {
                stateHandler = StateHandler.findInViewContext(itemView.getContext());
            } catch (StateHandlerNotFoundException e) {
                throw new IllegalStateException("The list is not shown inside an editor", e);
            }
            uiDensity = itemView.getResources().getDisplayMetrics().density;
        }

        protected abstract void bindData(DATA data);

        /**
         * Binds the result of createAsyncData; without a special view for it the item is bound
         * again.
         */
        protected void bindData(DATA data, ASYNC asyncData) {
            bindData(data);
        }

        /**
         * Made off the main thread; null means the item has no slow data.
         */
        protected ASYNC createAsyncData(DATA data) {
            return null;
        }

        public void setSelectedState(boolean selected) {
            itemView.setSelected(selected);
        }

        public void dispatchSelection() {
            if (adapter != null) {
                adapter.setSelection((DataSourceInterface) boundData);
            }
        }

        public void dispatchOnItemClick() {
            if (adapter != null) {
                adapter.dispatchOnItemClick((DataSourceInterface) boundData);
            }
        }

        public void dispatchInvalidate() {
            if (adapter != null) {
                adapter.invalidateItem((DataSourceInterface) boundData);
            }
        }
    }
}
