/*
 * Binds a ProductCardData to a card row made of two image views from the base class, a title, a
 * subtitle and a divider. setModel or setVariable stores the model and marks it dirty. The next
 * executeBindings pass sets text, colors, selected states and visibility from the model's selected
 * and highlighted flags. Two reusable Function0 actions are created on the first bind and
 * re-pointed at each new model. When their views are clicked, they send CardEvent.Toggle or
 * CardEvent.Select through the model's notifier.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cardevent.CardEvent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import product.card.model.ProductCardData;

import textutils.TextBindingAdapter;

import app.model.ViewBindingsKt;

import app.model.ViewClickExtensionsKt;

public final class SelectableBinding2 extends IconPairBinding {

  public SelectableBinding2.ToggleAction toggleAction;

  public SelectableBinding2.SelectAction selectAction;

  public long dirtyFlags;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final View dividerView;

  public SelectableBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects six views: index 0 is the root ConstraintLayout, 2 the title, 3 the
    // subtitle and 5 the divider, while indexes 4 and 1 go to the base class's two image views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private SelectableBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[1]);
    // All bits are set first; invalidateAll below overwrites them with the single 0x2 bit and
    // schedules the first pass.
    this.dirtyFlags = 0xffffffffffffffffL;
    this.iconLeft.setTag(null);
    this.iconRight.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView = (AppCompatTextView) bindings[2];
    this.titleView.setTag(null);
    this.subtitleView = (AppCompatTextView) bindings[3];
    this.subtitleView.setTag(null);
    this.dividerView = (View) bindings[5];
    this.dividerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setModel(ProductCardData model) {
    this.mModel = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProductCardData model = this.mModel;
    boolean modelSelected = false;
    int modelHighlightedRColorGray333REColorGrayAc = 0;
    boolean modelHighlighted = false;
    String modelCardTitle = null;
    SelectableBinding2.ToggleAction modelViewToggleAction = null;
    SelectableBinding2.SelectAction modelViewSelectAction = null;

    // Either bit 0x1 (setModel) or bit 0x2 (invalidateAll) triggers a full pass. With a null model
    // both flags stay false and the title and both actions stay null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelSelected = model.getSelected();
        modelHighlighted = model.getHighlighted();
        modelCardTitle = model.getCardTitle();

        modelViewToggleAction = this.toggleAction;
        if (modelViewToggleAction == null) {
          modelViewToggleAction = new SelectableBinding2.ToggleAction();
          this.toggleAction = modelViewToggleAction;
        }
        modelViewToggleAction.item = model;

        modelViewSelectAction = this.selectAction;
        if (modelViewSelectAction == null) {
          modelViewSelectAction = new SelectableBinding2.SelectAction();
          this.selectAction = modelViewSelectAction;
        }
        modelViewSelectAction.item = model;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (modelHighlighted) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

      // Example: highlighted true resolves gray_333 for the title, and false, including the
      // null-model case, resolves gray_ac.
      modelHighlightedRColorGray333REColorGrayAc = modelHighlighted ? androidx.databinding.ViewDataBinding.getColorFromResource(titleView, R.color.gray_333) : androidx.databinding.ViewDataBinding.getColorFromResource(titleView, R.color.gray_ac);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // iconLeft fires the toggle action, while iconRight and the title both fire the select
      // action, so either of those views produces the same CardEvent.Select.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconLeft, (Function0) modelViewToggleAction);
      this.iconRight.setSelected(modelHighlighted);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconRight, (Function0) modelViewSelectAction);
      this.titleView.setSelected(modelHighlighted);
      TextBindingAdapter.setText(this.titleView, modelCardTitle);
      this.titleView.setTextColor(modelHighlightedRColorGray333REColorGrayAc);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, (Function0) modelViewSelectAction);
      // The subtitle follows highlighted and the divider follows selected. For example, selected
      // false and highlighted true passes true for the subtitle and false for the divider.
      ViewBindingsKt.bindVisibility(this.subtitleView, modelHighlighted);
      ViewBindingsKt.bindVisibility(this.dividerView, modelSelected);
    }
  }

  // Listener Stub Implementations
  public static final class ToggleAction implements Function0 {

    public ProductCardData item;

    public ToggleAction() {
    }

    @Override
    public final Object invoke() {
      ProductCardData itemVar = this.item;
      // The event carries the model's subtitle, not the card title shown in the title view.
      itemVar.getNotifier().onEntityUpdated(new CardEvent.Toggle(itemVar.getSubtitle()));
      return null;
    }
  }

  public static final class SelectAction implements Function0 {

    public ProductCardData item;

    public SelectAction() {
    }

    @Override
    public final Object invoke() {
      ProductCardData itemVar = this.item;
      // Select carries the subtitle and the description. Both actions read the item at click time,
      // so a click after a rebind reports the newest model.
      itemVar.getNotifier().onEntityUpdated(new CardEvent.Select(itemVar.getSubtitle(), itemVar.getDescription()));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ProductCardData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
