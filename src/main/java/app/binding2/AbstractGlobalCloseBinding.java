/*
 * Data-binding base for the global close layout. It passes zero observed fields to
 * ViewDataBinding, exposes the close image view as a final field, holds a public model field and
 * leaves setModel abstract.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import globalclose.GlobalCloseModel;

public abstract class AbstractGlobalCloseBinding extends ViewDataBinding
  {
    public final AppCompatImageView closeButton;
    public GlobalCloseModel mModel;
    
    public AbstractGlobalCloseBinding(DataBindingComponent component,
                                      View rootView, AppCompatImageView imageView)
      {
        super(component, rootView, 0);
        this.closeButton = imageView;
      }
    
    public abstract void setModel(GlobalCloseModel model);
  }
