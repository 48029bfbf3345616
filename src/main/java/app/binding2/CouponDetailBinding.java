/*
 * Binds the coupon detail screen, with a toolbar, coupon texts, an action view and an included
 * loading layout, to a StatusViewModel and its DetailUiState. setModel and onFieldChange only set
 * bits in dirtyFlags and request a rebind. executeBindings then reads just the fields whose bits
 * are set, re-registers them and pushes the values into views. Bit 256 marks a new model and bit
 * 512 a full invalidation, and every mask includes both, so either one refreshes everything. The
 * included loading binding shares the lifecycle owner, invalidation and pending state with this
 * binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.event3.BaseEventViewModel;
import app.bindings.ToolbarBindingsKt;
import textutils.TextBindingAdapter;
import ui.status.DetailUiState;
import ui.status.StatusViewModel;
import app.lantevik.event.LanteVikEntity;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CouponDetailBinding extends ToolbarFrameBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // The bindings array has 19 slots: slots 0–10 are views bound here or handed to the
    // superclass, slots 11–18 are id-only views, and slot 10 is the included loading layout.
    INCLUDES = new ViewDataBinding.IncludedLayouts(19);
    String[] layouts = new String[]{"layout_loading"};
    // Includes layout_loading at slot 10 inside the view at slot 0, so mapBindings stores its
    // binding object there rather than a View.
    INCLUDES.setIncludes(0, layouts, new int[]{10}, new int[]{R.layout.layout_loading});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.title, 11);
    VIEWS_WITH_IDS.put(R.id.iv_coupon, 12);
    VIEWS_WITH_IDS.put(R.id.tv_coupon_name_label, 13);
    VIEWS_WITH_IDS.put(R.id.tv_requirement_label, 14);
    VIEWS_WITH_IDS.put(R.id.tv_period_label, 15);
    VIEWS_WITH_IDS.put(R.id.divider, 16);
    VIEWS_WITH_IDS.put(R.id.additional_benefit_title, 17);
    VIEWS_WITH_IDS.put(R.id.additional_benefit_description, 18);
  }

  /**
   * Cached click handler, created on the first pass that has a model and reused afterwards; only
   * its viewModel is swapped.
   */
  public CouponDetailBinding.ModelObActionTextOnThrottledClick couponAction;

  /**
   * The constructor ends with invalidateAll, which replaces this initial value with 512 before the
   * first pass.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout root;

  public final AppCompatTextView tvCouponTitle;

  public final AppCompatTextView tvCouponPeriod;

  public CouponDetailBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the inflated root once and fills the 19-slot array by tag, include and
      // id, which the private constructor then casts slot by slot.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
  }

  private CouponDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass receives the frame, divider, loading binding, toolbar and four text views;
      // the local casts below mirror those same slots.
      super(bindingComponent, root, ((FrameLayout)bindings[8]), ((View)bindings[16]), ((NetworkImageBinding)bindings[10]), ((AppCompatTextView)bindings[7]), ((Toolbar)bindings[1]), ((AppCompatTextView)bindings[4]), ((AppCompatTextView)bindings[6]), ((AppCompatTextView)bindings[5]));
    AppCompatTextView additionalBenefitDescription = (AppCompatTextView)bindings[18];
    AppCompatTextView additionalBenefitTitle = (AppCompatTextView)bindings[17];
    FrameLayout frameLayout = (FrameLayout)bindings[8];
    View divider = (View)bindings[16];
    NetworkImageBinding layoutLoading = (NetworkImageBinding)bindings[10];
    AppCompatTextView tvAdditionalBenefitTitle = (AppCompatTextView)bindings[7];
    AppCompatImageView ivCoupon = (AppCompatImageView)bindings[12];
    AppCompatTextView title = (AppCompatTextView)bindings[11];
    Toolbar toolbarLayout = (Toolbar)bindings[1];
    AppCompatTextView tvAdditionalBenefitDescription = (AppCompatTextView)bindings[4];
    AppCompatTextView tvCouponNameLabel = (AppCompatTextView)bindings[13];
    AppCompatTextView tvAdditionalAction = (AppCompatTextView)bindings[6];
    AppCompatTextView tvPeriodLabel = (AppCompatTextView)bindings[15];
    AppCompatTextView tvAdditionalClose = (AppCompatTextView)bindings[5];
    AppCompatTextView tvRequirementLabel = (AppCompatTextView)bindings[14];
    // Clearing the binding tags marks these views as already mapped, so they are not treated as
    // unbound tagged views later.
    this.frame.setTag(null);
    // links the included loading layout to this binding
    if (this.emptyState != null) {
      setContainedBinding(this.emptyState);
    }

    this.tvAdditionalBenefitTitle.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.root = (ConstraintLayout)bindings[2];
    this.root.setTag(null);
    this.tvCouponTitle = (AppCompatTextView)bindings[3];
    this.tvCouponTitle.setTag(null);
    this.tvCouponPeriod = (AppCompatTextView)bindings[9];
    this.tvCouponPeriod.setTag(null);
    this.toolbar.setTag(null);
    this.tvAdditionalBenefitDescription.setTag(null);
    this.tvAdditionalAction.setTag(null);
    this.tvAdditionalClose.setTag(null);
    // setRootTag links the root view back to this binding; invalidateAll afterwards queues the
    // first full pass.
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot corresponds to an updateRegistration index in executeBindings, and only fieldId 0
    // counts as a change; for example, caption.set in slot 1 sets bit 2 and returns true, which
    // schedules a rebind.
    switch(localFieldId) {
    case 0: {
      ObservableField field = (ObservableField)object;
      return this.onChangeCouponTitle(fieldId);
    }
    case 1: {
      ObservableField field = (ObservableField)object;
      return this.onChangeCouponName(fieldId);
    }
    // Slot 2 holds a NetworkImageBinding, not a field. Nothing in executeBindings registers slot
    // 2, so bit 4 is never read there.
    case 2: {
      NetworkImageBinding binding = (NetworkImageBinding)object;
      return this.onChangeCouponLabel(fieldId);
    }
    case 3: {
      ObservableField field = (ObservableField)object;
      return this.onChangeCouponIcon(fieldId);
    }
    case 4: {
      ObservableBoolean field = (ObservableBoolean)object;
      return this.onChangeCouponPeriod(fieldId);
    }
    case 5: {
      ObservableField field = (ObservableField)object;
      return this.onChangeCouponBenefit(fieldId);
    }
    case 6: {
      ObservableField field = (ObservableField)object;
      return this.onChangeCouponRequirement(fieldId);
    }
    case 7: {
      ObservableField field = (ObservableField)object;
      // Slot 7 is the action field; it sets bit 128 inline instead of through a helper.
      if (fieldId == 0) {
        synchronized(this) {
          this.dirtyFlags |= 128L;
          return true;
        }
      }

      return false;
    }
    default:
      return false;
    }
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included loading layout observes with the same lifecycle as this screen.
    this.emptyState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setModel(StatusViewModel model) {
    this.model = model;
    synchronized(this) {
      // Bit 256 is part of every mask in executeBindings, so a new model rereads every field and
      // rebuilds the click handler.
      this.dirtyFlags |= 256L;
    }

    // Tells observers of this binding that variable 115, the same id that setVariable accepts, has
    // changed.
    this.notifyPropertyChanged(115);
    this.requestRebind();
  }

  public final boolean onChangeCouponTitle(int fieldId) {
    switch(fieldId) {
    case 0:
      synchronized(this) {
        this.dirtyFlags |= 1L;
        return true;
      }
    default:
      return false;
    }
  }

  public final boolean onChangeCouponName(int fieldId) {
    switch(fieldId) {
    case 0:
      synchronized(this) {
        this.dirtyFlags |= 2L;
        return true;
      }
    default:
      return false;
    }
  }

  public final boolean onChangeCouponLabel(int fieldId) {
    switch(fieldId) {
    case 0:
      synchronized(this) {
        this.dirtyFlags |= 4L;
        return true;
      }
    default:
      return false;
    }
  }

  public final boolean onChangeCouponIcon(int fieldId) {
    switch(fieldId) {
    case 0:
      synchronized(this) {
        this.dirtyFlags |= 8L;
        return true;
      }
    default:
      return false;
    }
  }

  public final boolean onChangeCouponPeriod(int fieldId) {
    switch(fieldId) {
    case 0:
      synchronized(this) {
        this.dirtyFlags |= 16L;
        return true;
      }
    default:
      return false;
    }
  }

  public final boolean onChangeCouponBenefit(int fieldId) {
    switch(fieldId) {
    case 0:
      synchronized(this) {
        this.dirtyFlags |= 32L;
        return true;
      }
    default:
      return false;
    }
  }

  public final boolean onChangeCouponRequirement(int fieldId) {
    switch(fieldId) {
    case 0:
      synchronized(this) {
        this.dirtyFlags |= 64L;
        return true;
      }
    default:
      return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot then clear under the lock: a field that changes while views are being updated
      // sets fresh bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    StatusViewModel model = this.model;
    String modelObTitle;
    String modelObSubtitle;
    boolean readBooleanBindVisibilityObLabelTrueGoneObLabelFalse;
    String modelObMenu;
    String modelObAction;
    CouponDetailBinding.ModelObActionTextOnThrottledClick modelObActionTextOnThrottledClick1;
    String modelObCaption;
    NetworkStatus emptyStateObNetworkStatus;
    // 1019 is every bit except 4, so any change apart from the unread slot 2 enters this block.
    if ((1019L & dirtyFlags) != 0L) {
      // 776 is 256, 512 and 8, so the network status is reread only on a new model, a full
      // invalidation or a change in slot 3.
      if ((dirtyFlags & 776L) != 0L) {
        ObservableField networkStatusField = model != null ? model.networkStatus : null;
        // updateRegistration points slot 3 at the current field, or drops the listener when it is
        // null, so later set calls on the old model's field stop arriving.
        this.updateRegistration(3, networkStatusField);
        emptyStateObNetworkStatus = networkStatusField != null ? (NetworkStatus)networkStatusField.get() : null;
      } else {
        emptyStateObNetworkStatus = null;
      }

      // 1011 is 256, 512 and the six uiState field bits (1, 2, 16, 32, 64, 128), so uiState is
      // looked up only when one of them is dirty.
      if ((dirtyFlags & 1011L) != 0L) {
        DetailUiState uiState = model != null ? model.uiState : null;
        // Each inner mask is 768 plus one field bit: 769 for slot 0 (bit 1), 770 for slot 1 (bit
        // 2), and so on up to 896 for slot 7 (bit 128).
        if ((dirtyFlags & 769L) != 0L) {
          ObservableField menuField = uiState != null ? uiState.menu : null;
          this.updateRegistration(0, menuField);
          modelObMenu = menuField != null ? (String)menuField.get() : null;
        } else {
          modelObMenu = null;
        }

        // Trace: only caption changed, so dirtyFlags is 2. 1011 & 2 passes and 770 & 2 passes,
        // while 776, 769 and the rest fail. Only the caption is reread and only
        // tvAdditionalBenefitTitle is updated.
        if ((dirtyFlags & 770L) != 0L) {
          ObservableField captionField = uiState != null ? uiState.caption : null;
          this.updateRegistration(1, captionField);
          modelObCaption = captionField != null ? (String)captionField.get() : null;
        } else {
          modelObCaption = null;
        }

        if ((dirtyFlags & 784L) != 0L) {
          ObservableBoolean visibleField = uiState != null ? uiState.getVisible() : null;
          this.updateRegistration(4, visibleField);
          // A missing uiState or visible field yields false, and that false is what the visibility
          // binding receives.
          readBooleanBindVisibilityObLabelTrueGoneObLabelFalse = visibleField != null ? visibleField.get() : false;
        } else {
          readBooleanBindVisibilityObLabelTrueGoneObLabelFalse = false;
        }

        if ((dirtyFlags & 800L) != 0L) {
          ObservableField titleField = uiState != null ? uiState.getTitle() : null;
          this.updateRegistration(5, titleField);
          modelObTitle = titleField != null ? (String)titleField.get() : null;
        } else {
          modelObTitle = null;
        }

        if ((dirtyFlags & 832L) != 0L) {
          ObservableField subtitleField = uiState != null ? uiState.getSubtitle() : null;
          this.updateRegistration(6, subtitleField);
          modelObSubtitle = subtitleField != null ? (String)subtitleField.get() : null;
        } else {
          modelObSubtitle = null;
        }

        if ((dirtyFlags & 896L) != 0L) {
          ObservableField actionField = uiState != null ? uiState.action : null;
          this.updateRegistration(7, actionField);
          modelObAction = actionField != null ? (String)actionField.get() : null;
        } else {
          modelObAction = null;
        }
      } else {
        readBooleanBindVisibilityObLabelTrueGoneObLabelFalse = false;
        modelObCaption = null;
        modelObAction = null;
        modelObMenu = null;
        modelObTitle = null;
        modelObSubtitle = null;
      }

      // The handler is rebuilt only on a new model or a full invalidation; with a null model the
      // listener is set from null.
      if ((dirtyFlags & 768L) != 0L && model != null) {
        modelObActionTextOnThrottledClick1 = this.couponAction;
        if (modelObActionTextOnThrottledClick1 == null) {
          modelObActionTextOnThrottledClick1 = new CouponDetailBinding.ModelObActionTextOnThrottledClick();
          this.couponAction = modelObActionTextOnThrottledClick1;
        }

        modelObActionTextOnThrottledClick1.viewModel = model;
      } else {
        modelObActionTextOnThrottledClick1 = null;
      }
    } else {
      modelObCaption = null;
      readBooleanBindVisibilityObLabelTrueGoneObLabelFalse = false;
      emptyStateObNetworkStatus = null;
      modelObAction = null;
      modelObMenu = null;
      modelObTitle = null;
      modelObSubtitle = null;
      modelObActionTextOnThrottledClick1 = null;
    }

    // The frame and the root container share the one visible flag, so they are always shown or
    // hidden together.
    if ((784L & dirtyFlags) != 0L) {
      ViewBindingsKt.bindVisibility(this.frame, readBooleanBindVisibilityObLabelTrueGoneObLabelFalse);
      ViewBindingsKt.bindVisibility(this.root, readBooleanBindVisibilityObLabelTrueGoneObLabelFalse);
    }

    // The status is applied only under the same mask it was read under; otherwise the null default
    // above would overwrite the loading view's state.
    if ((dirtyFlags & 776L) != 0L) {
      this.emptyState.setNetworkStatus(emptyStateObNetworkStatus);
    }

    if ((dirtyFlags & 770L) != 0L) {
      TextBindingAdapter.setTextOrGone(this.tvAdditionalBenefitTitle, modelObCaption);
    }

    if ((dirtyFlags & 800L) != 0L) {
      TextBindingAdapter.setTextOrGone(this.tvCouponTitle, modelObTitle);
    }

    if ((dirtyFlags & 768L) != 0L) {
      // The period text view carries the action click, throttled with a delay argument of 0.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tvCouponPeriod, modelObActionTextOnThrottledClick1);
    }

    // 512 comes only from invalidateAll, so toolbar back handling is bound once per full
    // invalidation and not on each model change.
    if ((512L & dirtyFlags) != 0L) {
      ToolbarBindingsKt.bindToolbarBack(this.toolbar);
    }

    if ((dirtyFlags & 832L) != 0L) {
      TextBindingAdapter.setTextOrGone(this.tvAdditionalBenefitDescription, modelObSubtitle);
    }

    if ((dirtyFlags & 896L) != 0L) {
      TextBindingAdapter.setTextOrGone(this.tvAdditionalAction, modelObAction);
    }

    if ((dirtyFlags & 769L) != 0L) {
      TextBindingAdapter.setTextOrGone(this.tvAdditionalClose, modelObMenu);
    }

    // Runs the included loading binding on every pass, so the status set above reaches its views
    // in the same frame.
    this.emptyState.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    // The screen counts as pending while either this binding or the included loading binding still
    // has dirty flags.
    return this.emptyState.hasPendingBindings();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flags are reset to exactly 512, the full-pass bit that every mask contains, and the
      // included binding is invalidated as well.
      this.dirtyFlags = 512L;
    }

    this.emptyState.invalidateAll();
    this.requestRebind();
  }

  /**
   * Click handler for the action view. It sends a LanteVikEmptyEvent to the bound model.
   * viewModel must be set before invoke; binding sets it only when the model is non-null.
   */
  public static final class ModelObActionTextOnThrottledClick implements Function0 {
    public StatusViewModel viewModel;

    @Override
    public final Object invoke() {
      BaseEventViewModel eventViewModel = this.viewModel;
      // Passes the singleton empty event; because viewModel is a StatusViewModel, it is called
      // through its BaseEventViewModel type.
      eventViewModel.onEntityUpdated(LanteVikEntity.LanteVikEmptyEvent.INSTANCE);
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id; any other id returns false, so the caller can tell that
        // nothing was set.
        if (115 == variableId) {
            setModel((StatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
