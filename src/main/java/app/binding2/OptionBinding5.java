/*
 * Binds an OptionSelectorState to an option row with a title text and a value text that also acts
 * as the click target. executeBindings reads the state's title and an ObservableField, and
 * registers that field as local field 0 so its changes come back through onFieldChange. It then
 * writes both texts. Tapping the value text runs a reusable handler, which posts an
 * OptionSelection for the current state to the state's event notifier.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;

import option.OptionSelectorState;

import app.productdetail.state.OptionSelection;

import app.model.ViewClickExtensionsKt;

import textutils.TextBindingAdapter;

public final class OptionBinding5 extends ItemBindingBase5 {
  /**
   * Created on the first bind with a non-null state and reused afterwards. Later binds only swap
   * its value.
   */
  public ActionHandler clickAction;

  /**
   * Bits: 0x1 means the observed field changed, 0x2 a new state, 0x4 a full invalidation.
   */
  public long dirtyFlags = -1L;

  public OptionBinding5(DataBindingComponent data, View root) {
    this(data, root, mapBindings(data, root, 3, null, null));
  }

  private OptionBinding5(DataBindingComponent data, View root, Object[] bindings) {
    // Slot 1 goes to the base as textView, which shows the title. Slot 2 becomes valueText below.
    super(data, root, (AppCompatTextView) bindings[1]);
    this.textView.setTag(null);
    ((LinearLayoutCompat) bindings[0]).setTag("option1");
    this.valueText = (AppCompatTextView) bindings[2];
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4l;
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
  public final void setViewModel(OptionSelectorState ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // viewModel.selectedVariation changed
            if (fieldId == 0) {
              synchronized(this) {
                  dirtyFlags |= 0x1l;
              }
              return true;
            }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedVariationGet = null;
    OptionSelectorState viewModel = this.viewModel;
    java.lang.String viewModelTitle = null;
    ActionHandler viewModelValueClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter = null;
    ObservableField viewModelSelectedVariation = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.selectedVariation
          viewModelSelectedVariation = viewModel.getHint();
        }
        // Re-registered on every pass so that local field 0 tracks the field of the current state.
        // A null state passes null here.
        updateRegistration(0, viewModelSelectedVariation);


        if (viewModelSelectedVariation != null) {
          // read viewModel.selectedVariation.get()
          androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedVariationGet = (String) viewModelSelectedVariation.get();
        }
        // Nested inside the 0x7 block, this part refreshes the title and handler only for a new
        // state or a full invalidation. A field change alone does not reach it.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null state this block is skipped, so the title and the handler stay null.
            if (viewModel != null) {
              // read viewModel.title
              viewModelTitle = viewModel.getTitle();

                viewModelValueClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter = this.clickAction;


            if (viewModelValueClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter == null) {
                viewModelValueClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter = new ActionHandler();
                this.clickAction = viewModelValueClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter;
            }
          viewModelValueClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter.value = viewModel;
            }
        }
    }
    // Example: a change to the observed field sets only 0x1, and 0x1 & 0x6 is 0. The title and
    // click listener stay as they were, and only the value text below is rebound.
    if ((dirtyFlags & 0x6L) != 0) {

      TextBindingAdapter.bindText(this.textView, viewModelTitle);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.valueText, viewModelValueClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextBindingAdapter.bindText(this.valueText, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedVariationGet);
    }
  }

  // Listener Stub Implementations
  public static final class ActionHandler implements Function0 {
    /**
     * Set by executeBindings before the listener is attached. invoke uses it directly.
     */
    public OptionSelectorState value;
    @Override
    public final Object invoke(){
      OptionSelectorState viewModel = this.value;
      // Each click wraps the state in a new OptionSelection.
      viewModel.getEventNotifier().onEntityUpdated(new OptionSelection(viewModel));
      return null;
    }
  }
  /**
   * Taken from slot 2 of the bindings array in the private constructor.
   */
  public final AppCompatTextView valueText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that setViewModel notifies.
        if (115 == variableId) {
            setViewModel((OptionSelectorState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
