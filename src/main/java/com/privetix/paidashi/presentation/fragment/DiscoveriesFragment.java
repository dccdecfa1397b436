/*
 * Shows a tab strip over a ViewPager whose tabs are two fixed categories followed by one tab per
 * game the user subscribes to, as returned by the server. titleEntities is the list handed to
 * ViewPagerAdapter; it is changed in place, then notifyDataSetChanged is called and
 * SlidingTabLayout is rebound to the pager. The list is fetched when the view is ready, when the
 * network-state callback fires while online, after returning from the tab editor, and after an
 * account event while logged in. The add-tab button opens the editor for a logged-in user and the
 * login screen otherwise.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateChange;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.entity.TitleEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.presentation.activity.GameTabEditorActivity;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.adapter.ViewPagerAdapter;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.flyco.tablayout.SlidingTabLayout;

import dagger.Lazy;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveriesFragment extends InjectingFragment {
    @Inject
    IAccount account;
    @Inject
    IHttpRequestClient httpClient;
    private IRequestHandle requestHandle;
    @BindView(R.id.viewpager)
    ViewPager pager;
    private ViewPagerAdapter pagerAdapter;

    /**
     * Parallel arrays for the fixed tabs: the loops take their count from titles.length and index
     * titleResIds and titleKeys with the same i, so all three need equal lengths; the visible text
     * comes from titleResIds, not from titles.
     */
    public static String[] titles = {"Recommended", "Latest"};
    public static int[] titleResIds = {R.string.tag_video_recommended, R.string.tag_video_latest};
    public static String[] titleKeys = {"recommended", "latest"};

    @Inject
    Lazy<INetStateListener> lazyNetStateListener;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.btn_add_tab)
    Button btnAddTab;

    /**
     * Taken from lazyNetStateListener in onViewReady and released in onDestroy; null before the
     * view is ready and after destroy.
     */
    private INetStateListener netStateListener;
    private View rootView;
    /**
     * Matched in onActivityResult to reload the tabs when GameTabEditorActivity returns.
     */
    private final int requestCodeAddTab = 101;

    /**
     * Passed to ViewPagerAdapter in onViewReady; refreshes clear and refill this same instance
     * before notifying the adapter.
     */
    private ArrayList<TitleEntity> titleEntities = new ArrayList<TitleEntity>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment on Bus, which is where onEventMainThread(AccountEvent) receives
        // account changes.
        Bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and keeps the view, so a later onCreateView returns the same root with its
        // existing children.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about_smartpixel, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewReady(View rootView) {
        super.onViewReady(rootView);
        // Seeds the two fixed tabs before the adapter is built, so the pager has pages while the
        // subscription request is in flight.
        resetTitles();
        netStateListener = lazyNetStateListener.get();
        // The callback reloads with isRetry true, and only when a network is available and an HTTP
        // client was injected.
        netStateListener.register(new INetStateChange() {
            @Override
            public void onNetStateChange(int lastNetStatus) {
                if (NetworkStatusHelper.isNetworkAvailable(getActivity()) && httpClient != null) {
                    loadSubscribedGames(true);
                }
            }
        });
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), titleEntities);
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on swipe.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        // Follows setAdapter so the tab layout reads the titles of the adapter just set.
        slidingTabLayout.setViewPager(pager);
        loadSubscribedGames(false);

        btnAddTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistics event is posted before the login check, so every tap is counted.
                Bus.post(new StatisticsEvent("onStatisticsEvent",  "button_add_subscription_click"));
                if (account.isLoggedIn()) {
                    // Started for result with requestCodeAddTab so onActivityResult reloads the
                    // subscribed games afterwards.
                    NavHelper.startActivityForResult(DiscoveriesFragment.this, GameTabEditorActivity.class, null, requestCodeAddTab);
                } else {
                    NavHelper.startActivity(DiscoveriesFragment.this, LoginActivity3rd.class);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * When isRetry is true, a server error code or a parse error still refreshes the adapter and
     * tabs, so a list already reset to the fixed tabs is shown. With false, a server error code
     * leaves the tabs untouched, while a parse error still refreshes them, since the list may
     * already have been changed. Network failures never change the tabs, since onFailure is empty.
     */
    private void loadSubscribedGames(final boolean isRetry) {
        // Does nothing when no HTTP client was injected; each call replaces requestHandle, so
        // onDestroy can cancel the latest request only.
        if (httpClient != null) {
            requestHandle = httpClient.post("http://www.games.example/app/api/user/list/subscribe", new HttpPrivetixJsonResponseHandler() {
                @Override
                protected void onSuccess(JSONObject response) {
                    try {
                        // Code "0" marks success; any other code shows the server's msg text as an
                        // error toast.
                        if (response.getString("code").equals("0")) {
                            JSONArray datas = response.getJSONArray("data");
                            Log.d("DiscoveriesFragment", "个人订阅的游戏---" + datas.length());
                            if (datas != null) {
                                // Rebuilds from scratch: fixed tabs first, then one tab per
                                // subscribed game in server order; e.g. three games give five
                                // tabs, with the games at positions 2, 3 and 4.
                                titleEntities.clear();
                                for (int i = 0; i < titles.length; i++) {
                                    TitleEntity entity = new TitleEntity(getString(titleResIds[i]), titleKeys[i]);
                                    titleEntities.add(entity);
                                }
                                for (int i = 0; i < datas.length(); i++) {
                                    JSONObject obj = datas.getJSONObject(i);
                                    // Both fields are read with getString, so a game entry missing
                                    // either one throws JSONException and ends the loop at that
                                    // entry.
                                    String gamePageName = obj.getString("gamePageName");
                                    String gamePageId = obj.getString("gamePageId");
                                    TitleEntity titleEntity = new TitleEntity(gamePageName, gamePageId);
                                    titleEntities.add(titleEntity);
                                }
                                // pagerAdapter is null until onViewReady runs and slidingTabLayout
                                // becomes null once the view binding is unbound; the response can
                                // arrive at either time.
                                if (pagerAdapter != null) {
                                    pagerAdapter.notifyDataSetChanged();
                                }
                                if (slidingTabLayout != null) {
                                    slidingTabLayout.setViewPager(pager);
                                }
                            } else {
                                if (isRetry) {
                                    if (pagerAdapter != null) {
                                        pagerAdapter.notifyDataSetChanged();
                                    }
                                    if (slidingTabLayout != null) {
                                        slidingTabLayout.setViewPager(pager);
                                    }
                                }
                            }
                        } else {
                            ToastHelper.showErrorToast(getActivity(), response.getString("msg"));
                            if (isRetry) {
                                if (pagerAdapter != null) {
                                    pagerAdapter.notifyDataSetChanged();
                                }
                                if (slidingTabLayout != null) {
                                    slidingTabLayout.setViewPager(pager);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("JSONException", "e.printStackTrace()");
                        if (pagerAdapter != null) {
                            pagerAdapter.notifyDataSetChanged();
                        }
                        if (slidingTabLayout != null) {
                            slidingTabLayout.setViewPager(pager);
                        }
                    }
                }

                @Override
                protected void onFailure(Throwable e, String content, String url) {
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers a reload, including a cancelled editor, and the reload uses
        // isRetry false.
        if (requestCodeAddTab == requestCode) {
            loadSubscribedGames(false);
        }
    }

    /**
     * On logout, the tabs drop back to the two fixed ones and are shown at once. On login, they
     * are reset and shown too, and the games are fetched with isRetry, so a server error still
     * shows the reset list.
     */
    public void onEventMainThread(AccountEvent event) {
        // Only the account's current login state is read; the event's contents are not used.
        if (!account.isLoggedIn()) {
            resetTitles();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            if (slidingTabLayout != null) {
                slidingTabLayout.setViewPager(pager);
            }
        } else {
            resetTitles();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            if (slidingTabLayout != null) {
                slidingTabLayout.setViewPager(pager);
            }
            loadSubscribedGames(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels only a request that is still running; a finished handle is left as it is.
        if (requestHandle != null && !requestHandle.isFinished()) {
            requestHandle.cancel(true);
        }

        if (netStateListener != null) {
            netStateListener.unregister();
            // Nulled after unregistering, so the check above skips unregister on any later call.
            netStateListener = null;
        }
    }

    /**
     * Keeps the existing list instance and refills it with the fixed tabs, allocating a new list
     * only when the field is null; getString needs the fragment attached to a context.
     */
    private void resetTitles() {
        if (titleEntities != null) {
            titleEntities.clear();
        } else {
            titleEntities = new ArrayList<TitleEntity>();
        }
        for (int i = 0; i < titles.length; i++) {
            TitleEntity entity = new TitleEntity(getString(titleResIds[i]), titleKeys[i]);
            titleEntities.add(entity);
        }
    }

}
