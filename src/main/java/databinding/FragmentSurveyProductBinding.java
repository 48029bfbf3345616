package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import survey.product.SurveyProductViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binding of fragment_survey_product (SurveyFragment, the survey's product step): the list of product
 * groups. The view model variable is kept for the fragment; no view of this layout reads it.
 */
public class FragmentSurveyProductBinding extends ViewDataBinding {
    public final RecyclerView rvProductSurvey;

    private SurveyProductViewModel viewModel;

    private long dirtyFlags = 1L;

    public FragmentSurveyProductBinding(View root) {
        super((Object) null, root, 0);
        rvProductSurvey = root.findViewById(R.id.recycler_view);
        invalidateAll();
    }

    public static FragmentSurveyProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new FragmentSurveyProductBinding(inflater.inflate(R.layout.fragment_survey_product, root, attachToRoot));
    }

    public static FragmentSurveyProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public SurveyProductViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SurveyProductViewModel viewModel) {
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
        if (variable instanceof SurveyProductViewModel) {
            setViewModel((SurveyProductViewModel) variable);
            return true;
        }
        return false;
    }
}
