/*
 * Abstract binding for a gift survey screen with a toolbar, a title text and a RecyclerView,
 * holding an EventNotifier as its view model; inflate builds the concrete SurveyBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.provider2.EventNotifier;

public abstract class ToolbarListBinding2 extends ViewDataBinding {

  public static final int NONE;

  public EventNotifier viewModel;

  public final RecyclerView list;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  static {
    NONE = 0;
  }

  public ToolbarListBinding2(DataBindingComponent bindingComponent, View root,

      RecyclerView list, AppCompatTextView titleText, Toolbar toolbar) {
    // Two observable slots are reserved for the subclass.
    super(bindingComponent, root, 2);
          this.list = list;
          this.titleText = titleText;
          this.toolbar = toolbar;
  }
  public abstract void setViewModel(final EventNotifier viewModel);

    /** Inflates activity_gift_survey into its SurveyBinding implementation. */
    public static ToolbarListBinding2 inflate(android.view.LayoutInflater inflater) {
        // Inflated without a parent or attachment, so the caller attaches the root view.
        return new SurveyBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_gift_survey, null, false));
    }
}
