/*
 * Turns Android touch events on a view into pan, zoom, roll, click and double-click calls on an
 * ActionReceiver. One finger dragging pans. With two or more fingers it tracks the first two
 * pointers' center, distance and angle from move to move, and locks into whichever of zoom, pan or
 * roll first passes its threshold. When the last finger lifts, all gesture state is reset and taps
 * are reported by timing.
 */
package com.brararia.colormixer.utils;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouch2DController implements View.OnTouchListener {

	private float lastX;
	private float lastY;
	private float dist;
	/**
	 * Set once a second finger lands and cleared only on ACTION_UP, so lifting one finger of a
	 * pinch does not turn the rest into a one-finger pan.
	 */
	private boolean pinch;
	private float lastAngle;
	private final ActionReceiver actionReceiver;
	private boolean zoomMode;
	private boolean rollMode;
	private boolean panMode;
	/**
	 * Wall-clock time of the previous ACTION_UP, in milliseconds.
	 */
	private long lastTap;

	public MultiTouch2DController(ActionReceiver actionReceiver) {
		super();
		this.actionReceiver = actionReceiver;
	}

	/**
	 * zoom gets the ratio of the current to the previous pinch distance and roll gets the angle
	 * change in degrees, both per move event, not totals.
	 */
	public interface ActionReceiver {
		void pan(float fromX, float fromY, float toX, float toY);

		void zoom(float touchPointX, float touchPointY, float scale);

		void roll(float touchPointX, float touchPointY, float angleChange);

		void click(float touchPointX, float touchPointY);

		void doubleClick(float touchPointX, float touchPointY);
	}

	private float distance2d(float sx, float sy, float x, float y) {
		float dx = sx - x;
		float dy = sy - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private float getPinchAngle(MotionEvent event) {
		float dy = event.getY(1) - event.getY(0);
		float dx = event.getX(1) - event.getX(0);
		// Angle of the line from pointer 0 to pointer 1, in degrees between -180 and 180.
		return (float) (Math.atan2(dy, dx) * 180 / Math.PI);
	}

	private float getPinchCenterX(MotionEvent event) {
		return (event.getX(0) + event.getX(1)) / 2;
	}

	private float getPinchCenterY(MotionEvent event) {
		return (event.getY(0) + event.getY(1)) / 2;
	}

	private float getPinchDistance(MotionEvent event) {
		float dy = event.getY(1) - event.getY(0);
		float dx = event.getX(1) - event.getX(0);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			lastX = event.getX();
			lastY = event.getY();
		} else if (action == MotionEvent.ACTION_POINTER_DOWN) {
			// Sets the baseline distance, center and angle that the first two-finger move is
			// measured against.
			if (event.getPointerCount() >= 2) {
				pinch = true;
				dist = getPinchDistance(event);
				lastX = getPinchCenterX(event);
				lastY = getPinchCenterY(event);
				lastAngle = getPinchAngle(event);
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (event.getPointerCount() == 1 && !pinch) {
				actionReceiver.pan(lastX, lastY, event.getX(), event.getY());
				lastX = event.getX();
				lastY = event.getY();
			} else if (event.getPointerCount() >= 2) {
				// Multi-touch, we assume pinch for now, not trying to serve two
				// masters.
				pinch = true;

				float newDist = getPinchDistance(event);
				// Relative change, so a distance going from 100 to 103 gives 0.03, above the 0.02
				// zoom threshold.
				float distChange = Math.abs((newDist - dist) / dist);

				float angle = getPinchAngle(event);
				// The angle change since the last move, taken the short way round, so crossing 180
				// degrees gives a small step.
				float angleChange = (angle - lastAngle + 540) % 360 - 180;

				float panDist = distance2d(lastX, lastY, getPinchCenterX(event), getPinchCenterY(event));

				// Guards the division by dist. The move that turns a mode on sends nothing; calls
				// start with the next move. Only a positive angle change over 1 degree starts
				// roll.
				if (dist > 0) {
					// A gesture exclusivity mechanism. Once one action is
					// started in a gesture, it is served before anything else.
					if (panMode) {
						actionReceiver.pan(lastX, lastY, getPinchCenterX(event), getPinchCenterY(event));
					} else if (zoomMode) {
						actionReceiver.zoom(getPinchCenterX(event), getPinchCenterY(event), newDist / dist);
					} else if (rollMode) {
						actionReceiver.roll(getPinchCenterX(event), getPinchCenterY(event), angleChange);
					} else if (distChange > 0.02f) {
						zoomMode = true;
					} else if (panDist > 10) {
						panMode = true;
					} else if (angleChange > 1) {
						rollMode = true;
					}
				}

				// Baselines move forward on every event, which is why zoom and roll values are
				// per-move steps.
				dist = newDist;

				lastX = getPinchCenterX(event);
				lastY = getPinchCenterY(event);

				lastAngle = getPinchAngle(event);
			}
		} else if (action == MotionEvent.ACTION_UP) {
			pinch = false;
			zoomMode = false;
			rollMode = false;
			panMode = false;

			long systemTime = System.currentTimeMillis();
			// A lift within 200 ms of the previous one also reports a double click, and the same
			// lift can still report a click below.
			if (systemTime - lastTap < 200) {
				actionReceiver.doubleClick(event.getX(), event.getY());
			}
			lastTap = systemTime;
			long hold = event.getEventTime() - event.getDownTime();
			// Any press shorter than 300 ms counts as a click, even if it moved.
			if (hold < 300) {
				actionReceiver.click(event.getX(), event.getY());
			}
		}
		// Always consuming the event, ACTION_DOWN included, keeps the rest of the gesture coming
		// to this listener.
		return true;
	}
}
