/*
 * Abstract binding for a single label. The subclass binds a ReactionItem to it through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import reaction.ReactionItem;

public abstract class TitleBinding10 extends ViewDataBinding {
  public final AppCompatTextView label;

  public ReactionItem mModel;

  public TitleBinding10(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView label) {
    // Two observable local fields are reserved for the subclass to observe parts of the model.
    super(_bindingComponent, _root, 2);
    this.label = label;
  }

  public abstract void setModel(ReactionItem model);
}
