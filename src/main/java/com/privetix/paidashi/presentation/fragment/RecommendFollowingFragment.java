/*
 * Lists recommended users to follow, reusing TopPlayerFragment's list screen and player holders.
 * loadPage posts the page number and page size with the injected sync client and parses the users
 * from the JSON reply. fillData turns those users into type-4 rows plus an optional footer.
 * bindViewHolder fills each row and wires its follow button and its row tap. A follow updates the
 * row at once and reverts it if the follow command fails.
 */
package com.privetix.paidashi.presentation.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.paidashi.application.event.UserEvent;
import com.privetix.paidashi.domain.entity.IDataEntity;
import com.privetix.paidashi.domain.entity.UserInfoEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.activity.UserSpaceActivity;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendFollowingFragment extends TopPlayerFragment {

    /**
     * The sync qualifier makes Dagger supply the client registered under that name rather than any
     * other IHttpRequestClient.
     */
    @Inject
    @Named(value = "sync")
    IHttpRequestClient httpClient;

    @Override
    List<IDataEntity> loadPage(int page, int pageSize) {
        final List<IDataEntity> result = new ArrayList<>();
        IRequestParams requestParams = requestParamsFactory.create();
        requestParams.put("page", page);
        requestParams.put("pageSize", pageSize);
        httpClient.post("http://www.videoapp.example/api/user/star",requestParams,new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject response) {
                // Only a reply whose code is 0 is parsed: each element of data becomes a
                // UserInfoEntity added to result. Any other code leaves the list empty and shows
                // no message.
                if (response.optInt("code") == 0) {
                    JSONArray dataList = response.optJSONArray("data");
                    for (int i = 0; i < dataList.length(); i++) {
                        JSONObject userInfo = dataList.optJSONObject(i);
                        UserInfoEntity user = new UserInfoEntity();
                        user.parseJson(userInfo);
                        result.add(user);
                    }
                }
            }

            @Override
            protected void onFailure(Throwable throwable, String message, String detail) {
                ToastHelper.showErrorToastRes(getActivity(), R.string.network_off);
            }
        });
        return result;
    }

    @Override
    void fillData(List<IDataEntity> userList) {
        // A null or empty page returns before clearing, so the rows already shown stay in place.
        if (userList == null || userList.size() == 0) return;
        // User rows take type 4. The footer follows the same rule as the video list: with pageSize
        // 10, eleven users give eleven rows plus a footer, while ten give none.
        adapter.items.clear();
        int i = 0;
        for (i = 0; i < userList.size(); i++) {
            adapter.items.add(new Items(userList.get(i), 4, 0));
        }
        // footer item for loading more
        if (userList.size() > adapter.pageSize)
            adapter.items.add(new Items(null, 3, i + 0));
    }


    @Override
    void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Items items = adapter.items.get(position);
        if (items.viewType == 4) {
            final TopPlayerHolder playerHolder = (TopPlayerHolder) holder;
            final UserInfoEntity user = (UserInfoEntity) items.entity;
            // The position label is hidden but still keeps its space in the row.
            playerHolder.tvPosition.setVisibility(View.INVISIBLE);
            playerHolder.civThumb.setUrl(user.avatar);
            playerHolder.tvName.setText(user.nickname);
            // An intro that is null, empty, or the literal text null is shown as blank.
            if (user.intro == null || user.intro.equals("null") || user.intro.equalsIgnoreCase("")) {
                playerHolder.tvComment.setText("");
                Log.e("tvComment", "null");
            } else {
                playerHolder.tvComment.setText(user.intro);
                Log.e("tvComment", user.intro);
            }
            playerHolder.tvLikeCount.setText(user.fansCount);
            // hide the follow button for followed users and for the logged-in user
            if (!user.followed && !(user.userId != null && user.userId.equals(account.getUserId()))) {
                playerHolder.btnFollow.setVisibility(View.VISIBLE);
            } else {
                playerHolder.btnFollow.setVisibility(View.INVISIBLE);
            }
            playerHolder.btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-in follow is optimistic: the flag and the button change before the
                    // reply arrives, and a failed reply restores both and shows a toast.
                    if (account.isLoggedIn()) {
                        user.followed = true;
                        playerHolder.btnFollow.setVisibility(View.INVISIBLE);
                        Bus.execute(new UserEvent("add_follow", account.getUserId(), user.userId), new ICommandResponseListener() {
                            @Override
                            public void onResponse(Response response) {
                                if (!response.getStatus().isSuccess()) {
                                    user.followed = false;
                                    playerHolder.btnFollow.setVisibility(View.VISIBLE);
                                    ToastHelper.showErrorToast(getActivity(), getString(R.string.follow_fail));
                                }
                            }
                        });
                    } else {
                        // A logged-out user is sent to login with request code 100 instead of
                        // following.
                        NavHelper.startActivityForResult(getActivity(), LoginActivity3rd.class, null, 100);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row opens the user's space and passes the entity as the
                    // user_info extra.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_info", user);
                    NavHelper.startActivity(getActivity(), UserSpaceActivity.class, bundle);
                }
            });
        }else if (items.viewType == 3) {
            // Same footer rule as the video list: the loading text shows while idle, and the
            // footer turns invisible while a load runs.
            if (!loading) {
                String itemTxt = getResources().getString(R.string.more_loading);
                ((RcyViewHolder) holder).footHolder.mTvMsg.setText(itemTxt);
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.VISIBLE);
            } else {
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
