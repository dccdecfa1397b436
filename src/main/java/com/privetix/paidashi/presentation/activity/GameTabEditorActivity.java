/*
 * Lets the user edit which games they subscribe to, using two five-column grids: one of subscribed
 * games and one of recommended games. After the views are wired, loadSubscribedGames fetches the
 * subscribed list and, only on success, calls loadRecommendGames, which drops already subscribed
 * games from the recommended list. Tapping an item moves it between the two adapters and refreshes
 * both count labels from the activity's own lists. The confirm button posts the ids in
 * subscribedGames to the server. One loading popup spans both requests and is dismissed when the
 * chain ends or fails.
 */
package com.privetix.paidashi.presentation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.paidashi.domain.GameVO;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTabEditorActivity extends InjectingActivity {

	@Inject IHttpRequestClient httpClient;
	@Inject RequestParamsFactory requestParamsFactory;
	@Inject Lazy<INetStateListener> netStateListener;
	
	private TextView subscribeCountView;
	private TextView recommendCountView;
	/**
	 * Holds only the handle of the latest request, so the recommend request overwrites the
	 * subscribe one.
	 */
	private IRequestHandle requestHandle3;
	/**
	 * Created anew by loadSubscribedGames and filled from the server, then read both by the
	 * recommend filter and by submitSubscription.
	 */
	private List<GameVO> subscribedGames;
	/**
	 * Stays null until loadRecommendGames runs, which happens only after the subscribed list has
	 * loaded with code "0".
	 */
	private List<GameVO> recommendGames;
	private RecyclerView subscribeRecyclerView;
	private RecyclerView recommendRecyclerView;
	private SubscribeAdapter subscribeAdapter;
	private RecommandAdapter recommendAdapter;
	/**
	 * Shared progress popup. null means none is showing, and both load methods check this before
	 * showing one.
	 */
	private PopView loadingPopView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_game_tab_editor);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		
		return ret;
	}
	
	@Override
	protected void goBack(){
		super.goBack();
		this.setResult(Activity.RESULT_OK);
		this.finish();
	}
	
	@Override
	public void afterInjectView(View contentView) {
		super.afterInjectView(contentView);
		subscribeCountView = (TextView) contentView.findViewById(R.id.tv_subscribe);
		
		recommendCountView = (TextView) contentView.findViewById(R.id.tv_recommand);
		
		Button btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bus.post(new StatisticsEvent("onStatisticsEvent", "subscription_save_button_click"));
				submitSubscription();
			}
			
		});
		
		subscribeRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_rss_games);
		subscribeRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
		subscribeAdapter = new SubscribeAdapter();
		subscribeAdapter.deleteItemListener = new SubscribeAdapter.IDeleteItemListener() {
			
			@Override
			public void onItemDelete(GameVO game) {
				// A game removed from the subscribed grid is put into the recommended grid by
				// refreshCounts.
				subscribeAdapter.removeItem(game);
				refreshCounts(game);
			}
			
			public void refreshCounts(GameVO game) {
				recommendAdapter.addItem(game);
				// Counts come from the activity's lists, not from the adapters, and fill the
				// number placeholder of the string resource.
				subscribeCountView.setText(getResources().getString(R.string.your_favorite_games, subscribedGames.size()));
				recommendCountView.setText(getResources().getString(R.string.recommend_games, recommendGames.size()));
			}
		};
		
		recommendRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_recommend);
		recommendRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
		recommendAdapter = new RecommandAdapter();
		recommendAdapter.addItemListener = new RecommandAdapter.IAddItemListener() {
			
			@Override
			public void onItemAdd(GameVO game) {
				// Reverse move: the tapped recommended game goes into the subscribed grid.
				recommendAdapter.removeItem(game);
				subscribeAdapter.addItem(game);
				subscribeCountView.setText(getResources().getString(R.string.your_favorite_games, subscribedGames.size()));
				recommendCountView.setText(getResources().getString(R.string.recommend_games, recommendGames.size()));
			}
		};
		
		loadSubscribedGames();
	}
	
	/**
	 * Sends the ids as a JSON string under "metadata"; for subscribed ids "12" and "34" the value
	 * is {"gameRSS":["12","34"]}. The outcome is only shown as a toast, and nothing is reloaded.
	 */
	private void submitSubscription() {
		IRequestParams p = requestParamsFactory.create();
		JSONArray array = new JSONArray();
		for (int i = 0; i < subscribedGames.size(); i++) {
			array.put(subscribedGames.get(i).gameId);
		}
		JSONObject object = new JSONObject();
		try {
			object.put("gameRSS", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		p.put("metadata", object.toString());
		
		httpClient.post("http://www.games-portal.example/smartpixel/api/user/update/subscribe", p, new HttpResponseHandler() {
			
			@Override
			protected void onProgress(int progress) {
				
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				ToastHelper.showSuccessToast(getApplicationContext(), "success");
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
				ToastHelper.showErrorToast(getApplicationContext(), "fail");
			}
		});
		
	}
	
	private void loadSubscribedGames() {
		subscribedGames = new ArrayList<GameVO>();
		requestHandle3 = httpClient.get("http://www.games-portal.example/smartpixel/api/user/list/subscribe", new HttpPrivetixJsonResponseHandler() {
			
			@Override
			protected void onJsonSuccess(JSONObject json) {
				try {
					// Any code other than "0" skips parsing and falls through to dismiss the popup
					// without a message.
					if (json.getString("code").equals("0")) {
						JSONArray array = json.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							GameVO game = new GameVO();
							// Only the icon and the page id are read for subscribed games. The
							// page id is what submitSubscription sends and what the recommend
							// filter matches on.
							game.iconUrl = object.getString("appIcon");
							game.gameId = object.getString("gamePageId");
							
							subscribedGames.add(game);
						}
						
						subscribeAdapter.setItems(subscribedGames);
						subscribeRecyclerView.setAdapter(subscribeAdapter);
						subscribeCountView.setText(getResources().getString(R.string.your_favorite_games, subscribedGames.size()));
					
						// Returning here skips the dismiss below, so the popup stays up while the
						// recommend request runs.
						loadRecommendGames();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastHelper.showErrorToast(getApplicationContext(), "fail");
				}
				if (loadingPopView != null) {
					loadingPopView.dismiss();
					loadingPopView = null;
				}
			}
			
			@Override
			protected void onJsonFailure(Throwable error, String result, String message) {
				ToastHelper.showErrorToast(getApplicationContext(), message);
				if (loadingPopView != null) {
					loadingPopView.dismiss();
					loadingPopView = null;
				}
			}
		});
		// Shown only if no popup is already up, so repeated calls do not stack popups.
		if (loadingPopView == null) {
			loadingPopView = PopupHelper.showProgressWithListener(this, "loading", true, true, null);
		}
	}
	
	private void loadRecommendGames() {
		recommendGames = new ArrayList<GameVO>();
		IRequestParams params = requestParamsFactory.create();
		// Requests only the first page of 20 featured games; no later page is ever fetched.
		params.put("page", 1);
		params.put("size", 20);
		requestHandle3 = httpClient.get("http://www.games-portal.example/smartpixel/api/list/feature", 
				params, new HttpPrivetixJsonResponseHandler() {
					
					@Override
					protected void onJsonSuccess(JSONObject json) {
						try {
							if (json.getString("code").equals("0")) {
								JSONArray array = json.getJSONArray("data");
								for (int i = 0; i < array.length(); i++) {
									JSONObject object = array.getJSONObject(i);
									GameVO game = new GameVO();
									// appId is kept in downloadUrl and the name in gameName, two
									// fields the subscribed entries never get.
									game.downloadUrl = object.getString("appId");
									game.iconUrl = object.getString("appIcon");
									game.gameId = object.getString("gamePageId");
									game.gameName = object.getString("gamePageName");
									
									// Games that are already subscribed are not recommended
									boolean subscribed = false;
									// Linear scan for each featured game. Subscribed entries with
									// an empty id are skipped, so they never match.
									for (GameVO g : subscribedGames) {
										if (TextUtils.isEmpty(g.gameId)) continue;
										if (TextUtils.isEmpty(g.gameId)) continue;
										if (g.gameId.equals(game.gameId)) {
											subscribed = true;
											break;
										}
									}
									if (!subscribed) {
										recommendGames.add(game);
									}
									
								}
								
								recommendAdapter.setItems(recommendGames);
								recommendRecyclerView.setAdapter(recommendAdapter);
								recommendCountView.setText(getResources().getString(R.string.recommend_games, recommendGames.size()));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastHelper.showErrorToast(getApplicationContext(), "fail");
						}
						// Reached on every success path, including a code other than "0", so this
						// ends the loading chain started in loadSubscribedGames.
						if (loadingPopView != null) {
							loadingPopView.dismiss();
							loadingPopView = null;
						}
					}
					
					@Override
					protected void onJsonFailure(Throwable error, String result, String message) {
						ToastHelper.showErrorToast(getApplicationContext(), message);
						if (loadingPopView != null) {
							loadingPopView.dismiss();
							loadingPopView = null;
						}
					}
				});
		
		// When this is called from the subscribed callback the popup is still up, so no second one
		// is added.
		if (loadingPopView == null) {
			loadingPopView = PopupHelper.showProgressWithListener(this, "loading", true, true, null);
		}
	}
	
	
}
