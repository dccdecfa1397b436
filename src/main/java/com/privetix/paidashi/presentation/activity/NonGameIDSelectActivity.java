/*
 * Lists the second-level items under one first-level category as tappable rows and returns the
 * tapped one to the caller. afterInjectView reads the category id and label from the launching
 * intent. initItems then looks up that id among GameDataManager's map keys and adds one styled
 * TextView per child to the linear layout. Tapping a row sets the result and finishes the
 * activity.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.framework.utils.Dimension;
import com.privetix.paidashi.domain.SortItem;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

/**
 * 非游戏tag
 */
public class NonGameIDSelectActivity extends InjectingActivity {

    private float textSize = 20;

    private int itemHeight;

    private int firstId;

    private String firstLabel;

    private Context context;

    @BindView(R.id.linear)
    LinearLayout mLayout;

    @BindView(R.id.titleBar)
    TitleBar mTitlebar;

    @Inject
    GameDataManager gameDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_game_id_select);
    }

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);

        // The launching intent must carry extras; with a null bundle the next line throws
        // NullPointerException.
        Bundle bundle = getIntent().getExtras();
        firstId = bundle.getInt("first");
        firstLabel = bundle.getString("firstLable");
        context = getApplicationContext();

        initItems();
    }

    /**
     * 初始化多个item
     */
    private void initItems() {
        // 每个TextView的高度
        itemHeight = Dimension.dpToPx((int) 40, context);
        int itemPadding = Dimension.dpToPx((int) 15, NonGameIDSelectActivity.this.getApplicationContext());
        mTitlebar.setTitle(firstLabel);
        LinearLayout.LayoutParams params;

        Map<SortItem, ArrayList<SortItem>> mData = gameDataManager.getGameData();

        // Only the first entry whose key sortId equals firstId is used, because the break below
        // ends the loop; if no key matches, no rows are added and only the title shows.
        for (Map.Entry<SortItem, ArrayList<SortItem>> entry : mData.entrySet()) {

            if (entry.getKey().sortId != firstId) {
                continue;
            }

            for (final SortItem sortItem : entry.getValue()) {
                TextView textView1 = new TextView(context);
                textView1.setText(sortItem.sortName);
                textView1.setTextColor(Color.parseColor("#ACACAC"));

                // The one-argument setTextSize takes scaled pixels, so 20 means 20sp.
                textView1.setTextSize(textSize);

                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                textView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                textView1.setBackgroundResource(R.drawable.aipaipublisher_item_game);
                mLayout.addView(textView1, params);
                textView1.setPadding(itemPadding, 0, itemPadding, 0);
                textView1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The launching intent is reused as the result, so its original extras go
                        // back alongside first, second, secondLable and refrshLable.
                        Intent intent = NonGameIDSelectActivity.this.getIntent();
                        intent.putExtra("first", firstId);
                        intent.putExtra("second", sortItem.sortId);
                        intent.putExtra("secondLable", sortItem.sortName);
                        intent.putExtra("refrshLable", false);
                        NonGameIDSelectActivity.this.setResult(RESULT_OK, intent);
                        finish();

                    }
                });
            }
            break;
        }
    }
}
