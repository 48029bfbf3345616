/*
 * Abstract data-binding base for an input row. It keeps a submit button, an edit field and an
 * included ImageButtonBinding2 layout as final references set once in the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseInputBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final AppCompatButton buttonSubmit;
   public final AppCompatEditText editInput;
   public final ImageButtonBinding2 includedLayout;

   static {
      DEFAULT_ID = 0;
   }

   public BaseInputBinding(DataBindingComponent bindingComponent, View view, AppCompatButton buttonSubmit, AppCompatEditText editInput,
         ImageButtonBinding2 includedLayout) {
      // One local field slot is reserved for registering observables.
      super(bindingComponent, view, 1);
      this.buttonSubmit = buttonSubmit;
      this.editInput = editInput;
      this.includedLayout = includedLayout;
   }
}
