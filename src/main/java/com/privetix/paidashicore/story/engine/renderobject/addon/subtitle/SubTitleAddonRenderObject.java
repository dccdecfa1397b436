/*
 * Shows a subtitle as a TextView at the bottom centre of a container, driven by the time-based
 * show and hide logic of its base class. The constructor builds the view and applies the
 * subtitle's text, colour and pixel size before attaching it on the UI thread. setVisible and
 * setFrozen then gate its visibility, and release detaches it.
 */
package com.privetix.paidashicore.story.engine.renderobject.addon.subtitle;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.utils.Dimension;
import com.privetix.paidashicore.story.domain.base.AddonInfo;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddonInfo;
import com.privetix.paidashicore.story.engine.renderobject.addon.base.AbsAddonRenderObject;

public class SubTitleAddonRenderObject extends AbsAddonRenderObject {

    private ViewGroup container;
    private TextView textView;
    private OnClickListener clickListener;
    private SubtitleAddonInfo info;
    private boolean frozen;

    public SubTitleAddonRenderObject(ViewGroup container, SubtitleAddonInfo info) {
        this.container = container;
        // The view must exist before setInfo runs, since setInfo only styles textView when it is
        // non-null.
        textView = new TextView(container.getContext());
        setInfo(info);
        textView.setShadowLayer(2.5f, 2, 2, Color.BLACK);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = Dimension.dpToPx(3, container.getContext());
        // The side margins are raw pixels, while the bottom margin is converted from dp.
        params.leftMargin = 3;
        params.rightMargin = 3;
        // Attaching is posted to the UI thread, so the view may not yet be in the container when
        // the constructor returns.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SubTitleAddonRenderObject.this.container.addView(textView, params);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
    }

    @Override
    public void setInfo(AddonInfo info) {
        // Any other AddonInfo type is ignored, and the previous info and text stay in place.
        if (info instanceof SubtitleAddonInfo) {
            this.info = (SubtitleAddonInfo) info;
        } else {
            return;
        }
        if (textView != null) {
            textView.setText(this.info.getText());
            textView.setTextColor(this.info.getColor());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.info.getSize());
        }
    }

    @Override
    public void setVisible(final boolean visible) {
        // While frozen, every visibility request is dropped, including the hide the base class
        // issues when the time leaves the window.
        if (frozen) {
            return;
        }

        ThreadHelper.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (visible) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so the hidden subtitle takes no layout space.
                    textView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public void release() {
        // Removes the view only if it is attached; before the posted add has run there is nothing
        // to remove.
        if (textView.getParent() != null) {
            ((ViewGroup) textView.getParent()).removeView(textView);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }
}
