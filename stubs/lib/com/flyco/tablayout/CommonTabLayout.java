// Stand-in for the flyco tab layout library, not served by any registry here: a row of equal tabs
// (icon over title) built from CustomTabEntity items. A tap makes the tab current and calls the
// OnTabSelectListener; each tab holds a MsgView badge for showMsg.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF705BCB;
    private static final int UNSELECTED_COLOR = 0xFF8A8A8A;

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    private static final class Tab {
        RelativeLayout view;
        ImageView icon;
        TextView title;
        MsgView msg;
    }

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("tab data must not be null or empty");
        }
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < this.tabEntities.size(); i++) {
            Tab tab = createTab(i, this.tabEntities.get(i));
            tabs.add(tab);
            addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    /** The icon view of the tab at position. */
    public ImageView getIconView(int position) {
        return tabs.get(position).icon;
    }

    /** Shows the badge of a tab: a dot when num is 0 or less, else the count (99+ above 99). */
    public void showMsg(int position, int num) {
        MsgView msg = tabs.get(position).msg;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        if (num <= 0) {
            msg.setText("");
            lp.width = dp(8);
            lp.height = dp(8);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lp.height = dp(16);
            msg.setMinWidth(dp(16));
        }
        msg.setLayoutParams(lp);
        msg.setVisibility(View.VISIBLE);
    }

    public MsgView getMsgView(int position) {
        return tabs.get(position).msg;
    }

    private Tab createTab(final int position, CustomTabEntity entity) {
        Context context = getContext();
        Tab tab = new Tab();
        tab.view = new RelativeLayout(context);

        LinearLayout content = new LinearLayout(context);
        content.setId(View.generateViewId());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        tab.icon = new ImageView(context);
        content.addView(tab.icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.title = new TextView(context);
        tab.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.title.setSingleLine(true);
        tab.title.setText(entity.getTabTitle());
        tab.title.setVisibility(entity.getTabTitle() == null || entity.getTabTitle().length() == 0 ? View.GONE : View.VISIBLE);
        content.addView(tab.title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.view.addView(content, contentLp);

        tab.msg = new MsgView(context);
        RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgLp.addRule(RelativeLayout.RIGHT_OF, content.getId());
        msgLp.addRule(RelativeLayout.ALIGN_TOP, content.getId());
        tab.msg.setVisibility(View.GONE);
        tab.view.addView(tab.msg, msgLp);

        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        return tab;
    }

    private void onTabClick(int position) {
        if (position != currentTab) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            CustomTabEntity entity = tabEntities.get(i);
            boolean selected = i == currentTab;
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) {
                tab.icon.setImageResource(icon);
            }
            tab.title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.view.setSelected(selected);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
