/*
 * Holds two text views for a SummaryModel, with setSummary left abstract.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import summary.SummaryModel;

public abstract class TwoTextBinding3 extends ViewDataBinding {
   public final AppCompatTextView primaryText;
   public final AppCompatTextView secondaryText;
   public SummaryModel summaryModel;

   public TwoTextBinding3(DataBindingComponent bindingComponent, View root, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
      // Reports no observable slots to the parent, so this class keeps no listeners on the summary
      // model's fields.
      super(bindingComponent, root, 0);
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   public abstract void setSummary(SummaryModel summary);
}
