/*
 * Shows one message in a colored bar; setTip and setError both replace the label text and differ
 * only in background color, so the latest call wins.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.system.R;

public class TopMessage extends FrameLayout {

    ViewGroup container;
    TextView messageLabel;

    public TopMessage(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        // The layout is attached directly under this FrameLayout, and its container and label are
        // cached for the setters.
        inflate(getContext(), R.layout.component_top_message, this);

        this.container = (ViewGroup) findViewById(R.id.container);
        this.messageLabel = (TextView) findViewById(R.id.messageLabel);
    }

    /**
     * The layout comes from com.privetix.system.R, but the colors come from the smartpixel resources.
     */
    public void setTip(String message) {
        this.container.setBackgroundColor(getResources().getColor(com.privetix.smartpixel.R.color.top_message_tip));
        this.messageLabel.setText(message);
    }

    public void setError(String message) {
        this.container.setBackgroundColor(getResources().getColor(com.privetix.smartpixel.R.color.top_message_error));
        this.messageLabel.setText(message);
    }
}
