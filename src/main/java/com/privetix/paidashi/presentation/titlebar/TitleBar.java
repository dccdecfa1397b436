/*
 * Builds a title bar by inflating a layout into itself and exposing setters for the title, a back
 * tip, a text action and a replaceable right-hand view. Styled attributes, when present, set the
 * initial title, right text, right layout, back button visibility and background; a null or empty
 * text hides its label. Taps on the back button and on the back tip both reach one back callback,
 * and taps on the right text reach a separate callback; each tap is ignored while its callback is
 * unset. Measuring sizes the title label so that equal space is reserved on both sides.
 */
package com.privetix.paidashi.presentation.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.framework.utils.Dimension;
import com.privetix.framework.utils.StringUtil;
import com.privetix.smartpixel.R;

public class TitleBar extends LinearLayout {

    private TextView backTipLabel;
    private TextView titleLabel;
    private TextView rightTextLabel;
    private LinearLayout topLeftBox;
    private ImageView backButton;
    private ImageView cancelButton;
    private LinearLayout topRightBox;

    private OnBackCall backCall;
    private OnRightTextClickCallBack rightTextClickCallBack;

    private String titleColor;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view always takes the id R.id.titleBar, which overrides any id given in the layout
        // XML.
        setId(R.id.titleBar);

        // Inflating with this as root attaches the layout's contents as children of this bar, so
        // rootView is the bar itself.
        View rootView = inflate(context, R.layout.title_bar, this);
        topLeftBox = (LinearLayout) rootView.findViewById(R.id.topLeftBox);
        backTipLabel = (TextView) rootView.findViewById(R.id.backTipLabel);

        titleLabel = (TextView) rootView.findViewById(R.id.titleLabel);
        if (titleColor != null) {
            titleLabel.setTextColor(Color.parseColor(titleColor));
        }

        topRightBox = (LinearLayout) rootView.findViewById(R.id.topRightBox);
        backButton = (ImageView) rootView.findViewById(R.id.btnback);
        cancelButton = (ImageView) rootView.findViewById(R.id.btncancel);
        rightTextLabel = (TextView) rootView.findViewById(R.id.rightTextLabel);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, 0);
            setTitle(a.getString(0));
            setRightText(a.getString(1));

            // Index 2 names a layout to inflate into the right box; 0 means the attribute is
            // absent.
            int drawRes = a.getResourceId(2, 0);
            if (drawRes > 0) {
                inflateRightView(drawRes, null);
            }

            if (a.getBoolean(3, false)) {
                backButton.setVisibility(GONE);
            }

            // Index 4 makes the first child of the bar fully transparent.
            if (a.getBoolean(4, false)) {
                ((ViewGroup) rootView).getChildAt(0).setBackgroundColor(Color.parseColor("#00000000"));
            }

            a.recycle();
        }

        bindClicks();
    }

    private void bindClicks() {

        // The back arrow and its tip label both route to onBackClicked.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });

        backTipLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });

        rightTextLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTextClickCallBack != null) {
                    rightTextClickCallBack.onClick2(v);
                }
            }
        });

    }

    private void onBackClicked() {
        if (backCall != null) {
            backCall.onBack();
        }
    }

    /**
     * A resource id of 0 hides the title instead of setting text.
     */
    public void setTitle(int resId) {
        if (resId == 0) {
            titleLabel.setVisibility(GONE);
        } else {
            titleLabel.setVisibility(VISIBLE);
            titleLabel.setText(resId);
        }
    }

    public void setTitle(String title) {
        if (StringUtil.isNullOrEmpty(title)) {
            titleLabel.setVisibility(GONE);
        } else {
            titleLabel.setVisibility(VISIBLE);
            titleLabel.setText(title);
        }
    }

    /**
     * Stores the colour and shows the label in it; the string must be in a format Color.parseColor
     * accepts, or that call throws IllegalArgumentException.
     */
    public void setTitleColor(String color) {
        this.titleColor = color;
        if (titleLabel != null) {
            titleLabel.setVisibility(VISIBLE);
            titleLabel.setTextColor(Color.parseColor(color));
        }
    }

    public String getRightText() {
        return (String) rightTextLabel.getText();
    }

    public void setRightText(String text) {
        if (StringUtil.isNullOrEmpty(text)) {
            rightTextLabel.setVisibility(GONE);
        } else {
            rightTextLabel.setVisibility(VISIBLE);
            rightTextLabel.setText(text);
        }
    }

    public void setBackTip(String tip) {
        if (tip == null || tip.isEmpty()) {
            backTipLabel.setVisibility(GONE);
        } else {
            backTipLabel.setVisibility(VISIBLE);
            backTipLabel.setText(tip);
        }
    }

    /**
     * Replaces whatever the right box holds, including a view set from the styled attributes.
     */
    public void setRightView(View v) {
        topRightBox.removeAllViews();
        topRightBox.addView(v);
    }

    public void setRightViewWithParams(View v, LayoutParams params) {
        topRightBox.removeAllViews();
        // With null params, the box's default layout params are used.
        if (params == null) {
            topRightBox.addView(v);
        } else {
            topRightBox.addView(v, params);
        }
    }

    /**
     * Inflates without a parent, so the layout root's own layout params are not applied unless
     * params is given; the new view is returned.
     */
    public View inflateRightView(int layoutId, LayoutParams params) {
        View v = View.inflate(getContext(), layoutId, null);
        setRightViewWithParams(v, params);

        return v;
    }

    public void setOnBackCall(OnBackCall back) {
        backCall = back;
    }

    public void setOnRightTextClickCallBack(OnRightTextClickCallBack callBack) {
        this.rightTextClickCallBack = callBack;
    }

    public interface OnBackCall {
        void onBack();
    }

    public interface OnRightTextClickCallBack {
        void onClick2(View view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reserves on each side the wider of the left and right boxes plus 10 dp so that the title
        // stays centred: with a 900 px bar, boxes of 120 and 80 px and 10 dp = 30 px, the title
        // gets 900 - 2 * 150 = 600 px.
        int left = topLeftBox.getMeasuredWidth();

        int right = topRightBox.getMeasuredWidth();
        int w = Dimension.dpToPx(10, getContext()) + Math.max(left, right);

        w = w << 1;
        int w1 = getMeasuredWidth() - w;
        // setWidth fixes both the min and max width, so the second measure pass runs only when the
        // width available to the title changes.
        if (titleLabel.getMaxWidth() != w1) {
            titleLabel.setWidth(w1);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
