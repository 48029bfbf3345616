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
import kr.jalveren.clazz.offline.client.api.model.reservation.Schedule;

/**
 * Binding of layout/header_timetable, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The header of the booking's time
 * tables: the chosen schedule (variable 151, an observed field that ScheduleViewModel sets) with its class's title and day.
 */
public class HeaderTimetableBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public HeaderTimetableBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /** The layout's one variable is the chosen schedule (151). */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 151) return false;
        mSchedule = (ObservableField<Schedule>) variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Nullable
    private ObservableField<Schedule> mSchedule;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /** The chosen schedule's class title and day; blank before a day is chosen. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        updateRegistration(0, mSchedule);
        Schedule schedule = mSchedule == null ? null : mSchedule.get();
        ((TextView) getRoot().findViewById(R.id.text_schedule_title)).setText(schedule == null ? null : schedule.getTitle());
        ((TextView) getRoot().findViewById(R.id.text_schedule_date)).setText(schedule == null ? null : schedule.getScheduleDate());
    }

    @NonNull
    public static HeaderTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.header_timetable, root, attachToRoot);
    }

    @NonNull
    public static HeaderTimetableBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
