/*
 * Abstract binding for a survey user group screen, with two included bindings and a RecyclerView,
 * plus a SurveyUserGroupViewModel handler that subclasses set. The static inflate builds the
 * screen's layout and returns a DiscoveryBindingImpl.
 */
package app.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import survey2.SurveyUserGroupViewModel;

public abstract class DiscoveryBinding extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  public DiscoveryBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root,
      ActionButtonsBinding2 tabLayout, TextItemBinding4 filterView, RecyclerView listView) {
    // Passes four as the local field count for observables that a subclass can register.
    super(_bindingComponent, root, 4);
    this.tabLayout = tabLayout;
    this.filterView = filterView;
    this.listView = listView;
  }

  public abstract void setHandler(SurveyUserGroupViewModel handler);

  public static DiscoveryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching, so the view can be bound first. It is added to root only when
    // attachToRoot is true and root is non-null, so a null root simply returns an unattached
    // binding.
    View view = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_survey_user_group, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new DiscoveryBindingImpl(androidx.databinding.DataBindingUtil.getDefaultComponent(), view);
  }

  public final ActionButtonsBinding2 tabLayout;

  public final TextItemBinding4 filterView;

  public final RecyclerView listView;

  public SurveyUserGroupViewModel handler;
}
