/*
 * Supplies the math for a sheet on the left edge, reading and writing leftMargin. Every offset is
 * computed from values returned by the wrapped SideSheetBehavior.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Delegate class for left-edge specific logic. */
public final class LeftEdgeDelegate extends EdgeDelegate {
  public final SideSheetBehavior<?> sheet;

  public LeftEdgeDelegate(SideSheetBehavior<?> sheet) {
    this.sheet = sheet;
  }

  @Override
  public int getOuterMargin(ViewGroup.MarginLayoutParams lp) {
    return lp.leftMargin;
  }

  @Override
  public float computeSlideOffset(int left) {
    int min = getMinOffset();
    int max = getMaxOffset();

    // With z()=300, G()=16 and I()=0, min is -316 and max is 16. Left -316 gives 0, 16 gives 1,
    // and -150 gives 166/332 = 0.5. If max equals min, the float division yields infinity or NaN.
    return (float) (left - min) / (max - min);
  }

  @Override
  public int getInnerMargin(ViewGroup.MarginLayoutParams lp) {
    return lp.leftMargin;
  }

  @Override
  public int getMaxOffset() {
    // Clamped so the max offset is never negative.
    return Math.max(0, sheet.I() + sheet.G());
  }

  @Override
  public int getMinOffset() {
    return -sheet.z() - sheet.G();
  }

  @Override
  public int getSheetOffset() {
    return sheet.G();
  }

  @Override
  public int getHiddenOffset() {
    return -sheet.z();
  }

  @Override
  public int getViewEdgeOffset(View child) {
    return child.getRight() + sheet.G();
  }

  @Override
  public int getParentEdge(CoordinatorLayout parent) {
    return parent.getLeft();
  }

  @Override
  public int getSwipeDirection() {
    return 1;
  }

  @Override
  public boolean isVelocityOutward(float xvel) {
    // A positive x velocity moves rightward.
    return xvel > 0;
  }

  @Override
  public boolean shouldHide(View child) {
    // With min -316 and max 16, the threshold is 332/2 = 166 using integer division, so the sheet
    // hides when its right edge is below 166.
    int min = getMinOffset();
    int max = getMaxOffset();
    // Use right edge of view for hide/show determination.
    return child.getRight() < (max - min) / 2;
  }

  @Override
  public boolean isHorizontalFling(float xvel, float yvel) {
    // Requires x speed to dominate y speed and to exceed sheet.K().
    return SheetUtils.isHorizontalDominant(xvel, yvel) && Math.abs(xvel) > sheet.K();
  }

  @Override
  public boolean isPastReleaseThreshold(View child, float xvel) {
    int left = child.getLeft();
    // Add horizontal drag to current location to compute release position.
    float releasedLocation = left + xvel * sheet.E();

    // The absolute value makes a negative projected position count by its size. For example, left
    // -100, xvel 500 and E()=0.1 project to -50, which is compared as 50 against F().
    return Math.abs(releasedLocation) > sheet.F();
  }

  @Override
  public void setOuterMargin(ViewGroup.MarginLayoutParams lp, int value) {
    lp.leftMargin = value;
  }

  @Override
  public void setMarginDuringSettle(ViewGroup.MarginLayoutParams lp, int newLeft, int currentMargin) {
    // Leaves the margin unchanged when newLeft is greater than sheet.J(); otherwise it writes the
    // passed margin as is.
    if (newLeft > sheet.J()) return;
    setOuterMargin(lp, currentMargin);
  }
}
