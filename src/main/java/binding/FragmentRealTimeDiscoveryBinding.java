package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel;

import kr.zalnobex.me.idus.R;

/**
 * Binding of fragment_real_time_discovery (the real-time purchase list), used by RealTimeDiscoveryFragment.
 */
public class FragmentRealTimeDiscoveryBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    private long mDirtyFlags = 1L;
    /** The screen's view model, kept for the views of the list screen. */
    private RealTimeDiscoveryViewModel mViewModel;

    public FragmentRealTimeDiscoveryBinding(View root) {
        super((Object) null, root, 0);
        // The root's tag names this binding, as generated bindings set it (the re-attach rebind looks it up).
        setRootTag(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        invalidateAll();
    }

    public static FragmentRealTimeDiscoveryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new FragmentRealTimeDiscoveryBinding(inflater.inflate(R.layout.fragment_real_time_discovery, root, attachToRoot));
    }

    public static FragmentRealTimeDiscoveryBinding bind(View view) {
        return new FragmentRealTimeDiscoveryBinding(view);
    }

    public RealTimeDiscoveryViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(RealTimeDiscoveryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
