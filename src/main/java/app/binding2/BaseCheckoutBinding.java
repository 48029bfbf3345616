/*
 * Abstract data-binding base for a checkout layout. It keeps final references to the top and
 * bottom containers, the close button, the icon and the title, and leaves the setting of the
 * MainViewModel variable to a subclass. The viewModel field is not final, so it can be replaced
 * after construction.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import main.MainViewModel;

public abstract class BaseCheckoutBinding extends ViewDataBinding {
   public MainViewModel viewModel;
   public final ConstraintLayout layoutTop;
   public final ConstraintLayout layoutBottom;
   public final AppCompatImageButton buttonClose;
   public final AppCompatImageView imageIcon;
   public final AppCompatTextView textTitle;

   public BaseCheckoutBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout layoutTop, ConstraintLayout layoutBottom,
         AppCompatImageButton buttonClose, AppCompatImageView imageIcon, AppCompatTextView textTitle) {
      // Passes 2 as the local field count, which is the number of observable slots the framework
      // reserves for this binding.
      super(bindingComponent, view, 2);
      this.layoutTop = layoutTop;
      this.layoutBottom = layoutBottom;
      this.buttonClose = buttonClose;
      this.imageIcon = imageIcon;
      this.textTitle = textTitle;
   }

   public abstract void setViewModel(MainViewModel viewModel);
}
