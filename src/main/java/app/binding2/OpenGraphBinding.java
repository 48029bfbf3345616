/*
 * Binds a ComposeTextData link preview into an icon, a title, a subtitle, a count and a date text,
 * and makes the content area send a LinkClicked event. setViewData, or variable id 58, sets bit 0
 * and schedules a rebind. executeBindings decides visibility from whether the count label and the
 * image URL are non-empty, and pushes every value when either bit is set. One LinkAction is
 * created lazily and reused, and each newly bound preview is set as its target.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import linkpreview.OpenGraphEvent;
import opengraph.ComposeTextData;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class OpenGraphBinding
  extends ComposeTextBinding2
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Created on the first bind with a non-null preview and kept after that, so its preview always
   * points at the data bound last.
   */
  public LinkAction linkAction;
  // Bit 0: view model changed, bit 1: full rebind.
  public long dirtyFlags = -1L;
  public final LinearLayoutCompat contentLayout;
  
  static
  {
    // Slot 7 holds the compose view, which goes to the superclass but gets no bound values here.
    sViewsWithIds.put(R.id.compose_open_graph, 7);
  }
  
  public OpenGraphBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    // Eight slots are mapped: slot 0 is the outer layout, slot 1 the clickable content layout, and
    // slots 2 to 7 the views passed to the superclass.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  
  private OpenGraphBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, (ComposeView) bindings[7], (AppCompatImageView) bindings[2],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[5]);
    iconView.setTag(null);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    contentLayout = (LinearLayoutCompat) bindings[1];
    contentLayout.setTag(null);
    titleText.setTag(null);
    subtitleText.setTag(null);
    countText.setTag(null);
    dateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void setViewData(ComposeTextData viewData)
  {
    this.viewData = viewData;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(58);
    requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    ComposeTextData viewModel = viewData;
    long viewModelFlags = flags & 3L;
    String countLabel = null;
    LinkAction linkClick = null;
    boolean hasImage = false;
    String dateLabel;
    String subtitle;
    String title;
    boolean hasCount;
    String imageUrl;
    if (viewModelFlags != 0L) {
      if (viewModel != null) {
        countLabel = viewModel.countLabel;
        dateLabel = viewModel.dateLabel;
        // The cached action is reused, and only the preview it reads is replaced.
        linkClick = linkAction;
        if (linkClick == null) {
          linkClick = new LinkAction();
          linkAction = linkClick;
        }
        linkClick.preview = viewModel;
        subtitle = viewModel.subtitle;
        title = viewModel.title;
        imageUrl = viewModel.imageUrl;
      } else {
        imageUrl = null;
        dateLabel = null;
        linkClick = null;
        subtitle = null;
        title = null;
      }
      // A null label or URL counts as length 0. For example, an empty count label gives hasCount
      // false and hides the count text, and a URL of 12 characters gives hasImage true and shows
      // the icon.
      int countLength = countLabel != null ? countLabel.length() : 0;
      int imageUrlLength = imageUrl != null ? imageUrl.length() : 0;
      hasCount = countLength != 0;
      if (imageUrlLength > 0) {
        hasImage = true;
      }
    } else {
      countLabel = null;
      dateLabel = null;
      subtitle = null;
      title = null;
      imageUrl = null;
      hasCount = false;
    }
    if (viewModelFlags != 0L) {
      // The icon is hidden when there is no image URL; the loader is still called, with null
      // placeholder and error drawables.
      ViewBindingsKt.bindVisibility(iconView, hasImage);
      ViewBindingsKt.loadImage(iconView, imageUrl, null, null, null, true);
      // A delay of 0 is passed to the throttled click setter.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, contentLayout, linkClick);
      TextBindingAdapter.setText(titleText, title);
      // The subtitle goes through the non-breaking text setter, while the title, count and date
      // use the plain text setter.
      ViewBindingsKt.setNonBreakingText(subtitleText, subtitle);
      TextBindingAdapter.setText(countText, countLabel);
      ViewBindingsKt.bindVisibility(countText, hasCount);
      TextBindingAdapter.setText(dateText, dateLabel);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  public static final class LinkAction
    implements Function0
  {
    public ComposeTextData preview;
    
    @Override
    public final Object invoke()
    {
      ComposeTextData data = preview;
      data.eventListener.onEntityUpdated(new OpenGraphEvent.LinkClicked(data));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (58 == variableId) {
            setViewData((ComposeTextData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
