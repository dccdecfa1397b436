/*
 * A progress popup that inflates dialog_progress into this FrameLayout and lets ButterKnife fill
 * the spinner, label and container fields. Each setter records its value and, while the fields are
 * bound, updates the views. The text setter also switches the container between a transparent
 * background and the border drawable.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privetix.smartpixel.R;

public class PopupProgress extends FrameLayout {

    @BindView(R.id.popProgressbar)
    ProgressBar popProgressbar;
    @BindView(R.id.popTextLabel)
    TextView popTextLabel;
    @BindView(R.id.topContent)
    View topContent;
    private boolean showProgressBar = true;
    private String text;

    public PopupProgress(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, this);
        ButterKnife.bind(this, view);

        // Defaults are applied right after binding: the spinner is shown, and the initial null
        // text hides the label and clears the background.
        setShowProgressBar(showProgressBar);
        setText(text);

    }

    /**
     * 设置文字无背景
     */
    public void clearBackground() {
        topContent.setBackgroundColor(Color.TRANSPARENT);
    }

    public void showBorder() {
        topContent.setBackgroundResource(R.drawable.border_popup);
    }

    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
        if (popProgressbar != null) {
            if (show) {
                popProgressbar.setVisibility(VISIBLE);
            } else {
                popProgressbar.setVisibility(View.GONE);
            }
        }
    }

    public void setText(String text) {
        this.text = text;
        if (popTextLabel != null) {
            // Null or empty text hides the label and makes the container transparent, and any
            // other text shows the label with the border. The label receives the text in both
            // cases.
            if (text == null || text.isEmpty()) {
                popTextLabel.setVisibility(View.GONE);
                clearBackground();
            } else {
                showBorder();
                popTextLabel.setVisibility(VISIBLE);
            }

            popTextLabel.setText(text);
        }


    }
}
