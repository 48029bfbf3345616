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
import kr.jalveren.clazz.offline.client.api.model.reservation.TimeTable;

/**
 * Binding of layout/item_timetable, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. A time table of the booking's chosen
 * day (variable 169, which the time table list sets): its start and end time and the seats left (no cap: no count).
 */
public class ItemTimetableBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public ItemTimetableBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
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

    /** The layout's one variable is the time table (169). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 169) return false;
        mTimeTable = (TimeTable) variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Nullable
    private TimeTable mTimeTable;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The time table's hours and the seats left. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        TimeTable table = mTimeTable;
        TextView time = getRoot().findViewById(R.id.text_time_table_time);
        TextView available = getRoot().findViewById(R.id.text_time_table_available);
        time.setText(table == null ? null : time.getResources().getString(R.string.offline_class_time_table, table.getStartTime(), table.getEndTime()));
        available.setText(table == null || table.getMaxPerson() == null ? null
                : available.getResources().getString(R.string.offline_class_time_table_available, table.getMaxPerson() - table.getReservedPerson()));
    }

    @NonNull
    public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_timetable, root, attachToRoot);
    }

    @NonNull
    public static ItemTimetableBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
