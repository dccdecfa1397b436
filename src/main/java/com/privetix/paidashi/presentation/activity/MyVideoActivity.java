/*
 * Shows the signed-in account's uploaded videos in a three-column grid split into date sections,
 * with pull-to-refresh and paging. Data flows from MyVideoDataQuery, which sends one Bus request
 * per page, into VideoDataPage, which holds the loaded list; RcyVideoAdapter flattens that list
 * into header, video and footer rows. The shared callBack turns each load into a rebuild:
 * onDataLoaded reloads the rows, toggles the empty label and stops the refresh spinner, while
 * onLastPage records whether more pages exist. A load starts 500 ms after the views are bound, on
 * each pull, and whenever the last row is bound while more pages remain.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.application.event.VideoEvent;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.domain.entity.VideoEntity;
import com.privetix.paidashi.infrastructure.base.IPageDataQuery;
import com.privetix.paidashi.infrastructure.base.PageDataQuery;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashi.presentation.adapter.PageAdapter;
import com.privetix.paidashi.presentation.component.SquareImageView;
import com.privetix.smartpixel.R;
import com.baoyz.widget.PullRefreshLayout;
import com.squareup.picasso.Picasso;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 描述：个人空间视频
 */

public class MyVideoActivity extends InjectingActivity {

    /**
     * Mirrors the latest lastPage flag from the paging callback. While true, onLoadMore asks for no
     * page and the footer text is left unset.
     */
    private boolean loadingMore = false;

    final class MyVideoDataQuery extends PageDataQuery<VideoEntity> {

        public MyVideoDataQuery(int pageSize) {
            super(pageSize);
        }

        @Override
        protected void onResult(List<VideoEntity> data) {
            // do nothing here
        }

        @Override
        public List<VideoEntity> queryPage(int page, int pageSize) {
            // Without a network only an error toast is shown; the request below is still sent.
            if (!NetworkStatusHelper.isNetworkAvailable(activity)){
                ToastHelper.showErrorToastRes(activity, R.string.network_off);
            }
            final List<VideoEntity> videos = new ArrayList<>();
            // Asks the Bus for one page of the current user's videos. The listener appends the
            // response data only on a success status, so a failed status adds nothing to the
            // returned list.
            Bus.execute(new VideoEvent("VideoEvent_queryVideoEntityListRemote", page, pageSize, account.getUserId()), new
                    ICommandResponseListener() {
                        @Override
                        public void onResponse(Response response) {
                            if (response.getStatus().isSuccess()) {
                                List<VideoEntity> remoteVideos = (List<VideoEntity>) response.getData();
                                videos.addAll(remoteVideos);
                            }
                        }
                    });
            return videos;
        }
    }

    @Inject
    Account account;

    /**
     * One row of the grid. viewType 1 is a date header, 2 a video and 3 the load-more footer,
     * whose video is null. sectionFirstPosition is the row index of the header that opens the
     * row's section.
     */
    class Items {
        public VideoEntity video;
        public int sectionFirstPosition;
        public int viewType;

        public Items(VideoEntity video, int viewType, int sectionFirstPosition) {
            this.video = video;
            this.sectionFirstPosition = sectionFirstPosition;
            this.viewType = viewType;
        }
    }

    /**
     * Holds the paged video list for RcyVideoAdapter, which calls its refresh, loadPage and
     * getItems and draws the rows itself; each page comes from a MyVideoDataQuery of the given
     * size.
     */
    final class VideoDataPage extends PageAdapter<VideoEntity, InjectViewHolder> {

        public VideoDataPage(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected IPageDataQuery<VideoEntity> createDataQuery(final int pageSize) {
            return new MyVideoDataQuery(pageSize);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_my_video;
        }

        @Override
        protected InjectViewHolder createViewHolder(View itemView) {
            return createItemHolder(itemView);
        }

        @Override
        protected void bindViewHolder(com.privetix.paidashi.presentation.adapter.InjectViewHolder holder, final VideoEntity data) {
            ViewHolder itemHolder = (ViewHolder) holder;
            bindVideo(itemHolder, data);
        }

        protected ViewHolder createItemHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        /**
         * A blank cover URL skips Picasso and leaves the thumbnail as it was.
         */
        protected void bindVideo(ViewHolder itemHolder, final VideoEntity video) {
            if (!StringUtil.isEmpty(video.getCoverUrl())) {
                Picasso.with(getContext()).load(video.getCoverUrl())
                        .resize(AppConst.getThumbWidth(), AppConst.getThumbHeight()).centerCrop().into(itemHolder.videoThumb);
            }
            itemHolder.videoTitleLabel.setText(video.getTitle());
        }
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout mPullRefreshLayout;

    @BindView(R.id.noDataTiplabel)
    TextView noDataTiplabel;

    /**
     * Shared by every load, whether it was started by a refresh or by the load-more trigger.
     */
    private PageAdapter.CallBack callBack = new PageAdapter.CallBack() {
        @Override
        public void onDataLoaded() {
            // The rows are rebuilt before updateNoDataLabel, so the empty check sees the new
            // count.
            videoAdapter.refreshData();
            updateNoDataLabel();
            mPullRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onLastPage(boolean lastPage) {
            loadingMore = lastPage;
        }

    };

    public interface OnScollingListener {
        void onLoadMore();
    }

    /**
     * Flattens VideoDataPage's items into date-sectioned rows for the SuperSLiM LayoutManager and
     * fires scrollListener when the last row is bound.
     */
    final class RcyVideoAdapter extends RecyclerView.Adapter<RcyViewHolder> {


        int pageSize;
        Context context;
        List<Items> items = new ArrayList<Items>();
        VideoDataPage dataPage;
        OnScollingListener scrollListener;


        public RcyVideoAdapter(Context context, int pageSize) {
            this.pageSize = pageSize;
            this.context = context;
            dataPage = new VideoDataPage(context, pageSize);
        }


        /**
         * A header is added whenever a video's formatted upload date differs from the previous
         * video's. Videos with the same date that are split by another date therefore get a second
         * header. Dates A, A, B give the rows [header, video, video, header, video].
         */
        private void buildItems(List<VideoEntity> data) {
            items.clear();
            String lastDateHeader = "";
            int sectionFirstPosition = 0;
            int headerCount = 0;
            for (int i = 0; i < data.size(); i++) {
                String header = TimeUtil.formatTime(data.get(i).getUploadTime(), "yyyy-MM-dd");
                if (!lastDateHeader.equals(header)) {
                    // a new date section starts at its header's position
                    sectionFirstPosition = i + headerCount;
                    // headerCount is increased only after it is used, so sectionFirstPosition
                    // counts earlier headers only and lands on the new header's row: for the third
                    // video above, 2 + 1 = 3.
                    headerCount++;
                    lastDateHeader = header;
                    items.add(new Items(data.get(i), 1, sectionFirstPosition));
                }
                items.add(new Items(data.get(i), 2, sectionFirstPosition));
            }
            // footer that shows the load-more hint
            if (data.size() > pageSize) {
                // Reached only when more than pageSize videos are loaded, so with 30 per page from
                // the 31st video on. The footer's sectionFirstPosition, video count plus header
                // count, equals its own row index: 31 videos on 2 dates put it at row 33.
                items.add(new Items(null, 3, data.size() + headerCount));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        /**
         * Each view type inflates its own layout, and RcyViewHolder receives the same type so it
         * creates the matching inner holder.
         */
        @Override
        public RcyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_time_header, parent, false);
                    break;
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_my_video, parent, false);
                    break;
                case 3:
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_my_video_footer, parent, false);
                    break;
            }
            return new RcyViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(final RcyViewHolder holder, int position) {

            final Items item = items.get(position);
            if (item.viewType == 1) {
                // A header row reuses the first video of its section to format the date label.
                holder.headHolder.timeLabel.setText(TimeUtil.formatTime(item.video.getUploadTime(), "yyyy-MM-dd"));
            } else if (item.viewType == 2) {
                final VideoEntity video = item.video;
                if (!StringUtil.isEmpty(video.getCoverUrl())) {
                    Picasso.with(context).load(video.getCoverUrl())
                            .resize(AppConst.getThumbWidth(), AppConst.getThumbHeight()).centerCrop().into(holder.itemHolder.videoThumb);
                } else {
                    // For a blank URL, any pending load into this recycled view is cancelled and
                    // its image is cleared, so the row cannot show a previous video's cover.
                    Picasso.with(context).cancelRequest(holder.itemHolder.videoThumb);
                    holder.itemHolder.videoThumb.setImageDrawable(null);
                }
                holder.itemHolder.videoTitleLabel.setText(video.getTitle());
                // The listener is replaced on every bind, so it always refers to the video
                // currently shown in this row.
                holder.itemHolder.videoThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.fillFromVideoEntity(video);
                        Intent intent = new Intent(activity, ShareActivity.class);
                        intent.putExtra("shareEntity", shareEntity);
                        intent.putExtra("yesLabel", getString(R.string.play));
                        startActivity(intent);
                    }
                });
            } else if (item.viewType == 3) {
                if (!loadingMore) {
                    String loadText = getString(R.string.more_loading);
                    holder.footHolder.mTvMsg.setText(loadText);
                    holder.footHolder.loadLayout.setVisibility(View.VISIBLE);
                }
            }
            // Section layout parameters for SuperSLiM
            View itemView = holder.itemView;
            // Every row, header and footer included, gets grid parameters: three columns and the
            // first position that tells the LayoutManager which section the row belongs to.
            GridSLM.LayoutParams lp = new GridSLM.LayoutParams(itemView.getLayoutParams());
            lp.setSlm(GridSLM.ID);
            lp.setNumColumns(3);
            lp.setFirstPosition(item.sectionFirstPosition);
            itemView.setLayoutParams(lp);
            // Binding the last row is the load-more trigger; the listener set in initRecyclerView
            // checks loadingMore before it asks for the next page.
            if (position == items.size() - 1) {
                if (scrollListener != null) {
                    scrollListener.onLoadMore();
                }
            }
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Passes callBack to dataPage.refresh; loadVideos uses this to start a full reload.
         */
        public void addCallBack(PageAdapter.CallBack callBack) {
            dataPage.refresh(callBack);
        }

        public void refreshData() {
            setVideos(dataPage.getItems());
        }

        /**
         * Passes callBack to dataPage.loadPage; only the load-more listener in initRecyclerView
         * calls this.
         */
        public void removeCallBack(PageAdapter.CallBack callBack) {
            dataPage.loadPage(callBack);
        }


        public void setVideos(List<VideoEntity> videos) {
            buildItems(videos);
            notifyItemsChanged();
        }

        public void notifyItemsChanged() {
            // The change notice is posted to the UI thread through ThreadHelper, while items has
            // already been rebuilt on the caller's thread.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RcyVideoAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public void setScrollListener(OnScollingListener scrollListener) {
            this.scrollListener = scrollListener;
        }
    }


    /**
     * Wraps one row. Only the inner holder for the row's view type is created and the other two
     * stay null, so onBindViewHolder must read the one that matches the item's viewType.
     */
    final class RcyViewHolder extends RecyclerView.ViewHolder {
        HeadHolder headHolder;
        ViewHolder itemHolder;
        FootHolder footHolder;

        public RcyViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                headHolder = new HeadHolder(itemView);
            } else if (viewType == 2) {
                itemHolder = new ViewHolder(itemView);
            } else if (viewType == 3) {
                footHolder = new FootHolder(itemView);
            }
        }
    }

    /**
     * Date header holder; timeLabel is assigned by MyVideoActivity$HeadHolder_ViewBinding.
     */
    final class HeadHolder extends InjectViewHolder {
        @BindView(R.id.timeLabel)
        TextView timeLabel;

        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer holder; its three views are assigned by MyVideoActivity$FootHolder_ViewBinding.
     */
    final class FootHolder extends InjectViewHolder {

        @BindView(R.id.ll_load)
        LinearLayout loadLayout;

        @BindView(R.id.pBar_load)
        ProgressBar mPBarLoad;

        @BindView(R.id.tv_msg)
        TextView mTvMsg;

        public FootHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Video row holder used by both RcyVideoAdapter and VideoDataPage; its fields are assigned by
     * MyVideoActivity$ViewHolder_ViewBinding.
     */
    final class ViewHolder extends InjectViewHolder {

        @BindView(R.id.thumb)
        SquareImageView videoThumb;

        @BindView(R.id.videoTitleLabel)
        TextView videoTitleLabel;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    private LayoutManager layoutManager;

    private RcyVideoAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
    }

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);

        initRecyclerView();

        initRefreshLayout();

        // loadVideos runs on the UI thread 500 ms later, after the adapter and the refresh
        // listener above are in place.
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                loadVideos();
            }
        }, 500);

    }

    private void initRecyclerView() {
        // A page size of 30 also sets the footer threshold in buildItems.
        videoAdapter = new RcyVideoAdapter(this, 30);
        videoAdapter.setScrollListener(new OnScollingListener() {
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    videoAdapter.removeCallBack(callBack);
                }
            }
        });
        layoutManager = new LayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(videoAdapter);
    }

    private void initRefreshLayout() {
        mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });
    }

    private void loadVideos() {
        // The spinner is shown before the request starts, and callBack.onDataLoaded hides it
        // again.
        mPullRefreshLayout.setRefreshing(true);
        videoAdapter.addCallBack(callBack);
    }

    private void updateNoDataLabel() {
        // Headers and the footer are counted too, so the label shows only when no videos are
        // loaded.
        if (videoAdapter.getItemCount() == 0) {
            noDataTiplabel.setVisibility(View.VISIBLE);
        } else {
            noDataTiplabel.setVisibility(View.GONE);
        }
    }


}
