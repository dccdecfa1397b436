/*
 * A FrameLayout that inflates fragment_root_close into itself and passes clicks on its close
 * button to an optional CloseCallBack.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.privetix.smartpixel.R;

public class RootCloseView extends FrameLayout {

    private CloseCallBack closeCallBack;

    /**
     * This constructor inflates nothing, so a view built in code has no close button. Only the
     * attribute constructor, used by layout inflation, calls initView.
     */
    public RootCloseView(Context context) {
        super(context);
    }

    public RootCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View inflate = inflater.inflate(R.layout.fragment_root_close, this, true);
        Button btnClose = (Button) inflate.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read only when a click happens, so setCloseCallBack may come
                // before or after inflation. Clicks with no callback set do nothing.
                if (null != closeCallBack) {
                    closeCallBack.onClose();
                }
            }
        });
    }

    public void setCloseCallBack(CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }

    public interface CloseCallBack {

        void onClose();

    }
}
