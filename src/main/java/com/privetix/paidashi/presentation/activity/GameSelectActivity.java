/*
 * Screen that shows a dropdown list of top-level SortItems at the position and width given by the
 * caller and passes a selection back. The layout is built in code in onCreate. Items come from
 * GameDataManager: at once when its data is already loaded, otherwise through the data listener
 * after loadGameData, with a progress popup shown meanwhile. Tapping a row opens a further
 * selection screen with request code 100, and a RESULT_OK from it is relayed unchanged to this
 * activity's caller. Tapping outside the list closes the screen with a fade.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privetix.framework.tools.popview.PopView;
import com.privetix.paidashi.domain.SortItem;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;

public class GameSelectActivity extends InjectingActivity {
    @Inject GameDataManager gameDataManager;
    /**
     * Top-left position in pixels and width of the list, read from the "xy" int array and the "w"
     * extra; all stay 0 when those extras are absent.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    private int width = 0;
    private RelativeLayout rootLayout;
    private LinearLayout sortContainer;
    /**
     * Top-level items sorted by sortId; the row click listeners read its length to decide between
     * closing and opening the next screen.
     */
    private SortItem[] sortItems;
    private int itemHeight;
    private Context context;

    private PopView loadingPopView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle _bundle = getIntent().getExtras();
        if (_bundle != null) {
            int[] xy = _bundle.getIntArray("xy");
            if (xy != null) {
                // The "xy" array must hold at least two values, x then y.
                offsetX = xy[0];
                offsetY = xy[1];
            }
            width = _bundle.getInt("w");
        }
        // The root fills the window and is clickable so taps outside the list reach its click
        // listener, which closes the screen.
        rootLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, rlp);
        rootLayout.setClickable(true);
        context = this;
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.aipaipublisher_height_inputtxet);
        // The list is placed at the position and width passed in by the caller
        LinearLayout topContainer = new LinearLayout(context);
        topContainer.setOrientation(LinearLayout.VERTICAL);
        topContainer.setGravity(Gravity.CENTER);
        // The list box takes the caller's width and is placed inside the root by its top and left
        // margins.
        rootLayout.addView(topContainer, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rlp0 = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
        rlp0.topMargin = offsetY;
        rlp0.leftMargin = offsetX;
        topContainer.setLayoutParams(rlp0);
        topContainer.setBackgroundResource(R.drawable.aipaipublisher_sort_border);
        // An empty spacer of one row's height sits above the scroll list. Children are 4 px
        // narrower than the box; for example, width 300 gives a 296 px spacer, scroll view and
        // item column.
        topContainer.addView(new View(context), width - 4, itemHeight);
        ScrollView sv = new ScrollView(context);
        topContainer.addView(sv, width - 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        sortContainer = new LinearLayout(context);
        sortContainer.setOrientation(LinearLayout.VERTICAL);
        sortContainer.setGravity(Gravity.LEFT);
        sortContainer.setBackgroundColor(Color.parseColor("#5d5d5d"));
        sv.addView(sortContainer, width - 4, LinearLayout.LayoutParams.WRAP_CONTENT);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // The listener is registered before loadGameData is called so a callback fired during
        // loading still finds it.
        if (gameDataManager.dataLoaded) {
            showSortItems(gameDataManager.getGameData());
        } else {
            gameDataManager.setOnGotGameDataListener(gameDataListener);
            gameDataManager.loadGameData();

            // This popup is dismissed in showSortItems or, if data never arrives, in onDestroy.
            loadingPopView = PopupHelper.showProgressPopView(this, getString(R.string.loading_game), true, Gravity.CENTER, false, false, null);
        }
    }

    private GameDataManager.OnGotGameDataListener gameDataListener = new GameDataManager.OnGotGameDataListener() {
        // The state code is ignored: rows are built from whatever getGameData returns, and a null
        // map only dismisses the popup.
        @Override public void onGotGameData(int stateCode) {
            showSortItems(gameDataManager.getGameData());
        }
    };

    /**
     * Builds rows only from the map's keys. HashMap key order is unspecified, so the keys are
     * copied into sortItems and sorted by sortId before the rows are made.
     */
    public void showSortItems(HashMap<SortItem, ArrayList<SortItem>> allData) {
        // The popup is dismissed whether or not data arrived.
        if (loadingPopView != null) {
            loadingPopView.dismiss();
            loadingPopView = null;
        }
        if (allData != null) {
            Set<SortItem> mTopItems = allData.keySet();
            sortItems = new SortItem[mTopItems.size()];
            mTopItems.toArray(sortItems);
            // This extra row is added before sorting and before the item loop, so it is always the
            // top row; it opens GameIDSelectActivity2rd instead of a per-item screen.
            if (sortItems.length > 1) {
                TextView textView = new TextView(context);
                textView.setText("");
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(16);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                lp.setMargins(0, 0, 0, 0);
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                textView.setBackgroundResource(R.drawable.aipaipublisher_item_wheel);
                sortContainer.addView(textView, lp);
                textView.setPadding(10, 0, 10, 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent i = new Intent();
                        i.setClassName(context.getPackageName(), GameIDSelectActivity2rd.class.getName());
                        startActivityForResult(i, 100);
                    }
                });
            }
            // Ascending sortId order; for example, ids 3, 1, 2 become 1, 2, 3.
            Arrays.sort(sortItems, new Comparator() {
                @Override public int compare(Object item1, Object item2) {
                    return compareSortItems((SortItem) item1, (SortItem) item2);
                }

                public int compareSortItems(SortItem item1, SortItem item2) {
                    return (item1.sortId - item2.sortId);
                }
            });
            for (int i = 0; i < sortItems.length; i++) {
                final SortItem sortItem = sortItems[i];
                TextView textView = new TextView(context);
                textView.setText(sortItem.sortName);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(16);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                lp.setMargins(0, 0, 0, 0);
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                textView.setBackgroundResource(R.drawable.aipaipublisher_item_wheel);
                sortContainer.addView(textView, lp);
                textView.setPadding(10, 0, 10, 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // With a single item, a tap closes the screen without a result; otherwise
                        // the item's id and name go to NonGameIDSelectActivity as "first" and
                        // "firstLable".
                        if (sortItems.length <= 1) {
                            finish();
                        } else {
                            Bundle _bundle = new Bundle();
                            _bundle.putInt("first", sortItem.sortId);
                            _bundle.putString("firstLable", sortItem.sortName);
                            Intent i = new Intent();
                            i.setClassName(context.getPackageName(), NonGameIDSelectActivity.class.getName());
                            i.putExtras(_bundle);
                            startActivityForResult(i, 100);
                        }

                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use request code 100, and their result Intent is passed through as
        // this screen's result, so the caller sees the child's extras.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override protected void onDestroy() {
        // The listener is cleared and the popup dismissed before super.onDestroy, so the manager
        // cannot call back into this closed activity and the popup does not stay on screen.
        gameDataManager.setOnGotGameDataListener(null);
        if (loadingPopView != null) {
            loadingPopView.dismiss();
            loadingPopView = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish in this class comes through here, including the outside tap and the result
        // relay, so the screen always fades out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
