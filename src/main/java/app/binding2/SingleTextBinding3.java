/*
 * Abstract base that holds one text view and a SingleTextModel field, passes zero observed fields
 * to the superclass, and leaves setViewModel to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import singletext.SingleTextModel;

public abstract class SingleTextBinding3
  extends androidx.databinding.ViewDataBinding
{
  public final AppCompatTextView textView;
  public SingleTextModel viewModel;
  
  public SingleTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView textView)
  {
    super(bindingComponent, root, 0);
    this.textView = textView;
  }
  
  public abstract void setViewModel(SingleTextModel viewModel);
}
