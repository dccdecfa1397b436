/*
 * Search screen that lets the user look up a game SortItem by keyword and returns the chosen one
 * to its caller. A keyword comes either from the "search" extra or from the text box when the
 * search button is pressed. It goes to GameDataManager.search while the loading overlay is
 * visible. The manager answers through the search listener registered in afterInjectView, which
 * hides the overlay and either lists the results as tappable rows or shows an error toast. Picking
 * a row, or receiving an item back from GameCreateActivity, finishes with that item's "id" and
 * "lable" extras.
 */
package com.privetix.paidashi.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.Dimension;
import com.privetix.paidashi.domain.SortItem;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;
import com.privetix.paidashi.presentation.component.GameSelectScrollview;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class GameSearchActivity extends InjectingActivity {
    @Inject GameDataManager gameDataManager;
    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.loading) RelativeLayout loadingLayout;
    @BindView(R.id.btn_search) Button mButtonSearch;
    @BindView(R.id.btn_creat_game) Button mButtonCreat;
    @BindView(R.id.edittext) EditText mEditText;
    @BindView(R.id.linear) LinearLayout mLinearLayout;
    @BindView(R.id.scrollview) GameSelectScrollview mScrollView;
    /**
     * Row height in pixels (40dp) and text size (20, which TextView.setTextSize reads as sp), both
     * set in initData before any search so result rows can use them.
     */
    private int itemHeight;
    private int textSize;
    /**
     * Keyword from the launching intent's "search" extra; when it is absent this stays null and no
     * initial search is made.
     */
    private String searchKeyword;

    /**
     * Footer inflated once in afterInjectView and appended after every result list; its tips text
     * opens the create screen just like the create button.
     */
    TextView tipsTextView;
    View bottomView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle _bundle = getIntent().getExtras();
        if (_bundle != null) {
            searchKeyword = _bundle.getString("search");
        }
        setContentView(R.layout.activity_game_search);

    }

    /**
     * Runs after the views are bound. All listeners are wired before initData is called, because
     * initData may start a search whose result must reach the already registered search listener.
     */
    @Override public void afterInjectView(View rootView) {
        super.afterInjectView(rootView);
        // Inflated without a parent so it can be appended to mLinearLayout later.
        bottomView = LayoutInflater.from(this).inflate(R.layout.activity_game_search_bottom_view, null);
        tipsTextView = (TextView) bottomView.findViewById(R.id.text_creat);

        tipsTextView.setText(Html.fromHtml(getResources().getString(R.string.aipaipublisher_tips_creat)));
        mButtonSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String key = mEditText.getText().toString();
                // Empty input does nothing; otherwise the soft keyboard is closed before the
                // search starts.
                if (key != null && key.length() > 0) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    searchGames(key);
                }
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                openCreateActivity();
            }
        };
        mButtonCreat.setOnClickListener(listener);
        tipsTextView.setOnClickListener(listener);

        gameDataManager.setOnSearchListener(new GameDataManager.OnSearchListener() {
            // Code 0 lists the results and 1 shows the error toast; any other code only hides the
            // loading overlay.
            @Override public void onSearchResult(String key, int stateCode, ArrayList<SortItem> items, int page, int size, int total) {
                loadingLayout.setVisibility(View.GONE);

                if (stateCode == 0) {
                    showSearchResults(items, page, size);
                } else if (stateCode == 1) {
                    showSearchFailed();
                }
            }
        });

        mScrollView.setOnScrollListener(new GameSelectScrollview.OnScrollListener() {
            // Any scroll, whatever its direction value, hides the keyboard.
            @Override public void onScroll(int moveWay) {
                hideKeyboard();
            }
        });

        initData();
    }

    protected void showSearchFailed() {
        ToastHelper.showErrorToast(this, getString(R.string.aipaipublisher_msg_search_faile));
    }

    /**
     * Rebuilds the list from scratch: old rows and the footer are removed, one row is added per
     * item with 8dp side margins and padding, and the footer goes last. An empty result therefore
     * shows only the footer.
     */
    private void showSearchResults(ArrayList<SortItem> result, int page, int size) {
        int skip = page * size;
        // Clearing also detaches bottomView, so adding it again at the end does not throw for a
        // view that already has a parent.
        mLinearLayout.removeAllViews();
        int pad = com.privetix.framework.utils.Dimension.dpToPx(8, getApplicationContext());
        for (final SortItem item : result) {
            TextView textView = new TextView(this);
            textView.setText(item.sortName);
            textView.setTextColor(getResources().getColor(R.color.game_txt_color));
            textView.setTextSize(textSize);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            lp.setMargins(pad, 0, pad, 0);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setBackgroundResource(R.drawable.aipaipublisher_item_game);
            mLinearLayout.addView(textView, lp);
            textView.setPadding(pad, 0, pad, 0);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Tapping a row ends the search and hands that item to the caller.
                    finishWithSortItem(item);
                }
            });
        }
        mLinearLayout.addView(bottomView);
    }

    private void initData() {
        // Must be set before the first search, otherwise result rows would get zero height.
        itemHeight = Dimension.dpToPx(40, this);
        textSize = 20;

        // Puts the incoming keyword in the box with the cursor after it and searches it at once.
        mEditText.setText(searchKeyword);
        if (searchKeyword != null) {
            mEditText.setSelection(searchKeyword.length());
            searchGames(searchKeyword);
        }
    }

    private void searchGames(String key) {
        loadingLayout.setVisibility(View.VISIBLE);

        gameDataManager.search(key);
    }

    private void openCreateActivity() {
        Intent i = new Intent();
        i.setClassName(this.getPackageName(), GameCreateActivity.class.getName());
        // Request code 0 is the one matched in onActivityResult.
        startActivityForResult(i, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the create screen is forwarded; a cancel, or a result
        // without extras, leaves this screen open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Bundle _bundles = data.getExtras();
            if (_bundles != null) {
                int id = _bundles.getInt("id");
                // Reads the same "id" and "lable" keys that finishWithSortItem writes, so a newly
                // created item reaches this activity's caller in the same shape as a searched one.
                String name = _bundles.getString("lable");

                SortItem sortItem = new SortItem(id, name);
                finishWithSortItem(sortItem);
            }
        }
    }

    private void finishWithSortItem(SortItem sortItem) {
        Bundle _bundle = new Bundle();
        _bundle.putString("lable", sortItem.sortName);
        _bundle.putInt("id", sortItem.sortId);
        Intent _intent = new Intent();
        _intent.putExtras(_bundle);
        // The caller receives RESULT_OK with the "lable" and "id" extras set just above.
        setResult(RESULT_OK, _intent);
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so the manager no longer calls into this destroyed activity.
        gameDataManager.setOnSearchListener((GameDataManager.OnSearchListener) null);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by a child view hide the keyboard on press down, then get default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    private void hideKeyboard() {
        // Both checks keep the input manager from being called with no focused view or a view
        // without a window token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
