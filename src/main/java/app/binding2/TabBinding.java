/*
 * Abstract binding for a product list screen with a floating button, RecyclerView and TabLayout,
 * bound to a ProductListViewModel through setData. inflate builds the concrete binding directly on
 * a freshly inflated view.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.products.ProductListViewModel;

public abstract class TabBinding extends ViewDataBinding
{
  public final FloatingActionButton floatingButton;
  public final RecyclerView recyclerView;
  public final TabLayout tabLayout;
  public ProductListViewModel mData;
  public static final int layoutIndex = 0;

  public TabBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, FloatingActionButton paramFloatingActionButton, RecyclerView paramRecyclerView, TabLayout paramTabLayout)
  {
    // Reserves 3 observable-field slots for the concrete subclass.
    super(paramComponent, paramView, 3);
    this.floatingButton = paramFloatingActionButton;
    this.recyclerView = paramRecyclerView;
    this.tabLayout = paramTabLayout;
  }

  public abstract void setData(ProductListViewModel paramProductListViewModel);

  public ProductListViewModel getData() {
    // Returns mData, which this class never writes itself; it stays null until an implementation
    // of setData stores a value.
    return mData;
  }

  /** Inflates fragment_home_best into its BestProductBinding implementation. */
  public static TabBinding inflate(android.view.LayoutInflater inflater) {
    // The inflated root has no parent and is not attached until the caller adds it.
    return new BestProductBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_home_best, null, false));
  }
}
