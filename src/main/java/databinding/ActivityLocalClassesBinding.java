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
import android.util.SparseIntArray;
import androidx.appcompat.widget.Toolbar;
import kr.jalveren.clazz.offline.client.ui.location.viewmodel.LocalClassesViewModel;
import kr.zalnobex.me.idus.BR;

/**
 * Binding of layout/activity_local_classes, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variable viewModel.
 */
public class ActivityLocalClassesBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    @NonNull
    public final Toolbar toolbar;

    /** The place the classes are near (text_local_classes_location) and their list (rv_local_classes). */
    @Nullable
    public final android.widget.TextView textLocation;
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView rvClasses;
    @Nullable
    protected LocalClassesViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityLocalClassesBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityLocalClassesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.textLocation = root.findViewById(R.id.text_local_classes_location);
        this.rvClasses = root.findViewById(R.id.rv_local_classes);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
            setViewModel((LocalClassesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LocalClassesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public LocalClassesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The list shows the view model's adapter, and the place line its initial location (whose first read starts the
     * fetch of the classes near it, LocalClassesViewModel.initLocation), as the home's nearest section names it.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        LocalClassesViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        if (rvClasses != null && rvClasses.getAdapter() != viewModel.getAdapter()) {
            if (rvClasses.getLayoutManager() == null) {
                rvClasses.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(rvClasses.getContext()));
            }
            rvClasses.setAdapter(viewModel.getAdapter());
        }
        kr.jalveren.iduscommon.v2.util.LocationUtil.Location place = viewModel.getInitLocation();
        if (textLocation != null) {
            textLocation.setText(place == null ? null
                    : getRoot().getResources().getString(R.string.offline_class_home_nearest, place.formatAddress(3)));
        }
    }

    @NonNull
    public static ActivityLocalClassesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_local_classes, root, attachToRoot);
    }

    @NonNull
    public static ActivityLocalClassesBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
