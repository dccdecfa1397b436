/*
 * Builds a download progress panel by inflating dialog_download into this LinearLayout and keeping
 * its close button, progress bar and three labels. Callers fill the panel through
 * setDownloadFileName and updateProgress. The close button reports to the CallBack given to
 * setCallBack. That callback can be set before or after inflation, because the click listener
 * reads the field only when a click happens.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privetix.smartpixel.R;

public class DownloadDialog extends LinearLayout {

    private Button closeButton;
    private ProgressBar progressBar;
    private TextView stateLabel;
    private TextView percentText;
    private TextView nameLabel;

    private CallBack callBack;

    /**
     * This is the only constructor and it takes attributes, so the view comes from layout
     * inflation, and its child views exist as soon as it returns.
     */
    public DownloadDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View root = inflate(getContext(), R.layout.dialog_download, this);
        closeButton = (Button) root.findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != callBack) {
                    callBack.onClose();
                }
            }
        });

        //progress with a label
        progressBar = (ProgressBar) root.findViewById(R.id.downloadProgressBar);
        stateLabel = (TextView) root.findViewById(R.id.downloadStateLabel);
        percentText = (TextView) root.findViewById(R.id.downloadPercentTxt);
        nameLabel = (TextView) root.findViewById(R.id.downloadNameLabel);
    }

    public void setDownloadFileName(String name) {
        nameLabel.setText(name);
    }

    public void updateProgress(String state, String currentMinutes, String totalMinutes, int downloadPercent) {
        stateLabel.setText(state);
        // Only the current value is colored: "3:20" and "10:00" give a yellow "3:20" followed by
        // "/10:00", and Html.fromHtml turns that markup into styled text.
        String durationcolor = String.format("<font color=\"yellow\">%s</font>/%s", currentMinutes, totalMinutes);
        percentText.setText(Html.fromHtml(durationcolor));
        progressBar.setProgress(downloadPercent);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {

        void onClose();

    }
}
