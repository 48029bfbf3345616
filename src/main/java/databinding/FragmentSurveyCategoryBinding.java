package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.survey.SurveyCategoryViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binding of fragment_survey_category: the grid of survey categories. The view model variable is
 * kept for the fragment; no view of this layout reads it.
 */
public class FragmentSurveyCategoryBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    private SurveyCategoryViewModel viewModel;

    private long dirtyFlags = 1L;

    public FragmentSurveyCategoryBinding(View root) {
        super((Object) null, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        invalidateAll();
    }

    public static FragmentSurveyCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new FragmentSurveyCategoryBinding(inflater.inflate(R.layout.fragment_survey_category, root, attachToRoot));
    }

    public static FragmentSurveyCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public SurveyCategoryViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SurveyCategoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof SurveyCategoryViewModel) {
            setViewModel((SurveyCategoryViewModel) variable);
            return true;
        }
        return false;
    }
}
