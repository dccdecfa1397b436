/*
 * Lets the user pick a game and returns it to the caller as the result. Three paths lead to
 * returnSelection: the history and hot-games fragments through one shared listener, the
 * autocomplete drop-down filled by searchGames as the user types, and a search screen whose answer
 * arrives in onActivityResult. returnSelection records the pick in the game history, writes it
 * into the launching intent and finishes with RESULT_OK. Each successful search rebuilds
 * searchItems and latestNames in step, and a drop-down position indexes searchItems.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.paidashi.domain.SortItem;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;
import com.privetix.paidashi.infrastructure.manager.LieyouGameHistory;
import com.privetix.paidashi.presentation.fragment.GameFragmentBase;
import com.privetix.paidashi.presentation.fragment.GameHistoryFragment;
import com.privetix.paidashi.presentation.fragment.GameHotFragment;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameIDSelectActivity2rd extends InjectingActivity {
  @Inject
  ICache cache;
  @Inject
  GameDataManager gameDataManager;
  @Inject
  IHttpRequestClient httpClient;
  /**
   * Only the latest search request is kept, so a new keystroke can cancel the one still running.
   */
  IRequestHandle searchRequest;
  HttpPrivetixJsonResponseHandler searchHandler;

  private GameHistoryFragment historyFragment;
  private GameHotFragment hotFragment;

  @BindView(R.id.auto_complete_textview)
  AutoCompleteTextView mTextView;

  @BindView(R.id.titleBar)
  TitleBar mTitlebar;

  @BindView(R.id.btn_search)
  Button mButtonSearch;

  @BindView(R.id.select_game_latest)
  LinearLayout selectGameLatest;

  /**
   * Parallel lists: latestNames feeds the drop-down adapter, and searchItems holds the matching
   * SortItem at the same index.
   */
  private ArrayList<String> latestNames;
  private ArrayList<SortItem> searchItems;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The window format is set before setContentView so the window surface supports translucency.
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    setContentView(R.layout.activity_gameid_selector_2rd);

  }

  @Override
  public void afterInjectView(View view) {
    super.afterInjectView(view);
    mTextView.setDropDownBackgroundResource(R.drawable.auto_complete_textview_bg);
    // A threshold of 1 lets the drop-down show once a single character is typed.
    mTextView.setThreshold(1);
    mTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // searchItems is null until the first successful search. The position is a row in the
        // adapter built from latestNames, which was filled in step with searchItems.
        if (null != searchItems) {
          returnSelection(searchItems.get(position));
          InputMethodManager imm =
              (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    });
    mTextView.setOverScrollMode(AutoCompleteTextView.OVER_SCROLL_NEVER);


    FragmentManager fragmentManager = getSupportFragmentManager();
    historyFragment = new GameHistoryFragment();
    hotFragment = new GameHotFragment();

    // Both fragments use this one listener, so a pick from the history or the hot list ends the
    // activity the same way.
    GameFragmentBase.OnSltListener sltListener = new GameFragmentBase.OnSltListener() {

      @Override
      public void onSelect(SortItem item) {
        returnSelection(item);
      }
    };
    historyFragment.setSltListener(sltListener);
    hotFragment.setSltListener(sltListener);

    historyFragment.setGotDataListener(new GameFragmentBase.OnGotDataListener() {
      @Override
      public void onGotData(ArrayList<SortItem> list) {
        // An empty history hides the latest-games section; a non-empty one leaves its visibility
        // as it is.
        if (list.size() == 0) {
          selectGameLatest.setVisibility(View.GONE);
        }
      }
    });

    mTextView.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }

      @Override
      public void afterTextChanged(Editable s) {
        // Blank or whitespace-only text closes the drop-down without searching. Any other change,
        // including each keystroke, starts a new search with the untrimmed text.
        if (s.toString().trim().length() == 0) {
          mTextView.dismissDropDown();
        } else {
          GameIDSelectActivity2rd.this.searchGames(s.toString());
        }
      }
    });

    mButtonSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String search = mTextView.getText().toString();
        // The search screen receives the typed text. Clearing the field afterwards fires
        // afterTextChanged with empty text, which dismisses the drop-down.
        if (search != null && search.length() > 0) {
          openSearchResults(search);
          mTextView.setText("");
        }
      }
    });

    // Two separate transactions place the fragments in their containers.
    fragmentManager.beginTransaction().replace(R.id.lastest_container, historyFragment).commit();
    fragmentManager.beginTransaction().replace(R.id.hot_container, hotFragment).commit();
  }

  /**
   * Cancels any request still in flight, then sends a GET with the keyword URL-encoded into the
   * query. The handler replaces the suggestion lists only on code 0 and shows the drop-down on the
   * UI thread; a failure or a parse error leaves the current suggestions unchanged.
   */
  public final void searchGames(final String keyword) {
    if (searchRequest != null) searchRequest.cancel(true);
    String searchUrl = "http://www.games.example/games/api/app/search?key=";
    // Example: the keyword "war craft" is appended as "war+craft".
    searchUrl += URLEncoder.encode(keyword);
    searchHandler = new HttpPrivetixJsonResponseHandler() {
      @Override
      public void onSuccess(JSONObject json) {
        try {
          // Both lists are replaced only for a code of 0; otherwise the shown suggestions keep
          // theirs.
          int code = json.getInt("code");
          if (code == 0) {
            latestNames = new ArrayList<String>();
            searchItems = new ArrayList<SortItem>();
            json.getInt("total");
            JSONArray data = json.getJSONArray("data");
            int len = data.length();
            // Example: for the keyword "Ha" and the titles "Halo", "Hades" and "Chaos", Halo and
            // Hades are kept, and Chaos is dropped because it does not start with the keyword.
            // After ten matches, later rows are still parsed but not added.
            for (int i = 0; i < len; i++) {
              JSONObject game = data.getJSONObject(i);
              int aid = game.getInt("aid");
              String title = game.getString("title");
              SortItem gItem = new SortItem(aid, title);
              // at most 10 suggestions, only titles starting with the keyword
              if (title.toLowerCase().startsWith(keyword.toLowerCase()) && latestNames.size() < 10) {
                latestNames.add(title);
                searchItems.add(gItem);
              }
            }
            // The adapter is set and shown through runOnUiThread, since view calls must happen on
            // the UI thread.
            runOnUiThread(new Runnable() {

              @Override
              public void run() {
                ArrayAdapter<String> adapter =
                    new ArrayAdapter<String>(GameIDSelectActivity2rd.this,
                        R.layout.auto_complete_list_item, latestNames);
                mTextView.setAdapter(adapter);
                mTextView.showDropDown();
              }
            });
          }
        } catch (Exception e) { }
      }

      @Override
      public void onFailure(Throwable error, String content, String failJson) {
      }

    };
    searchRequest = httpClient.get(searchUrl, searchHandler);
  }

  /**
   * onActivityResult checks request code 0 to recognise the answer from this screen.
   */
  private void openSearchResults(String searchkey) {
    Bundle extras = new Bundle();
    extras.putString("search", searchkey);
    Intent intent = new Intent();
    intent.setClassName(getPackageName(), GameSearchActivity.class.getName());
    intent.putExtras(extras);
    startActivityForResult(intent, 0);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // With no focused view, or one without a window token, there is nothing to hide the keyboard
      // from, so the call is skipped.
      if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
        InputMethodManager manager =
            (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK answer with extras becomes a selection; a cancelled search leaves this
    // screen open.
    if (requestCode == 0 && resultCode == RESULT_OK) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        // These are the same "id" and "lable" keys that GameCreateActivity puts in its result.
        int id = bundle.getInt("id");
        String name = bundle.getString("lable");
        SortItem item = new SortItem(id, name);
        returnSelection(item);
      }
    }
  }

  /**
   * Saves the item to history first, then answers on the launching intent itself: first is the
   * fixed -100, second and secondLable carry the game, and refrshLable is false. Every selection
   * path ends the activity here.
   */
  private void returnSelection(SortItem item) {
    LieyouGameHistory.add(getApplicationContext(), item);
    Intent intent = getIntent();
    intent.putExtra("first", -100);
    intent.putExtra("second", item.sortId);
    intent.putExtra("secondLable", item.sortName);
    intent.putExtra("refrshLable", false);
    setResult(RESULT_OK, intent);
    finish();
  }

}
