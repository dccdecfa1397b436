/*
 * Compound view for choosing one of four recording clarity levels, built from a layout with a row,
 * check mark, label and suggestion label per level. A row click calls selectClarity, which asks
 * RecorderSetting whether the level is usable with the shared AppData. A blocked level raises an
 * alert through the injected alertBuilder. An allowed one goes through applyClarity, which redraws
 * the check state and then reports the level to the callback. highlightSuggestion and
 * updateCheckState can also be called from outside to mark a suggested level and the current
 * choice.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.infrastructure.helper.RecorderSetting;
import com.privetix.smartpixel.R;

import dagger.Module;

public class ClarityView extends LinearLayout {

    private View itemSd;
    private View itemHd;
    private View itemMd;
    private View itemLd;

    private ImageView checkSd;
    private ImageView checkHd;
    private ImageView checkMd;
    private ImageView checkLd;

    private TextView txtSdSug;
    private TextView txtHdSug;
    private TextView txtMdSug;
    private TextView txtLdSug;

    private TextView txtSd;
    private TextView txtHd;
    private TextView txtMd;
    private TextView txtLd;

    /**
     * Filled by injection in the attribute constructor, and used only for the alert shown when a
     * level can't be used.
     */
    public IViewAlertBuilder alertBuilder;

    private CallBack callBack;

    /**
     * This constructor skips injection and initViews, so the child views and alertBuilder stay
     * unset. Only the attribute constructor prepares the view for use.
     */
    public ClarityView(Context context) {
        super(context, null);
    }

    public ClarityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection runs before initViews, so alertBuilder is set before any row can be clicked.
        injectDependencies();
        initViews();
    }

    private void injectDependencies() {
        ObjectGraphManager.createGraph(new MyModule()).inject(this);
    }

    @Module(
            injects = {ClarityView.class},
            complete = false,
            library = false
    )
    static class MyModule {

    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below find them under it.
        View view = inflate(getContext(), R.layout.component_clarity, this);
        itemSd = view.findViewById(R.id.item_sd);
        itemHd = view.findViewById(R.id.item_hd);
        itemMd = view.findViewById(R.id.item_md);
        itemLd = view.findViewById(R.id.item_ld);

        checkSd = (ImageView) view.findViewById(R.id.check_sd);
        checkHd = (ImageView) view.findViewById(R.id.check_hd);
        checkMd = (ImageView) view.findViewById(R.id.check_md);
        checkLd = (ImageView) view.findViewById(R.id.check_ld);

        txtSdSug = (TextView) view.findViewById(R.id.txt_sd_sug);
        txtHdSug = (TextView) view.findViewById(R.id.txt_hd_sug);
        txtMdSug = (TextView) view.findViewById(R.id.txt_md_sug);
        txtLdSug = (TextView) view.findViewById(R.id.txt_ld_sug);

        txtSd = (TextView) view.findViewById(R.id.txt_sd);
        txtHd = (TextView) view.findViewById(R.id.txt_hd);
        txtMd = (TextView) view.findViewById(R.id.txt_md);
        txtLd = (TextView) view.findViewById(R.id.txt_ld);

        // Levels: 4 = SD, 3 = HD, 2 = MD, 1 = LD
        itemSd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClarity(4);
            }
        });

        itemHd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClarity(3);
            }
        });

        itemMd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClarity(2);
            }
        });

        itemLd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClarity(1);
            }
        });
    }

    /**
     * Hides all four suggestion labels and resets them to the default color, then shows the one
     * matching level in the highlight color. For example, 3 shows only the HD suggestion. A value
     * outside 1 to 4 leaves all of them hidden.
     */
    public void highlightSuggestion(int level) {
        txtSdSug.setVisibility(INVISIBLE);
        txtHdSug.setVisibility(INVISIBLE);
        txtMdSug.setVisibility(INVISIBLE);
        txtLdSug.setVisibility(INVISIBLE);

        txtSdSug.setTextColor(Color.parseColor("#575757"));
        txtHdSug.setTextColor(Color.parseColor("#575757"));
        txtMdSug.setTextColor(Color.parseColor("#575757"));
        txtLdSug.setTextColor(Color.parseColor("#575757"));

        if (level == 2) {
            txtMdSug.setVisibility(VISIBLE);
            txtMdSug.setTextColor(Color.parseColor("#673bb7"));
        }
        if (level == 4) {
            txtSdSug.setVisibility(VISIBLE);
            txtSdSug.setTextColor(Color.parseColor("#673bb7"));
        }
        if (level == 3) {
            txtHdSug.setVisibility(VISIBLE);
            txtHdSug.setTextColor(Color.parseColor("#673bb7"));
        }
        if (level == 1) {
            txtLdSug.setVisibility(VISIBLE);
            txtLdSug.setTextColor(Color.parseColor("#673bb7"));
        }

    }

    /**
     * Hides every check mark and resets every label to the default color. For the chosen level it
     * shows the check mark and puts its label and suggestion in the highlight color, while the
     * other three suggestions get the secondary color. The suggestions' visibility is left as
     * highlightSuggestion set it.
     */
    public void updateCheckState(int level) {
        checkSd.setVisibility(GONE);
        checkHd.setVisibility(GONE);
        checkMd.setVisibility(GONE);
        checkLd.setVisibility(GONE);

        txtSd.setTextColor(Color.parseColor("#575757"));
        txtHd.setTextColor(Color.parseColor("#575757"));
        txtMd.setTextColor(Color.parseColor("#575757"));
        txtLd.setTextColor(Color.parseColor("#575757"));

        if (level == 2) {
            checkMd.setVisibility(VISIBLE);
            txtMd.setTextColor(Color.parseColor("#673bb7"));
            txtMdSug.setTextColor(Color.parseColor("#673bb7"));
        } else {
            txtMdSug.setTextColor(Color.parseColor("#6e6e6e"));
        }

        if (level == 4) {
            checkSd.setVisibility(VISIBLE);
            txtSd.setTextColor(Color.parseColor("#673bb7"));
            txtSdSug.setTextColor(Color.parseColor("#673bb7"));
        } else {
            txtSdSug.setTextColor(Color.parseColor("#6e6e6e"));
        }

        if (level == 3) {
            checkHd.setVisibility(VISIBLE);
            txtHd.setTextColor(Color.parseColor("#673bb7"));
            txtHdSug.setTextColor(Color.parseColor("#673bb7"));
        } else {
            txtHdSug.setTextColor(Color.parseColor("#6e6e6e"));
        }

        if (level == 1) {
            checkLd.setVisibility(VISIBLE);
            txtLd.setTextColor(Color.parseColor("#673bb7"));
            txtLdSug.setTextColor(Color.parseColor("#673bb7"));
        } else {
            txtLdSug.setTextColor(Color.parseColor("#6e6e6e"));
        }

        // This check runs last, so a level RecorderSetting rejects gets a dimmed label even when
        // it is the selected one.
        AppData appData = AppData.getInstance();

        if (!RecorderSetting.canUseSetting(appData, 2)) {
            txtMd.setTextColor(Color.parseColor("#6e6e6e"));
        }
        if (!RecorderSetting.canUseSetting(appData, 4)) {
            txtSd.setTextColor(Color.parseColor("#6e6e6e"));
        }
        if (!RecorderSetting.canUseSetting(appData, 3)) {
            txtHd.setTextColor(Color.parseColor("#6e6e6e"));
        }
        if (!RecorderSetting.canUseSetting(appData, 1)) {
            txtLd.setTextColor(Color.parseColor("#6e6e6e"));
        }

    }

    private void selectClarity(int level) {
        AppData appData = AppData.getInstance();

        RecorderSetting.resolveThreadCount(appData);
        // The display name is fetched before the usability check because only the alert uses it.
        String levelName = RecorderSetting.getSettingName(level);

        if (!RecorderSetting.canUseSetting(appData, level)) {
            // 提示录制参数设置过高
            PopupHelper.showAlertWithButton(alertBuilder, "", String.format(getContext().getString(R.string.rateErrorTip),
                    "<font color=\"#ff0000\">" + levelName + "</font>"), getContext().getString(R.string.yes), null);
        } else {
            if (level < appData.getRecorderLevel()) {
                applyClarity(level);
            }
            else {
                applyClarity(level);
            }
        }
    }

    /**
     * The view is redrawn before the callback fires, so the listener sees the updated state. With
     * no callback set, only the view changes.
     */
    private void applyClarity(int level) {
        updateCheckState(level);
        if (callBack != null) {
            callBack.onClarityChanged(level);
        }
    }

    /**
     * Only one callback is kept. Passing null stops change reports.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onClarityChanged(int selectedClarity);
    }

}
