/*
 * Three-choice selector for a video source setting: tapping a row calls setVideoSourceType with 1,
 * 2 or 3, which marks that row through updateSelection and then notifies the registered CallBack.
 * updateSelection can be called alone to show a stored choice without firing the callback.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.smartpixel.R;

public class VideoSouceView extends LinearLayout {

    private View alwaysAskLayout;
    private View deleteLayout;
    private View keepLayout;

    private TextView alwaysAskText;
    private TextView deleteText;
    private TextView keepText;

    private ImageView alwaysAskIcon;
    private ImageView deleteIcon;
    private ImageView keepIcon;

    private CallBack callBack;

    public VideoSouceView(Context context) {
        this(context, null);
    }

    public VideoSouceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View rootView = inflate(getContext(), R.layout.component_video_source, this);
        alwaysAskText = (TextView)rootView.findViewById(R.id.tvAlwaysAsk);
        deleteText = (TextView)rootView.findViewById(R.id.tvDelete);
        keepText = (TextView)rootView.findViewById(R.id.tvKeep);

        alwaysAskIcon = (ImageView)rootView.findViewById(R.id.ivAlwaysAsk);
        deleteIcon = (ImageView)rootView.findViewById(R.id.ivDelete);
        keepIcon = (ImageView)rootView.findViewById(R.id.ivKeep);

        alwaysAskLayout = rootView.findViewById(R.id.llAlwaysAsk);
        // Each tap goes through setVideoSourceType, so it reaches the callback whenever one is
        // set.
        alwaysAskLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoSourceType(1);
            }
        });
        deleteLayout = rootView.findViewById(R.id.llDelete);
        deleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoSourceType(2);
            }
        });

        keepLayout = rootView.findViewById(R.id.llKeep);
        keepLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoSourceType(3);
            }
        });
    }

    // 1 = always ask, 2 = delete, 3 = keep
    public void updateSelection(int type) {
        // Unselected icons use INVISIBLE, not GONE, so every row keeps its space; a type outside
        // 1-3 hides every icon and leaves every label white.
        alwaysAskIcon.setVisibility(type == 1 ? VISIBLE : INVISIBLE);
        deleteIcon.setVisibility(type == 2 ? VISIBLE : INVISIBLE);
        keepIcon.setVisibility(type == 3 ? VISIBLE : INVISIBLE);

        // The selected label gets the highlight color #ff9c00 and the others white.
        alwaysAskText.setTextColor((type == 1) ? Color.parseColor("#ff9c00") : Color.parseColor("#FFFFFF"));
        deleteText.setTextColor((type == 2) ? Color.parseColor("#ff9c00") : Color.parseColor("#FFFFFF"));
        keepText.setTextColor((type == 3) ? Color.parseColor("#ff9c00") : Color.parseColor("#FFFFFF"));
    }

    public void setVideoSourceType(int type) {
        updateSelection(type);

        // Without a callback the selection still changes on screen.
        if (this.callBack != null) {
            callBack.onVideoSourceChanged(type);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the type number 1-3 after the view has been updated.
     */
    public interface CallBack{
        void onVideoSourceChanged(int type);
    }

}
