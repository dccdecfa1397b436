package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privetix.smartpixel.R;

/**
 * An image view whose measured height is its measured width multiplied by the ratio
 * read from the first attribute of the {@code SquareImage} styleable. If no ratio is
 * given, width and height are the same.
 */
public class SquareImageView extends ImageView {

    private float aspectRatio = 1.0F;

    @SuppressWarnings("UnusedDeclaration")
    public SquareImageView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("UnusedDeclaration")
    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImage);
            // Index 0 is the first attribute of the SquareImage styleable. If it is missing, the
            // ratio is 1.0, a square.
            aspectRatio = typedArray.getFloat(0, 1.0F);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first so that getMeasuredWidth holds the width from this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored. Width 300 with ratio 0.75 gives 225, truncated toward zero.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * aspectRatio));
    }

}
