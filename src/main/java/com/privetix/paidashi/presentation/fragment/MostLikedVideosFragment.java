/*
 * Shows a ranked list of liked videos on top of CommonShowFragment's list handling, with an
 * optional header about the signed-in user's own video. loadPage asks the Bus for
 * "most_liked_videos" ranking data. fillData moves a leading MeEntity into the header and turns
 * the other entries into rows, plus an optional footer. createViewHolder and bindViewHolder render
 * items of view type 5 (video row) or 3 (footer). reloadIfLoggedIn shows or hides the header on
 * every resume and after each header refresh.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.Dimension;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.event.RankingEvent;
import com.privetix.paidashi.application.event.UserEvent;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.domain.entity.IDataEntity;
import com.privetix.paidashi.domain.entity.MeEntity;
import com.privetix.paidashi.domain.entity.RankVideoEntity;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashi.presentation.activity.ShareActivity;
import com.privetix.paidashi.presentation.adapter.InjectRecycleViewHolder;
import com.privetix.smartpixel.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

// 热门视频页
public class MostLikedVideosFragment extends CommonShowFragment {

    private HeaderView headerView;

    @Override
    public void onViewReady(View view) {
        headerView = new HeaderView();
        addHeaderView(headerView.rootView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        setLayoutManager(manager);
        super.onViewReady(view);
    }

    @Override
    List<IDataEntity> loadPage(int from, int perSize) {
        // Without a network a toast is shown, but the request below is still sent.
        if (!NetworkStatusHelper.isNetworkAvailable(getActivity())) {
            ToastHelper.showErrorToastRes(getActivity(), R.string.network_off);
        }

        // Only the listener below fills this list, and it is returned right after Bus.execute. It
        // therefore holds just what the listener added before that call returned.
        final List<IDataEntity> result = new ArrayList<>();

        Bus.execute(new RankingEvent("most_liked_videos", from, perSize, account.getUserId()), new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                if (response.getStatus().isSuccess()) {
                    // On success the data is cast to a List of IDataEntity, whose first item may
                    // be the user's MeEntity (see bindHeaderEntity).
                    List<IDataEntity> list = (List<IDataEntity>) response.getData();
                    result.addAll(list);
                } else {
                    // On failure nothing is added, so the returned list stays empty and
                    // showFailTips(true) is called instead.
                    MostLikedVideosFragment.this.showFailTips(true);
                }
            }
        });
        return result;
    }

    @Override
    void fillData(List<IDataEntity> list) {
        // Null or empty input returns before the clear, so the rows already shown stay.
        if (list == null || list.size() == 0) {
            return;
        }
        adapter.items.clear();
        // This must run before the loop. It removes a leading MeEntity from list, so only ranking
        // entries become rows and bindViewHolder can cast each one to RankVideoEntity.
        bindHeaderEntity(list);
        int i = 0;
        for (; i < list.size(); ++i) {
            // View type 5 is a video row, and its position in items becomes the rank it shows.
            adapter.items.add(new Items(list.get(i), 5, 0));
        }
        // The footer (type 3, no entity, carrying the row count) is added only when the rows left
        // after header removal outnumber adapter.pageSize. For example, with pageSize 10, eleven
        // entries that start with a MeEntity give ten rows and no footer.
        if (list.size() > adapter.pageSize) {
            adapter.items.add(new Items(null, 3, 0 + i));
        }
    }

    @Override
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 3: {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video_footer, parent, false);
                holder = new RcyViewHolder(view, viewType);
            }
            break;

            case 5: {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_most_liked, parent, false);
                holder = new MostLikedVideoHolder(view);
            }
            break;
        }

        return holder;
    }

    @Override
    void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Items items = adapter.items.get(position);

        if (items.viewType == 5) {

            final MostLikedVideoHolder videoHolder = (MostLikedVideoHolder) holder;

            // The rank is the item position plus one, so position 0 shows 1, and ranks 1 to 3 get
            // the highlighted background.
            int rankNumber = position + 1;
            videoHolder.tvPosition.setText("" + rankNumber);

            if (rankNumber < 4) {
                videoHolder.tvPosition.setBackgroundResource(R.drawable.bg_ranking_number);
            } else {
                videoHolder.tvPosition.setBackgroundResource(R.drawable.bg_ranking_number_out_of_three);
            }

            // fillData gives type 5 to every entry left after the header entity is removed, which
            // is why this cast is expected to hold.
            final RankVideoEntity rankVideo = (RankVideoEntity) items.entity;

            if (!StringUtil.isNullOrEmpty(rankVideo.video.getCoverUrl())) {
                Picasso.with(getActivity()).load(rankVideo.video.getCoverUrl())
                        .resize(Dimension.dpToPxRoundedAlt(66.0F, getActivity()), Dimension.dpToPxRoundedAlt(50.0F, getActivity())).centerCrop().into(videoHolder.ivThumb);
            } else {
                // With no cover URL, any pending load into this reused view is cancelled and the
                // image is cleared, so it does not keep a previous row's cover.
                Picasso.with(getActivity()).cancelRequest(videoHolder.ivThumb);
                videoHolder.ivThumb.setImageDrawable(null);
            }

            if (rankVideo.video.isLiked()) {
                videoHolder.ivFunction.setImageResource(R.drawable.icon_like_checked_big);
            } else {
                videoHolder.ivFunction.setImageResource(R.drawable.icon_like_big);
            }

            // The like area only ever adds a like; when the video is already liked, a click does
            // nothing.
            videoHolder.llFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!rankVideo.video.isLiked()) {

                        // The update is optimistic: weeklyPlays, the number shown in tvLikeCount,
                        // goes up by one, and the icon and liked flag change before the server
                        // answers.
                        rankVideo.weeklyPlays++;
                        videoHolder.tvLikeCount.setText("" + rankVideo.weeklyPlays);
                        videoHolder.ivFunction.setImageResource(R.drawable.icon_like_checked_big);
                        rankVideo.video.setLiked(true);

                        Bus.execute(new UserEvent("add_video_like", null, rankVideo.video.getVid()), new ICommandResponseListener() {
                            @Override
                            public void onResponse(Response response) {
                                // 点赞失败时回滚
                                if (!response.getStatus().isSuccess()) {
                                    rankVideo.weeklyPlays--;
                                    videoHolder.tvLikeCount.setText("" + rankVideo.weeklyPlays);
                                    rankVideo.video.setLiked(false);
                                    videoHolder.ivFunction.setImageResource(R.drawable.icon_like_big);
                                }
                            }
                        });
                    }
                }
            });

            videoHolder.tvName.setText(rankVideo.video.getTitle());
            videoHolder.tvAuthor.setText("by " + rankVideo.user.nickname);
            videoHolder.tvLikeCount.setText("" + rankVideo.weeklyPlays);

            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewHelper.openUrl(getActivity(), rankVideo.video.getVideoUrl());
                }
            });
        } else if (items.viewType == 3) {

            // While loading is false the footer shows the "more loading" text. While loading is
            // true it is made INVISIBLE, which keeps its space in the list.
            if (!loading) {
                String loadText = getResources().getString(R.string.more_loading);
                ((RcyViewHolder) holder).footHolder.mTvMsg.setText(loadText);
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.VISIBLE);
            } else {
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Header visibility is checked again on each resume, so a change in login state takes
        // effect when the page returns.
        reloadIfLoggedIn();
    }

    /**
     * Despite its name this loads nothing; it only toggles the header. The header is visible only
     * for a logged-in account whose MeEntity has a non-empty videoId; otherwise it is GONE.
     */
    private void reloadIfLoggedIn() {
        // 如果当前用户为游客，则隐藏个人信息展示
        if (account.isLoggedIn() && headerView != null && headerView.meEntity != null && !StringUtil.isNullOrEmpty(headerView.meEntity.videoInfo.videoId)) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the first entity has type 3, which is read as the user's MeEntity.
     */
    private void bindHeaderEntity(List<IDataEntity> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        if (list.get(0).getType() == 3) {
            MeEntity entity = (MeEntity) list.get(0);
            // The entity is stored at once, while the views are filled later on the UI thread from
            // this field.
            headerView.meEntity = entity;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Picasso.with(getActivity()).load(headerView.meEntity.videoInfo.cover)
                            .resize(Dimension.dpToPxRoundedAlt(60.0F, getActivity()), Dimension.dpToPxRoundedAlt(35.0F, getActivity())).centerCrop()
                            .into(headerView.ivThumb);
                    if (!StringUtil.isNullOrEmpty(headerView.meEntity.videoInfo.title)) {
                        headerView.tvName.setText(headerView.meEntity.videoInfo.title);
                    }
                    // count holds the user's rank as a decimal string, and Integer.valueOf throws
                    // on any other text. For example, "150" shows "NO.100+" and "7" shows "NO.7".
                    if (!StringUtil.isNullOrEmpty(headerView.meEntity.videoInfo.count)) {
                        if (Integer.valueOf(headerView.meEntity.videoInfo.count) > 100) {
                            headerView.tvRank.setText("NO.100+");
                        } else {
                            headerView.tvRank.setText("NO." + headerView.meEntity.videoInfo.count);
                        }
                    }
                    if (!StringUtil.isNullOrEmpty(headerView.meEntity.videoInfo.likeCount)) {
                        headerView.tvSecond.setText(headerView.meEntity.videoInfo.likeCount);
                    }
                    if (!StringUtil.isNullOrEmpty(headerView.meEntity.videoInfo.count)) {
                        int rank = Integer.valueOf(headerView.meEntity.videoInfo.count);
                        // Tips are hidden at rank 1 and above 100. Otherwise buildRankingTips gets
                        // the rank minus one together with the distance; for example, rank 7
                        // passes "6".
                        if (rank == 1 || rank > 100) {
                            headerView.tvTips.setVisibility(View.GONE);
                        } else {
                            headerView.tvTips.setVisibility(View.VISIBLE);
                            headerView.tvTips.setText(buildRankingTips(--rank + "", headerView.meEntity.videoInfo.distance));
                        }
                    } else {
                        headerView.tvTips.setVisibility(View.GONE);
                    }

                    // This runs after the views are filled, so the visibility check sees the new
                    // meEntity.
                    reloadIfLoggedIn();
                }
            });
            // Removing the entry changes the caller's list, which keeps it out of the rows in
            // fillData. The posted runnable reads meEntity, not the list, so this removal does not
            // affect it.
            list.remove(0);
        }
    }

    /**
     * Holds the header views, filled by the HeaderView binding, and the MeEntity they display,
     * which the share click also reads.
     */
    class HeaderView {

        @BindView(R.id.iv_top)
        ImageView ivThumb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_ranking)
        TextView tvRank;
        @BindView(R.id.iv_repost)
        ImageView ivRepost;
        @BindView(R.id.iv_help)
        ImageView ivHelp;
        @BindView(R.id.tv_second)
        TextView tvSecond;

        View rootView;

        MeEntity meEntity;

        public HeaderView() {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_most_liked_videos, null);
            // Binding must come before bindClickListeners, because that method sets listeners on
            // the bound ivHelp and ivRepost.
            ButterKnife.bind(this, rootView);
            bindClickListeners();
        }

        private void bindClickListeners() {

            ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipsPopup(v, "", 0, 0);
                }
            });

            ivRepost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share data comes from the user's own video. imageUrl is assigned twice,
                    // so it ends as videoInfo.url, while the cover goes to shareText.
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.iconUrl = "video";
                    shareEntity.imageUrl = meEntity.videoInfo.cover;
                    shareEntity.title = meEntity.videoInfo.title;
                    shareEntity.content = meEntity.videoInfo.title;
                    shareEntity.videoId = meEntity.videoInfo.videoId;
                    shareEntity.shareText = meEntity.videoInfo.cover;
                    shareEntity.imageUrl = meEntity.videoInfo.url;
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    intent.putExtra("shareEntity", shareEntity);
                    intent.putExtra("Html5", true);
                    startActivity(intent);
                }
            });
        }

        public void setVisibility(int status) {
            rootView.setVisibility(status);
        }
    }

    class MostLikedVideoHolder extends InjectRecycleViewHolder {

        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvLikeCount;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.iv_function)
        ImageView ivFunction;
        @BindView(R.id.tv_position)
        TextView tvPosition;

        @BindView(R.id.ll_function)
        LinearLayout llFunction;

        public MostLikedVideoHolder(View view) {
            super(view);
        }
    }
}
