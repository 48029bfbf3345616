/*
 * Binds a ReviewSummaryItemViewModel to a box with a thumbnail, a label and a title text. setModel
 * sets a dirty bit and requests a rebind. executeBindings then writes the model's text and title
 * into the two text views and attaches a reusable click handler to the thumbnail. A click runs
 * that handler, which sends a box-click event to the model bound most recently.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

import app.model.ViewClickExtensionsKt;

import reviewsummary.ReviewSummaryEvent;
import app.review.summary.ReviewSummaryItemViewModel;

public final class ItemBoxTextBinding extends BaseThumbnailBinding {
  public static final SparseIntArray VIEW_IDS;

  /**
   * Created on the first bind with a non-null model and reused afterwards. Each later bind only
   * changes the model it points at.
   */
  public TitleClickAction clickAction;

  /**
   * Bit 0x1 marks a new model and 0x2 a full invalidation. Both fall inside the 0x3 mask in
   * executeBindings.
   */
  public long dirtyFlags = -1L;

  public final AppCompatTextView titleText7;

  static {
    // Views found only by id take slots 4 to 7. Slots 0 to 3 hold the tagged root, label,
    // thumbnail and title views.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.ll_title, 4);
    VIEW_IDS.put(R.id.iv_ai, 5);
    VIEW_IDS.put(R.id.cl_box, 6);
    VIEW_IDS.put(R.id.fl_text, 7);
  }

  public ItemBoxTextBinding(DataBindingComponent data, View root) {
    this(data, root, mapBindings(data, root, 8, null, VIEW_IDS));
  }

  private ItemBoxTextBinding(DataBindingComponent data, View root, Object[] bindings) {
    // Slot 7, the fl_text FrameLayout, goes to the base together with slot 2, the thumbnail, and
    // slot 1, the label.
    super(data, root, (FrameLayout) bindings[7], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
    this.thumbnailImage.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText7 = (AppCompatTextView) bindings[3];
    this.titleText7.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2l;
    }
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
  public final void setModel(ReviewSummaryItemViewModel ViewModel) {
    this.model = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so field changes never set a dirty bit.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBoxTitle = null;
    ReviewSummaryItemViewModel viewModel = this.model;
    SpannableStringBuilder androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = null;
    TitleClickAction viewModelBoxClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model nothing is read: both texts are bound as null and the thumbnail gets a
        // null click handler.
        if (viewModel != null) {
          // read viewModel.boxTitle
          androidxDatabindingViewDataBindingSafeUnboxViewModelBoxTitle = viewModel.getText(); // boxTitle: the summary item's text
          // read viewModel.title
          androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = viewModel.getTitle();

            viewModelBoxClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter = this.clickAction;


        if (viewModelBoxClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter == null) {
            viewModelBoxClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter = new TitleClickAction();
            this.clickAction = viewModelBoxClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter;
        }
      // The shared handler is pointed at the current model, so a later click reports to the model
      // from the latest bind.
      viewModelBoxClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter.value = viewModel;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.thumbnailImage, viewModelBoxClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter);
      TextBindingAdapter.bindText(this.titleText7, androidxDatabindingViewDataBindingSafeUnboxViewModelBoxTitle);
        TextBindingAdapter.bindText(this.labelText, androidxDatabindingViewDataBindingSafeUnboxViewModelTitle);
    }
  }

  // Listener Stub Implementations
  public static final class TitleClickAction implements Function0 {
    /**
     * Set by executeBindings before the handler is attached. invoke reads it directly, so it must
     * be set before any click.
     */
    public ReviewSummaryItemViewModel value;
    @Override
    public final Object invoke(){
      this.value.getEventNotifier().onEntityUpdated(ReviewSummaryEvent.BoxClick.INSTANCE); // eventListener.onEvent: the item's notifier
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that setModel notifies, so setVariable and setModel agree.
        if (115 == variableId) {
            setModel((ReviewSummaryItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
