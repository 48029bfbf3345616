package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.MyClassListViewModel;
import kr.jalveren.iduscommon.v2.ui.common.adapters.ListAdapterWithHeader;
import kr.zalnobex.me.idus.BR;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import paging.LoadMoreListener;

/**
 * Binding of layout/online_class_activity_my_class_list, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variables viewModel, adapter, loadMoreListener.
 */
public class OnlineClassActivityMyClassListBinding extends ViewDataBinding {
    @Nullable
    protected MyClassListViewModel mViewModel;
    @Nullable
    protected ListAdapterWithHeader mAdapter;
    @Nullable
    protected Object mLoadMoreListener;
    private long mDirtyFlags = -1L;

    public OnlineClassActivityMyClassListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 15L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MyClassListViewModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((ListAdapterWithHeader) variable);
        } else if (BR.loadMoreListener == variableId) {
            setLoadMoreListener((Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyClassListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MyClassListViewModel getViewModel() {
        return mViewModel;
    }

    public void setAdapter(@Nullable ListAdapterWithHeader adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Nullable
    public ListAdapterWithHeader getAdapter() {
        return mAdapter;
    }

    public void setLoadMoreListener(@Nullable Object loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.loadMoreListener);
        super.requestRebind();
    }

    @Nullable
    public Object getLoadMoreListener() {
        return mLoadMoreListener;
    }

    /** Field 0 is the view model's empty flag: a change shows or hides the empty message. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * The list (rv_online_my_class_list) shows the adapter's rows one under another and asks the load-more listener
     * for the next page when its last row comes into view; the empty message shows while the view model's list is
     * empty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecyclerView list = getRoot().findViewById(R.id.rv_online_my_class_list);
        if ((dirtyFlags & 2L) != 0) {
            if (list.getLayoutManager() == null) list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            list.setAdapter(mAdapter);
        }
        if ((dirtyFlags & 4L) != 0) {
            list.clearOnScrollListeners();
            if (mLoadMoreListener instanceof LoadMoreListener) {
                LoadMoreListener loadMore = (LoadMoreListener) mLoadMoreListener;
                list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                        if (dy > 0 && !view.canScrollVertically(1)) loadMore.onLoadMore();
                    }
                });
            }
        }
        if ((dirtyFlags & 1L) != 0) {
            MyClassListViewModel viewModel = mViewModel;
            updateRegistration(0, viewModel == null ? null : viewModel.getEmpty());
            boolean empty = viewModel != null && viewModel.getEmpty().get();
            getRoot().findViewById(R.id.tv_online_my_class_list_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static OnlineClassActivityMyClassListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassActivityMyClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_activity_my_class_list, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassActivityMyClassListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
