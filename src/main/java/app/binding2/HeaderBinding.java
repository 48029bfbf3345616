/*
 * Abstract binding for a page whose included list binding is exposed as headerView and whose
 * BrireToViewModel is set through setItem. inflate builds the concrete subclass directly on the
 * inflated view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import brireto.BrireToViewModel;

public abstract class HeaderBinding extends ViewDataBinding
{
  public final PageListBinding headerView;
  public BrireToViewModel mItem;
  public static final int layoutIndex = 0;

  public HeaderBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, PageListBinding paramPageListBinding)
  {
    // Reserves 2 observable-field slots for the concrete subclass.
    super(paramComponent, paramView, 2);
    this.headerView = paramPageListBinding;
  }

  public abstract void setItem(BrireToViewModel paramBrireToViewModel);

  /** Inflates fragment_receive_gift_point (CyneRenFragment's page) into its ReceiveBrireToBinding implementation. */
  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated first with the caller's parent and attach flag, and the concrete
    // binding is then constructed over it.
    return new ReceiveBrireToBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_receive_gift_point, parent, attachToParent));
  }
}
