package me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel.NewDiscoveryViewModel;

import kr.zalnobex.me.idus.R;

/**
 * Binding of fragment_new_discovery (the new product discovery list), used by NewDiscoveryFragment.
 */
public class FragmentNewDiscoveryBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    private long mDirtyFlags = 1L;
    /** The screen's view model, kept for the views of the list screen. */
    private NewDiscoveryViewModel mVm;

    public FragmentNewDiscoveryBinding(View root) {
        super((Object) null, root, 0);
        // The root's tag names this binding, as generated bindings set it (the re-attach rebind looks it up).
        setRootTag(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        invalidateAll();
    }

    public static FragmentNewDiscoveryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new FragmentNewDiscoveryBinding(inflater.inflate(R.layout.fragment_new_discovery, root, attachToRoot));
    }

    public static FragmentNewDiscoveryBinding bind(View view) {
        return new FragmentNewDiscoveryBinding(view);
    }

    public NewDiscoveryViewModel getVm() {
        return mVm;
    }

    public void setVm(NewDiscoveryViewModel vm) {
        this.mVm = vm;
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
