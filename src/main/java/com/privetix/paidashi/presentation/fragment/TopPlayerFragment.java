/*
 * Shows a ranked list of players in a RecyclerView, with a header that describes the current
 * user's own standing. loadPage sends a RankingEvent on the Bus and collects entries from its
 * response. fillData passes the list to bindHeader, which takes a leading type-3 MeEntity off the
 * list and fills the header on the UI thread, then turns the rest into type-4 player rows plus an
 * optional type-3 footer. createViewHolder and bindViewHolder map those view types to holders and
 * bind each player's rank, avatar, name, intro and follow button. Header visibility depends on
 * login state and on whether a MeEntity has arrived, and is rechecked on resume and after each
 * header bind.
 */
package com.privetix.paidashi.presentation.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.event.ChangeTabEvent;
import com.privetix.paidashi.application.event.RankingEvent;
import com.privetix.paidashi.application.event.UserEvent;
import com.privetix.paidashi.domain.entity.IDataEntity;
import com.privetix.paidashi.domain.entity.MeEntity;
import com.privetix.paidashi.domain.entity.UserInfoEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.activity.UserSpaceActivity;
import com.privetix.paidashi.presentation.adapter.InjectRecycleViewHolder;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 王者英才窗口
 */
public class TopPlayerFragment extends CommonShowFragment {
    /**
     * Built in onViewReady and then shared by bindHeader, its UI-thread runnable and
     * reloadIfLoggedIn.
     */
    private HeaderView headerView;

    @Override
    public void onViewReady(View convertView) {

        // The header and the linear layout manager are put in place before the superclass's own
        // onViewReady runs.
        headerView = new HeaderView();
        addHeaderView(headerView.rootView);
        setLayoutManager(new LinearLayoutManager(getActivity()));
        super.onViewReady(convertView);
    }

    @Override
    List<IDataEntity> loadPage(int page, int pageSize) {
        // A missing network only raises a toast; the ranking request below is still sent.
        if (!NetworkStatusHelper.isNetworkAvailable(getActivity())) {
            ToastHelper.showToast(getActivity(), getString(R.string.network_off));
        }
        final List<IDataEntity> results = new ArrayList<IDataEntity>();
        // Entries reach results only from this callback; a failed status adds nothing and calls
        // showFailTips(true) instead, so an empty list can come back.
        Bus.execute(new RankingEvent("top_player", page, pageSize, account.getUserId()), new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                if (response.getStatus().isSuccess()) {
                    // The response data is cast unchecked to a list of IDataEntity, so a different
                    // payload type would fail only when its elements are used.
                    List<IDataEntity> data = (List<IDataEntity>) response.getData();
                    results.addAll(data);
                } else {
                    showFailTips(true);
                }
            }
        });
        return results;
    }


    @Override
    void fillData(List<IDataEntity> entityList) {
        // Null or empty input leaves the current items as they were instead of clearing them.
        if (entityList == null || entityList.size() == 0) {
            return;
        }
        // Each call replaces the whole item list rather than appending a page.
        adapter.items.clear();

        // bindHeader runs first because it removes a leading MeEntity, so that entry never becomes
        // a player row and the counts below include only players.
        bindHeader(entityList);
        int i = 0;
        // view type 4: player item, view type 3: footer
        for (; i < entityList.size(); i++) {
            adapter.items.add(new Items(entityList.get(i), 4, 0));
        }
        // The footer is added only when more players than adapter.pageSize remain; for example,
        // with pageSize 20 and 21 entries of which the first is a MeEntity, 20 are left and no
        // footer is added.
        if (entityList.size() > adapter.pageSize) {
            // The footer's third argument is the number of player rows added above it.
            adapter.items.add(new Items(null, 3, i + 0));
        }
    }

    /**
     * Fills the header from the current user's entry when it leads the list, and removes that
     * entry so later steps see only players.
     */
    protected void bindHeader(List<IDataEntity> entityList) {

        if (entityList != null && entityList.size() > 0) {
            // type 3 marks the current user's own entry
            if (entityList.get(0).getType() == 3) {

                final MeEntity meEntity = (MeEntity) entityList.get(0);
                headerView.meEntity = meEntity;
                // View updates run on the UI thread; the runnable reads headerView.meEntity when
                // it executes, so a newer bindHeader call made before then decides what it shows.
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (!StringUtil.isNullOrEmpty(headerView.meEntity.userInfo.count)) {
                            // The count text is parsed as an integer, so a non-numeric value
                            // throws here; "150" shows "NO.100+" and "7" shows "NO.7".
                            if (Integer.valueOf(headerView.meEntity.userInfo.count) > 100) {
                                headerView.tvRank.setText("NO.100+");
                            } else {
                                headerView.tvRank.setText("NO." + headerView.meEntity.userInfo.count);
                            }
                        }
                        if (!StringUtil.isNullOrEmpty(headerView.meEntity.userInfo.videoLikeCount)) {
                            headerView.tvSecond.setText(headerView.meEntity.userInfo.videoLikeCount);
                        }
                        if (!StringUtil.isNullOrEmpty(headerView.meEntity.userInfo.count)) {
                            int ranking = Integer.valueOf(headerView.meEntity.userInfo.count);
                            // The tip appears only for ranks 2 to 100 and is given the rank one
                            // place ahead plus the distance; rank 7 passes "6", while rank 1 or
                            // 150 hides the tip.
                            if (ranking != 1 && ranking <= 100) {
                                headerView.tvTips.setVisibility(View.VISIBLE);
                                headerView.tvTips.setText(buildRankingTips(ranking - 1 + "", headerView.meEntity.userInfo.distance));
                            } else {
                                headerView.tvTips.setVisibility(View.GONE);
                            }

                        } else {
                            headerView.tvTips.setVisibility(View.GONE);
                        }

                        // The header avatar is set from account.getToken() and the name from
                        // account.getUserId(), each only when it is non-empty, so an empty value
                        // keeps what the view already shows.
                        String url = account.getToken();
                        String name = account.getUserId();

                        if (!StringUtil.isNullOrEmpty(url)) {
                            headerView.civThumb.setUrl(url);
                        }

                        if (!StringUtil.isNullOrEmpty(name)) {
                            headerView.tvName.setText(name);
                        }
                        // This runs after meEntity is set, so a logged-in user sees the header
                        // once their entry has arrived.
                        reloadIfLoggedIn();
                    }
                });

                // The entity is removed right after the runnable is posted, without waiting for
                // it; the list passed in must therefore allow removal.
                entityList.remove(0);
            }
        }


    }


    @Override
    RecyclerView.ViewHolder createViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only types 4 and 3 are handled; any other type yields a null holder.
        switch (viewType) {
            case 4:
                View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_top_player, parent, false);
                viewHolder = new TopPlayerHolder(child);
                break;
            case 3:
                View foot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video_footer, parent, false);
                viewHolder = new RcyViewHolder(foot, viewType);
                break;
            default:
        }
        return viewHolder;
    }


    @Override
    void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Items items = adapter.items.get(position);
        if (items.viewType == 4) {//子view


            final TopPlayerHolder topPlayerHolder = (TopPlayerHolder) holder;
            final UserInfoEntity userInfo = (UserInfoEntity) items.entity;
            // Positions 1 to 3 get the bg_ranking_number badge, and 4 and above get
            // bg_ranking_number_out_of_three.
            int position2 = userInfo.count;
            topPlayerHolder.tvPosition.setText("" + (position2));
            if (position2 < 4) {
                topPlayerHolder.tvPosition.setBackgroundResource(R.drawable.bg_ranking_number);
            } else {
                topPlayerHolder.tvPosition.setBackgroundResource(R.drawable.bg_ranking_number_out_of_three);
            }
            topPlayerHolder.civThumb.setUrl(userInfo.avatar);

            topPlayerHolder.tvName.setText(userInfo.nickname);
            // An intro equal to the literal text "null" is treated the same as a missing intro.
            if (userInfo.intro == null || userInfo.intro.equals("null")) {
                topPlayerHolder.tvComment.setText("");
            } else {
                topPlayerHolder.tvComment.setText(userInfo.intro);
            }
            topPlayerHolder.tvLikeCount.setText(userInfo.likeCount);
            // The follow button is hidden for users already followed and for the logged-in user's
            // own row.
            if (userInfo.followed || (userInfo.userId!=null&&userInfo.userId.equals(account.getUserId()))) {
                topPlayerHolder.btnFollow.setVisibility(View.INVISIBLE);
            } else {
                topPlayerHolder.btnFollow.setVisibility(View.VISIBLE);
            }
            topPlayerHolder.btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow is shown at once: the flag is set and the button hidden before
                    // the request is sent, and both are rolled back with an error toast if the
                    // response fails.
                    if (account.isLoggedIn()) {
                        userInfo.followed = true;
                        topPlayerHolder.btnFollow.setVisibility(View.INVISIBLE);
                        Bus.execute(new UserEvent("add_follow", account.getUserId(), userInfo.userId), new ICommandResponseListener() {
                            @Override
                            public void onResponse(Response response) {
                                if (!response.getStatus().isSuccess()) {
                                    userInfo.followed = false;
                                    topPlayerHolder.btnFollow.setVisibility(View.VISIBLE);
                                    ToastHelper.showErrorToast(getActivity(), getString(R.string.follow_fail));
                                }
                            }
                        });
                    } else {
                        // A logged-out user is sent to the login screen with request code 100, and
                        // no follow is sent.
                        NavHelper.startActivityForResult(getActivity(), LoginActivity3rd.class, null, 100);
                    }
                }
            });

            // Tapping the row opens the user's space, passing the entity as a serializable under
            // "user_info".
            topPlayerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_info", userInfo);
                    NavHelper.startActivity(getActivity(), UserSpaceActivity.class, bundle);
                }
            });

        } else if (items.viewType == 3) {
            // The footer shows the more-loading text when loading is false and is made invisible
            // while loading is true.
            if (!loading) {
                String string = getResources().getString(R.string.more_loading);
                ((RcyViewHolder) holder).footHolder.mTvMsg.setText(string);
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.VISIBLE);
            } else {
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecking on each resume keeps header visibility in line with the current login state.
        reloadIfLoggedIn();
    }

    /**
     * The header is shown only when the account is logged in and a MeEntity has been bound;
     * otherwise it is hidden.
     */
    private void reloadIfLoggedIn() {
        if (account.isLoggedIn() && headerView != null && headerView.meEntity != null) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }


    /**
     * Row holder for player items; its fields are filled by the TopPlayerHolder view binding by
     * id.
     */
    class TopPlayerHolder extends InjectRecycleViewHolder {
        @BindView(R.id.civ_thumb)
        CircleImageView civThumb;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvLikeCount;
        @BindView(R.id.btn_follow)
        Button btnFollow;
        @BindView(R.id.tv_position)
        TextView tvPosition;

        public TopPlayerHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holds the list header built from header_view_top_player, and the MeEntity it last displayed.
     */
    class HeaderView {
        @BindView(R.id.civ_user_thumb)
        CircleImageView civThumb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_ranking)
        TextView tvRank;
        @BindView(R.id.btn_upload)
        Button btnUpload;
        @BindView(R.id.tv_second)
        TextView tvSecond;
        @BindView(R.id.iv_help)
        ImageView ivHelp;
        /**
         * Field initializers run before the constructor body, so the layout is already inflated
         * when ButterKnife.bind looks up views in it; it is inflated without a parent.
         */
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_top_player, null);
        MeEntity meEntity;

        public HeaderView() {
            // Views must be bound before bindListeners, which dereferences ivHelp and btnUpload.
            ButterKnife.bind(this, rootView);
            bindListeners();
        }

        private void bindListeners() {
            ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The help icon opens the tips popup anchored to itself, with empty text and
                    // zero offsets.
                    showTipsPopup(v, "", 0, 0);
                }
            });

            btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Upload posts a ChangeTabEvent with "5" on the Bus instead of acting within
                    // this fragment.
                    Bus.post(new ChangeTabEvent("5"));

                }
            });
        }

        public void setVisibility(int visibility) {
            rootView.setVisibility(visibility);
        }


    }

}
