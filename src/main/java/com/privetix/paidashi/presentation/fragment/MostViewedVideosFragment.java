/*
 * Shows a paged, ranked list of the most viewed videos, with a header for the signed-in user's own
 * video. loadPage sends a RankingEvent through the Bus and collects the returned entities.
 * fillData rebuilds adapter.items from them, after extractHeaderEntity takes a leading type-3
 * MeEntity off the list and uses it to fill the HeaderView. createViewHolder and bindViewHolder
 * then draw view type 5 as ranked rows and type 3 as the load-more footer. The header is shown
 * only while the account is logged in and the header entity has a video id; this is checked on
 * resume and after each header fill.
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
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.domain.entity.IDataEntity;
import com.privetix.paidashi.domain.entity.MeEntity;
import com.privetix.paidashi.domain.entity.RankVideoEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.activity.ShareActivity;
import com.privetix.paidashi.presentation.adapter.InjectRecycleViewHolder;
import com.privetix.smartpixel.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MostViewedVideosFragment extends CommonShowFragment {
    /**
     * Built in onViewReady and shared by extractHeaderEntity, reloadIfLoggedIn and the header's
     * click handler; it holds the header entity from the latest page.
     */
    private HeaderView headerView;

    @Override
    public void onViewReady(View errorView) {
        // headerView is created before super.onViewReady because extractHeaderEntity and
        // reloadIfLoggedIn dereference it.
        headerView = new HeaderView();
        addHeaderView(headerView.rootView);
        setLayoutManager(new LinearLayoutManager(getActivity()));
        super.onViewReady(errorView);
    }

    @Override
    List<IDataEntity> loadPage(int pageIndex, int PAGE_SIZE) {
        // Being offline only shows a toast; the ranking request is still sent.
        if (!NetworkStatusHelper.isNetworkAvailable(getActivity())) {
            ToastHelper.showErrorToastRes(getActivity(), R.string.network_off);
        }
        // The listener fills this same list object. On a failed status it stays empty and the fail
        // tips appear instead.
        final List<IDataEntity> result = new ArrayList<>();
        // The request carries the ranking key, the page index and size, and the account's user id.
        Bus.execute(new RankingEvent("most_viewed_videos",
                pageIndex, PAGE_SIZE, account.getUserId()), new ICommandResponseListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Response response) {
                if (response.getStatus().isSuccess()) {
                    // On success the data is cast, unchecked, to a List of IDataEntity.
                    List<IDataEntity> data = (List<IDataEntity>) response.getData();
                    result.addAll(data);
                } else {
                    showFailTips(true);
                }
            }
        });
        return result;
    }


    @Override
    void fillData(List<IDataEntity> list) {
        // A null or empty page returns early and leaves the current items untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        // view type of a ranked video row
        final int viewType = 5;
        // Items are rebuilt from scratch on every fill, not appended.
        adapter.items.clear();
        // This must run before the loop: it removes a leading header entity, so list index 0
        // becomes rank 1 and the header is not drawn as a row.
        extractHeaderEntity(list);
        int i = 0;
        for (; i < list.size(); i++) {
            // The third Items argument is 0 for rows; only the footer gets a position value.
            adapter.items.add(new Items(list.get(i), viewType, 0));
        }
        // The footer is added only when the rows outnumber adapter.pageSize, counted after the
        // header is removed. Example: with pageSize 20, 22 entities including a header leave 21
        // rows; 21 > 20, so a footer Items with i = 21 follows them, while 20 rows get no footer.
        if (list.size() > adapter.pageSize) {
            // footer row (view type 3)
            adapter.items.add(new Items(null, 3, i));
        }
    }

    @Override
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 3 or 5.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 3: // footer
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video_footer, parent, false);
                holder = new RcyViewHolder(rootView, viewType);
                break;
            case 5: // ranked video
                View viewMostClick = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_most_liked, parent, false);
                holder = new MostViewedHolder(viewMostClick);
                break;
        }
        return holder;
    }

    @Override
    void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Items items = adapter.items.get(position);
        if (items.viewType == 5) {
            MostViewedHolder mostViewedHolder = (MostViewedHolder) holder;
            // Ranks are one-based from the adapter position: position 0 shows "1" and position 3
            // shows "4".
            final int pos = position + 1;
            mostViewedHolder.tvPosition.setText(pos + "");
            mostViewedHolder.ivFunction.setImageResource(R.drawable.bg_repost);
            mostViewedHolder.tvClickCount.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_play), null, null, null);
            // pos 1 to 3 get the top-three badge and every later rank gets the other one. Both
            // branches set a background because holders are recycled.
            if (pos < 4) {
                mostViewedHolder.tvPosition.setBackgroundResource(R.drawable.bg_ranking_number);
            } else {
                mostViewedHolder.tvPosition.setBackgroundResource(R.drawable.bg_ranking_number_out_of_three);
            }
            final RankVideoEntity rankVideo = (RankVideoEntity) items.entity;
            // With no cover URL, any pending Picasso load for this view is cancelled and the image
            // cleared, so a recycled holder neither keeps nor later receives another video's
            // cover.
            if (!StringUtil.isNullOrEmpty(rankVideo.video.getCoverUrl())) {
                // The cover is resized to 66 by 50 dp, converted to pixels, and center-cropped to
                // fill the thumbnail.
                Picasso.with(getActivity()).load(rankVideo.video.getCoverUrl())
                        .resize(Dimension.dpToPxRoundedAlt(66.0f, getActivity()), Dimension.dpToPxRoundedAlt(50.0f, getActivity())).centerCrop()
                        .into(mostViewedHolder.ivThumb);
            } else {
                Picasso.with(getActivity()).cancelRequest(mostViewedHolder.ivThumb);
                mostViewedHolder.ivThumb.setImageDrawable(null);
            }
            mostViewedHolder.tvName.setText(rankVideo.video.getTitle());
            mostViewedHolder.tvAuthor.setText("by " + rankVideo.user.nickname);
            mostViewedHolder.tvClickCount.setText(rankVideo.video.getClickCount());
            // The listener captures this row's rankVideo, and each rebind replaces it with the
            // current entity.
            mostViewedHolder.llFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing requires login; when logged out, the login activity opens with
                    // request code 100 instead.
                    if (account.isLoggedIn()) {
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.fillFromVideoEntity(rankVideo.video);
                        Intent intent = new Intent(getActivity(), ShareActivity.class);
                        intent.putExtra("shareEntity", shareEntity);
                        intent.putExtra("Html5", true);
                        startActivity(intent);
                    } else {
                        NavHelper.startActivityForResult(getActivity(), LoginActivity3rd.class, null, 100);
                    }
                }
            });
            // A tap on the row outside the share area opens the video URL through WebViewHelper.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewHelper.openUrl(getActivity(), rankVideo.video.getVideoUrl());
                }
            });
        } else if (items.viewType == 3) {
            // When not loading, the footer shows the more-loading text. During a load its layout
            // becomes INVISIBLE rather than GONE, so the footer keeps its height.
            if (!loading) {
                String tips = getResources().getString(R.string.more_loading);
                ((RcyViewHolder) holder).footHolder.mTvMsg.setText(tips);
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.VISIBLE);
            } else {
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state may have changed while the fragment was away, so header visibility is
        // rechecked on each resume.
        reloadIfLoggedIn();
    }

    private void reloadIfLoggedIn() {
        // The header shows only if the user is logged in, a header entity exists and its video id
        // is non-empty. Every other case hides it with GONE, which takes no space.
        if (account.isLoggedIn() && headerView != null && headerView.headerEntity != null &&
                !StringUtil.isNullOrEmpty(headerView.headerEntity.videoInfo.videoId)) {
            headerView.setRootVisibility(View.VISIBLE);
        } else {
            headerView.setRootVisibility(View.GONE);
        }
    }

    /**
     * Inner class that uses the fragment's getActivity, getResources and startActivity; it is
     * built in onViewReady.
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

        /**
         * Set by extractHeaderEntity; null until a page that starts with a type-3 entity arrives.
         */
        MeEntity headerEntity;
        View rootView;

        public HeaderView() {
            // Inflated without a parent; addHeaderView in onViewReady attaches it to the list.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_most_liked_videos, null);
            ButterKnife.bind(this, rootView);
            // The tips text and help icon are hidden here, and tvSecond gets the same play icon as
            // the rows' count.
            tvTips.setVisibility(View.GONE);
            tvSecond.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_play), null, null, null);
            ivHelp.setVisibility(View.GONE);
            bindRepostClick();
        }

        private void bindRepostClick() {
            // The click reads headerEntity when tapped, so it shares the latest header video.
            ivRepost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.iconUrl = "video";
                    shareEntity.imageUrl = headerEntity.videoInfo.cover;
                    shareEntity.title = headerEntity.videoInfo.title;
                    shareEntity.content = headerEntity.videoInfo.title;
                    shareEntity.videoId = headerEntity.videoInfo.videoId;
                    shareEntity.shareText = headerEntity.videoInfo.cover;
                    shareEntity.imageUrl = headerEntity.videoInfo.url;
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    intent.putExtra("shareEntity", shareEntity);
                    intent.putExtra("Html5", true);
                    startActivity(intent);
                }
            });
        }

        public void setRootVisibility(int visibility) {
            rootView.setVisibility(visibility);
        }

    }

    /**
     * Its fields match the lookups in MostViewedHolder_ViewBinding against the
     * item_view_most_liked row.
     */
    class MostViewedHolder extends InjectRecycleViewHolder {
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvClickCount;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.iv_function)
        ImageView ivFunction;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.ll_function)
        LinearLayout llFunction;

        public MostViewedHolder(View view) {
            super(view);
        }
    }

    private void extractHeaderEntity(List<IDataEntity> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        // Only index 0 is examined for a header entity.
        IDataEntity entity = list.get(0);
        // entity type 3 carries the current user's header data
        if (entity.getType() == 3) {
            MeEntity headerEntity = (MeEntity) entity;
            // Stored at once so that reloadIfLoggedIn and the repost click see it; the view
            // updates run later on the UI thread.
            headerView.headerEntity = headerEntity;
            // The runnable reads headerView.headerEntity when it runs, not the local, so it shows
            // whichever header was stored last.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtil.isNullOrEmpty(headerView.headerEntity.videoInfo.cover)) {
                        // The header thumbnail is resized to 60 by 35 dp and center-cropped; an
                        // empty cover leaves the previous image in place.
                        Picasso.with(getActivity()).load(headerView.headerEntity.videoInfo.cover)
                                .resize(Dimension.dpToPxRoundedAlt(60.0f, getActivity()), Dimension.dpToPxRoundedAlt(35.0f, getActivity())).centerCrop()
                                .into(headerView.ivThumb);
                    }
                    if (!StringUtil.isNullOrEmpty(headerView.headerEntity.videoInfo.title)) {
                        headerView.tvName.setText(headerView.headerEntity.videoInfo.title);
                    }
                    // count is parsed as the rank: "57" gives "NO.57", "150" gives "NO.100+", and
                    // exactly "100" still shows "NO.100".
                    if (headerView.headerEntity.videoInfo.count != null) {
                        int ranking = Integer.valueOf(headerView.headerEntity.videoInfo.count);
                        if (ranking > 100) {
                            headerView.tvRank.setText("NO.100+");
                        } else {
                            headerView.tvRank.setText("NO." + headerView.headerEntity.videoInfo.count);
                        }
                    }
                    if (headerView.headerEntity.videoInfo.clickCount != null) {
                        headerView.tvSecond.setText(headerView.headerEntity.videoInfo.clickCount);
                    }
                    // Rechecks header visibility now that the entity and its video id are in
                    // place.
                    reloadIfLoggedIn();
                }
            });
            // Removal happens right after posting the runnable and before fillData's loop, so the
            // header is never added as a row.
            list.remove(0);
        }
    }
}
