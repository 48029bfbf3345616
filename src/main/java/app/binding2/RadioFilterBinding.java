/*
 * Holds the views of a filtered list screen: a toolbar, a recycler view and a radio group with
 * three choices. It declares no model variable.
 */
package app.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RadioFilterBinding extends ViewDataBinding {
   public static final int DEFAULT_ROOT_INDEX = 0;
   public final RadioGroup filterGroup;
   public final RadioButton radioAll;
   public final RadioButton radioOther;
   public final RadioButton radioSelf;
   public final RecyclerView recyclerView;
   public final Toolbar toolbar;

   /**
    * Buttons are passed in the order all, self, other, followed by the group, the list and the
    * toolbar. The count passed to the parent is 0, so no observable field listeners are kept.
    */
   public RadioFilterBinding(DataBindingComponent bindingComponent, View root, RadioButton radioAll, RadioButton radioSelf, RadioButton radioOther, RadioGroup filterGroup, RecyclerView recyclerView, Toolbar toolbar) {
      super(bindingComponent, root, 0);
      this.radioAll = radioAll;
      this.radioSelf = radioSelf;
      this.radioOther = radioOther;
      this.filterGroup = filterGroup;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
