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
import kr.jalveren.clazz.offline.client.ui.booking.viewmodel.ScheduleViewModel;
import kr.zalnobex.me.idus.BR;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kr.jalveren.clazz.offline.client.widgets.calendar.CalendarView;

/**
 * Binding of layout/fragment_select_schedule, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variable viewModel.
 */
public class FragmentSelectScheduleBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    @NonNull
    public final Toolbar toolbar;
    @Nullable
    protected ScheduleViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentSelectScheduleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentSelectScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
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
            setViewModel((ScheduleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ScheduleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ScheduleViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The view model's calendar (its available dates) and its time table list. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ScheduleViewModel viewModel = mViewModel;
        ((CalendarView) getRoot().findViewById(R.id.calendar_view)).setModel(viewModel == null ? null : viewModel.getCalendar());
        RecyclerView timeTables = getRoot().findViewById(R.id.recycler_time_table);
        if (timeTables.getLayoutManager() == null) timeTables.setLayoutManager(new LinearLayoutManager(getRoot().getContext()));
        timeTables.setAdapter(viewModel == null ? null : viewModel.getTimeTableAdapter());
    }

    @NonNull
    public static FragmentSelectScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_select_schedule, root, attachToRoot);
    }

    @NonNull
    public static FragmentSelectScheduleBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
