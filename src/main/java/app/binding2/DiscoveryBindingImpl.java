package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import survey.SurveyCategory2;
import survey2.SurveyUserGroupViewModel;

/**
 * Binding of fragment_survey_user_group (DiscoveryBinding.inflate): the grid of user groups. The layout
 * includes no step header or footer, so tabLayout and filterView stay null; when present they would show
 * the view model's header state.
 */
public class DiscoveryBindingImpl extends DiscoveryBinding {
  private long dirtyFlags = 1L;

  public DiscoveryBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, null, null, root.findViewById(kr.zalnobex.me.idus.R.id.recycler_view));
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
    SurveyCategory2 header = viewModel != null ? viewModel.getHeaderState().get() : null;
    if (tabLayout != null) {
      tabLayout.setState(header);
    }
    if (filterView != null) {
      filterView.setItem(header);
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
    if (variable instanceof SurveyUserGroupViewModel) {
      setHandler((SurveyUserGroupViewModel) variable);
      return true;
    }
    return false;
  }
}
