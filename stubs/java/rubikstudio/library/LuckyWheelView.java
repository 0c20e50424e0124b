// Stand-in for the outside lucky wheel library (rubikstudio.library), written for this app's calls.
package rubikstudio.library;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * A wheel of equal pie segments. With n items and sweep = 360/n, segment i spans clockwise from
 * i*sweep to (i+1)*sweep degrees from 12 o'clock while the view's rotation is 0. A spin turns the
 * view's own rotation so the middle of the target segment comes to rest under the top pointer.
 */
public class LuckyWheelView extends View {

    private static final long SPIN_DURATION_MS = 4000;

    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Path pointerPath = new Path();

    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    private boolean touchEnabled = true;
    private ObjectAnimator spinAnimator;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        segmentPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(18 * density);
        pointerPaint.setColor(Color.BLACK);
        pointerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only decides whether touches reach View; no drag or fling turns this wheel, while the
     * library's wheel can be spun by touch when this is enabled.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setData(List<LuckyItem> data) {
        items = data != null ? data : new ArrayList<LuckyItem>();
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void startLuckyWheelWithTargetIndex(int index) {
        if (items.isEmpty()) {
            return;
        }
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        float sweep = 360f / items.size();
        float start = getRotation() % 360f;
        float end = round * 360f + (360f - (index * sweep + sweep / 2f));
        setRotation(start);
        spinAnimator = ObjectAnimator.ofFloat(this, "rotation", start, end);
        spinAnimator.setDuration(SPIN_DURATION_MS);
        spinAnimator.setInterpolator(new DecelerateInterpolator());
        // The pointer is drawn against the rotation, so redraw while turning to keep it at the top.
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        spinAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float pointerSize = Math.min(width, height) / 12f;
        float radius = Math.min(width, height) / 2f - pointerSize;
        if (radius <= 0) {
            return;
        }

        int n = items.size();
        if (n > 0) {
            float sweep = 360f / n;
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            for (int i = 0; i < n; i++) {
                LuckyItem item = items.get(i);
                // Canvas angles start at 3 o'clock; -90 moves the start to 12 o'clock.
                segmentPaint.setColor(Color.parseColor(item.color));
                canvas.drawArc(arcBounds, -90f + i * sweep, sweep, true, segmentPaint);
                if (item.topText != null) {
                    canvas.save();
                    canvas.rotate(i * sweep + sweep / 2f, cx, cy);
                    canvas.drawText(item.topText, cx, cy - radius * 0.7f, textPaint);
                    canvas.restore();
                }
            }
        }

        // Fixed pointer at the top: undo the view's own rotation before drawing it.
        canvas.save();
        canvas.rotate(-getRotation(), cx, cy);
        float tipY = cy - radius + pointerSize;
        pointerPath.reset();
        pointerPath.moveTo(cx, tipY);
        pointerPath.lineTo(cx - pointerSize / 2f, tipY - pointerSize * 1.5f);
        pointerPath.lineTo(cx + pointerSize / 2f, tipY - pointerSize * 1.5f);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
        canvas.restore();
    }
}
