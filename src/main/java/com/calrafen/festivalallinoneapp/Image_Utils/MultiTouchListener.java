/*
 * Turns touches into moves and zooms of the touched view. One finger shifts the translation by the
 * raw distance moved since the last event. A second finger sets a scale in proportion to how far
 * the fingers have spread since it landed. The fields carry a gesture from one event to the next,
 * so each view needs its own listener.
 */
package com.calrafen.festivalallinoneapp.Image_Utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger and scales it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift with
                // its translation.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpacing > 0) {
                        // E.g. from scale 1 with fingers 200 px apart, spreading to 300 px gives 1
                        // × 300 / 200 = 1.5; the zero check avoids dividing when both fingers
                        // landed on one point.
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left on the screen drags on from where it is now
                int staying = event.getActionIndex() == 0 ? 1 : 0;
                // Adds the offset between the raw and view coordinates of the first pointer to
                // turn the staying finger's view position into a raw one, so the next one-finger
                // move does not jump.
                lastX = event.getX(staying) + event.getRawX() - event.getX();
                lastY = event.getY(staying) + event.getRawY() - event.getY();
                break;
        }
        // Returning true consumes every event, so move and up events keep arriving.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
