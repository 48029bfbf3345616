package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ActionButtonBinding6;
import app.binding2.ActionButtonsBinding2;
import app.binding2.TextItemBinding4;
import app.binding2.TextItemBinding4Impl;
import survey.product.SurveyProductViewModel;
import kr.zalnobex.me.idus.R;
import survey.SurveyCategory2;

/**
 * Binding of fragment_survey_product (SurveyFragment, the survey's product step): the step's texts (footerView,
 * the layout_header include), the list of product groups and the step's buttons (headerView, the footer_layout
 * include). Both includes show the view model's header; the next button is enabled while a product is selected
 * (stateHolder.nextEnabled, local field 0; the header field is local field 1).
 */
public class FragmentSurveyProductBinding extends ViewDataBinding {
    public final RecyclerView rvProductSurvey;

    public final ActionButtonsBinding2 headerView;

    public final TextItemBinding4 footerView;

    private SurveyProductViewModel viewModel;

    private long dirtyFlags = 1L;

    public FragmentSurveyProductBinding(View root) {
        super((Object) null, root, 2);
        rvProductSurvey = root.findViewById(R.id.recycler_view);
        View buttons = root.findViewById(R.id.footer_layout);
        headerView = new ActionButtonBinding6(null, buttons, (AppCompatButton) buttons.findViewById(R.id.next_button),
                (AppCompatButton) buttons.findViewById(R.id.previous_button));
        footerView = new TextItemBinding4Impl(null, root.findViewById(R.id.layout_header));
        setRootTag(root);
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        SurveyProductViewModel model = viewModel;
        ObservableBoolean nextEnabled = model != null ? (ObservableBoolean) model.getStateHolder().getNextEnabled() : null;
        ObservableField<SurveyCategory2> header = model != null ? model.getHeader() : null;
        updateRegistration(0, nextEnabled);
        updateRegistration(1, header);
        SurveyCategory2 state = header != null ? header.get() : null;
        headerView.setChecked(nextEnabled != null && nextEnabled.get());
        headerView.setState(state);
        footerView.setItem(state);
        executeBindingsOn(footerView);
        executeBindingsOn(headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return headerView.hasPendingBindings() || footerView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        headerView.invalidateAll();
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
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
