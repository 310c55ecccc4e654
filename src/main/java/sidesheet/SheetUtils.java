package sidesheet;

/** Utility function helpers for side sheet contents. */
public abstract class SheetUtils {

  public static boolean isHorizontalDominant(float xVelocity, float yVelocity) {
    return Math.abs(xVelocity) > Math.abs(yVelocity);
  }

}
