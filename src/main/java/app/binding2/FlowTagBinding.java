/*
 * Abstract base that gives subclasses a flow layout and a count text view, and holds a
 * FlowTagModel field. setViewModel is left for them to implement. Zero is passed as the
 * observed-field count.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nex3z.flowlayout.FlowLayout;
import search.FlowTagModel;

public abstract class FlowTagBinding
  extends androidx.databinding.ViewDataBinding
{
  public final AppCompatTextView countText;
  public final FlowLayout flowLayout;
  public FlowTagModel viewModel;
  
  public FlowTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FlowLayout flowLayout, AppCompatTextView countText)
  {
    super(bindingComponent, root, 0);
    this.flowLayout = flowLayout;
    this.countText = countText;
  }
  
  public abstract void setViewModel(FlowTagModel viewModel);
}
