package app.recycler;

import android.util.Pair;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * An adapter whose rows are held by dataSource: a list sent to dataSource.itemsSubject is diffed
 * against the shown rows off the main thread (with areItemsTheSame and areContentsTheSame), then
 * replaces them on the main thread and the row changes are dispatched to this adapter.
 */
public abstract class ReactiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DiffState dataSource = new DiffState(this);
    /** Select-mode changes of the list, published by the screen that switches the mode. */
    public final PublishSubject<Boolean> selectModeSubject = PublishSubject.create();

    public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

    public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

    /** The row at position, null outside the shown rows. */
    public final Object getItem(int position) {
        List<Object> items = dataSource.items;
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return dataSource.itemCount;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        dataSource.attach();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        dataSource.detach();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /** The shown rows and the item comparison of one adapter; diffs lock on this object. */
    public static class AdapterDiffCallback {
        public final ReactiveAdapter owner;
        public final List<Object> items = new ArrayList<>();

        public AdapterDiffCallback(ReactiveAdapter owner) {
            this.owner = owner;
        }

        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return owner.areItemsTheSame(oldItem, newItem);
        }

        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return owner.areContentsTheSame(oldItem, newItem);
        }
    }

    /**
     * The rows of an adapter with the stream of new lists; adapter is set while the adapter is
     * attached to a RecyclerView, and only then are new lists applied.
     */
    public static final class DiffState extends AdapterDiffCallback {
        public final PublishSubject<List<?>> itemsSubject = PublishSubject.create();
        public RecyclerView.Adapter<?> adapter;
        public int itemCount;
        public Disposable subscription;

        public DiffState(ReactiveAdapter owner) {
            super(owner);
        }

        public void attach() {
            adapter = owner;
            if (subscription == null || subscription.isDisposed()) {
                subscription = itemsSubject
                        .observeOn(Schedulers.computation())
                        .concatMap(list -> {
                            // The diff runs against a snapshot taken under this state's lock.
                            DiffUtil.DiffResult diffResult;
                            synchronized (this) {
                                List<Object> snapshot = new ArrayList<>(items);
                                diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(this, snapshot, list));
                            }
                            return Observable.just(Pair.<DiffUtil.DiffResult, List<?>>create(diffResult, list));
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            // Without an attached adapter the shown rows stay as they are.
                            if (adapter != null) {
                                items.clear();
                                items.addAll(pair.second);
                                itemCount = items.size();
                                pair.first.dispatchUpdatesTo(adapter);
                            }
                        });
            }
        }

        public void detach() {
            adapter = null;
            if (subscription != null) {
                subscription.dispose();
            }
        }
    }
}
