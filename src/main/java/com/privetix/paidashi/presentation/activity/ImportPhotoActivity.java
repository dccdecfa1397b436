/*
 * Lets the user pick photos from external storage and import them. afterInjectView sets up the
 * grid adapter, starts a background scan into selectedItems, and schedules refreshScanResult on
 * the UI thread, which copies newly found items into the adapter every few seconds until the scan
 * finishes. Each item's found flag serves as its selection mark: checkboxes and the select-all
 * label set it, and updateSelectionState enables the import button while any item has it. The
 * import button runs importSelectedPhotos off the UI thread under a cancellable progress popup.
 * onDestroy stops the scanner, which also ends the polling.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.adapter.BaseAdapter;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.LogVO;
import com.privetix.paidashicore.infrastructure.external.ExternalItem;
import com.privetix.paidashicore.infrastructure.external.ExternalMediaScaner;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.smartpixel.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImportPhotoActivity extends com.privetix.paidashi.presentation.activity.InjectingActivity {

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.titleBarSelectAllLabel)
    TextView titleBarSelectAllLabel;
    @BindView(R.id.titleBarProgressBar)
    ProgressBar titleBarProgressBar;
    @BindView(R.id.noAssetTip)
    TextView noAssetTip;
    @BindView(R.id.btnImport)
    View btnImport;

    private MyAdapter adapter;
    /**
     * Handed to scanMedia on the scanning thread and read on the UI thread, hence the synchronized
     * wrapper; refreshScanResult copies its growing tail into the adapter.
     */
    private List<ExternalItem> selectedItems = Collections.synchronizedList(new ArrayList<ExternalItem>());
    private ExternalMediaScaner mediaScanner;
    /**
     * Set by the scanning thread once scanMedia returns; volatile so the UI thread sees the write,
     * together with every item added to the list before it.
     */
    private volatile boolean scanFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_photo);
    }

    @Override
    public void onInjected() {
        super.onInjected();
    }

    @Override
    public void afterInjectView(View mainView) {
        super.afterInjectView(mainView);

        //埋点统计
        Bus.post(new StatisticsEvent("onStatisticsEvent", "import_photo_counts"));

        adapter = new MyAdapter(this);
        gridView.setAdapter(adapter);
        // Stays disabled until the selection callback reports at least one marked item.
        btnImport.setEnabled(false);
        adapter.setSelectionCallBack(new AssetSelectedCallBack() {
            @Override
            public void onSelectionChanged(boolean hasSelected) {
                btnImport.setEnabled(hasSelected);
            }
        });

        // startScan must come after the adapter is created and before the delayed refresh, since
        // refreshScanResult dereferences both mediaScanner and adapter.
        startScan();

        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                refreshScanResult();
            }
        }, 2000);
    }

    private void startScan() {
        titleBarSelectAllLabel.setVisibility(View.GONE);
        titleBarProgressBar.setVisibility(View.VISIBLE);

        mediaScanner = new ExternalMediaScaner();

        // The scan runs on a plain thread so the UI stays responsive; its results are never
        // pushed, only picked up by polling.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mediaScanner.scanMedia(activity, 1, selectedItems);
                scanFinished = true;
            }
        }).start();
    }

    private void refreshScanResult() {
        // Once onDestroy has stopped the scanner, this ends the chain of delayed refreshes without
        // touching any views.
        if (mediaScanner.isStopped()) return;
        // The flag is read before the list size: if finished is true, every item the scanner added
        // is already in the list, so this pass copies the whole list and the spinner can be hidden
        // without losing a tail.
        boolean finished = scanFinished;
        int itemCount = selectedItems.size();
        int addedItemCount = adapter.getItems().size();
        if (addedItemCount < itemCount) {
            // A synchronized list's subList must be used under its lock. Example: the adapter
            // holds 4 items and the scan list 10, so subList(4, 10) appends the 6 new ones in
            // order.
            synchronized (selectedItems) {
                List<ExternalItem> newItems = selectedItems.subList(adapter.getItems().size(), itemCount);
                adapter.getItems().addAll(newItems);
            }
            adapter.notifyDataSetChanged();
        }
        // Until the scan is done, poll again in 3 seconds; the first poll ran 2 seconds after
        // setup.
        if (!finished) {
            ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshScanResult();
                }
            }, 3000);
        } else {
            titleBarSelectAllLabel.setVisibility(View.VISIBLE);
            titleBarProgressBar.setVisibility(View.GONE);
            // An empty scan replaces the grid with the no-asset tip.
            if (itemCount <= 0) {
                noAssetTip.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btnImport)
    void btnImportClick() {
        // Importing runs on Bus's async thread so adding photos does not block the UI thread.
        Bus.execute(new RunnerRequest(new Runnable() {
            @Override
            public void run() {
                importSelectedPhotos();
            }
        }), null,
                ExecuteType.asyncThread);
    }

    private void importSelectedPhotos() {
        // Works on a copy of the adapter's list, so later changes to that list do not affect the
        // loop.
        List<ExternalItem> items = new ArrayList<>();
        items.addAll(adapter.getItems());
        boolean hasSelected = false;
        if (items.size() > 0) {
            for (ExternalItem item : items) {
                if (item.isFound()) {
                    hasSelected = true;
                    break;
                }
            }
        }
        // With no item marked, only a toast is shown and the activity stays open.
        if (!hasSelected) {
            ToastHelper.showErrorToastRes(this, R.string.selectImportPhoto);
            return;
        }

        // A one-element array lets the anonymous hide listener set the flag that the import loop
        // checks before each photo.
        final boolean[] cancelled = new boolean[]{false};
        PopupHelper.showProgressByResId(this, R.string.importing, true, false, new IOnHidenListener() {
            @Override
            public void onHidden() {
                //如果是手动关闭或取消的，标记值取消状态
                cancelled[0] = true;
                // Hiding the popup by hand finishes the activity at once; the loop sees the flag
                // on its next item.
                finish();
            }
        });

        boolean hasFailed = false;
        int successCount = 0;
        for (ExternalItem item : items) {
            // Cancelling stops before the next photo; photos already added stay added, and the
            // result handling below still runs.
            if (cancelled[0]) {//当前导入过程被手动中断
                finish();
                break;
            }
            if (!item.isFound()) continue;
            // A false return from addPhoto counts as a failure, and the loop carries on with the
            // remaining items.
            if (!StoryAssetCenter.getInstance().addPhoto(item.getPath(), 2)) {
                hasFailed = true;
            } else {
                successCount++;

                //埋点统计
                Bus.post(new StatisticsEvent("onStatisticsEvent", "import_photo_numbers"));
            }
        }
        // Example: three marked photos with one failure give successCount 2 and hasFailed true, so
        // RESULT_OK is set, the activity finishes, and the partial-failure toast and error report
        // follow. If all fail, only the full-failure toast and report come before finishing; with
        // no success and no failure, as after an early cancel, nothing happens here.
        if (successCount > 0) {
            setResult(RESULT_OK);
            finish();
            if (hasFailed) {
                ToastHelper.showErrorToast(activity, getString(R.string.photo_import_failed_part));

                //异常上报
                reportImportError();
            }
        } else if (hasFailed) {
            ToastHelper.showErrorToast(activity, getString(R.string.photo_import_failed));

            //异常上报
            reportImportError();
            finish();
        }
    }

    //异常上报
    private void reportImportError() {
        LogVO logVO = new LogVO();
        logVO.tag = "105";
        logVO.message = getString(R.string.photo_load_error);
        Bus.post(new StatisticsEvent("onLoggerEvent", logVO));
    }

    @OnClick(R.id.btnCancel)
    void btnCancelClick() {
        finish();
    }

    @OnClick(R.id.titleBarSelectAllLabel)
    void titleBarSelectAllLabelClick() {
        // isAllSelected is true for an empty list, so on an empty grid the label calls
        // deselectAll.
        if (adapter.isAllSelected()) {
            adapter.deselectAll();
        } else {
            adapter.selectAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaScanner != null) {
            // Stopping the scanner also makes the next scheduled refreshScanResult return early.
            mediaScanner.stop();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////
    class MyAdapter extends BaseAdapter {

        /**
         * Thumbnails are cached in memory, scaled to exactly the target size and decoded as
         * RGB_565, which takes half the memory of ARGB_8888.
         */
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        private AssetSelectedCallBack selectionCallBack;

        public MyAdapter(Context context) {
            super(context);
        }

        /**
         * Marks every loaded item, refreshes the grid so the checkboxes redraw, then reports the
         * selection so the import button is enabled.
         */
        public void selectAll() {
            for (Object object : getItems()) {
                ExternalItem item = (ExternalItem) object;
                item.setFound(true);
            }
            notifyDataSetChanged();
            updateSelectionState();
        }

        public void deselectAll() {
            for (Object object : getItems()) {
                ExternalItem item = (ExternalItem) object;
                item.setFound(false);
            }
            notifyDataSetChanged();
            updateSelectionState();
        }

        public boolean isAllSelected() {
            for (Object object : getItems()) {
                ExternalItem item = (ExternalItem) object;
                if (!item.isFound()) return false;
            }
            return true;
        }

        /**
         * Reports whether any item is marked; the activity's callback uses this to enable or
         * disable the import button.
         */
        public void updateSelectionState() {
            boolean hasSelected = false;
            for (Object object : getItems()) {
                ExternalItem item = (ExternalItem) object;
                if (item.isFound()) {
                    hasSelected = true;
                    break;
                }
            }
            if (selectionCallBack != null) {
                selectionCallBack.onSelectionChanged(hasSelected);
            }
        }

        public void setSelectionCallBack(AssetSelectedCallBack selectionCallBack) {
            this.selectionCallBack = selectionCallBack;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_import_photo;
        }

        @Override
        protected ViewHolder createViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        protected void bindViewHolder(InjectViewHolder holder_, Object data) {
            ViewHolder holder = (ViewHolder) holder_;
            bindItem(holder, (ExternalItem) data);
        }

        protected void bindItem(final ViewHolder holder, final ExternalItem item) {
            // The old listener is removed first because this view may be recycled from another
            // item; otherwise setChecked below would write into that item's flag.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Clears the previous item's picture while the new thumbnail loads.
            holder.thumb.setImageBitmap(null);

            ImageSize thumbSize = new ImageSize(AppConst.getThumbWidth(), AppConst.getThumbHeight());
            // loadImage does not draw into the view, so the holder's tag is set to the requested
            // uri when loading starts and compared on completion; a late bitmap for an item this
            // view no longer shows is dropped.
            ImageLoader.getInstance().loadImage("file://" + item.getPath(), thumbSize, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                    holder.thumb.setTag(imageUri);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    super.onLoadingComplete(imageUri, view, bitmap);
                    if (holder.thumb.getTag() != null && imageUri.equals(holder.thumb.getTag())) {

                        //图片有旋转角
                        int rotate = getExifOrientation(imageUri.substring("file://".length(), imageUri.length()));
                        // Example: a photo tagged ROTATE_90 yields 90, so the bitmap is redrawn
                        // rotated 90 degrees before display; 0 leaves it unchanged.
                        if (rotate == 90 || rotate == 180 || rotate == 270) {
                            Matrix matrix = new Matrix();
                            matrix.reset();
                            matrix.setRotate(rotate);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }

                        holder.thumb.setImageBitmap(bitmap);
                    }
                }
            });
            // Set before the new listener is attached, so restoring the state does not call
            // updateSelectionState.
            holder.checkBox.setChecked(item.isFound());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setFound(isChecked);
                    updateSelectionState();
                }
            });
        }
    }

    /**
     * Row views for the grid, filled by ImportPhotoActivity$ViewHolder_ViewBinding.
     */
    class ViewHolder extends InjectViewHolder {
        @BindView(R.id.thumb)
        ImageView thumb;
        @BindView(R.id.checkBox)
        CompoundButton checkBox;
        @BindView(R.id.loadImageProgressBar)
        ProgressBar loadImageProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // inner interface
    ///////////////////////////////////////////////////////////////////////////
    public interface AssetSelectedCallBack {
        void onSelectionChanged(boolean hasSelected);
    }


    /**
     * ---以下是处理拍照之后旋转角问题---
     */
    // 获取图片旋转角度
    public int getExifOrientation(String filepath) {
        // Returns 0 when the file cannot be opened, has no orientation tag, or holds any value
        // other than the three rotations, such as normal or mirrored orientations.
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }

            }
        }
        return degree;
    }
}
