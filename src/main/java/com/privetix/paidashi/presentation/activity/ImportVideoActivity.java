/*
 * Lets the user pick videos found on the device and adds the checked ones to the story asset
 * store. afterInjectView wires the list adapter and starts a background scan that appends into the
 * shared synchronized items list. It also starts a polling loop on the UI thread that copies newly
 * found items into the adapter until the scan reports done. Checking a row sets that item's found
 * flag, which this screen treats as its selection, and the adapter reports whether any row is
 * checked so the import button can be enabled. The import itself runs off the UI thread and probes
 * each checked file for rotation before adding it.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.request.RunnerRequest;
import com.privetix.framework.tools.popview.interf.IOnHidenListener;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashi.presentation.adapter.BaseAdapter;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.LogVO;
import com.privetix.paidashicore.domain.MediaInfo;
import com.privetix.paidashicore.infrastructure.external.ExternalItem;
import com.privetix.paidashicore.infrastructure.external.ExternalMediaScaner;
import com.privetix.paidashicore.infrastructure.helper.OrientationHelper;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.smartpixel.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 导入视频素材
 */
public class ImportVideoActivity extends InjectingActivity {
    /**
     * Created in startScan and stopped in onDestroy; once it reports stopped, refreshScanResults
     * stops polling.
     */
    private ExternalMediaScaner scaner;

    /**
     * The scan thread writes this list and the UI-thread poller reads it, so it is synchronized;
     * copying a subList view also locks it explicitly.
     */
    private List<ExternalItem> items = Collections.synchronizedList(new ArrayList<ExternalItem>());

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.titleBarSelectAllLabel)
    TextView titleBarSelectAllLabel;
    @BindView(R.id.titleBarProgressBar)
    ProgressBar titleBarProgressBar;
    @BindView(R.id.noAssetTip) TextView noAssetTip;
    @BindView(R.id.btnImport)
    Button btnImport;
    private MyAdapter adapter;
    /**
     * Only the scan thread sets this, after scanMedia returns; volatile makes the change visible
     * to the UI-thread poller.
     */
    private volatile boolean scanFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_video);
    }

    @Override
    public void onInjected() {
    }

    @Override
    public void afterInjectView(View rootView) {
        Bus.post(new StatisticsEvent("onStatisticsEvent", "import_video_counts"));
        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);
        // Disabled and grey at first, since nothing is selected yet; the callback below keeps the
        // enabled state and text colour in step with the selection.
        btnImport.setEnabled(false);
        btnImport.setTextColor(getResources().getColor(R.color.gray));
        adapter.setSelectionCallBack(new AssetSelectedCallBack() {
            @Override
            public void onSelectionChanged(boolean hasSelection) {
                btnImport.setEnabled(hasSelection);
                if (!hasSelection) {
                    btnImport.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    btnImport.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        startScan();

        // The first poll runs after two seconds; refreshScanResults reschedules itself every four
        // seconds after that.
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                refreshScanResults();
            }
        }, 2000);
    }

    /**
     * The select-all label stays hidden and the progress bar shown until the poller sees the scan
     * finish, so select-all cannot act on a half-filled list.
     */
    private void startScan() {
        titleBarSelectAllLabel.setVisibility(View.GONE);
        titleBarProgressBar.setVisibility(View.VISIBLE);

        scaner = new ExternalMediaScaner();

        new Thread(new Runnable() {
            @Override
            public void run() {
                scaner.scanMedia(ImportVideoActivity.this, 0, items);
                // This is set only after scanMedia returns, so a reader that sees true knows every
                // scanned item is already in items.
                scanFinished = true;
            }
        }).start();
    }

    @OnClick(R.id.btnImport)
    void btnImportClick() {
        // Importing runs on a background thread through the bus, so probing and adding files do
        // not block the UI.
        Bus.execute(new RunnerRequest(new Runnable() {
            @Override
            public void run() {
                importSelectedVideos();
            }
        }), null, ExecuteType.asyncThread);
    }

    /**
     * Works on a copy of the adapter's list; if no row is checked it only shows a toast.
     */
    private void importSelectedVideos() {
        List<ExternalItem> selectedItems = new ArrayList<ExternalItem>();
        selectedItems.addAll(adapter.getItems());
        boolean noSelection = true;
        if (selectedItems.size() > 0) {
            for (ExternalItem item : selectedItems) {
                if (item.isFound()) {
                    noSelection = false;
                    break;
                }
            }
        }
        if (!noSelection) {
            // A one-element array lets the anonymous hide listener set the flag. Hiding the
            // progress popup finishes the activity and stops the loop before the next item.
            final boolean[] isImportCanceld = {false};
            PopupHelper.showProgressByResId(ImportVideoActivity.this, R.string.importing, true, false, new IOnHidenListener() {
                @Override
                public void onHidden() {
                    isImportCanceld[0] = true;
                    ImportVideoActivity.this.finish();
                }
            });
            int importedCount = 0;
            boolean hasErrorOccur = false;

            for (ExternalItem item : selectedItems) {
                if (isImportCanceld[0]) {
                    break;
                }
                // Unchecked rows are skipped. A checked row without media info is also skipped,
                // and it counts as neither imported nor failed.
                if (item.isFound()) {
                    MediaInfo mediaInfo = item.getMediaInfo();
                    if (mediaInfo == null) {
                        continue;
                    }
                    int duration = mediaInfo.duration;
                    int width = mediaInfo.width;
                    int height = mediaInfo.height;
                    String filterRecord = "";
                    AVConvert ave = new AVConvert();

                    try {
                        AVConvert.StreamInfo info = ave.probeStream(item.getPath());
                        // When rotate is -1, filterRecord stays empty; otherwise it becomes the
                        // gravity for that rotation followed by ",0".
                        if (info.rotate != -1) {
                            filterRecord = OrientationHelper.orientationToGravity(info.rotate) + ",0";
                        }

                        StoryAssetCenter.getInstance().addVideo(item.getPath(), item.getThumbnailPath(this), duration, width, height, filterRecord, 2);
                        Bus.post(new StatisticsEvent("onStatisticsEvent", "import_video_numbers"));
                        ++importedCount;
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasErrorOccur = true;
                    }
                }
            }
            // With at least one import the activity returns RESULT_OK and closes, adding a
            // partial-failure toast and log entry if any item failed. With none imported but an
            // error, it shows a full-failure toast, logs and closes. With none imported and no
            // error, for example when every checked item lacked media info, it stays open.
            if (importedCount > 0) {
                setResult(RESULT_OK);
                finish();
                if (hasErrorOccur) {
                    ToastHelper.showErrorToast(activity, getString(R.string.video_import_failed_part));
                    logImportError();
                }
            } else if (hasErrorOccur) {
                ToastHelper.showErrorToast(activity, getString(R.string.video_import_failed));
                logImportError();
                finish();
            }
        } else {
            ToastHelper.showErrorToastRes(this, R.string.selectImportVideo);
        }
    }

    /**
     * Import failures go out through the bus as a logger event, not as a statistics count.
     */
    private void logImportError() {
        LogVO vo = new LogVO();
        vo.tag = "106";
        vo.message = getString(R.string.video_load_error);
        Bus.post(new StatisticsEvent("onLoggerEvent", vo));
    }

    @OnClick(R.id.btnCancel)
    void btnCancelClick() {
        this.finish();
    }

    @OnClick(R.id.titleBarSelectAllLabel)
    void titleBarSelectAllLabelClick() {
        // Works as a toggle. An empty list counts as all selected, so tapping then calls
        // deselectAll.
        if (adapter.areAllSelected()) {
            adapter.deselectAll();
        } else {
            adapter.selectAll();
        }
    }

    /**
     * Runs on the UI thread. It polls until the scan finishes, and it stops for good once the
     * scanner has been stopped.
     */
    private void refreshScanResults() {

        if (!scaner.isStopped()) {
            // finished is read before items.size(). When it is true, the size then already
            // includes every item; read the other way round, items added in between could be
            // missed as polling ends.
            boolean finished = scanFinished;
            int totalCount = items.size();
            if (adapter.getItems().size() < totalCount) {
                // New items are the ones past the adapter's current count: with 3 rows shown and 8
                // scanned, subList(3, 8) appends 5. The copy holds the list's lock because a
                // synchronized list's views need it.
                synchronized (items) {
                    List<ExternalItem> newItems = items.subList(adapter.getItems().size(), totalCount);
                    adapter.getItems().addAll(newItems);
                }
                adapter.notifyDataSetChanged();
            }
            if (!finished) {
                ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshScanResults();
                    }
                }, 4000);
            } else {
                // When the scan is done, select-all replaces the progress bar. An empty result
                // shows the no-asset tip in place of the list.
                titleBarSelectAllLabel.setVisibility(View.VISIBLE);
                titleBarProgressBar.setVisibility(View.GONE);

                if (totalCount <= 0) {
                    noAssetTip.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stopping the scanner also ends the polling loop, which checks isStopped first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scaner != null) {
            scaner.stop();
        }
    }

    public interface AssetSelectedCallBack {
        void onSelectionChanged(boolean hasSelection);
    }

    /**
     * Adapter over the scanned items. Every selection change made through it ends in
     * updateSelectionState, which tells the registered callback whether any item is checked.
     */
    class MyAdapter extends BaseAdapter<ExternalItem, ViewHolder> {
        private AssetSelectedCallBack selectionCallBack;

        public MyAdapter(Context context) {
            super(context);
        }

        public void selectAll() {
            for (ExternalItem item : getItems()) {
                item.setFound(true);
            }
            notifyDataSetChanged();
            updateSelectionState();
        }

        public void deselectAll() {
            for (ExternalItem item : getItems()) {
                item.setFound(false);
            }
            notifyDataSetChanged();
            updateSelectionState();
        }

        /**
         * Returns true for an empty list, since no item fails the check.
         */
        public boolean areAllSelected() {
            for (ExternalItem item : getItems()) {
                if (!item.isFound()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Reports true when at least one item is checked; does nothing if no callback has been
         * set.
         */
        public void updateSelectionState() {
            boolean hasSelection = false;
            for (ExternalItem item : getItems()) {
                if (item.isFound()) {
                    hasSelection = true;
                    break;
                }
            }

            if (selectionCallBack != null) {
                selectionCallBack.onSelectionChanged(hasSelection);
            }
        }

        public void setSelectionCallBack(AssetSelectedCallBack callBack) {
            this.selectionCallBack = callBack;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_import_video;
        }

        @Override
        protected ViewHolder createViewHolder(View rootView) {
            return new ViewHolder(rootView);
        }

        @Override
        protected void bindViewHolder(ViewHolder holder, final ExternalItem item) {
            // A recycled row still holds the listener of its previous item. Clearing it first
            // keeps setChecked from writing this row's state into that old item.
            holder.videoCheckBox.setOnCheckedChangeListener(null);
            // The thumbnail is loaded from its file, resized to the app's thumb size and
            // centre-cropped.
            Picasso.with(getContext()).load(new File(item.getThumbnailPath(getContext()))).resize(AppConst.getThumbWidth(), AppConst.getThumbHeight()).centerCrop().into(holder.thumb);
            holder.timeLabel.setText(TimeUtil.formatTimestamp(item.getLastModified().getTime()));
            holder.videoTitleLabel.setText(item.getFileName());
            holder.videoCheckBox.setChecked(item.isFound());
            holder.videoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setFound(isChecked);
                    updateSelectionState();
                }
            });
        }

    }

    /**
     * Row views are filled from the item layout by the row holder's view binding.
     */
    class ViewHolder extends InjectViewHolder {

        @BindView(R.id.thumb)
        ImageView thumb;
        @BindView(R.id.videoTitleLabel)
        TextView videoTitleLabel;
        @BindView(R.id.timeLabel)
        TextView timeLabel;
        @BindView(R.id.videoCheckBox)
        CheckBox videoCheckBox;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

}
