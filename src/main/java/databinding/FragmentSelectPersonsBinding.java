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
import androidx.lifecycle.ViewModel;
import kr.zalnobex.me.idus.BR;
import android.widget.TextView;
import androidx.databinding.ObservableInt;
import kr.jalveren.clazz.offline.client.api.model.reservation.TimeTable;
import kr.jalveren.clazz.offline.client.ui.booking.viewmodel.PersonsViewModel;

/**
 * Binding of layout/fragment_select_persons, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variable viewModel.
 */
public class FragmentSelectPersonsBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    @NonNull
    public final Toolbar toolbar;
    @Nullable
    protected ViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentSelectPersonsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentSelectPersonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * The persons view model's class title, day and time, its person count (observed; the buttons move it between one
     * and the seats left) and seats left; the reservation button books (PersonsViewModel.onClickReservation).
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        PersonsViewModel model = mViewModel instanceof PersonsViewModel ? (PersonsViewModel) mViewModel : null;
        ObservableInt persons = model == null ? null : model.getPersonCount();
        updateRegistration(0, persons);
        View root = getRoot();
        TimeTable table = model == null ? null : model.timeTable;
        ((TextView) root.findViewById(R.id.text_persons_title)).setText(model == null ? null : model.getTime());
        ((TextView) root.findViewById(R.id.text_persons_schedule)).setText(table == null ? null
                : root.getResources().getString(R.string.offline_class_persons_schedule, model.date, table.getStartTime(), table.getEndTime()));
        ((TextView) root.findViewById(R.id.text_persons_count)).setText(persons == null ? null
                : root.getResources().getString(R.string.offline_class_persons_count, persons.get()));
        ((TextView) root.findViewById(R.id.text_persons_available)).setText(model == null ? null
                : root.getResources().getString(R.string.offline_class_time_table_available, model.getCount().get()));
        root.findViewById(R.id.button_persons_minus).setOnClickListener(persons == null ? null : v -> {
            if (persons.get() > 1) persons.set(persons.get() - 1);
        });
        root.findViewById(R.id.button_persons_plus).setOnClickListener(persons == null ? null : v -> {
            if (persons.get() < model.getCount().get()) persons.set(persons.get() + 1);
        });
        root.findViewById(R.id.button_persons_reservation).setOnClickListener(model == null ? null : v -> model.onClickReservation());
    }

    @NonNull
    public static FragmentSelectPersonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectPersonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_select_persons, root, attachToRoot);
    }

    @NonNull
    public static FragmentSelectPersonsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
