/*
 * Records touch movement into one Path and draws the whole Path on each redraw, so every stroke
 * since the view was created stays visible; setPaint changes how it is drawn.
 */
package obvovia.com.samuggi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: draws the path of the finger with the given Paint.
 */
public class DrawingView extends View {

    private final Path path = new Path();
    private Paint paint = new Paint();

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke starts a separate subpath, so it is not joined to the previous one.
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                // Other actions, such as a cancel, are not consumed and trigger no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
