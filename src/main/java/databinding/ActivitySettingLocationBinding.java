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
import android.widget.TextView;
import androidx.databinding.ObservableField;
import kr.jalveren.iduscommon.v2.util.LocationUtil;
import android.util.SparseIntArray;
import androidx.appcompat.widget.Toolbar;
import com.google.android.gms.maps.MapView;
import kr.jalveren.clazz.offline.client.ui.location.viewmodel.SettingLocationViewModel;
import kr.zalnobex.me.idus.BR;

/**
 * Binding of layout/activity_setting_location, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The offline classes'
 * location setting (variable viewModel): the toolbar and map that the screen looks up, the shown place, the address search
 * and saving the place.
 */
public class ActivitySettingLocationBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.map_view, 2);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MapView mapView;
    @Nullable
    protected SettingLocationViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivitySettingLocationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivitySettingLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbar = (Toolbar) bindings[1];
        this.mapView = (MapView) bindings[2];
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
            setViewModel((SettingLocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SettingLocationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SettingLocationViewModel getViewModel() {
        return mViewModel;
    }

    /** A change of the view model's shown place (field 0) redraws it. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /** The shown place (its three address levels), the address search and saving the place. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        SettingLocationViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        ObservableField<LocationUtil.Location> location = viewModel.getShownLocation();
        updateRegistration(0, location);
        LocationUtil.Location place = location.get();
        ((TextView) getRoot().findViewById(R.id.text_setting_location_place)).setText(place == null ? null : place.formatAddress(3));
        getRoot().findViewById(R.id.btn_setting_location_search).setOnClickListener(v -> viewModel.searchAddress());
        getRoot().findViewById(R.id.btn_setting_location_save).setOnClickListener(v -> viewModel.saveLocation());
    }

    @NonNull
    public static ActivitySettingLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_setting_location, root, attachToRoot);
    }

    @NonNull
    public static ActivitySettingLocationBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
