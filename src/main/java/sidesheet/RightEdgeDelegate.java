/*
 * Supplies the math for a sheet on the right edge, reading and writing rightMargin, with offsets
 * built from sheet.J(), sheet.z() and sheet.G().
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Delegate class for right-edge specific logic. */
public final class RightEdgeDelegate extends EdgeDelegate {
  public final SideSheetBehavior<?> sheet;

  public RightEdgeDelegate(SideSheetBehavior<?> sheet) {
    this.sheet = sheet;
  }

  @Override
  public int getOuterMargin(ViewGroup.MarginLayoutParams lp) {
    return lp.rightMargin;
  }

  @Override
  public float computeSlideOffset(int left) {
    int min = getMinOffset();
    int max = getMaxOffset();

    // With J()=1080, z()=300 and G()=16, min is 1080 and max is 764. Left 1080 gives 0, 764 gives
    // 1, and 922 gives 158/316 = 0.5.
    return (float) (min - left) / (min - max);
  }

  @Override
  public int getInnerMargin(ViewGroup.MarginLayoutParams lp) {
    return lp.rightMargin;
  }

  @Override
  public int getMaxOffset() {
    // Clamped at 0 so a large z() or G() cannot yield a negative offset.
    return Math.max(0, getMinOffset() - sheet.z() - sheet.G());
  }

  @Override
  public int getMinOffset() {
    return sheet.J();
  }

  @Override
  public int getSheetOffset() {
    return sheet.J();
  }

  @Override
  public int getHiddenOffset() {
    // Returns the same value as getMaxOffset.
    return getMaxOffset();
  }

  @Override
  public int getViewEdgeOffset(View child) {
    return child.getLeft() - sheet.G();
  }

  @Override
  public int getParentEdge(CoordinatorLayout parent) {
    return parent.getRight();
  }

  @Override
  public int getSwipeDirection() {
    return 0;
  }

  @Override
  public boolean isVelocityOutward(float xvel) {
    // A negative x velocity moves leftward.
    return xvel < 0;
  }

  @Override
  public boolean shouldHide(View child) {
    int min = getMinOffset();
    // With min 1080 and max 764, the threshold is 1844/2 = 922, so the sheet hides when its left
    // edge is past 922.
    int max = getMaxOffset();
    // Use left edge of view for hide/show determination.
    return child.getLeft() > (min + max) / 2;
  }

  @Override
  public boolean isHorizontalFling(float xvel, float yvel) {
    return SheetUtils.isHorizontalDominant(xvel, yvel) && Math.abs(xvel) > sheet.K();
  }

  @Override
  public boolean isPastReleaseThreshold(View child, float xvel) {
    int right = child.getRight();
    // Add horizontal drag to current location to compute release position.
    float releasedLocation = right + xvel * sheet.E();

    // Projects the release position from the right edge, unlike the left delegate, which uses the
    // left edge.
    return Math.abs(releasedLocation) > sheet.F();
  }

  @Override
  public void setOuterMargin(ViewGroup.MarginLayoutParams lp, int value) {
    lp.rightMargin = value;
  }

  @Override
  public void setMarginDuringSettle(ViewGroup.MarginLayoutParams lp, int newLeft, int currentMargin) {
    int min = sheet.J();
    if (newLeft > min) return;
    // The margin is the distance from newLeft to J(). For example, J()=1080 and newLeft 764 set
    // rightMargin to 316.
    setOuterMargin(lp, min - newLeft);
  }
}
