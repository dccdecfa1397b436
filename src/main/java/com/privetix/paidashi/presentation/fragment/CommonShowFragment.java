/*
 * Shows video entries in a two-column staggered list with pull-to-refresh and separate panels for
 * no data, load failure and a logged-out account; subclasses supply loadPage, fillData and view
 * holder creation and binding. When the view is ready, setupAndLoad builds a new adapter, shows
 * any first page cached under the url plus request parameters, and refreshes after 500 ms if
 * nothing was cached. Every refresh path ends in adapter.attachCallBack, which has VideoDataPage
 * run MyVideoDataQuery and so loadPage. callBack then pushes the page items through setData and
 * fillData and picks the visible panel.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.Dimension;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.entity.IDataEntity;
import com.privetix.paidashi.domain.entity.VideoEntity;
import com.privetix.paidashi.infrastructure.base.IPageDataQuery;
import com.privetix.paidashi.infrastructure.base.PageDataQuery;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashi.presentation.adapter.PageAdapter;
import com.privetix.paidashi.presentation.component.PaiPullRefreshLayout;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.baoyz.widget.PullRefreshLayout;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 视频列表展示界面
 */
public abstract class CommonShowFragment extends InjectingFragment {
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_no_login)
    TextView tvNoLogin;
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;

    /**
     * These five views are looked up from rootView on every onCreateView call instead of through
     * the binding annotations, and stay null until then.
     */
    RecyclerView recyclerView;
    PaiPullRefreshLayout refreshLayout;
    LinearLayout supportTipsLayout;
    LinearLayout unloginTipLayout;
    LinearLayout failTipsLayout;
    /**
     * Replaced by setupRecycler each time the view becomes ready; refreshList and reloadIfLoggedIn
     * dereference it, so they must not run before that.
     */
    protected RcyVideoAdapter adapter;
    /**
     * Survives view recreation; a manager passed to setLayoutManager before setupRecycler runs
     * takes the place of the default two-column grid.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created once, then removed before being re-added, so repeated setupRecycler calls never
     * stack the spacing.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Inflated on the first onCreateView only; later calls return this same tree.
     */
    private View rootView;
    /**
     * Decides whether tip-panel clicks reload, and its username is the bid part of the cache key.
     */
    @Inject
    IAccount account;
    @Inject
    ICache cache;
    @Inject
    Lazy<INetStateListener> netStateListener;
    @Inject
    RequestParamsFactory requestParamsFactory;
    /**
     * Used both as the pagesize of the cached-page key and as VideoDataPage's page size.
     */
    private int pageSize = 20;
    private INetStateListener stateListener;


    /**
     * Called from the adapter's onCreateViewHolder with the viewType that getItemViewType read
     * from adapter.items.
     */
    abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Receives every list passed to setData; nothing in this class adds to adapter.items, which
     * alone sets the item count and view types, so what the list shows depends on what this method
     * puts there.
     */
    abstract void fillData(List<IDataEntity> entities);

    /**
     * Filled from the cache by loadCachedVideos; the delayed check in setupAndLoad refreshes only
     * while it is still empty.
     */
    List<IDataEntity> dataList = new ArrayList<>();
    /**
     * Holds the latest lastPage value; the scroll-to-end handler asks for another page only while it
     * is false.
     */
    protected boolean loading = false;
    /**
     * Base of the cache key; while it is null or empty, no cached page is read and the adapter
     * gets no data at setup.
     */
    private String url;
    /**
     * Set by the first initViews call and never reset, so later view recreations skip
     * super.initViews.
     */
    private boolean initialized = false;
    private boolean hidden = true;

    /**
     * Shared by every load path. onDataLoaded replaces the adapter data with the items
     * VideoDataPage holds, shows the no-data panel when the adapter ends with 0 items and the list
     * otherwise, then stops the spinner.
     */
    protected PageAdapter.CallBack callBack = new PageAdapter.CallBack() {
        @Override
        public void onDataLoaded() {
            adapter.loadNextPage();
            if (adapter.getItemCount() == 0) {
                showSupportTips(true);
            } else {
                showSupportTips(false);
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onLastPage(boolean lastPage) {
            loading = lastPage;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets the bus deliver AccountEvent to onEventMainThread; onDestroy undoes it.
        Bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.unregister(this);
        if (stateListener != null) {
            stateListener.unregister();
            stateListener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the first root keeps the tip panels, header views and list across view
        // recreation; the lookups below still run each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_show, container, false);
        }
        supportTipsLayout = (LinearLayout) rootView.findViewById(R.id.ll_SupportTips);
        unloginTipLayout = (LinearLayout) rootView.findViewById(R.id.ll_unlogin_tip);
        failTipsLayout = (LinearLayout) rootView.findViewById(R.id.ll_FailedTips);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (PaiPullRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        // The logged-out panel and the failure panel retry the same way, and only for a logged-in
        // account.
        unloginTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadIfLoggedIn();
            }
        });

        failTipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadIfLoggedIn();
            }
        });

        return rootView;
    }

    /**
     * 账号已登录的情况下才能重新加载数据，涉及请求后台接口的
     */
    private void reloadIfLoggedIn() {
        // When logged out, the click does nothing, not even showing the spinner.
        if(account.isLoggedIn()) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            adapter.attachCallBack(callBack);
        }
    }

    /**
     * 视图只初始化一次
     */
    @Override
    public void initViews(View view) {
        if (!initialized){
            super.initViews(view);
            initialized = true;
        }
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // Runs on every view-ready pass, so each pass gets a fresh adapter and a new cache read.
        setupAndLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner so it is not left turning while the fragment is paused.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 初始化list，并刷新
     */
    private void setupAndLoad() {
        // setupRecycler must come first: it creates the adapter that loadCachedVideos and later
        // refreshes use.
        setupRecycler();
        setupRefresh();

        loadCachedVideos();

        // 没有缓存数据时，延迟后刷新列表
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The size is read when the 500 ms delay ends, so a cache hit skips the network
                // refresh; with an empty url, dataList is not cleared, so entries from an earlier
                // pass also suppress it.
                if (dataList.size() == 0){
                    refreshList();
                }
            }
        }, 500);
    }

    @OnClick(R.id.no_date_try_again)
    public void noDateTryAgainClick() {
        // Unlike the tip panels, this retry does not check the login state.
        refreshList();
    }

    /**
     * 账号状态变化后，刷新列表
     */
    public void onEventMainThread(AccountEvent event) {
        // Refreshes on every account event, whatever the new login state.
        refreshList();
    }

    /**
     * 加载已缓存的视频
     */
    private void loadCachedVideos() {
        if (!StringUtil.isNullOrEmpty(url)) {
            // Cleared first so a repeated pass does not duplicate entries.
            dataList.clear();
            try {
                IRequestParams params = requestParamsFactory.create();
                params.put("bid", account.getUsername());
                params.put("page", 0);
                params.put("pagesize", pageSize);
                // The key is the base url, then '?', then the text of the params with bid, page 0
                // and pagesize 20; this local variable shadows the field.
                String url = this.url + "?" + params.toString();
                String jsonData = cache.get(url);
                if (!StringUtil.isNullOrEmpty(jsonData)) {
                    // The cached value must be a JSON array of objects; each object becomes a
                    // VideoEntity through fromJson.
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        VideoEntity videoEntity = new VideoEntity();
                        videoEntity.fromJson(object);
                        dataList.add(videoEntity);
                    }
                }
            } catch (JSONException e) {
                // On a parse error, entities read before the bad element stay in dataList and are
                // still passed to setData.
                e.printStackTrace();
            }
            // Runs even when nothing was cached, so fillData then gets an empty list.
            adapter.setData(dataList);
        }
    }

    /**
     * 配置recyclerview
     */
    private void setupRecycler() {
        adapter = new CommonShowFragment.RcyVideoAdapter(getActivity(), pageSize);
        adapter.setScrollListener(new CommonShowFragment.OnScollingListener() {

            @Override
            public void onScrolledToEnd() {
                // onScrolledToEnd fires when the last item is bound; the next page is requested
                // through detachCallBack, which calls dataPage.loadPage, only while the last
                // reported lastPage flag is false.
                if (!loading) {
                    adapter.detachCallBack(callBack);
                }
            }
        });

        refreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_RING);
        if (layoutManager == null) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if (itemDecoration == null) {
            int spacePx = Dimension.dpToPxRoundedAlt(5.0F, getActivity());
            itemDecoration = new SpacesItemDecoration(spacePx);
        }
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);

        // Clearing first keeps repeated setup from stacking scroll listeners.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means scrolling toward the end; any such move of more than 1 px
                // cancels the refresh spinner, so a dy of 1 leaves it running.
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

    /**
     * Called by MyVideoDataQuery.queryPage with the page index and size that VideoDataPage asks
     * for; its result is that page.
     */
    abstract List<IDataEntity> loadPage(int page, int pageSize);

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    protected void refreshList() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        // Shows the spinner first, then has VideoDataPage refresh; callBack.onDataLoaded turns the
        // spinner off again.
        adapter.attachCallBack(callBack);
    }

    /**
     * @param show false的时候 就显示recyclerview
     */
    protected void showFailTips(boolean show) {
        // Returns early before onCreateView has looked up the panels; afterwards exactly one of
        // the three panels or the list is visible.
        if (failTipsLayout == null) {
            return;
        }

        if (show) {
            failTipsLayout.setVisibility(View.VISIBLE);
            supportTipsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            unloginTipLayout.setVisibility(View.GONE);
        } else {
            failTipsLayout.setVisibility(View.GONE);
            unloginTipLayout.setVisibility(View.GONE);
            supportTipsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    protected void showUnloginTips(boolean show){
        if (unloginTipLayout == null) {
            return;
        }
        if(show){
            unloginTipLayout.setVisibility(View.VISIBLE);
            failTipsLayout.setVisibility(View.GONE);
            supportTipsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }else {
            failTipsLayout.setVisibility(View.GONE);
            unloginTipLayout.setVisibility(View.GONE);
            supportTipsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示无数据的情况
     */
    private void showSupportTips(boolean show) {
        if (supportTipsLayout == null) {
            return;
        }
        if (show) {
            unloginTipLayout.setVisibility(View.GONE);
            failTipsLayout.setVisibility(View.GONE);
            supportTipsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            unloginTipLayout.setVisibility(View.GONE);
            failTipsLayout.setVisibility(View.GONE);
            supportTipsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Takes effect only if set before setupRecycler runs, because setupRecycler reads it when
        // the view becomes ready.
        this.layoutManager = layoutManager;
    }

    public void setUrl(String url) {
        // Must be set before the view is ready so loadCachedVideos can build the cache key.
        this.url = url;
    }

    public void setTipsText(String tips){
        if (tvTips != null){
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
        }
    }

    public void setNoLoginText(String tips){
        if (tvNoLogin != null){
            tvNoLogin.setVisibility(View.VISIBLE);
            tvNoLogin.setText(tips);
        }
    }

    public void addHeaderView(View header) {
        // Needs rootView, so call it after onCreateView; index 0 puts each new header above the
        // earlier ones.
        LinearLayout headerContainer = (LinearLayout) rootView.findViewById(R.id.fl_header);
        headerContainer.addView(header, 0);
        rootView.findViewById(R.id.fl_header).setVisibility(View.VISIBLE);
    }

    /**
     * At most one of the three holders is set, chosen by vType; any other value leaves all three
     * null.
     */
    class RcyViewHolder extends RecyclerView.ViewHolder {

        ViewHolder contentHolder;
        CommonShowFragment.FootHolder footHolder;
        CommonShowFragment.HeadHolder headHolder;

        public RcyViewHolder(View itemView, int vType) {
            super(itemView);

            // 1: 头部, 2: 视频条目, 3: 底部
            switch (vType) {
                case 1:
                    headHolder = new CommonShowFragment.HeadHolder(itemView);
                    break;
                case 2:
                    contentHolder = new CommonShowFragment.ViewHolder(itemView);
                    break;
                case 3:
                    footHolder = new CommonShowFragment.FootHolder(itemView);
                    break;
            }
        }
    }

    /**
     * Item count and view types come from items; data arrives through dataPage and callBack, and
     * setData passes it to the outer fillData.
     */
    final class RcyVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected List<CommonShowFragment.Items> items = new ArrayList<>();

        CommonShowFragment.OnScollingListener scrollListener;
        CommonShowFragment.VideoDataPage dataPage;
        Context context;

        protected int pageSize;

        public RcyVideoAdapter(Context context, int pageSize) {
            this.pageSize = pageSize;
            this.context = context;
            this.dataPage = new CommonShowFragment.VideoDataPage(context, pageSize);
        }

        private void applyList(List<IDataEntity> entities) {
            fillData(entities);
        }


        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return CommonShowFragment.this.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CommonShowFragment.this.bindViewHolder(holder, position);

            // With 20 items, binding position 19 fires onScrolledToEnd.
            if (position == adapter.items.size() - 1) {
                if (adapter.scrollListener != null) {
                    adapter.scrollListener.onScrolledToEnd();
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public void attachCallBack(PageAdapter.CallBack cb) {
            // Starts dataPage.refresh with the callback; results come back through onDataLoaded.
            this.dataPage.refresh(cb);
        }

        public void loadNextPage() {
            // Reads dataPage.getItems and passes the result to setData, which calls fillData and
            // schedules a redraw.
            this.setData(dataPage.getItems());
        }

        public void detachCallBack(PageAdapter.CallBack cb) {
            // Asks dataPage.loadPage with the callback; this is how the next page is requested
            // when the end is reached.
            this.dataPage.loadPage(cb);
        }

        public void setData(List<IDataEntity> data) {
            applyList(data);
            refreshUi();
        }

        public void refreshUi() {
            // Posting to the UI thread lets setData be called from whichever thread delivers
            // callBack.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RcyVideoAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public void setScrollListener(CommonShowFragment.OnScollingListener l) {
            this.scrollListener = l;
        }
    }

    /**
     * Joins three strings with nickName and rankingTips between them and colours each inserted
     * value; both must be non-null because their lengths are read. Example: if ranking_tips_1 has
     * 5 characters and nickName has 3, the first span covers 5 to 8.
     */
    public SpannableStringBuilder buildRankingTips(String nickName, String rankingTips) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.ranking_tips_1));
        ssb.append(nickName);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.version_yellow)),
                ssb.length() - nickName.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(getString(R.string.ranking_tips_2));
        ssb.append(rankingTips);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.version_yellow)),
                ssb.length() - rankingTips.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(getString(R.string.ranking_tips_3));
        return ssb;
    }

    /**
     * Shows the tip layout as a full-width drop-down under the anchor at the given offsets,
     * replacing its text only when text is non-empty. Because the popup is focusable,
     * outside-touchable and has a background, a touch outside dismisses it. Returning false from
     * the interceptor leaves touches to normal handling. The caller gets the popup back so it can
     * dismiss it.
     */
    public PopupWindow showTipsPopup(View anchor, String text, int xOff, int yOff) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_popup_tips, null);
        if (!StringUtil.isNullOrEmpty(text)) {
            TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
            tvTips.setText(text);
        }
        PopupWindow pp = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pp.setTouchable(true);
        pp.setOutsideTouchable(true);
        pp.setBackgroundDrawable(new BitmapDrawable());
        pp.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        pp.showAsDropDown(anchor, xOff, yOff);
        return pp;
    }

    /**
     * Adds spacing to the left, right and bottom of every item, never to the top; with 10 px,
     * neighbouring columns end up 20 px apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        }

    }

    /**
     * Bridges PageAdapter to this fragment: its query is a MyVideoDataQuery with the same page
     * size, and its video holders are this class's ViewHolder.
     */
    final class VideoDataPage extends PageAdapter {

        public VideoDataPage(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected IPageDataQuery<IDataEntity> createDataQuery(int pageSize) {
            return new CommonShowFragment.MyVideoDataQuery(pageSize);
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected InjectViewHolder createViewHolder(View v) {
            return createVideoHolder(v);
        }

        protected CommonShowFragment.ViewHolder createVideoHolder(View v) {
            return new CommonShowFragment.ViewHolder(v);
        }

        @Override
        protected void bindViewHolder(InjectViewHolder viewHolder, Object item) {
            CommonShowFragment.ViewHolder vh = (CommonShowFragment.ViewHolder) viewHolder;
            IDataEntity entity = (IDataEntity) item;
            bindVideo(vh, entity);
        }

        protected void bindVideo(CommonShowFragment.ViewHolder holder, IDataEntity video) {
        }

    }

    final class MyVideoDataQuery extends PageDataQuery<IDataEntity> {

        public MyVideoDataQuery(int pageSize) {
            super(pageSize);
        }

        @Override
        public List<IDataEntity> queryPage(int pageIndex, int pageSize) {
            // Delegates each page query to the subclass's loadPage.
            return CommonShowFragment.this.loadPage(pageIndex, pageSize);
        }

        @Override
        protected void onResult(List<IDataEntity> items) {
        }

    }

    final class ViewHolder extends InjectViewHolder {
        @BindView(R.id.thumb)
        ImageView videoThumb;
        @BindView(R.id.videoTitleLabel)
        TextView videoTitleLabel;
        @BindView(R.id.videoTimeLabel)
        TextView videoTimeLabel;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;

        public ViewHolder(View view) {
            super(view);
        }
    }

    final class HeadHolder extends InjectViewHolder {
        @BindView(R.id.timeLabel)
        TextView timeLabel;

        public HeadHolder(View view) {
            super(view);
        }
    }

    final class FootHolder extends InjectViewHolder {
        @BindView(R.id.ll_load)
        LinearLayout loadLayout;
        @BindView(R.id.pBar_load)
        ProgressBar mPBarLoad;
        @BindView(R.id.tv_msg)
        TextView mTvMsg;

        public FootHolder(View view) {
            super(view);
        }
    }

    /**
     * Fired by onBindViewHolder when the last item is bound, not by scroll events.
     */
    public interface OnScollingListener {
        void onScrolledToEnd();
    }

    class Items {
        public Items(IDataEntity entity, int viewType, int position) {
            this.entity = entity;
            this.position = position;
            this.viewType = viewType;
        }

        public IDataEntity entity;
        public int position;
        public int viewType;
    }

}
