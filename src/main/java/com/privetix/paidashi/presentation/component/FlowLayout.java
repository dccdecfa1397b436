/*
 * Lays out children left to right in rows, starting a new row whenever the next child, with its
 * horizontal margins, would pass the width inside the padding. onMeasure sizes each child and
 * totals row widths and heights to choose its own size. onLayout splits the children into rows
 * again from their measured sizes, keeps each row's views, height and left offset in three
 * parallel lists, then places the children. Container gravity shifts the rows sideways and the
 * whole block up or down, and each child's LayoutParams.gravity can center or bottom-align it
 * within its row.
 */
package com.privetix.paidashi.presentation.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(14)
public class FlowLayout
  extends ViewGroup
{

    /**
     * The default is START (8388611) from API 14 and LEFT (3) below it, combined with TOP (0x30),
     * so rows start at the leading edge and the block starts at the top.
     */
    private int gravity = (supportsRelativeGravity() ? 8388611 : 3) | 0x30;
    /**
     * These lists are indexed by row and kept in step: entry i of each describes the same row.
     * They are cleared and refilled at the start of every onLayout and read only there.
     */
    private final List<List<View>> lineViews = new ArrayList<List<View>>();
    private final List<Integer> lineHeights = new ArrayList<Integer>();
    private final List<Integer> lineOffsets = new ArrayList<Integer>();

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return createLayoutParams(attributeSet);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return createLayoutParams(params);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int paramInt) {
        super(context, attributeSet, paramInt);
        // 获取xml里面自定义的相关属性信息的工具方法
        TypedArray localTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout, paramInt, 0);
        try {
            // 获取xml属性中设置的gravity的值
            paramInt = localTypedArray.getInt(0, -1);
            // Attribute index 0 is read with -1 as the default, and only a positive value is
            // applied, so an absent attribute or 0 keeps the default gravity.
            if (paramInt > 0) {
                // 调用setGravity设置gravity的属性值
                setGravity(paramInt);
            }
            return;
        } finally {
            // The finally block recycles the TypedArray even though the try block returns early.
            localTypedArray.recycle();
        }
    }

    public FlowLayout(Context paramContext) {
        this(paramContext, null);
    }

    public FlowLayout(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, but its result is replaced by the setMeasuredDimension call
        // at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxLineWidth = 0;
        // totalHeight starts at the vertical padding and gains each row's height when that row
        // closes.
        int totalHeight = getPaddingTop() + getPaddingBottom();
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = getChildAt(index);
            // The pending row is added to the totals only when the last child is reached, so a
            // GONE last child still flushes it. Other GONE children are skipped entirely.
            boolean lastChild = index == childCount - 1;
            if (view.getVisibility() == View.GONE) {
                if (lastChild) {
                    maxLineWidth = Math.max(maxLineWidth, lineWidth);
                    totalHeight += lineHeight;
                }
            } else {
                // This measures the child once against the parent's spec, and the explicit measure
                // call below then replaces that result.
                measureChildWithMargins(view, widthMeasureSpec, lineWidth, heightMeasureSpec, totalHeight);
                LayoutParams childLayoutParams = (LayoutParams) view.getLayoutParams();
                int childWidthMode;
                int childWidthSize;
                // Width spec rules, where 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE
                // is AT_MOST. MATCH_PARENT (-1) gets exactly the available width minus its
                // margins, a fixed size gets exactly that size, and WRAP_CONTENT gets at most the
                // available width.
                if (childLayoutParams.width == -1) {
                    childWidthMode = 1073741824;
                    childWidthSize = availableWidth - (childLayoutParams.leftMargin + childLayoutParams.rightMargin);
                } else if (childLayoutParams.width >= 0) {
                    childWidthMode = 1073741824;
                    childWidthSize = childLayoutParams.width;
                } else {
                    childWidthMode = Integer.MIN_VALUE;
                    childWidthSize = availableWidth;
                }
                int childHeightMode;
                int childHeightSize;
                // A fixed height gets exactly that height. When the parent height is UNSPECIFIED
                // (0), the child's is too. Otherwise, including MATCH_PARENT, the child gets at
                // most the parent's height.
                if (childLayoutParams.height >= 0) {
                    childHeightMode = 1073741824;
                    childHeightSize = childLayoutParams.height;
                } else if (heightMode == 0) {
                    childHeightMode = 0;
                    childHeightSize = 0;
                } else {
                    childHeightMode = Integer.MIN_VALUE;
                    childHeightSize = heightSize;
                }
                view.measure(MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode),
                        MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));
                int childWidth = view.getMeasuredWidth() + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
                // Example with 300 available: children 100, 120 and 90 wide give 100, then 220,
                // and the third would make 310, so the row closes at 220 and a new row starts at
                // 90. If the row is still empty, a child wider than it still starts a new row,
                // adding a row of height 0 first.
                if (lineWidth + childWidth > availableWidth) {
                    // 换行
                    maxLineWidth = Math.max(maxLineWidth, lineWidth);
                    totalHeight += lineHeight;
                    int childHeight = view.getMeasuredHeight() + childLayoutParams.topMargin;
                    lineHeight = childLayoutParams.bottomMargin + childHeight;
                    lineWidth = childWidth;
                } else {
                    lineWidth += childWidth;
                    int childHeight = view.getMeasuredHeight() + childLayoutParams.topMargin;
                    lineHeight = Math.max(lineHeight, childLayoutParams.bottomMargin + childHeight);
                }
                if (lastChild) {
                    maxLineWidth = Math.max(maxLineWidth, lineWidth);
                    totalHeight += lineHeight;
                }
            }
        }
        // With an EXACTLY width the spec size is used. With AT_MOST or UNSPECIFIED the widest row
        // plus padding is used, without clamping it to the spec. Height follows the same rule,
        // using the row total.
        int measuredWidth = getPaddingLeft() + getPaddingRight() + maxLineWidth;
        setMeasuredDimension(widthMode != 1073741824 ? measuredWidth : MeasureSpec.getSize(widthMeasureSpec),
                heightMode != 1073741824 ? totalHeight : heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rows are recomputed here with the same break test as onMeasure, but against the laid-out
        // width inside the padding, not the measure spec.
        lineViews.clear();
        lineHeights.clear();
        lineOffsets.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight();
        int linesHeight = getPaddingTop();
        List<View> lineViewList = new ArrayList<View>();

        float horizontalFactor;
        // The horizontal bits pick how much of the leftover row width becomes the row's offset.
        // CENTER_HORIZONTAL (1) gives half and RIGHT or END (low bits 5) give all of it. Anything
        // else, including LEFT and START (low bits 3), gives none.
        switch (gravity & 0x7) {
            case 1:
                horizontalFactor = 0.5F;
                break;
            case 5:
                horizontalFactor = 1.0F;
                break;
            default:
                horizontalFactor = 0.0F;
                break;
        }
        int lineWidth = 0;
        int lineHeight = 0;
        // 按宽度把子View分成多行
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                LayoutParams localLayoutParams = (LayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + localLayoutParams.leftMargin + localLayoutParams.rightMargin;
                // A child's height in its row counts both vertical margins.
                int childHeight = child.getMeasuredHeight() + localLayoutParams.bottomMargin;
                childHeight = localLayoutParams.topMargin + childHeight;
                // Lines here break at the width inside the padding. A line's offset is the leftover
                // width times the factor, plus the left padding: width 300 with a centered line of
                // 240 gives 30 plus padding.
                if (lineWidth + childWidth > width) {
                    lineHeights.add(Integer.valueOf(lineHeight));
                    lineViews.add(lineViewList);
                    lineOffsets.add(Integer.valueOf((int) ((width - lineWidth) * horizontalFactor) + getPaddingLeft()));
                    linesHeight += lineHeight;
                    lineHeight = 0;
                    lineWidth = 0;
                    lineViewList = new ArrayList<View>();
                }
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                lineViewList.add(child);
            }
        }
        // The last row is closed after the loop. It is added even with no visible children, which
        // leaves one empty row of height 0.
        lineHeights.add(Integer.valueOf(lineHeight));
        lineViews.add(lineViewList);
        lineOffsets.add(Integer.valueOf((int) (horizontalFactor * (width - lineWidth)) + getPaddingLeft()));
        // linesHeight started at the top padding, so contentHeight includes it, and the bottom
        // padding is added.
        int contentHeight = linesHeight + lineHeight + getPaddingBottom();
        int verticalOffset;
        // Vertical gravity moves all rows together. With height 500 and content 200,
        // CENTER_VERTICAL (16) offsets by 150 and BOTTOM (80) by 300. The offset goes negative
        // when the content is taller than the view.
        switch (gravity & 0x70) {
            case 16:
                verticalOffset = (height - contentHeight) / 2;
                break;
            case 80:
                verticalOffset = height - contentHeight;
                break;
            default:
                verticalOffset = 0;
                break;
        }
        int lineCount = lineViews.size();
        // lineTop starts at the top padding and moves down by each row's height, while
        // verticalOffset is added separately to every child.
        int lineTop = getPaddingTop();
        for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
            int currentLineHeight = lineHeights.get(lineIndex).intValue();
            List<View> currentLineViews = lineViews.get(lineIndex);
            int childLeft = lineOffsets.get(lineIndex).intValue();
            int viewCount = currentLineViews.size();
            for (int viewIndex = 0; viewIndex < viewCount; viewIndex++) {
                View view = currentLineViews.get(viewIndex);
                if (view.getVisibility() != View.GONE) {
                    LayoutParams localLayoutParams = (LayoutParams) view.getLayoutParams();
                    // Children with MATCH_PARENT height are measured again to exactly their line's
                    // height minus vertical margins. Their width is bounded by the width inside
                    // the padding, as in onMeasure.
                    if (localLayoutParams.height == -1) {
                        int childWidthMode;
                        int childWidthSize;
                        if (localLayoutParams.width == -1) {
                            childWidthMode = 1073741824;
                            childWidthSize = width - (localLayoutParams.leftMargin + localLayoutParams.rightMargin);
                        } else if (localLayoutParams.width >= 0) {
                            childWidthMode = 1073741824;
                            childWidthSize = localLayoutParams.width;
                        } else {
                            childWidthMode = Integer.MIN_VALUE;
                            childWidthSize = width;
                        }
                        view.measure(MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode),
                                MeasureSpec.makeMeasureSpec(currentLineHeight - localLayoutParams.topMargin
                                        - localLayoutParams.bottomMargin, 1073741824));
                    }
                    int measuredWidth = view.getMeasuredWidth();
                    int measuredHeight = view.getMeasuredHeight();
                    int gravityOffset = 0;
                    // Child gravity is matched as a whole value, so only exactly CENTER_VERTICAL
                    // (16), CENTER (17) or BOTTOM (80) move a child within its row. Example: in a
                    // row of 60 with a child of 40 and no margins, centering gives 10 and bottom
                    // gives 20. The default -1 fails Gravity.isVertical, and combined values such
                    // as BOTTOM with a horizontal flag leave the child at the row top.
                    if (Gravity.isVertical(localLayoutParams.gravity)) {
                        switch (localLayoutParams.gravity) {
                            case 16:
                            case 17:
                                gravityOffset = (currentLineHeight - measuredHeight - localLayoutParams.topMargin
                                        - localLayoutParams.bottomMargin) / 2;
                                break;
                            case 80:
                                gravityOffset = currentLineHeight - measuredHeight - localLayoutParams.topMargin
                                        - localLayoutParams.bottomMargin;
                                break;
                            default:
                                break;
                        }
                    }
                    // Left and top include the child's leading margins, and the right and bottom
                    // edges add the measured size. childLeft then moves past the child and both of
                    // its horizontal margins.
                    view.layout(localLayoutParams.leftMargin + childLeft,
                            localLayoutParams.topMargin + lineTop + gravityOffset + verticalOffset,
                            childLeft + measuredWidth + localLayoutParams.leftMargin,
                            gravityOffset + (measuredHeight + lineTop + localLayoutParams.topMargin) + verticalOffset);
                    childLeft = localLayoutParams.leftMargin + measuredWidth + localLayoutParams.rightMargin + childLeft;
                }
            }
            lineTop += currentLineHeight;
        }
    }

    protected LayoutParams createLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    public LayoutParams createLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    /**
     * (-1, -1) means MATCH_PARENT on both sides. A child added without params therefore takes the
     * full row width, and onLayout stretches it to its row's height.
     */
    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(-1, -1);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Rejecting other LayoutParams types makes ViewGroup convert them through
        // generateLayoutParams when a child is added. That keeps the casts in onMeasure and
        // onLayout valid.
        return (super.checkLayoutParams(layoutParams)) && ((layoutParams instanceof LayoutParams));
    }

    /**
     * The raw value is compared before it is filled in. A missing horizontal part then gets START
     * or LEFT, a missing vertical part gets TOP, and only a change calls requestLayout. Example:
     * BOTTOM (80) alone becomes 80 combined with START on API 14 and up.
     */
    @TargetApi(14)
    public void setGravity(int gravity) {
        // 判断gravity属性值是否有发生变化
        if (this.gravity != gravity) {
            // 如果(gravity & Gravity.HORIZONTAL_GRAVITY_MASK)等于0,说明未设置水平重心
            if ((0x800007 & gravity) == 0) {
                // gravity属性加上默认的水平属性
                gravity |= (supportsRelativeGravity() ? 8388611 : 3);
            }
            // gravity属性逻辑性调整
            if ((gravity & 0x70) == 0) {
                gravity |= 0x30;
            }
            // 将调整后的gravity属性值赋予变量gravity
            this.gravity = gravity;
            // 调用requestLayout方法
            super.requestLayout();
        }
    }

    public int getGravity() {
        return this.gravity;
    }

    /**
     * Relative START and END gravity is only used from API level 14.
     */
    private static boolean supportsRelativeGravity() {
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion >= 14;
    }

    /**
     * Margin layout params plus a per-child gravity, which is -1 when unset and is read only in
     * onLayout.
     */
    public static class LayoutParams
            extends MarginLayoutParams {

        public int gravity = -1;

        public LayoutParams(int paramInt1, int paramInt2) {
            super(paramInt1, paramInt2);
        }

        public LayoutParams(Context paramContext, AttributeSet paramAttributeSet) {
            super(paramContext, paramAttributeSet);
            TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.FlowLayout_Layout);
            try {
                // Index 0 of FlowLayout_Layout is the child gravity. The array is recycled in
                // finally despite the early return.
                this.gravity = localTypedArray.getInt(0, -1);
                return;
            } finally {
                localTypedArray.recycle();
            }
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }
    }
}
