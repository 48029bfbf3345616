/*
 * A relative container that, each time the tool stack changes, attaches every tool panel in the
 * stack that is not yet attached to itself. It hands its own touch events to the child drawn on
 * top.
 */
package ly.img.android.pesdk.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/** Version of {@link ImgLyUIRelativeContainer} that attaches the tool panels of the tool stack and passes touches to its top child. */
public class ToolContainer extends ImgLyUIRelativeContainer {

  public ToolContainer(Context context) {
    this(context, null, -1);
  }

  public ToolContainer(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public ToolContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  @OnEvent(value = "UiStateMenu.TOOL_STACK_CHANGED", ignoreReverts = true)
  public void onToolStackChanged(UiStateMenu eventData) {
    // Attached panels are skipped, so an event repeating the same stack does not attach a panel
    // twice.
    for (UiStateMenu.StackData stackData : eventData.getToolStack()) {
      if (!stackData.toolPanel.isAttached()) {
        stackData.toolPanel.attach(this);
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The last child is drawn on top. With no children, getChildAt(-1) returns null, so the touch
    // is reported as unhandled.
    View topChild = getChildAt(getChildCount() - 1);
    return topChild != null && topChild.onTouchEvent(event);
  }
}
