/*
 * Each method maps one generic side-sheet step onto a single screen edge. The steps cover reading
 * or writing that side's margin, the offsets that bound the sheet's horizontal position, turning a
 * position into a slide fraction, and deciding on release whether a drag or fling should hide the
 * sheet.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Base strategy for edge-specific math in SideSheetBehavior.  Left and Right implement this.
 */
public abstract class EdgeDelegate {

  public abstract int getOuterMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

  /**
   * Takes the child's left coordinate and returns its position between the min and max offsets.
   */
  public abstract float computeSlideOffset(int left);

  public abstract int getInnerMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

  public abstract int getMaxOffset();

  public abstract int getMinOffset();

  public abstract int getSheetOffset();

  public abstract int getHiddenOffset();

  public abstract int getViewEdgeOffset(View child);

  public abstract int getParentEdge(CoordinatorLayout parent);

  /**
   * Left returns 1 and right returns 0.
   */
  public abstract int getSwipeDirection();

  public abstract boolean isVelocityOutward(float xvel);

  public abstract boolean shouldHide(View child);

  public abstract boolean isHorizontalFling(float xvel, float yvel);

  public abstract boolean isPastReleaseThreshold(View child, float xvel);

  public abstract void setOuterMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int value);

  /**
   * Subclasses receive the child's new left position and may skip the margin update.
   */
  public abstract void setMarginDuringSettle(ViewGroup.MarginLayoutParams marginLayoutParams, int newLeft, int width);
}
