/*
 * Abstract base for a binding that holds an ArtistItem summary variable, two included-layout
 * bindings and an evaluation text view. Subclasses implement setSummary, and the constructor
 * passes 2 as the observable local-field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.artist.ArtistItem;

public abstract class BaseSummaryBinding extends androidx.databinding.ViewDataBinding {
  public ArtistItem summary;
  public final ImageProgressTextBinding home29;
  public final ItemSummaryBinding detailMo29;
  public final AppCompatTextView tvEvaluation;

  public BaseSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageProgressTextBinding productListBinding29,
      ItemSummaryBinding commentToggleBinding29, AppCompatTextView tvEvaluation) {
    super(bindingComponent, root, 2);
    this.home29 = productListBinding29;
    this.detailMo29 = commentToggleBinding29;
    this.tvEvaluation = tvEvaluation;
  }

  public abstract void setSummary(ArtistItem summary);
}
