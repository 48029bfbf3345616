/*
 * Holds the views of the main screen's event bottom sheet and a nullable UserEventRecord item, and
 * leaves the actual binding to a subclass that implements setItem. The constructor stores each
 * view once under its own name and again under an alias, so code written against either naming
 * reaches the same widget instances. The static inflate method builds the layout through the data
 * binding library's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.event5.UserEventRecord;
import kr.zalnobex.me.idus.R;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  /**
   * The constructor passes this to ViewDataBinding as its count of observed local fields. A value
   * of 0 means no observable field changes are tracked.
   */
  public static final int dirtyIndex = 0;

  // views
  @NonNull
  public final AppCompatButton actionButton;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final AppCompatImageView leftImage;
  @NonNull
  public final AppCompatImageView rightImage;
  @NonNull
  public final AppCompatTextView titleView;
  @NonNull
  public final AppCompatTextView subtitleView;
  @NonNull
  public final AppCompatTextView captionView;

  // The same views under the names that the event sheet's binding (EventBannerBinding) uses.
  @NonNull
  public final FrameLayout couponLayout;
  @NonNull
  public final AppCompatImageView eventImage;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final AppCompatTextView productTitle;
  @NonNull
  public final AppCompatTextView textView;

  // variables
  @Nullable
  public UserEventRecord item;

  public ButtonPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull AppCompatButton actionButton, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView captionView) {
    super(bindingComponent, view, dirtyIndex);
    this.actionButton = actionButton;
    this.frameLayout = frameLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    // Each alias is the same object as the field assigned above it, so a change made through
    // couponLayout also shows on frameLayout. titleView has no alias.
    this.couponLayout = frameLayout;
    this.eventImage = leftImage;
    this.imageView = rightImage;
    this.productTitle = subtitleView;
    this.textView = captionView;
  }

  public abstract void setItem(@Nullable UserEventRecord item);

  /** Inflates layout_main_event_bottom_sheet, the main screen's event bottom sheet. */
  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent set to false, so the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<ButtonPanelBinding>inflateInternal(inflater, R.layout.layout_main_event_bottom_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }
}
