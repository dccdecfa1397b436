/*
 * Shows the signed-in user's uploaded videos in a two-column staggered grid, first from a cached
 * JSON response and then from paged remote queries. Setup happens in init: the recycler view and
 * adapter are built, pull-to-refresh and network-change listeners are registered, and the cache is
 * read. 500 ms later, a refresh starts if the list is still empty. A refresh hands pageCallBack to
 * the adapter's VideoDataPage, whose MyVideoDataQuery posts a VideoEvent on the Bus; onDataLoaded
 * then copies the page items into the adapter and picks which of four panels (grid, support tips,
 * failed tips, login tip) is visible. Bus events for a failed query or a successful login also
 * change that panel state or rerun setup.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.INetStateChange;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.application.event.QueryNoDataEvent;
import com.privetix.paidashi.application.event.VideoEvent;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.domain.entity.VideoEntity;
import com.privetix.paidashi.infrastructure.base.IPageDataQuery;
import com.privetix.paidashi.infrastructure.base.PageDataQuery;
import com.privetix.paidashi.presentation.activity.ShareActivity;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashi.presentation.adapter.PageAdapter;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.baoyz.widget.PullRefreshLayout;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadedVideoFragment extends InjectingFragment {

    /**
     * Inflated once and kept for the fragment's lifetime, so onCreateView returns the same tree
     * each time and only repeats the child lookups.
     */
    private View rootView;
    /**
     * Found in onCreateView; each show method makes exactly one of these three layouts or the
     * recycler view visible and hides the rest.
     */
    LinearLayout supportTipsLayout;
    LinearLayout unloginTipLayout;
    LinearLayout failedTipsLayout;
    RecyclerView recyclerView;
    PullRefreshLayout refreshLayout;
    /**
     * Assigned by UploadedVideoFragment$$InjectAdapter; netStateListenerLazy defers creating the
     * listener until initListeners calls get.
     */
    @Inject
    IAccount account;
    @Inject
    ICache cache;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    Lazy<INetStateListener> netStateListenerLazy;

    /**
     * Recreated on every init call, so a login-triggered rerun replaces the adapter together with
     * its VideoDataPage and paging state.
     */
    private RcyVideoAdapter adapter;
    /**
     * Filled only from the cached JSON in loadVideos; the delayed check in init uses its size to
     * decide whether a network refresh is needed.
     */
    List<VideoEntity> videoList = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;
    private SpacesItemDecoration itemDecoration;
    /**
     * Kept so onDestroy can unregister it; assigned in initListeners.
     */
    private INetStateListener netStateListener;
    /**
     * Set from onLastPage. While true, onLoadMore skips the next-page request and the footer's load
     * layout is made invisible.
     */
    private boolean loading = false;
    /**
     * Makes initViews call the superclass only once per fragment instance, even when the view is
     * created again.
     */
    private boolean initialized = false;
    private boolean hidden = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the onEventMainThread handlers stay live
        // while the view is gone; they null-check refreshLayout for that reason.
        Bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Bus.unregister(this);

        // initListeners may never have run, so the listener can be null; clearing the field makes
        // a repeated call do nothing.
        if (this.netStateListener != null) {
            this.netStateListener.unregister();
            this.netStateListener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView=inflater.inflate(R.layout.fragment_common_show, container, false);
        }
        supportTipsLayout = (LinearLayout) rootView.findViewById(R.id.ll_SupportTips);
        unloginTipLayout = (LinearLayout) rootView.findViewById(R.id.ll_unlogin_tip);
        failedTipsLayout = (LinearLayout) rootView.findViewById(R.id.ll_FailedTips);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        return rootView;
    }

    @Override
    public void initViews(View rootView) {
        if (!initialized) {
            super.initViews(rootView);
            initialized = true;
        }
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // init relies on the views looked up in onCreateView, so it waits until the view is ready.
        init();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends the refresh indicator when the fragment pauses, so it is not left running.
        if(refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void init() {
        // Order matters: loadVideos calls adapter.setVideos and the refresh path calls
        // adapter.addCallBack, so the adapter built here must exist first.
        initRecyclerView();
        initListeners();
        loadVideos();
        // A network refresh starts after 500 ms only if the cache gave nothing; e.g. an empty
        // cache leaves size 0 and refreshVideos runs, while 12 cached videos skip it until
        // pull-to-refresh or a network change.
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoList.size() == 0) {
                    refreshVideos();
                }
            }
        }, 500L);
    }


    @OnClick(R.id.no_date_try_again)
    public void noDateTryAgainClick() {
        refreshVideos();
    }

    /*加载失败的消息通知*/
    public void onEventMainThread(QueryNoDataEvent event) {
        // Only the query_failed key is handled; any other key leaves the panels and the indicator
        // as they are.
        if (event.getKey().equals("query_failed")) {
            if(refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            // Showing the failed panel also hides the grid, the support tips and the login tip.
            showFailedTips(true);
        }
    }

    public void onEventMainThread(AccountEvent event) {
        // After login, if the view exists, the whole setup runs again so the cache lookup and
        // refresh use the now known user.
        if (event.getKey().equals("AccountEvent_loginSuccess") && refreshLayout != null) {
            // Rerunning init rebuilds the adapter, registers listeners again and rereads the cache
            // under the now known username.
            init();
        }
    }


    /*拉取视频列表*/
    private void loadVideos() {
        try {
            IRequestParams params = this.requestParamsFactory.create();
            // The cache is keyed by the full request string built from these values, so a
            // different user, page or page size looks up a different entry.
            params.put("bid", account.getUsername());
            params.put("page", 0);
            params.put("pagesize", 30);
            String url = "http://www.videoshare.example/user/api/load_video?" + params.toString();
            String json = this.cache.get(url);
            // A missing or empty entry leaves videoList unchanged, and the adapter is still reset
            // from it below.
            if (!StringUtil.isNullOrEmpty(json)){
                JSONArray array = new JSONArray(json);
                // Cleared only after the array has parsed, so a malformed response keeps the old
                // list; a failing element mid-array leaves only the elements before it.
                videoList.clear();
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject object = array.getJSONObject(i);
                    VideoEntity video = new VideoEntity();
                    video.fromJson(object);
                    videoList.add(video);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on every path, including after a parse failure, so the grid always mirrors
        // videoList after loading.
        adapter.setVideos(videoList);
    }





    private void initRecyclerView() {
        // 30 becomes both the VideoDataPage page size and the threshold fillItems uses to decide
        // whether a footer row is added.
        adapter = new RcyVideoAdapter(getActivity(), 30);
        adapter.setScrollListener(new OnScollingListener() {
            @Override
            public void onLoadMore() {
                // Called by bindHolder when the last row is bound. Once a last page has been
                // reported, loading is true and no further page is requested; otherwise
                // pageCallBack goes to dataPage.loadPage.
                if (!loading) {
                    adapter.removeCallBack(pageCallBack);
                }
            }
        });
        refreshLayout.setRefreshStyle(3);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // init can run several times on the same RecyclerView, so the old decoration is removed
        // first; otherwise the gutters would stack on each rerun.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new SpacesItemDecoration(20);
        recyclerView.addItemDecoration(itemDecoration);
        // Cleared for the same reason, so repeated init calls leave exactly one scroll listener.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward scroll of more than 1 pixel ends the refresh indicator.
                if (dy > 1) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }





    /*初始化监听*/
    private void initListeners() {
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshVideos();
            }
        });
        // The Lazy is first resolved here, so the listener exists only once the view has been set
        // up.
        this.netStateListener = this.netStateListenerLazy.get();
        this.netStateListener.register(new INetStateChange() {
            @Override
            public void onNetStateChange(int net) {
                FragmentActivity activity = UploadedVideoFragment.this.getActivity();
                // Refreshes only when the fragment is still attached and a connection is
                // available, so losing the network starts no request.
                if (activity != null && NetworkStatusHelper.isNetworkAvailable(activity)) {
                    UploadedVideoFragment.this.refreshVideos();
                }
            }
        });
    }

    /*刷新视频列表数据*/
    private void refreshVideos() {
        // Logged-out users get the login tip and no request. A logged-in refresh shows the
        // indicator and passes pageCallBack to the data page; onDataLoaded turns the indicator off
        // again.
        if (account.isLoggedIn()) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            adapter.addCallBack(pageCallBack);
        } else {
            showUnloginTips(true);
        }
    }



    private void showFailedTips(boolean show) {
        // Each show method null-checks one view and assumes the other three were found with it in
        // onCreateView.
        if (failedTipsLayout != null) {
            if (show) {
                failedTipsLayout.setVisibility(View.VISIBLE);
                supportTipsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                unloginTipLayout.setVisibility(View.GONE);
            } else {
                failedTipsLayout.setVisibility(View.GONE);
                unloginTipLayout.setVisibility(View.GONE);
                supportTipsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showUnloginTips(boolean show) {
        if (unloginTipLayout != null) {
            if (show) {
                unloginTipLayout.setVisibility(View.VISIBLE);
                failedTipsLayout.setVisibility(View.GONE);
                supportTipsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                failedTipsLayout.setVisibility(View.GONE);
                unloginTipLayout.setVisibility(View.GONE);
                supportTipsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showVideoList(boolean show) {
        if (supportTipsLayout!=null){
            if (show) {
                unloginTipLayout.setVisibility(View.GONE);
                failedTipsLayout.setVisibility(View.GONE);
                supportTipsLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                unloginTipLayout.setVisibility(View.GONE);
                failedTipsLayout.setVisibility(View.GONE);
                supportTipsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The same instance serves refreshes and load-more requests, so its results always go through
     * reloadPage on the current adapter.
     */
    private PageAdapter.CallBack pageCallBack = new PageAdapter.CallBack() {
        @Override
        public void onDataLoaded() {
            // Replaces every row with the data page's items. With zero rows the support-tips panel
            // replaces the grid; with any row the grid is shown.
            adapter.reloadPage();
            if (adapter.getItemCount() == 0) {
                showVideoList(true);
            } else {
                showVideoList(false);
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onLastPage(boolean lastPage) {
            // The data page's last-page flag is stored in loading, which gates onLoadMore and the
            // footer's visibility.
            loading = lastPage;
        }
    };


    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Gives every item space pixels on its right and bottom, and even adapter positions also on
     * the left; with space 20, position 0 gets 20, 20, 20 and position 1 gets right 20 and bottom
     * 20.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 偶数位置的项目额外留出左边距
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
            } else {
                outRect.right = space;
                outRect.bottom = space;
            }
        }
    }








    /**
     * One adapter row. The view types are 1 header, 2 video and 3 footer, as createHolder maps
     * them; position is 0 for video rows and holds the video count on the footer.
     */
    class Items {
        public Items(VideoEntity video, int viewType, int position) {
            this.video = video;
            this.position = position;
            this.viewType = viewType;
        }

        public VideoEntity video;

        public int position;

        public int viewType;
    }

    /*传递数据*/
    final class RcyVideoAdapter extends RecyclerView.Adapter {

        /**
         * Does the paging: addCallBack refreshes it, removeCallBack loads its next page, and
         * reloadPage copies all the items it holds into the rows.
         */
        VideoDataPage dataPage;

        int pageSize;

        /**
         * Flat row list behind getItemCount and getItemViewType; setVideos rebuilds it whole each
         * time.
         */
        List<Items> items = new ArrayList<>();

        Context context;

        /**
         * Told when the last row is bound, which is the load-more trigger.
         */
        OnScollingListener scrollListener;

        public RcyVideoAdapter(Context context, int pageSize) {
            this.pageSize = pageSize;
            this.context = context;
            dataPage = new VideoDataPage(context, pageSize);
        }

        /**
         * One video row per entity, plus a footer only when the entities outnumber pageSize; with
         * pageSize 30, 30 videos give 30 rows and no footer, while 31 give 32 rows ending in the
         * footer.
         */
        private void fillItems(List<VideoEntity> videos) {
            items.clear();
            int count = 0; // 记录总数
            for (int i = 0; i < videos.size(); i++) {
                items.add(new Items(videos.get(i), 2, 0));
                count++;
            }
            if (videos.size() > pageSize) {
                items.add(new Items(null, 3, count));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createHolder, so this cast always holds.
            RcyViewHolder myHolder = (RcyViewHolder) holder;
            bindHolder(myHolder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void addCallBack(PageAdapter.CallBack callBack) {
            // Starts a refresh of the data page; the result comes back through callBack.
            dataPage.refresh(callBack);
        }

        public void reloadPage() {
            // The data page's items become the whole row list, replacing whatever loadVideos took
            // from the cache.
            setVideos(dataPage.getItems());
        }

        public void removeCallBack(PageAdapter.CallBack callBack) {
            // Asks the data page for its next page; callBack receives the result.
            dataPage.loadPage(callBack);
        }

        public void setScrollListener(OnScollingListener scrollListener) {
            this.scrollListener = scrollListener;
        }

        public void setVideos(List<VideoEntity> videoEntities) {
            fillItems(videoEntities);
            notifyDataChanged();
        }

        public void notifyDataChanged() {
            // Only the notify is posted to the UI thread; fillItems has already changed items on
            // the calling thread.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RcyVideoAdapter.this.notifyDataSetChanged();
                }
            });
        }


        public RcyViewHolder createHolder(ViewGroup parent, int viewType) {
            // An unknown viewType leaves view null, and the RecyclerView.ViewHolder constructor
            // rejects a null itemView; fillItems produces only types 2 and 3.
            View view = null;
            switch (viewType) {
                case 1:    //标题视图
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_header, parent, false);
                    break;
                case 2:    // 视频视图
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video, parent, false);
                    break;

                case 3:    //加载更多视图
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video_footer, parent, false);
                    break;
            }
            return new RcyViewHolder(view, viewType);
        }

        public void bindHolder(RcyViewHolder myHolder, int position) {
            Items item = items.get(position);
            if (item.viewType == 1) {

                // Header rows show the upload time formatted as year-month-day.
                myHolder.headHolder.timeLabel.setText(TimeUtil.formatTime(item.video.getUploadTime(),"yyyy-MM-dd"));

            } else if (item.viewType == 2) {

                final VideoEntity video = item.video;

                // A recycled holder may still be loading an earlier row's cover, so with no URL
                // that request is cancelled and the image cleared; otherwise the old thumbnail
                // could appear.
                if (!StringUtil.isNullOrEmpty(video.getCoverUrl())) {
                    Picasso.with(context).load(video.getCoverUrl()).resize(AppConst.getThumbWidth(), AppConst.getThumbHeight()).centerCrop().into(myHolder.itemHolder.videoThumb);
                } else {
                    Picasso.with(context).cancelRequest(myHolder.itemHolder.videoThumb);
                    myHolder.itemHolder.videoThumb.setImageDrawable(null);
                }

                myHolder.itemHolder.videoTitleLabel.setText(video.getTitle());

                if (video!=null){
                    // English month abbreviation, day without padding, a comma, then the year; the
                    // upload time goes through Long.valueOf before formatting.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM d,yyyy" , Locale.ENGLISH);
                    String format = sdf.format(Long.valueOf(video.getUploadTime()));
                    myHolder.itemHolder.videoTimeLabel.setText(format);
                }

                // Tapping the thumbnail opens ShareActivity with a ShareEntity built from this
                // video and the Html5 extra set to true.
                myHolder.itemHolder.videoThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareEntity share = new ShareEntity();
                        share.fillFromVideoEntity(video);
                        Intent intent = new Intent(getActivity(), ShareActivity.class);
                        intent.putExtra("shareEntity", share);
                        intent.putExtra("Html5", true);
                        startActivity(intent);
                    }
                });


            } else if (item.viewType == 3) {
                // The footer shows the loading message until a last page is reported; then it
                // stays in place but invisible.
                if (!loading) {
                    String msg = getResources().getString(R.string.more_loading);
                    myHolder.footHolder.mTvMsg.setText(msg);
                    myHolder.footHolder.loadLayout.setVisibility(View.VISIBLE);
                } else {
                    myHolder.footHolder.loadLayout.setVisibility(View.INVISIBLE);
                }
            }
            // Binding the last row, whatever its type, asks for more data, and this happens again
            // every time that row is rebound.
            if (position == items.size() - 1 && scrollListener != null) {
                scrollListener.onLoadMore();
            }
        }
    }

    public interface OnScollingListener {

        void onLoadMore();

    }

    /**
     * Holds only the specialised holder for its viewType; the other two stay null, so bindHolder
     * must touch only the one matching the row.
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
     * Field names and ids must match UploadedVideoFragment$ViewHolder_ViewBinding, which assigns
     * these fields directly.
     */
    final class ViewHolder extends InjectViewHolder {
        @BindView(R.id.thumb)
        ImageView videoThumb;
        @BindView(R.id.videoTitleLabel)
        TextView videoTitleLabel;
        @BindView(R.id.videoTimeLabel)
        TextView videoTimeLabel;


        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    //加载更多
    final class FootHolder extends InjectViewHolder {
        /**
         * Filled and cleared by UploadedVideoFragment$FootHolder_ViewBinding; bindHolder toggles
         * loadLayout from the loading flag.
         */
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


    final class HeadHolder extends InjectViewHolder {
        /**
         * Filled and cleared by UploadedVideoFragment$HeadHolder_ViewBinding.
         */
        @BindView(R.id.timeLabel)
        TextView timeLabel;

        public HeadHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * PageAdapter subclass that the row adapter uses for paging; createDataQuery supplies
     * MyVideoDataQuery, and the layout and bind hooks describe a video row.
     */
    final class VideoDataPage extends PageAdapter {

        public VideoDataPage(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected IPageDataQuery<VideoEntity> createDataQuery(int pageSize) {
            return new MyVideoDataQuery(pageSize);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_my_video;
        }

        protected InjectViewHolder buildViewHolder(View rootView) {
            return createViewHolder(rootView);
        }

        protected ViewHolder createViewHolder(View rootView) {
            return new ViewHolder(rootView);
        }

        @Override
        protected void bindViewHolder(InjectViewHolder holder, Object entity) {
            bindVideo((ViewHolder) holder, (VideoEntity) entity);
        }

        protected void bindVideo(ViewHolder holder, VideoEntity entity) {
            // Unlike bindHolder, an empty cover URL leaves whatever image the view already had.
            if (!StringUtil.isNullOrEmpty(entity.getCoverUrl())) {
                Picasso.with(getContext()).load(entity.getCoverUrl()).resize(AppConst.getThumbWidth(), AppConst.getThumbHeight()).centerCrop().into(holder.videoThumb);
            }

            holder.videoTitleLabel.setText(entity.getTitle());
        }
    }

    final class MyVideoDataQuery extends PageDataQuery<VideoEntity> {
        public MyVideoDataQuery(int pageSize) {
            super(pageSize);
        }

        @Override
        protected void onResult(List<VideoEntity> entities) {

        }

        @Override
        public List<VideoEntity> queryPage(int offset, int size) {
            // Without a network the error toast appears, but the query is still posted below.
            if (!NetworkStatusHelper.isNetworkAvailable(UploadedVideoFragment.this.getActivity())) {
                ToastHelper.showErrorToastRes(UploadedVideoFragment.this.getActivity(), R.string.network_off);
            }


            // Entities go into rs only from the response listener and only on a successful status;
            // otherwise rs stays empty.
            final List<VideoEntity> rs = new ArrayList<>();
            // The event carries the requested offset and size plus the current username.
            Bus.execute(new VideoEvent("VideoEvent_queryVideoEntityListRemote", offset, size, UploadedVideoFragment.this.account.getUsername()), new ICommandResponseListener() {
                @Override
                public void onResponse(Response response) {
                    if (response.getStatus().isSuccess()) {
                        List<VideoEntity> videoEntities = (List<VideoEntity>) response.getData();
                        rs.addAll(videoEntities);
                    }
                }
            });
            return rs;
        }
    }


}
