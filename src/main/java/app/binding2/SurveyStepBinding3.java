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

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
  public static final SparseIntArray sViewsWithIds;

  static {
    String[] footerLayouts = { "layout_survey_step_footer" };
    sIncludes.a(
        0,
        new int[] { 3 },
        new int[] { R.layout.layout_survey_step_footer },
        footerLayouts);
    String[] headerLayouts = { "layout_survey_step_header" };
    sIncludes.a(
        1,
        new int[] { 2 },
        new int[] { R.layout.layout_survey_step_header },
        headerLayouts);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_category, 4);
  }

  /**
   * Starts at zero rather than all ones; q() sets the initial bit 0x20. Bits: 1 footer, 2 header
   * field, 4 header binding, 8 done flag, 0x10 view model.
   */
  public long mDirtyFlags;

  public SurveyStepBinding3(androidx.databinding.DataBindingComponent componentBuilder, View view,
      SurveyStepHeaderBinding topHeader, SurveyStepFooterBinding bottomFooter, RecyclerView list) {
    super(componentBuilder, view, topHeader, bottomFooter, list);
  }

  @Override
  public final void D(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.D(lifecycleOwner);
    bottomFooter.D(lifecycleOwner);
    topHeader.D(lifecycleOwner);
  }

  @Override
  public final void setList(SurveyProductViewModel mViewModel) {
    this.itemData = mViewModel;
    synchronized(this) {
      this.mDirtyFlags |= 0x10L;
    }

    g(115);
    y();
  }

  public final boolean onChangeHeader(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeFooter(int i) {
    if(i == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }

    return false;
  }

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
  public final void i() {
    long mDirtyFlags_;
    synchronized(this) {
      mDirtyFlags_ = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    SurveyProductViewModel mViewModel = this.itemData;
    SurveyCategory2 headerFieldHeader = null;
    boolean headerStateDoneButtonEnabled$presentation_productionRelease = false;
    // 0x3a covers the view model, initial, done-flag and header-field bits; footer or header
    // binding changes alone read nothing.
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
          headerStateDoneField_ = (ObservableBoolean)mViewModelStateHolder.value;
        } else {
          headerStateDoneField_ = null;
        }

        // Watches the done flag in slot 3 so its changes set bit 8.
        I(3, headerStateDoneField_);
        if(headerStateDoneField_ != null) {
          headerStateDoneButtonEnabled$presentation_productionRelease = headerStateDoneField_.b;
        }
      }

      if((0x32L & mDirtyFlags_) != 0L) {
        ObservableField mViewModelHeaderField;
        if(mViewModel != null) {
          mViewModelHeaderField = mViewModel.header;
        } else {
          mViewModelHeaderField = null;
        }

        I(1, mViewModelHeaderField);
        if(mViewModelHeaderField != null) {
          // A null view model, holder or field leaves the header category null and the done button
          // disabled.
          headerFieldHeader = (SurveyCategory2)mViewModelHeaderField.b;
        }
      }
    }

    if((0x38L & mDirtyFlags_) != 0L) {
      this.topHeader.setDoneEnabled(headerStateDoneButtonEnabled$presentation_productionRelease);
    }

    if((0x32L & mDirtyFlags_) != 0L) {
      this.topHeader.setCategory(headerFieldHeader);
      // Header and footer always receive the same category.
      this.bottomFooter.setCategory(headerFieldHeader);
    }

    // Children are executed after their inputs are set in this pass.
    this.bottomFooter.j();
    this.topHeader.j();
  }

  @Override
  public final boolean o() {
    synchronized(this) {
      if(this.mDirtyFlags != 0L) {
        return true;
      }

    }

    if(this.bottomFooter.o()) {
      return true;
    }

    if(this.topHeader.o()) {
      return true;
    }

    return false;
  }

  @Override
  public final void q() {
    synchronized(this) {
      this.mDirtyFlags = 0x20L;
    }

    this.bottomFooter.q();
    this.topHeader.q();
    y();
  }

  @Override
  public final boolean v(int fieldIndex, int fieldId, Object field) {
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
      // Slot 3 is the done flag; unknown slots are ignored.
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
}
