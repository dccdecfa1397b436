/*
 * Base class for alerts that hold custom content, with exposed content and footer layouts next to
 * the title, message and buttons. onInit sets button text only when a label is given. Visibility
 * comes from the separate flags vYes, vNo and vCancel, which default to true. Yes and no deliver
 * their code at once through sendResult without calling dismissAlert. Cancel dismisses and leaves
 * the delivery to finishWithResult. resetResult lets the caller set the code back to 0.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.framework.tools.customAlert.CustomAlertAdapter;
import com.privetix.framework.utils.StringUtil;

public abstract class AbsViewAlertAdapter extends CustomAlertAdapter {
    protected Button cancelButton;
    protected RelativeLayout contentLayout;
    protected RelativeLayout footLayout;
    protected Button noButton;
    protected TextView messageView;
    protected TextView titleView;
    protected Button yesButton;
    /**
     * 0 means cancel, and it is the value finishWithResult checks before sending.
     */
    protected int result = 0;

    /**
     * These package-private getters let same-package code reach the content layout without a
     * subclass.
     */
    RelativeLayout getContentLayout() {
        return this.contentLayout;
    }

    RelativeLayout getFootLayout() {
        return this.footLayout;
    }

    @Override // com.privetix.framework.tools.customAlert.CustomAlertAdapter
    protected void onInit(Bundle bundle, Activity activity) {
        String yesText = bundle.getString("yes");
        String noText = bundle.getString("no");
        String cancelText = bundle.getString("cancel");
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        boolean showYes = bundle.getBoolean("vYes", true);
        boolean showNo = bundle.getBoolean("vNo", true);
        boolean showCancel = bundle.getBoolean("vCancel", true);
        // A null label leaves the button's current text in place. Whether it shows is decided
        // separately below, so a button can appear with its default text.
        if (yesText != null) {
            this.yesButton.setText(yesText);
        }
        if (noText != null) {
            this.noButton.setText(noText);
        }
        if (cancelText != null) {
            this.cancelButton.setText(cancelText);
        }
        if (!StringUtil.isNullOrEmpty(title)) {
            this.titleView.setText(Html.fromHtml(title));
        } else {
            this.titleView.setVisibility(8);
        }
        // Only null hides the message. An empty string keeps the view visible with no text.
        if (message == null) {
            this.messageView.setVisibility(8);
        } else {
            this.messageView.setVisibility(0);
            this.messageView.setText(Html.fromHtml(message));
        }
        // Absent flags count as true. Example: a bundle with only vNo=false shows yes and cancel
        // and hides no.
        if (showYes) {
            this.yesButton.setVisibility(0);
        } else {
            this.yesButton.setVisibility(8);
        }
        if (showNo) {
            this.noButton.setVisibility(0);
        } else {
            this.noButton.setVisibility(8);
        }
        if (showCancel) {
            this.cancelButton.setVisibility(0);
        } else {
            this.cancelButton.setVisibility(8);
        }
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The result is sent while the alert stays up. A second tap sends again, because
                // nothing here blocks repeats.
                AbsViewAlertAdapter.this.result = 1;
                AbsViewAlertAdapter.this.sendResult();
            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                AbsViewAlertAdapter.this.result = 2;
                AbsViewAlertAdapter.this.sendResult();
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Cancel sends nothing itself. It relies on finishWithResult finding result still
                // equal to 0.
                AbsViewAlertAdapter.this.result = 0;
                AbsViewAlertAdapter.this.dismissAlert();
            }
        });
    }

    @Override // com.privetix.framework.tools.customAlert.CustomAlertAdapter
    protected void finishWithResult() {
        // Codes 1 and 2 were already delivered on click, so only 0 is sent here. This prevents a
        // second delivery, for example after yes set the code to 1.
        if (this.result == 0) {
            sendResult();
        }
    }

    private void sendResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("result", this.result);
        deliverResult(bundle);
    }

    @Override // com.privetix.framework.tools.customAlert.CustomAlertAdapter
    public void resetResult(Bundle bundle) {
        // A bundle without "reset" reads as false and keeps the current code.
        if (bundle.getBoolean("reset")) {
            this.result = 0;
        }
    }
}
