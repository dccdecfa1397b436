/*
 * Loads one page of the signed-in account's albums from an HTTP endpoint and turns each element of
 * the response's data array into an AlbumEntity. The first page is also cached as raw JSON so it
 * can be shown offline. The constructor injects the client, params factory, account, context and
 * cache before any query runs. queryPage branches on network availability: online it issues a GET
 * through the sync-qualified client and fills the list inside the response handler; offline it
 * reads only page one from the cache. sortEntities puts the newest save time first.
 */
package com.privetix.paidashi.presentation.adapter.data;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.paidashi.domain.entity.AlbumEntity;
import com.privetix.paidashi.infrastructure.base.PageDataQuery;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.Module;

public class AlbumPageDataQuery extends PageDataQuery<AlbumEntity> {

    @Inject
    @Named("sync")
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    IAccount account;
    @Inject
    Context context;
    @Inject
    ICache cache;

    /**
     * The page size goes to the superclass first, so the injected fields are still null while the
     * superclass constructor runs.
     */
    public AlbumPageDataQuery(int pageSize) {
        super(pageSize);

        ObjectGraphManager.createGraph(new MyModule()).inject(this);
    }

    /**
     * complete = false lets the graph accept this module even though it provides none of the
     * injected types itself.
     */
    @Module(
            injects = AlbumPageDataQuery.class,
            complete = false,
            library = true
    )
    static class MyModule {
    }

    @Override
    public List<AlbumEntity> queryPage(final int page, int pageSize) {
        // Final so the anonymous handler can add to it. It is returned empty after a request
        // failure, and offline for any page but the first.
        final List<AlbumEntity> result = new ArrayList<>();

        // Parameters are the account username, the 1-based page number and the page size.
        IRequestParams params = requestParamsFactory.create();
        params.put("bid", account.getUsername());
        params.put("page", page);
        params.put("pagesize", pageSize);

        // This full URL with parameters serves only as the cache key. The request below passes the
        // base URL and params separately.
        final String url = "http://m.videoapp.example/mobile/apps/apps.php?module=auxAlbum&func=UserAlbum&" + params.toString();

        if (NetworkStatusHelper.isNetworkAvailable(context)) {
            // result is filled only inside this handler, and the method returns it right after
            // get, so the returned list holds entries only if the handler has run by then.
            httpClient.get("http://m.videoapp.example/mobile/apps/apps.php?module=auxAlbum&func=UserAlbum", params, new HttpPrivetixJsonResponseHandler() {
                @Override
                protected void onSuccess(JSONObject json) {
                    try {
                        JSONArray jsonArray = json.getJSONArray("data");
                        // Only page 1 is cached. That is why the offline branch can serve nothing
                        // beyond the first page.
                        if (page == 1) {
                            cache.put(url, jsonArray.toString());
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            AlbumEntity albumEntity = new AlbumEntity();
                            albumEntity.fromJson(object);
                            result.add(albumEntity);
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged. Entities parsed before the bad element
                        // stay in result.
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onFailure(Throwable cause, String rawJsonData, String errorInfo) {
                    // The error text is shown as a toast and nothing is added, so the caller gets
                    // an empty list.
                    ToastHelper.showErrorToast(context, errorInfo);
                }
            });
        } else {
            // Offline, page 1 falls back to the cached array stored under the same URL key. A
            // missing or empty entry leaves result empty.
            if (page == 1) {
                String json = cache.get(url);
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            AlbumEntity albumEntity = new AlbumEntity();
                            albumEntity.fromJson(object);
                            result.add(albumEntity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The network-off toast is shown on every offline call, even when cached albums were
            // returned.
            ToastHelper.showErrorToastRes(context, R.string.network_off);
        }

        return result;
    }

    @Override
    protected void sortEntities(List<AlbumEntity> entities) {
        // Sorts the given list in place. Passing rhs first to Long.compare reverses the order:
        // save times 5 and 9 end up as 9, 5.
        Collections.sort(entities, new Comparator<AlbumEntity>() {
            @Override
            public int compare(AlbumEntity lhs, AlbumEntity rhs) {
                // 降序。
                return Long.compare(rhs.getSaveTime(), lhs.getSaveTime());
            }
        });
    }
}
