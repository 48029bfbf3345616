/*
 * Binds a survey step screen to a SurveyProductViewModel. The view model's header field supplies
 * one category to both the included header and footer, and a boolean held by its state holder sets
 * the header's checked state. setList and observable changes set dirty bits and request a rebind.
 * executeBindings clears them, pushes only the changed values, then flushes the footer and header
 * bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import state.StateHolder;
import survey.product.SurveyProductViewModel;
import surveydata.SurveyCategory2;

public final class SurveyStepBinding3 extends ListBinding6 {

  /**
   * Five slots. The footer include sits at index 3 inside view 0, the header include at index 2
   * inside view 1, and the category list at index 4.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
  public static final SparseIntArray sViewsWithIds;

  static {
    String[] footerLayouts = { "layout_survey_step_footer" };
    sIncludes.setIncludes(0, footerLayouts, new int[] { 3 }, new int[] { R.layout.layout_survey_step_footer });
    String[] headerLayouts = { "layout_survey_step_header" };
    sIncludes.setIncludes(1, headerLayouts, new int[] { 2 }, new int[] { R.layout.layout_survey_step_header });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_category, 4);
  }

  /**
   * Dirty bits: 0x1 footer, 0x2 header field, 0x4 header binding, 0x8 state boolean, 0x10 new view
   * model, 0x20 full invalidate. It starts at zero and the constructor does not call
   * invalidateAll, so nothing is pending until setList or invalidateAll sets a bit.
   */
  public long mDirtyFlags;

  public SurveyStepBinding3(androidx.databinding.DataBindingComponent componentBuilder, View view,
      SurveyStepHeaderBinding topHeader, SurveyStepFooterBinding bottomFooter, RecyclerView list) {
    super(componentBuilder, view, topHeader, bottomFooter, list);
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the owner on to the footer and header bindings as well.
    super.setLifecycleOwner(lifecycleOwner);
    bottomFooter.setLifecycleOwner(lifecycleOwner);
    topHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setList(SurveyProductViewModel mViewModel) {
    // Stored in the inherited itemData field; bit 0x10 re-reads both the state boolean and the
    // header category.
    this.itemData = mViewModel;
    synchronized(this) {
      this.mDirtyFlags |= 0x10L;
    }

    notifyPropertyChanged(115);
    requestRebind();
  }

  /**
   * Slot 2, the header binding. Like the other onChange methods, it reacts only to fieldId 0.
   */
  public final boolean onChangeHeader(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }

    return false;
  }

  /**
   * Slot 0, the footer binding.
   */
  public final boolean onChangeFooter(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }

    return false;
  }

  /**
   * Slot 1, the header field.
   */
  public final boolean onChangeCategories(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }

    return false;
  }

  @Override
  public final void executeBindings() {
    long mDirtyFlags_;
    synchronized(this) {
      mDirtyFlags_ = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    SurveyProductViewModel mViewModel = this.itemData;
    SurveyCategory2 headerFieldHeader = null;
    boolean headerStateDoneButtonEnabled$presentation_productionRelease = false;
    // 0x3a joins 0x38 (state boolean: 0x20, 0x10, 0x8) and 0x32 (category: 0x20, 0x10, 0x2). For
    // example, incoming 0x8 re-reads only the boolean and leaves the category alone.
    if((0x3aL & mDirtyFlags_) != 0L) {
      if((0x38L & mDirtyFlags_) != 0L) {
        StateHolder mViewModelStateHolder;
        if(mViewModel != null) {
          mViewModelStateHolder = mViewModel.stateHolder;
        } else {
          mViewModelStateHolder = null;
        }

        ObservableBoolean headerStateDoneField_;
        if(mViewModelStateHolder != null) {
          // The state holder's value is cast to ObservableBoolean and registered in slot 3; a
          // missing view model or holder gives false.
          headerStateDoneField_ = (ObservableBoolean)mViewModelStateHolder.value;
        } else {
          headerStateDoneField_ = null;
        }

        updateRegistration(3, headerStateDoneField_);
        if(headerStateDoneField_ != null) {
          headerStateDoneButtonEnabled$presentation_productionRelease = headerStateDoneField_.get();
        }
      }

      if((0x32L & mDirtyFlags_) != 0L) {
        ObservableField mViewModelHeaderField;
        if(mViewModel != null) {
          mViewModelHeaderField = mViewModel.header;
        } else {
          mViewModelHeaderField = null;
        }

        // Slot 1 tracks the header field, so a new category arrives as bit 0x2; a missing view
        // model or field gives null.
        updateRegistration(1, mViewModelHeaderField);
        if(mViewModelHeaderField != null) {
          headerFieldHeader = (SurveyCategory2)mViewModelHeaderField.get();
        }
      }
    }

    if((0x38L & mDirtyFlags_) != 0L) {
      this.topHeader.setChecked(headerStateDoneButtonEnabled$presentation_productionRelease);
    }

    if((0x32L & mDirtyFlags_) != 0L) {
      // The same category object goes to both the header and the footer, so they show the same
      // value.
      this.topHeader.setCategory(headerFieldHeader);
      this.bottomFooter.setCategory(headerFieldHeader);
    }

    // The footer and header are flushed after receiving their new values.
    executeBindingsOn(this.bottomFooter);
    executeBindingsOn(this.topHeader);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(this.mDirtyFlags != 0L) {
        return true;
      }

    }

    if(this.bottomFooter.hasPendingBindings()) {
      return true;
    }

    if(this.topHeader.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces the bits with 0x20, which both masks in executeBindings include, and invalidates
      // both includes.
      this.mDirtyFlags = 0x20L;
    }

    this.bottomFooter.invalidateAll();
    this.topHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
    // A change in slot n marks bit 1 << n for n from 0 to 3; other slots return false.
    switch(fieldIndex) {
    case 0: {
      SurveyStepFooterBinding footerBinding = (SurveyStepFooterBinding)field;
      return this.onChangeFooter(fieldId);
    }
    case 1: {
      ObservableField headerField = (ObservableField)field;
      return this.onChangeCategories(fieldId);
    }
    case 2: {
      SurveyStepHeaderBinding headerBinding = (SurveyStepHeaderBinding)field;
      return this.onChangeHeader(fieldId);
    }
    default: {
      if(fieldIndex != 3) {
        return false;
      }

      ObservableBoolean headerStateDoneField_ = (ObservableBoolean)field;
      if(fieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags |= 8L;
          return true;
        }
      }

      return false;
    }
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setList((SurveyProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
