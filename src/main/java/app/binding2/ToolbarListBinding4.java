/*
 * Abstract binding for a toolbar, a nested NetworkImageBinding header and a list, driven by a
 * HomeBannerViewModel. The static inflate wraps the inflated layout in a RefreshListBinding5.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeBannerViewModel;

public abstract class ToolbarListBinding4 extends ViewDataBinding {
  public static final int dataBindingVersion;
  public final RecyclerView list;
  public final NetworkImageBinding header;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public HomeBannerViewModel viewModel;
  static{
    dataBindingVersion = 0;
  }
  public ToolbarListBinding4(DataBindingComponent localFieldId, View root, RecyclerView text, NetworkImageBinding appListPrimary, androidx.appcompat.widget.Toolbar cls) {
    // Four observable slots, indices 0 to 3, are reserved.
    super(localFieldId,root,4);
    list = text;
    header = appListPrimary;
    toolbar = cls;
  }
  public abstract void setViewModel(HomeBannerViewModel viewModel);

  /** Inflates activity_home_banner_list into its RefreshListBinding5 implementation. */
  public static ToolbarListBinding4 inflate(android.view.LayoutInflater inflater) {
    // The layout is inflated with a null parent and attachToRoot false, so the returned binding's
    // root still has to be attached by the caller.
    return new RefreshListBinding5(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_home_banner_list, null, false));
  }
}
