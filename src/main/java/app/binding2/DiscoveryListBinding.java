/*
 * Abstract binding for the fragment_discovery_new_product layout: a FloatingActionButton, a
 * RecyclerView list and a NewDiscoveryViewModel set through setViewModel, with three observable
 * local fields. The static inflate builds the concrete implementation from the layout.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel.NewDiscoveryViewModel;

public abstract class DiscoveryListBinding extends ViewDataBinding {
   public static final int layoutVersion = 0;
   public final FloatingActionButton fab;
   public final RecyclerView list;
   public NewDiscoveryViewModel viewModel;

   public DiscoveryListBinding(DataBindingComponent bindingComponent, View root, FloatingActionButton fab, RecyclerView list) {
      super(bindingComponent, root, 3);
      this.fab = fab;
      this.list = list;
   }

   public abstract void setViewModel(NewDiscoveryViewModel viewModel);

   /** Inflates fragment_discovery_new_product into its NewDiscoveryFragmentBindingImpl implementation, attaching the root to the parent when asked. */
   public static DiscoveryListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false returns the layout's own root, while parent still
      // supplies the layout params; inflating with attach true would return the parent instead.
      // The manual addView then does the attaching.
      View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_discovery_new_product, parent, false);
      // parent may be null only when attachToParent is false, because addView is called on it.
      if (attachToParent) {
         parent.addView(root);
      }
      return new NewDiscoveryFragmentBindingImpl(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
   }
}
