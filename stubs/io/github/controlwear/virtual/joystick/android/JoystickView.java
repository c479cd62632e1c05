// Stand-in for the virtual joystick library's view, which no registry here serves: a base circle
// and a knob that follows the finger, reporting the angle and strength of each move.
package io.github.controlwear.virtual.joystick.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class JoystickView extends View {

    public interface OnMoveListener {
        void onMove(int angle, int strength);
    }

    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float knobX;
    private float knobY;
    private OnMoveListener onMoveListener;

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setColor(Color.DKGRAY);
        knobPaint.setColor(Color.LTGRAY);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.onMoveListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, basePaint);
        canvas.drawCircle(getWidth() / 2f + knobX, getHeight() / 2f + knobY, radius / 3, knobPaint);
    }

    /**
     * The angle is in whole degrees 0-359, 0 to the right and 90 up, counter-clockwise; the
     * strength is the distance from the centre, 0-100 of the radius. Letting go centres the knob
     * and reports angle 0 and strength 0.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        int angle = 0;
        int strength = 0;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || radius <= 0) {
            knobX = 0;
            knobY = 0;
        } else {
            double scale = distance > radius ? radius / distance : 1;
            knobX = (float) (dx * scale);
            knobY = (float) (dy * scale);
            angle = (int) Math.round(Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360;
            strength = (int) Math.round(100 * Math.min(distance, radius) / radius);
        }
        invalidate();
        if (onMoveListener != null) {
            onMoveListener.onMove(angle, strength);
        }
        return true;
    }
}
