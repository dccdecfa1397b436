/*
 * Base class for simple message alerts. onInit reads optional button labels, a title and a message
 * from the bundle. It shows each button only when a label is given, renders the text as HTML and
 * wires each button to store a result code and then dismiss. finishWithResult puts that code in a
 * new bundle under "result" and passes it to deliverResult. Subclasses must assign all five view
 * fields before onInit runs, because it uses each of them without a null check.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.framework.tools.customAlert.CustomAlertAdapter;
import com.privetix.framework.utils.StringUtil;

public abstract class AbsMsgAlertAdapter extends CustomAlertAdapter {
    protected Button cancelButton;
    protected Button noButton;
    /**
     * Codes are 1 for yes, 2 for no and 0 for cancel. If no button has set the field,
     * finishWithResult reports 0, the same as cancel.
     */
    protected int result = 0;
    protected TextView messageView;
    protected TextView titleView;
    protected Button yesButton;

    @Override // com.privetix.framework.tools.customAlert.CustomAlertAdapter
    protected void onInit(Bundle bundle, Activity activity) {
        String yesText = bundle.getString("yes");
        String noText = bundle.getString("no");
        String cancelText = bundle.getString("cancel");
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        // 8 is View.GONE and 0 is View.VISIBLE. Only a missing label hides a button, so an empty
        // string still shows an empty button.
        if (yesText == null) {
            this.yesButton.setVisibility(8);
        } else {
            this.yesButton.setVisibility(0);
            this.yesButton.setText(yesText);
        }
        if (noText == null) {
            this.noButton.setVisibility(8);
        } else {
            this.noButton.setVisibility(0);
            this.noButton.setText(noText);
        }
        if (cancelText == null) {
            this.cancelButton.setVisibility(8);
        } else {
            this.cancelButton.setVisibility(0);
            this.cancelButton.setText(cancelText);
        }
        // The title is hidden for both null and empty text, while the buttons are hidden only for
        // null.
        if (!StringUtil.isNullOrEmpty(title)) {
            this.titleView.setText(Html.fromHtml(title));
            this.titleView.setVisibility(0);
        } else {
            this.titleView.setVisibility(8);
        }
        this.messageView.setText(Html.fromHtml(message));
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The result must be set before dismissing, because finishWithResult reads it to
                // build the result bundle.
                AbsMsgAlertAdapter.this.result = 1;
                AbsMsgAlertAdapter.this.dismissAlert();
            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The code is stored before dismissing, the same as for yes, so that
                // finishWithResult reports 2.
                AbsMsgAlertAdapter.this.result = 2;
                AbsMsgAlertAdapter.this.dismissAlert();
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // This writes 0 explicitly, so an earlier value cannot leak into the cancel
                // result.
                AbsMsgAlertAdapter.this.result = 0;
                AbsMsgAlertAdapter.this.dismissAlert();
            }
        });
    }

    @Override // com.privetix.framework.tools.customAlert.CustomAlertAdapter
    protected void finishWithResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("result", this.result);
        deliverResult(bundle);
    }
}
