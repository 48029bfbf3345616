package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.home.best.viewmodel.HomeBestViewModel;

import kr.zalnobex.me.idus.R;

/**
 * Binding of fragment_home_best (the category tabs above the best product list), used by HomeBestFragment.
 */
public class HomeBestBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = 1L;
    /** The screen's view model, kept for the views of the list screen. */
    private HomeBestViewModel mViewModel;

    public HomeBestBinding(View root) {
        super((Object) null, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        invalidateAll();
    }

    public static HomeBestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new HomeBestBinding(inflater.inflate(R.layout.fragment_home_best, root, attachToRoot));
    }

    public static HomeBestBinding bind(View view) {
        return new HomeBestBinding(view);
    }

    public HomeBestViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(HomeBestViewModel viewModel) {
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
