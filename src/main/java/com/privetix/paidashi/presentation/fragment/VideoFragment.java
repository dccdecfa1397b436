/*
 * Shows the locally stored videos as a one-column list and lets the user open a video for editing
 * or publishing. A long press starts a multi-select mode, and deleting the selection is confirmed
 * through a dialog. Data flows from loadVideos, which runs a Bus query on a background thread and
 * passes the result on the main looper to RcyAdapter.setData; that rebuilds the Items list and
 * refreshes the view. Each card holder is registered on the Bus so publish state and progress
 * events repaint its card; holders are unregistered on pause and re-registered after each load.
 * Selection lives in the Items entries and the static selectMode flag, and DeleteVideoEvent
 * messages carry the selected count outward and trigger deletion or clearing inward.
 */
package com.privetix.paidashi.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.application.event.DeleteVideoEvent;
import com.privetix.paidashi.application.event.RefreshUploadTaskNum;
import com.privetix.paidashi.application.event.VideoEvent;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.domain.entity.VideoEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.activity.ImportVideoActivity;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.activity.MyVideoActivity;
import com.privetix.paidashi.presentation.activity.PublishActivity;
import com.privetix.paidashi.presentation.adapter.BusViewHolder;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.paidashicore.recorder.application.event.RecorderCallBackEvent;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.squareup.picasso.Picasso;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * 视频管理
 */
public class VideoFragment extends InjectingFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Inject
    IAccount account;
    @BindView(R.id.ll_SupportTips)
    LinearLayout mLlSupportTips;
    /**
     * The last list received from the query; setData replaces it, and reloadIfVideoCountChanged
     * compares its size with the stored count.
     */
    List<VideoEntity> videos = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this fragment; a long press sets it, and
     * clearSelection and each successful load reset it.
     */
    public static boolean selectMode = false;
    /**
     * Reused across view recreations so the inflated layout and its bound views survive;
     * onDestroyView detaches it from its old parent so it can be attached again.
     */
    private View rootView;
    /**
     * Guards super.initViews so it runs only on the first call, matching the reused root view.
     */
    private boolean viewInitialized = false;
    private RcyAdapter adapter;
    private LayoutManager layoutManager;
    private PopView loadingPopView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only the first time; later calls return the same root, which onDestroyView must
        // already have removed from its previous parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video, container, false);
        }
        return rootView;
    }

    @Override
    public void initViews(View rootView) {
        if (!viewInitialized) {
            super.initViews(rootView);
            viewInitialized = true;
        }
        // Subscribes this fragment to the Bus for the event handlers below; the matching
        // unregister is in onDestroy.
        Bus.register(this);
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so videos that were imported, recorded or deleted elsewhere
        // appear when the user returns.
        loadVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the card holders from receiving publish events while hidden; loadVideos
        // re-registers them after the next query.
        adapter.unregisterHolders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.unregister(this);
    }

    /**
     * Reacts only to state changes of a VideoWork that is flagged to delete its source and is in
     * state 7; other works and keys are ignored. Even then, the list reloads only if the stored
     * count differs.
     */
    public void onEvent(PublishWorkEvent event) {
        if ("PublishWorkEvent_stateChange".equals(event.getKey())) {
            if (event.getWork() instanceof VideoWork) {
                VideoWork work = (VideoWork) event.getWork();
                if (work.isDeleteSource() && work.getState() == 7) {
                    reloadIfVideoCountChanged();
                }
            }
        }
    }

    /**
     * After a recorder save, the count check decides whether a reload is needed.
     */
    public void onEvent(RecorderCallBackEvent event) {
        if ("RecorderCallBackEvent_onVideoSaveSuccess".equals(event.getKey())) {
            reloadIfVideoCountChanged();
        }
    }

    @Override
    public void onViewReady(View rootView) {
        // The adapter is created here, so it stays null until the view is ready, although onPause,
        // loadVideos and the selection methods all dereference it.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new RcyAdapter();
        // A SuperSLM LayoutManager; the GridSLM params that bindHolder sets on each item tell it
        // how to lay out that row.
        layoutManager = new LayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Views of a time header row, plus handlers for the import and my-video buttons bound from the
     * same layout.
     */
    final class HeadHolder extends InjectViewHolder {
        @BindView(R.id.importVideoBox)
        View importVideoBox;
        @BindView(R.id.btnMyVideo)
        View btnMyVideo;
        @BindView(R.id.importLabel)
        TextView importLabel;
        @BindView(R.id.timeLabel)
        TextView timeLabel;

        public HeadHolder(View v) {
            super(v);
        }

        @OnClick(R.id.btnMyVideo)
        void onMyVideoClick() {
            // A logged-out user is sent to login with request code 100; onActivityResult opens
            // MyVideoActivity when that login returns RESULT_OK.
            if (!account.isLoggedIn()) {
                NavHelper.startActivityForResult(getActivity(), LoginActivity3rd.class, null, 100);
            } else {
                NavHelper.startActivity(getActivity(), MyVideoActivity.class);
            }
        }

        @OnClick(R.id.importVideoBox)
        void onImportVideoClick() {
            NavHelper.startActivity(getActivity(), ImportVideoActivity.class);
        }


    }

    /**
     * Collects the checked clip ids and asks for confirmation, with the count in the message. On
     * confirm it posts statistics and a DeleteVideoEvent, shows a progress popup, and runs the
     * delete command on a background thread with the reply on the main looper.
     */
    private void deleteSelectedVideos() {
        // Captured before the dialog opens, so the ids deleted are the ones selected at request
        // time, even if the selection changes while the dialog is showing.
        final List ids = adapter.getSelectedIds();
        Log.e("delList", "size" + ids.size());
        PopupHelper.showYesNoAlert(viewAlertBuilder, getString(R.string.sure_to_delete, ids.size()), new MsgAlertListener() {
            @Override
            public boolean onConfirm(IViewAlert dialogView) {
                Bus.post(new StatisticsEvent("onStatisticsEvent", "delete_video_by_batch"));
                Bus.post(new DeleteVideoEvent("2"));
                // Only one progress popup is kept; on success the following loadVideos dismisses
                // it, and on failure it is dismissed in the response below.
                if (loadingPopView == null) {
                    loadingPopView = PopupHelper.showProgressWithListener(getActivity(), getString(R.string.waiting), true, true, null);
                }
                Bus.execute(new VideoEvent("VideoEvent_delete_video", ids), new ICommandResponseListener() {
                    @Override
                    public void onResponse(Response response) {
                        if (response.getStatus().isSuccess()) {
                            // The popup stays up until the loadVideos response, which dismisses it
                            // whether the query succeeds or fails.
                            loadVideos();
                            Bus.post(new RefreshUploadTaskNum());
                        } else {
                            ToastHelper.showErrorToast(getActivity(), getString(R.string.delete_failed));
                            if (loadingPopView != null) {
                                loadingPopView.dismiss();
                                loadingPopView = null;
                            }
                        }
                    }
                }, ExecuteType.asyncThread, Looper.getMainLooper());
                return super.onConfirm(dialogView);
            }
        });

    }

    /**
     * Leaves select mode: empties the position map, resets the static flag, and clears
     * inSelectMode and selected on every item, which also refreshes the list.
     */
    void clearSelection() {
        if (!adapter.selectedPositions.isEmpty()) {
            adapter.selectedPositions.clear();
        }
        selectMode = false;
        adapter.clearSelectionState();
    }

    @OnClick(R.id.importVideoBox)
    void onImportVideoClick() {
        NavHelper.startActivity(getActivity(), ImportVideoActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the retained root view from its container so the next onCreateView can return
        // it; Android refuses to add a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the login launched from HeadHolder.onMyVideoClick; a successful
        // login continues to the my-video screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyVideoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Backs the list with Items entries, one per video, and keeps every RcyViewHolder it creates
     * so they can be registered on and removed from the Bus together.
     */
    class RcyAdapter extends RecyclerView.Adapter {
        List<Items> items = new ArrayList<>();

        /**
         * Recreated empty by each buildItems call; a long press adds its position under a key
         * equal to that same position.
         */
        public Map<Integer, Integer> selectedPositions;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RcyViewHolder) holder, position);
        }

        /**
         * Holders are added once when created and never removed, so the list grows to the number
         * of holders the RecyclerView has ever created.
         */
        private List<RcyViewHolder> holders = new ArrayList<>();

        public void unregisterHolders() {
            for (RcyViewHolder holder : holders) {
                Bus.unregister(holder);
            }
        }

        public void registerHolders() {
            for (RcyViewHolder holder : holders) {
                // Checks first so a holder that is still registered is not registered twice.
                if (!Bus.isRegistered(holder))
                    Bus.register(holder);
            }
        }

        /**
         * Each video becomes one HEADER_TYPE_VIDEO item with span index 0, in query order.
         * Selection flags start false, so a reload drops any selection.
         */
        private void buildItems(List<VideoEntity> videos) {
            selectedPositions = new HashMap<>();
            items.clear();

            for (int i = 0; i < videos.size(); i++) {
                items.add(new Items(videos.get(i), Items.HEADER_TYPE_VIDEO, 0));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        /**
         * Chooses the layout by view type and registers the new holder on the Bus, so publish
         * events reach it immediately.
         */
        public RcyViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case Items.HEADER_TYPE_TIME:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_header, parent, false);
                    break;
                case Items.HEADER_TYPE_VIDEO:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
                    break;
                default:
                    break;
            }
            RcyViewHolder holder = new RcyViewHolder(view, viewType);
            if (holder != null && !Bus.isRegistered(holder)) {
                Bus.register(holder);
                if (!holders.contains(holder)) {
                    holders.add(holder);
                }
            }
            return holder;
        }

        /**
         * Resets the holder's work, then fills either a header or a video card. For a video card
         * it binds the entity and creates a missing thumbnail file before Picasso loads it. It
         * then replays state and progress through the item holder to paint the current publish
         * status, and wires either select-mode or normal listeners. Finally it sets the grid
         * layout params.
         */
        public void bindHolder(final RcyViewHolder holder, final int position) {
            final Items item = items.get(position);
            final VideoEntity entity = item.entity;
            // Cleared first because holders are recycled; a stale work would let progress events
            // for another video update this card.
            holder.work = null;
            if (item.viewType == Items.HEADER_TYPE_TIME) {
                holder.headHolder.timeLabel.setText(TimeUtil.formatTime(entity.getUploadTime(), "yyyy-MM-dd"));
            } else if (item.viewType == Items.HEADER_TYPE_VIDEO) {
                holder.itemHolder.bindEntity(entity);
                holder.itemHolder.hideStateBoxes();

                holder.work = entity.getWork();

                // Creates the thumbnail from the clip's video file when it is missing, so Picasso
                // has an image to load.
                File thumb = new File(entity.getClip().getThumbPath());
                if (!thumb.exists()) {
                    FileUtil.saveVideoThumbnail(entity.getClip().getPath(), thumb.getAbsolutePath());
                }
                Picasso.with(getActivity()).load(thumb).resize(AppConst.getThumbWidth(), AppConst.getThumbHeight()).centerCrop().into(holder.itemHolder.videoThumb);
                // Feeds the current state and progress to the item holder directly, so a recycled
                // card shows the right boxes without waiting for the next Bus event.
                holder.itemHolder.onEventMainThread(new PublishWorkEvent("PublishWorkEvent_stateChange", entity.getWork()));
                holder.itemHolder.onEventMainThread(new PublishWorkEvent("PublishWorkEvent_progress", entity.getWork()));
                if (entity != null) {
                    // Uses English month names whatever the device locale is.
                    String date = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(entity.getUploadTime());
                    holder.itemHolder.tvDate.setText(date);
                }
                holder.itemHolder.videoTimeLabel.setVisibility(View.VISIBLE);
                holder.itemHolder.videoTimeLabel.setText(TimeUtil.formatDuration(entity.getDuration()));
                // In select mode the card is greyed, the info box is hidden, and the checkbox is
                // shown and toggles item.selected. The upload button is disabled and the click and
                // long-click listeners are removed.
                if (item.inSelectMode) {
                    holder.itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_with_shadow));
                    holder.itemHolder.videoInfoBox.setVisibility(View.GONE);

                    holder.itemHolder.mCbVideo.setVisibility(View.VISIBLE);
                    holder.itemHolder.mCbVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the model rather than reading the checkbox, so the choice
                            // survives recycling, then reports the new count.
                            item.selected = !item.selected;
                            notifyDeleteCount();
                        }
                    });
                    holder.itemHolder.mCbVideo.setTag(position);
                    if (item.selected) {
                        holder.itemHolder.mCbVideo.setChecked(true);
                    } else {
                        holder.itemHolder.mCbVideo.setChecked(false);
                    }

                    holder.itemHolder.btnUpload.setEnabled(false);
                    holder.itemView.setOnClickListener(null);

                    holder.itemView.setOnLongClickListener(null);

                } else {
                    holder.itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white_has_shadow));
                    if (!StringUtil.isNullOrEmpty(entity.getTitle())) {
                        holder.itemHolder.videoInfoBox.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemHolder.videoInfoBox.setVisibility(View.GONE);
                    }

                    holder.itemHolder.mCbVideo.setVisibility(View.INVISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoClipVO clip = entity.getClip();
                            VideoWork work = entity.getWork();
                            // A missing work or states 1, 6 and 7 open the editor with the clip
                            // and work; any other state opens PublishActivity with the work. The
                            // upload button below applies the same rule.
                            if (work == null || work.getState() == 1 || work.getState() == 7 || work.getState() == 6) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("clipVo", clip);
                                bundle.putParcelable("work", work);
                                NavHelper.startActivity(getActivity(), EditStoryActivity.class, bundle);
                            } else {
                                Intent intent = new Intent(getActivity(), PublishActivity.class);
                                intent.putExtra("work", work);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                    holder.itemHolder.btnUpload.setEnabled(true);
                    holder.itemHolder.btnUpload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoClipVO clip = entity.getClip();
                            VideoWork work = entity.getWork();
                            if (work == null || work.getState() == 1 || work.getState() == 7 || work.getState() == 6) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("clipVo", clip);
                                bundle.putParcelable("work", work);
                                NavHelper.startActivity(getActivity(), EditStoryActivity.class, bundle);
                            } else {
                                Intent intent = new Intent(getActivity(), PublishActivity.class);
                                intent.putExtra("work", work);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                    // A long press puts every item into select mode, selects this one, and
                    // refreshes the whole list so each card rebinds in its select-mode form.
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            selectMode = true;
                            for (Items it : items) {
                                it.inSelectMode = true;
                            }
                            item.selected = true;
                            holder.itemHolder.mCbVideo.setTag(position);
                            // Key and value are both this position, because the tag was just set
                            // to it.
                            selectedPositions.put((Integer)holder.itemHolder.mCbVideo.getTag(), position);
                            if(selectedPositions.containsKey(position)) {
                                holder.itemHolder.mCbVideo.setChecked(true);
                            } else {
                                holder.itemHolder.mCbVideo.setChecked(false);
                            }
                            notifyDeleteCount();
                            notifyDataChanged();
                            return true;
                        }
                    });
                }
            }

            View itemView = holder.itemView;
            // Every row is a one-column SuperSLM grid item starting at its span index, with a 10
            // dp top margin; at density 2.0, dpToPx gives (int)(10*2.0+0.5) = 20 px.
            GridSLM.LayoutParams lp = new GridSLM.LayoutParams(itemView.getLayoutParams());
            lp.setSlm(GridSLM.ID);
            lp.setNumColumns(1);
            lp.setFirstPosition(item.spanIndex);
            lp.topMargin = dpToPx(getActivity(), 10);
            itemView.setLayoutParams(lp);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Also replaces the fragment's videos field, so the count check in
         * reloadIfVideoCountChanged compares against this list.
         */
        public void setData(List<VideoEntity> entities) {
            videos = entities;
            buildItems(entities);
            notifyDataChanged();
        }

        public void notifyDataChanged() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RcyAdapter.this.notifyDataSetChanged();
                }
            });

        }



        /**
         * Returns the clip ids, not the positions, of items marked selected, in list order; the
         * list is empty when nothing is selected.
         */
        public List<Integer> getSelectedIds() {
            List<Integer> ids = new ArrayList<>();
            for (Items item : items) {
                if (item.selected)
                    ids.add(item.entity.getClipId());
            }
            return ids;
        }

        public void clearSelectionState() {
            for (Items item : items) {
                item.inSelectMode = false;
                item.selected = false;
            }
            notifyDataChanged();
        }
    }

    /**
     * Posts key "1" with the current number of selected items, for example 3 after three checks,
     * so Bus subscribers receive the count.
     */
    private void notifyDeleteCount() {
        if (adapter.getSelectedIds().size() > 0) {
        }
        Bus.post(new DeleteVideoEvent("1", adapter.getSelectedIds().size()));
    }

    /**
     * Wraps either a HeadHolder or an item ViewHolder, depending on the view type, and remembers
     * the bound work so Bus events can be filtered per card.
     */
    public class RcyViewHolder extends RecyclerView.ViewHolder {
        HeadHolder headHolder;
        ViewHolder itemHolder;
        VideoWork work;

        public RcyViewHolder(View v, int viewType) {
            super(v);
            if (viewType == Items.HEADER_TYPE_TIME) {
                headHolder = new HeadHolder(v);
            } else if (viewType == Items.HEADER_TYPE_VIDEO) {
                itemHolder = new ViewHolder(v);
            }
        }

        public <T> void onEventMainThread(T event) {
            // Header holders have no item holder and ignore every event.
            if (itemHolder == null) {
                return;
            }
            if (event instanceof PublishWorkEvent) {
                PublishWorkEvent publishWorkEvent = (PublishWorkEvent) event;
                if ("PublishWorkEvent_stateChange".equals(publishWorkEvent.getKey())) {
                    itemHolder.onEventMainThread(event);
                    // A state change also asks the adapter to rebind this position, which replays
                    // the state through bindHolder.
                    adapter.notifyItemChanged(getPosition());
                } else if ("PublishWorkEvent_progress".equals(publishWorkEvent.getKey())) {
                    // Progress events pass only when they are for the work bound to this card, so
                    // other cards' percentages never show here.
                    if (work != null && work.equals(publishWorkEvent.getWork()))
                        itemHolder.onEventMainThread(event);
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 1.5 gives (int)(15.0+0.5) = 15.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One list row: its entity, view type and section first position, plus the select-mode and
     * selected flags that bindHolder reads.
     */
    class Items {
        public static final int HEADER_TYPE_TIME = 1;
        public static final int HEADER_TYPE_VIDEO = 2;

        public VideoEntity entity;
        public int viewType;
        public int spanIndex;
        public boolean inSelectMode = false;
        public boolean selected = false;

        public Items(VideoEntity entity, int viewType, int spanIndex) {
            this.entity = entity;
            this.viewType = viewType;
            this.spanIndex = spanIndex;
        }
    }

    /**
     * Item card views filled by VideoFragment$ViewHolder_ViewBinding; it keeps the entity and its
     * work so PublishWorkEvent messages are applied only for the matching work.
     */
    public final class ViewHolder extends BusViewHolder {
        @BindView(R.id.thumb)
        ImageView videoThumb;
        @BindView(R.id.runningBox)
        View runningBox;
        @BindView(R.id.errorBox)
        View errorBox;
        @BindView(R.id.publishedBox)
        View publishedBox;
        @BindView(R.id.videoPlayBox)
        View videoPlayBox;
        @BindView(R.id.progressLabel)
        TextView progressLabel;
        @BindView(R.id.videoInfoBox)
        ViewGroup videoInfoBox;
        @BindView(R.id.videoTimeLabel)
        TextView videoTimeLabel;
        @BindView(R.id.cb_Video)
        CheckBox mCbVideo;
        @BindView(R.id.btn_upload)
        Button btnUpload;
        @BindView(R.id.tv_date)
        TextView tvDate;

        private VideoWork work;
        private VideoEntity entity;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Must run before onEventMainThread, which reads entity and work; bindHolder calls it
         * first.
         */
        public void bindEntity(VideoEntity entity) {
            this.entity = entity;
            work = entity.getWork();
        }

        /**
         * Hides all four state boxes so that updateState can then show exactly one.
         */
        void hideStateBoxes() {
            runningBox.setVisibility(View.GONE);
            errorBox.setVisibility(View.GONE);
            publishedBox.setVisibility(View.GONE);
            videoPlayBox.setVisibility(View.GONE);
        }

        @Override
        public <T> void onEventMainThread(T event) {
            if (event instanceof PublishWorkEvent) {
                PublishWorkEvent publishWorkEvent = (PublishWorkEvent) event;
                // A video with no work shows the play box and its duration, then unregisters
                // itself, since any later event would take this same branch.
                if (work == null) {
                    videoPlayBox.setVisibility(View.VISIBLE);
                    updateTimeLabel(null, entity.getClip());
                    setInfoBoxHighlight(false);
                    if (Bus.isRegistered(this)) {
                        Bus.unregister(this);
                    }
                } else if (publishWorkEvent.getWork() != null && publishWorkEvent.getWork().equals(work)) {
                    if ("PublishWorkEvent_stateChange".equals(publishWorkEvent.getKey())) {
                        hideStateBoxes();
                        int state = publishWorkEvent.getWork().getState();
                        updateState(publishWorkEvent.getWork(), state);
                    } else if ("PublishWorkEvent_progress".equals(publishWorkEvent.getKey())) {
                        updateProgress(publishWorkEvent.getWork());
                    }
                }
            }
        }

        private void updateState(IWork work, int state) {
            // Order matters: states 7 and 6 show the play box before isFinished is checked, so a
            // finished work in those states is not shown as an error. Other finished works show
            // the error box, state 1 shows the play box, and anything else shows the running box.
            if (state == 7 || state == 6) {
                videoPlayBox.setVisibility(View.VISIBLE);
                setInfoBoxHighlight(false);
            } else if (work.isFinished()) {
                errorBox.setVisibility(View.VISIBLE);
                setInfoBoxHighlight(true);
            } else if (state == 1) {
                videoPlayBox.setVisibility(View.VISIBLE);
                setInfoBoxHighlight(false);
            } else {
                runningBox.setVisibility(View.VISIBLE);
                setInfoBoxHighlight(true);
            }

            // Passes the work so the duration label is hidden when the work has a title.
            updateTimeLabel(work, entity.getClip());
        }

        private void updateProgress(IWork work) {
            progressLabel.setText(work.getType() + "%");
        }

        /**
         * Hides the label first, then shows the clip duration only when a clip exists and the
         * work, if it is a VideoWork, has no title; for example, an untitled VideoWork with a clip
         * shows the duration.
         */
        private void updateTimeLabel(IWork work, VideoClipVO clip) {
            videoTimeLabel.setVisibility(View.GONE);

            boolean show = true;

            if (work instanceof VideoWork) {
                VideoWork vw = (VideoWork) work;
                if (!StringUtil.isNullOrEmpty(vw.getTitle())) {
                    show = false;
                } else {
                    if (clip == null) {
                        show = false;
                    }
                }
            } else {
                if (clip == null) {
                    show = false;
                }
            }

            if (show) {
                videoTimeLabel.setText(TimeUtil.formatDuration(clip.getDuration()));
                videoTimeLabel.setVisibility(View.VISIBLE);
            }
        }

        private void setInfoBoxHighlight(boolean filter) {
            if (filter) {
                videoInfoBox.setBackgroundResource(R.color.transparent);
            } else {
                videoInfoBox.setBackgroundResource(R.color.transparent);
            }
        }
    }

    /**
     * Counts the stored videos on a background thread and reloads only when the count differs from
     * the last loaded list; a failed count is printed and skipped.
     */
    private void reloadIfVideoCountChanged() {
        ThreadHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int num = StoryAssetCenter.getInstance().countVideos();
                    // Only a change in the number of videos triggers a reload.
                    if (videos != null && num != videos.size()) {
                        loadVideos();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queries the local entities with arguments -1, -1 on a background thread and receives the
     * response on the main looper. On success it replaces the data, re-registers holders, switches
     * between the list and the tips view, and leaves select mode. The progress popup is dismissed
     * on both success and failure.
     */
    private void loadVideos() {
        Bus.execute(new VideoEvent("VideoEvent_queryVideoEntityListLocal", -1, -1), new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                if (response.getStatus().isSuccess()) {
                    videos = (List<VideoEntity>) response.getData();
                    adapter.setData(videos);
                    adapter.registerHolders();
                    if (videos.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mLlSupportTips.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mLlSupportTips.setVisibility(View.VISIBLE);
                    }
                    selectMode = false;
                }
                if (loadingPopView != null) {
                    loadingPopView.dismiss();
                    loadingPopView = null;
                }
            }
        }, ExecuteType.asyncThread, Looper.getMainLooper());
    }

    /**
     * Key "3" starts the confirmed delete of the selection and key "5" leaves select mode; other
     * keys, including the "1" and "2" this fragment posts itself, are ignored.
     */
    public void onEventMainThread(DeleteVideoEvent event) {
        if (event.getKey().equals("3")) {
            deleteSelectedVideos();
        } else if (event.getKey().equals("5")) {
            clearSelection();
        }
    }
}
