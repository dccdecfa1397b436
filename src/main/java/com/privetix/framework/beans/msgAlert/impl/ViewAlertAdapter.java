package com.privetix.framework.beans.msgAlert.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aplibrary.R;

/**
 * The view alert drawn from the privetix_viewalert layout.
 */
public class ViewAlertAdapter extends AbsViewAlertAdapter {

    @Override
    protected View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.privetix_viewalert, null, false);
        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.messageView = (TextView) view.findViewById(R.id.txt_message);
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.view_content);
        this.footLayout = (RelativeLayout) view.findViewById(R.id.view_foot);
        this.yesButton = (Button) view.findViewById(R.id.btn_yes);
        this.noButton = (Button) view.findViewById(R.id.btn_no);
        this.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        return view;
    }
}
