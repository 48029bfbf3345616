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
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import kr.zalnobex.me.idus.BR;
import android.widget.TextView;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;
import kr.jalveren.clazz.offline.client.ui.main.viewmodel.MainViewModel;
import kr.jalveren.iduscommon.v2.util.LocationUtil;

/**
 * Binding of layout/offline_class_fragment_main, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl: the
 * offline class home with the variable viewModel (its MainViewModel). The banner pager shows the view model's banner
 * adapter (prefs), the category row, popular, nearest and newest class lists their adapters, and the nearest
 * section's title the view model's location (observed field 0).
 */
public class OfflineClassFragmentMainBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_newest_classes, 1);
        sViewsWithIds.put(R.id.vp_banners, 2);
        sViewsWithIds.put(R.id.rv_categories, 3);
        sViewsWithIds.put(R.id.rv_popular_classes, 4);
        sViewsWithIds.put(R.id.text_nearest_title, 5);
        sViewsWithIds.put(R.id.rv_nearest_classes, 6);
    }

    @NonNull
    public final RecyclerView rvNewestClasses;
    @NonNull
    public final ViewPager2 vpBanners;
    @NonNull
    public final RecyclerView rvCategories;
    @NonNull
    public final RecyclerView rvPopularClasses;
    @NonNull
    public final TextView textNearestTitle;
    @NonNull
    public final RecyclerView rvNearestClasses;
    @Nullable
    protected ViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public OfflineClassFragmentMainBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private OfflineClassFragmentMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rvNewestClasses = (RecyclerView) bindings[1];
        this.vpBanners = (ViewPager2) bindings[2];
        this.rvCategories = (RecyclerView) bindings[3];
        this.rvPopularClasses = (RecyclerView) bindings[4];
        this.textNearestTitle = (TextView) bindings[5];
        this.rvNearestClasses = (RecyclerView) bindings[6];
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
            setViewModel((ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ViewModel getViewModel() {
        return mViewModel;
    }

    /** A change of the view model's location (field 0) redraws the nearest section's title. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /** Sets each list's adapter (and its layout manager, once) and the nearest section's title from the view model. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        if (!(mViewModel instanceof MainViewModel)) return;
        MainViewModel viewModel = (MainViewModel) mViewModel;
        ObservableField<LocationUtil.Location> location = viewModel.getLocation();
        updateRegistration(0, location);
        if (vpBanners.getAdapter() != viewModel.prefs) vpBanners.setAdapter(viewModel.prefs);
        bindList(rvCategories, viewModel.getCategories(), LinearLayoutManager.HORIZONTAL);
        bindList(rvPopularClasses, viewModel.getPopularClasses(), LinearLayoutManager.HORIZONTAL);
        bindList(rvNearestClasses, viewModel.getNearestClasses(), LinearLayoutManager.VERTICAL);
        bindList(rvNewestClasses, viewModel.getRegisteredClasses(), LinearLayoutManager.HORIZONTAL);
        LocationUtil.Location place = location.get();
        textNearestTitle.setText(place == null ? null
                : getRoot().getResources().getString(R.string.offline_class_home_nearest, place.formatAddress(3)));
        // The nearest section's "see all" opens the screen of all the classes near the place.
        android.view.View more = getRoot().findViewById(R.id.text_nearest_more);
        if (more != null) {
            more.setOnClickListener(v -> v.getContext().startActivity(new android.content.Intent(v.getContext(),
                    kr.jalveren.clazz.offline.client.ui.location.views.LocalClassesActivity.class)));
        }
        // The nearest section's title (the stored place) opens the location setting.
        textNearestTitle.setOnClickListener(v -> v.getContext().startActivity(new android.content.Intent(v.getContext(),
                kr.jalveren.clazz.offline.client.ui.location.views.SettingLocationActivity.class)));
        // The user's class bookings: the orders screen, whose layout holds the class order list (OrdersFragment).
        android.view.View orders = getRoot().findViewById(R.id.text_my_class_orders);
        if (orders != null) {
            orders.setOnClickListener(v -> v.getContext().startActivity(new android.content.Intent(v.getContext(),
                    kr.zalnobex.me.idus.v2.order.views.OrdersActivity.class)));
        }
    }

    private static void bindList(RecyclerView list, RecyclerView.Adapter<?> adapter, int orientation) {
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext(), orientation, false));
        }
        if (list.getAdapter() != adapter) list.setAdapter(adapter);
    }

    @NonNull
    public static OfflineClassFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineClassFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.offline_class_fragment_main, root, attachToRoot);
    }

    @NonNull
    public static OfflineClassFragmentMainBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
