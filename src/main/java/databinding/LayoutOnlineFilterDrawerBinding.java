package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import filter.FilterState;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout_online_filter_drawer: the online-class filter drawer's list
 * (kr.jalveren.iduscommon.v2.ui.online.filter.component.FilterDrawerLayout inflates it into itself,
 * attaches its adapter to the list and hands each new filter state to setViewModel).
 */
public abstract class LayoutOnlineFilterDrawerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView simplePagerRecyclerView;

    protected FilterState mViewModel;

    protected LayoutOnlineFilterDrawerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView simplePagerRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.simplePagerRecyclerView = simplePagerRecyclerView;
    }

    public abstract void setViewModel(@Nullable FilterState viewModel);

    @Nullable
    public FilterState getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutOnlineFilterDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutOnlineFilterDrawerBinding>inflateInternal(inflater, R.layout.layout_online_filter_drawer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutOnlineFilterDrawerBinding bind(@NonNull View view) {
        return (LayoutOnlineFilterDrawerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_online_filter_drawer);
    }
}
