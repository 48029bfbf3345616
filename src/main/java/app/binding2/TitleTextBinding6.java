/*
 * Holds an icon and a title text for a FilterOption, with setPolicy left abstract.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quickfilter.FilterOption;

public abstract class TitleTextBinding6 extends ViewDataBinding {
   public static final int DEFAULT_ROOT_INDEX = 0;
   public final AppCompatImageView iconView;
   public FilterOption policyModel;
   public final AppCompatTextView titleView;

   /**
    * Takes the root view first and the component last, unlike the other bindings in this package.
    * The parent is told of two observable slots.
    */
   public TitleTextBinding6(View root, AppCompatImageView iconView, AppCompatTextView titleView, DataBindingComponent bindingComponent) {
      super(bindingComponent, root, 2);
      this.iconView = iconView;
      this.titleView = titleView;
   }

   public abstract void setPolicy(FilterOption policy);
}
