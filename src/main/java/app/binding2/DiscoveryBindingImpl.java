package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import survey.SurveyCategory2;
import survey2.SurveyUserGroupViewModel;

/**
 * Binding of fragment_survey_user_group (DiscoveryBinding.inflate): the step's texts (filterView, the
 * layout_header include), the grid of user groups and the step's buttons (tabLayout, the footer_layout
 * include), both showing the view model's header state; the next button is enabled while a group is
 * selected (the loading state's secondary flag, local field 0).
 */
public class DiscoveryBindingImpl extends DiscoveryBinding {
  private long dirtyFlags = 1L;

  public DiscoveryBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, buttons(bindingComponent, root.findViewById(kr.zalnobex.me.idus.R.id.footer_layout)),
        new TextItemBinding4Impl(bindingComponent, root.findViewById(kr.zalnobex.me.idus.R.id.layout_header)),
        root.findViewById(kr.zalnobex.me.idus.R.id.recycler_view));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setHandler(SurveyUserGroupViewModel handler) {
    this.handler = handler;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    if (flags == 0L) {
      return;
    }
    SurveyUserGroupViewModel viewModel = handler;
    ObservableBoolean selected = viewModel != null ? (ObservableBoolean) viewModel.getLoadingState().secondary : null;
    updateRegistration(0, selected);
    tabLayout.setChecked(selected != null && selected.get());
    if ((flags & 1L) != 0L) {
      SurveyCategory2 header = viewModel != null ? viewModel.getHeaderState().get() : null;
      tabLayout.setState(header);
      filterView.setItem(header);
    }
    executeBindingsOn(filterView);
    executeBindingsOn(tabLayout);
  }

  /** The step's buttons: next on the left, previous on the right. */
  private static ActionButtonsBinding2 buttons(DataBindingComponent bindingComponent, View view) {
    return new ActionButtonBinding6(bindingComponent, view, (AppCompatButton) view.findViewById(kr.zalnobex.me.idus.R.id.next_button),
        (AppCompatButton) view.findViewById(kr.zalnobex.me.idus.R.id.previous_button));
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    filterView.setLifecycleOwner(lifecycleOwner);
    tabLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return filterView.hasPendingBindings() || tabLayout.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    filterView.invalidateAll();
    tabLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variable instanceof SurveyUserGroupViewModel) {
      setHandler((SurveyUserGroupViewModel) variable);
      return true;
    }
    return false;
  }
}
