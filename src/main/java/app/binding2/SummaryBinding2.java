/*
 * Abstract binding base for a summary row. It keeps a title, a count and a price text view, a tag
 * layout and an icon, plus a bindable SummaryInfo whose setter a concrete subclass supplies; the
 * subclass receives the views from the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import summary.SummaryInfo;

public abstract class SummaryBinding2 extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final LinearLayoutCompat tagLayout;

  public final AppCompatTextView countView;

  public final AppCompatTextView priceView;

  public final AppCompatImageView iconView;

  @Nullable
  public SummaryInfo summary;

  public SummaryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root0,
      AppCompatTextView titleView, LinearLayoutCompat tagLayout, AppCompatTextView countView,
      AppCompatTextView priceView, AppCompatImageView iconView) {
    // The 4 reserves four observable-field slots that a subclass can register and track.
    super(bindingComponent, root0, 4);
    this.titleView = titleView;
    this.tagLayout = tagLayout;
    this.countView = countView;
    this.priceView = priceView;
    this.iconView = iconView;
  }

  public abstract void setSummary(@Nullable SummaryInfo summary);
}
