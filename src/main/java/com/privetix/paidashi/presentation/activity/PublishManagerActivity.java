/*
 * Shows the user's publish tasks in a swipeable list, one row per work, and keeps each row's state
 * text, icons and progress in step with bus events. While the activity is resumed, it and the
 * adapter's holders are registered on the bus. onResume also reloads the list after a short delay,
 * and a task-list-change event reloads it again. Each row holder filters events down to its own
 * work and turns them into UI updates. Its icons post stop, republish and remove commands on the
 * bus or open the preview and publish screens.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.CommonUtils;
import com.privetix.paidashi.application.event.WorkEvent;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.adapter.BusAdapter;
import com.privetix.paidashi.presentation.adapter.BusViewHolder;
import com.privetix.paidashi.presentation.component.swipe.implments.SwipeItemMangerImpl;
import com.privetix.paidashi.presentation.component.swipe.interfaces.SwipeAdapterInterface;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.smartpixel.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PublishManagerActivity extends InjectingActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.noWorkTip)
    TextView noWorkTip;
    /**
     * Collects the delete icon of every row view the adapter creates, one entry per
     * createViewHolder call.
     */
    List<ImageView> deleteImages = new ArrayList<>();

    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_manager);
    }

    @Override
    public void onInjected() {
    }

    @Override
    public void afterInjectView(View rootView) {
        // The empty-list tip starts hidden; loadWorkList decides later whether to show it once the
        // query answers.
        noWorkTip.setVisibility(View.GONE);
        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Relies on afterInjectView having created the adapter already; a null adapter here would
        // throw. Holders and the activity leave the bus together, so no row reacts to events while
        // paused.
        adapter.unregisterHolders();
        Bus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.registerHolders();
        Bus.register(this);
        // The reload is delayed by 200 ms and runs on the UI thread, after the bus registrations
        // above, so list-change events arriving in the meantime are also handled.
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                loadWorkList();
            }
        }, 200);
    }

    public void onEventMainThread(PublishWorkEvent workEvent) {
        // Only the task-list-change key triggers a reload. Per-work state and progress events are
        // handled by the row holders instead.
        if ("PublishWorkEvent_taskListChange".equals(workEvent.getKey())) {
            loadWorkList();
        }
    }

    private void loadWorkList() {
        // Sends a list query with -1 as its argument. The response is delivered on the main
        // looper, so the adapter and tip can be touched directly. A failed status leaves both list
        // and tip as they were.
        Bus.execute(new WorkEvent("WorkEvent_querylist", -1), new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                if (response.getStatus().isSuccess()) {
                    List<IWork> dataList = (List<IWork>) response.getData();
                    adapter.setItems(dataList);
                    // A successful but empty result shows noWorkTip. Any non-empty list hides it.
                    noWorkTip.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        }, ExecuteType.sameThread, Looper.getMainLooper());
    }

    /**
     * List adapter whose rows are swipeable. swipeManager is told about each created item view
     * together with its position.
     */
    class MyAdapter extends BusAdapter implements SwipeAdapterInterface {
        protected SwipeItemMangerImpl swipeManager = new SwipeItemMangerImpl(this);

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_upload_task;
        }

        @Override
        protected ViewHolder createViewHolder(View convertView) {
            ImageView deleteImg = (ImageView) convertView.findViewById(R.id.deleteImg);
            // Every newly created row adds its delete icon to the activity's list before the
            // holder is built.
            deleteImages.add(deleteImg);
            return new ViewHolder(convertView);
        }

        @Override
        protected void bindViewHolder(BusViewHolder holder, Object item) {
            ViewHolder viewHolder = (ViewHolder) holder;
            IWork model = (IWork) item;
            // The base binding runs first, then the work's title and thumbnail are set.
            super.bindViewHolder(holder, model);

            viewHolder.bindWork(model);

            // Two events are fed straight into this holder rather than posted on the bus, so a
            // freshly bound row shows its work's current state and progress without waiting for
            // real events.
            viewHolder.onEventMainThread(new PublishWorkEvent("PublishWorkEvent_stateChange", model));
            viewHolder.onEventMainThread(new PublishWorkEvent("PublishWorkEvent_progress", model));
        }

        @Override
        public void onItemViewCreated(View itemView, int position) {
            super.onItemViewCreated(itemView, position);
            swipeManager.bindView(itemView, position);
        }

        @Override
        public int getSwipeLayoutId(int position) {
            // Every position uses the same swipe container id.
            return R.id.swipe_layout;
        }
    }

    /**
     * Row holder for one work. The bound work decides which events the holder reacts to and what
     * its icons act on.
     */
    public class ViewHolder extends BusViewHolder {
        @BindView(R.id.thumb)
        ImageView thumb;
        @BindView(R.id.playIcon)
        ImageView playIcon;
        @BindView(R.id.workTitleLabel)
        TextView workTitleLabel;
        @BindView(R.id.pauseImg)
        ImageView pauseImg;
        @BindView(R.id.clockImg)
        ImageView clockImg;
        @BindView(R.id.refreshImg)
        ImageView refreshImg;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.deleteImg)
        ImageView deleteImg;
        @BindView(R.id.publishStateLabel)
        TextView publishStateLabel;

        private IWork work;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Must run before any event or click, since every other member reads work. A work that is
         * not a VideoWork is cast to PhotoWork. Both branches load the thumbnail file, resized to
         * the app's thumb size and center-cropped.
         */
        public void bindWork(IWork work) {
            this.work = work;
            if (isVideo()) {
                playIcon.setVisibility(View.VISIBLE);
                workTitleLabel.setText(getVideoWork().getTitle());
                Picasso.with(PublishManagerActivity.this.activity)
                        .load(new File(getVideoWork().getThumbPath()))
                        .resize(AppConst.getThumbWidth(), AppConst.getThumbHeight())
                        .centerCrop()
                        .into(thumb);
            } else {
                playIcon.setVisibility(View.GONE);
                // Photo rows show the upload_to text, a space and the album name instead of a
                // title.
                workTitleLabel.setText(PublishManagerActivity.this.activity.getString(R.string.upload_to) + " " + getPhotoWork().getAlbumsName());
                Picasso.with(PublishManagerActivity.this.activity)
                        .load(new File(getPhotoWork().getThumbPath()))
                        .resize(AppConst.getThumbWidth(), AppConst.getThumbHeight())
                        .centerCrop()
                        .into(thumb);
            }
        }

        @Override
        public <T> void onEventMainThread(T event) {
            if(event instanceof PublishWorkEvent) {
                PublishWorkEvent workEvent = (PublishWorkEvent)event;
                // Events without a work, or for a work not equal to this row's, are dropped. This
                // lets every holder receive the same broadcast and still only one row react.
                if(workEvent.getWork() == null || !workEvent.getWork().equals(this.work)) {
                    return;
                }

                if("PublishWorkEvent_stateChange".equals(workEvent.getKey())) {
                    int state = ((PublishWorkEvent) event).getWork().getState();
                    updateState(workEvent.getWork(), state);
                } else if("PublishWorkEvent_progress".equals(workEvent.getKey())) {
                    // The value passed to the progress bar is taken from the work's getType().
                    updateProgress(workEvent.getWork().getType());
                }
            }
        }

        private boolean isVideo() {
            return work instanceof VideoWork;
        }

        private VideoWork getVideoWork() {
            return (VideoWork)work;
        }

        private PhotoWork getPhotoWork() {
            return (PhotoWork)work;
        }

        /**
         * Builds the label as prefix plus state text and sets icon visibility. For example, a
         * video with progress 12 in state 4 reads "12M, " followed by the uploading text; a photo
         * work with 3 clips reads "3张, " followed by the state text. isVideo and getPhotoWork read
         * the holder's work, which equals the work argument because onEventMainThread filtered for
         * it.
         */
        private void updateState(IWork work, int state) {
            // Prefix: size in megabytes for videos, picture count for photo works
            String photoSignStr = "";
            String stateStr = "";
            if(isVideo()) {
                if(work.getProgress() > 0) {
                    photoSignStr = work.getProgress() + "M, ";
                }
            } else {
                photoSignStr = getPhotoWork().getClips().size() + "" + "张, ";
            }

            // Colour and the clock and pause icons are reset first, so each branch only switches
            // on what it needs. refreshImg is not reset here, so it keeps its old visibility when
            // no branch matches.
            setNormalColor(publishStateLabel);
            clockImg.setVisibility(View.INVISIBLE);
            pauseImg.setVisibility(View.INVISIBLE);

            // States 2, 3, 9, 11 and 4 are checked before isFinished. A work in one of these
            // states never gets the failure text.
            if(state == 2) {
                stateStr = getString(R.string.waiting);
                clockImg.setVisibility(View.VISIBLE);
                refreshImg.setVisibility(View.INVISIBLE);
            } else if(state == 3) {
                stateStr = getString(R.string.making);
                pauseImg.setVisibility(View.VISIBLE);
                refreshImg.setVisibility(View.INVISIBLE);
            } else if(state == 9) {
                stateStr = getString(R.string.pending_upload);
                clockImg.setVisibility(View.VISIBLE);
                refreshImg.setVisibility(View.INVISIBLE);
            } else if(state == 11) {
                stateStr = getString(R.string.wait_wifi_upload);
                clockImg.setVisibility(View.VISIBLE);
                refreshImg.setVisibility(View.INVISIBLE);
            } else if(state == 4) {
                stateStr = getString(R.string.uploading);
                pauseImg.setVisibility(View.VISIBLE);
                refreshImg.setVisibility(View.INVISIBLE);
            } else if(work.isFinished()) {
                // Any finished work reaching this branch is shown as failed in red with refresh
                // offered; state 261 selects a distinct failure message.
                stateStr = state == 261 ? getString(R.string.upload_fail_cut_manager) : getString(R.string.upload_fail2);
                setErrorColor(publishStateLabel);
                refreshImg.setVisibility(View.VISIBLE);
            } else if(state == 6) {
                stateStr = getString(R.string.cancel_upload);
                setErrorColor(publishStateLabel);
                refreshImg.setVisibility(View.VISIBLE);
            } else if(state == 8) {
                stateStr = getString(R.string.cancel_upload);
                setErrorColor(publishStateLabel);
                refreshImg.setVisibility(View.VISIBLE);
            }


            publishStateLabel.setText(photoSignStr + stateStr);
        }

        private void updateProgress(int progress) {
            progressBar.setProgress(progress);
        }

        private void setErrorColor(TextView view) {
            // getResources comes from the enclosing activity, since the holder is an inner class.
            view.setTextColor(getResources().getColor(R.color.red));
        }

        private void setNormalColor(TextView view) {
            view.setTextColor(getResources().getColor(R.color.upload_tip_color));
        }

        @OnClick(R.id.clockImg)
        void clockImgClick() {
            // Stopping needs confirmation. The stop command is posted only from onConfirm, with
            // the work held at click time.
            PopupHelper.showAlertByResId(PublishManagerActivity.this.viewAlertBuilder, R.string.confirm_stop_publish,
                    new MsgAlertListener() {
                        @Override
                        public boolean onConfirm(IViewAlert view) {
                            Bus.post(new WorkEvent("WorkEvent_stopPublish", work));
                            return true;
                        }
                    });
        }

        @OnClick(R.id.refreshImg)
        void refreshImgClick() {
            Bus.post(new WorkEvent("WorkEvent_rePublish", work));
            // The icon is hidden at once, so a second tap cannot post another republish before a
            // state event decides whether to show it again.
            refreshImg.setVisibility(View.INVISIBLE);
        }

        @OnClick(R.id.pauseImg)
        void pauseImgClick() {
            // Same confirmation and stop command as the clock icon, reached from the pause icon
            // shown while making or uploading.
            PopupHelper.showAlertByResId(PublishManagerActivity.this.viewAlertBuilder, R.string.confirm_stop_publish,
                    new MsgAlertListener() {
                        @Override
                        public boolean onConfirm(IViewAlert view) {
                            Bus.post(new WorkEvent("WorkEvent_stopPublish", work));
                            return true;
                        }
                    });
        }

        @OnClick(R.id.deleteImg)
        void deleteImgClick() {
            // Posts immediately without asking the user to confirm.
            Bus.post(new WorkEvent("WorkEvent_remotePublish", work));
        }

        @OnClick(R.id.thumb)
        void thumbClick() {
            // Photo works and rapid repeat taps do nothing.
            if(!isVideo() || CommonUtils.isRapidRepeat()) {
                return;
            }
            VideoWork videoWork = getVideoWork();
            try {
                // Takes the first work table row for this work id and loads its clip. The row must
                // exist, or get(0) throws.
                WorkTable workTable = (WorkTable) StoryWorkCenter.getInstance().queryWorkTables(work.getWorkId()).get(0);
                VideoClipVO videoClipVO = StoryAssetCenter.getInstance().getVideo(workTable.getClipId());
                boolean isLandScreen = videoClipVO.getWidth() > videoClipVO.getHeight();
                // A rotated clip at 90 or 270 degrees is never shown in landscape
                isLandScreen = !videoClipVO.isRotated() || (MediaUtil.getRotation(videoClipVO.getPath()) != 270
                            && MediaUtil.getRotation(videoClipVO.getPath()) != 90)? isLandScreen : false;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLandScreen", isLandScreen);
                bundle.putInt("workId", videoWork.getWorkId());
                NavHelper.startActivity(PublishManagerActivity.this, PreviewStoryActivity.class, bundle);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @OnClick(R.id.stateBox)
        void stateBoxClick() {
            Bundle bundle = new Bundle();
            // Passes the whole work as a parcelable, so the publish screen opens on this row's
            // work.
            bundle.putParcelable("work", work);
            NavHelper.startActivity(PublishManagerActivity.this.activity, PublishActivity.class, bundle);
        }
    }
}
