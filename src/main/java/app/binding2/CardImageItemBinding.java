/*
 * Binds one ZalvoRo model to a card cell. The image is loaded through loadRoundedImage with center
 * crop, and the label shows the subtitle. A tap on the card runs ImageClickHandler, which builds a
 * SurveyStepFirst event from the model and sends it to the model's badge listener. setModel sets
 * bit 0x1 and invalidateAll sets 0x2. executeBindings snapshots and clears those bits under the
 * lock, then rebinds the three views when either bit is set.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import kotlin.jvm.functions.Function0;

import app.event3.EntityEventListener;
import app.filter.ShopTemplateEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import dornebex.ZalvoRo;
import textutils.TextBindingAdapter;

public final class CardImageItemBinding extends CardTextBinding {

  public ImageClickHandler clickHandler;

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
   */
  public long mDirtyFlags = -1L;

  public final FrameLayout container;

  public final AppCompatImageView imageView;

  public CardImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots are used, with no include table and no id map: slot 0 is the container, 1 the
    // card, 2 the image and 3 the label.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private CardImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (CardView) bindings[1],
        (AppCompatTextView) bindings[3]);
    // Each bound view has the binding tag from inflation cleared once it has been looked up.
    this.card.setTag(null);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.imageView = (AppCompatImageView) bindings[2];
    this.imageView.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // The first executeBindings therefore binds all three views, even before any model is set.
    invalidateAll();
  }

  @Override
  public final void setModel(ZalvoRo item) {
    this.model = item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 115 is the same variable id that setVariable routes to this setter.
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The snapshot and reset happen under the lock, so a bit set while binding is running
        // schedules another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    ZalvoRo model = this.model;
    long itemDirty = dirtyFlags & 0x3L;
    String modelImageUrl;
    String modelSubtitle;
    ImageClickHandler handler;
    // Without a model, the handler, URL and subtitle all stay null and are passed to the binders
    // as null.
    if (itemDirty != 0L && model != null) {
        modelImageUrl = model.getImageUrl();
        handler = clickHandler;
        // One handler instance is created on first use and then reused. Only its item is replaced,
        // so a click always sees the latest bound model.
        if (handler == null) {
            handler = new ImageClickHandler();
            clickHandler = handler;
        }
        handler.item = model;
        modelSubtitle = model.getSubtitle();
    } else {
        modelSubtitle = null;
        handler = null;
        modelImageUrl = null;
    }
    if (itemDirty != 0L) {
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.card, handler);
        ViewBindingsKt.loadRoundedImage(this.imageView, modelImageUrl, "center_crop", null, null, 12, null, null, null);
        TextBindingAdapter.setText(this.label, modelSubtitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags == 0L) {
            return false;
        }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are ever registered here, so no field change can mark this binding
    // dirty.
    return false;
  }

    public static final class ImageClickHandler implements Function0 {
        public ZalvoRo item;

        @Override
        public final Object invoke() {
            ZalvoRo theme = this.item;
            // item is assigned in executeBindings before the handler is attached to the card.
            EntityEventListener listener = theme.getBadge();
            int themeId = theme.getThemeId();
            int sortOrder = theme.getSortOrder();
            long createdAt = theme.getCreatedAt();
            String themeName = theme.getThemeName();
            String subtitle = theme.getSubtitle();
            // The event carries the theme name, creation time, theme id, sort order and subtitle,
            // all read from the model when the click happens.
            listener.onEntityUpdated(new ShopTemplateEvent.SurveyAction.SurveyStep.SurveyStepFirst(themeName, createdAt, themeId, sortOrder, subtitle));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false, telling the caller the variable was
        // not set.
        if (115 == variableId) {
            setModel((ZalvoRo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
