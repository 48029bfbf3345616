/*
 * Abstract binding for a real-time discovery screen with a refresh button, an empty view and a
 * list. It holds a RealTimeDiscoveryViewModel set through setViewModel. The static inflate builds
 * the layout and returns a RealTimeDiscoveryBinding for it.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel;

/**
 * RealTimeDiscovery Binding
 */
public abstract class RealTimeDiscoveryBinding2 extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  public RealTimeDiscoveryBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View root,
      FloatingActionButton refreshBtn, LinearLayout emptyView, RecyclerView rvList) {
    // A local field count of four gives subclasses four observable slots.
    super(_bindingComponent, root, 4);
    this.refreshBtn = refreshBtn;
    this.emptyView = emptyView;
    this.rvList = rvList;
  }

  public abstract void setViewModel(RealTimeDiscoveryViewModel viewModel);

  public final FloatingActionButton refreshBtn;

  public final LinearLayout emptyView;

  public final RecyclerView rvList;

  public RealTimeDiscoveryViewModel viewModel;

  /** Inflates fragment_discovery_real_time into its RealTimeDiscoveryBinding implementation, attaching the root to the parent when asked. */
  public static RealTimeDiscoveryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root itself, which is what the binding
    // constructor expects.
    View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_discovery_real_time, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is bound with the default binding component from DataBindingUtil.
    return new RealTimeDiscoveryBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
  }
}
