// Stand-in for the outside HTextView library (com.hanks.htextview), written for this app's calls.
package com.hanks.htextview.rainbow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose text is painted with a slowly sliding horizontal rainbow gradient. */
public class RainbowTextView extends AppCompatTextView {

    // Deep shades, so every part of the text stays readable on a light or a dark background.
    private static final int[] COLORS = {
            0xFFD32F2F, 0xFFEF6C00, 0xFFB8860B, 0xFF2E7D32, 0xFF1565C0, 0xFF6A1B9A
    };
    private static final long FRAME_DELAY_MS = 50;

    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private float gradientWidth;
    private float offset;

    public RainbowTextView(Context context) {
        super(context);
    }

    public RainbowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RainbowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0) {
            return;
        }
        gradientWidth = w;
        gradient = new LinearGradient(0, 0, gradientWidth, 0, COLORS, null, Shader.TileMode.MIRROR);
        getPaint().setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradient != null) {
            offset = (offset + gradientWidth / 60f) % (2 * gradientWidth);
            matrix.setTranslate(offset, 0);
            gradient.setLocalMatrix(matrix);
        }
        super.onDraw(canvas);
        if (gradient != null) {
            postInvalidateDelayed(FRAME_DELAY_MS);
        }
    }
}
