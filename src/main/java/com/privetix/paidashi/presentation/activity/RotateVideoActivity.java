package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.smartpixel.R;

import java.sql.SQLException;
import java.util.List;

/**
 * desc： 视频旋转Activity.
 */

public class RotateVideoActivity extends InjectingActivity {

    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.rotateRightImg)
    ImageView rotateRightImg;

    @BindView(R.id.waiting)
    View waiting;

    private AVConvert converter;
    private VideoWork videoWork;
    private VideoClipVO clip;
    private int rotation = 0;
    private Bitmap sourceBitmap;
    private int sourceWidth;
    private int sourceHeight;
    private float scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate_video);
    }

    @Override
    public void onInjected() {
        Intent intent = getIntent();
        videoWork = intent.getParcelableExtra("videoWork");
    }

    @Override
    public void afterInjectView(View rootView) {
        ThreadHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    private void initData() {
        try {
            List<WorkTable> workTables = StoryWorkCenter.getInstance().queryWorkTables(videoWork.getWorkId());
            clip = StoryAssetCenter.getInstance().getVideo(workTables.get(0).getClipId());
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        sourceBitmap = BitmapFactory.decodeFile(clip.getThumbPath());
        sourceWidth = sourceBitmap.getWidth();
        sourceHeight = sourceBitmap.getHeight();
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Scaled by the longer side, so the thumbnail fits thumb at any rotation.
                scale = (float) Math.min(thumb.getWidth(), thumb.getHeight()) / Math.max(sourceWidth, sourceHeight);
                updateThumbnail();
                waiting.setVisibility(View.GONE);
            }
        });
    }

    private void rotateBy(boolean right) {
        if (right) {
            rotation = (rotation + 90) % 360;
        } else {
            rotation = (rotation + 270) % 360;
        }
        updateThumbnail();
    }

    private void updateThumbnail() {
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.setRotate(rotation);
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight, rotateMatrix, true);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
        thumb.setImageBitmap(bitmap);
    }

    @OnClick(R.id.rotateLeftImg)
    void rotateLeftImgClick() {
        rotateBy(false);
    }

    @OnClick(R.id.rotateRightImg)
    void rotateRightImgClick() {
        rotateBy(true);
    }

    @OnClick(R.id.btnPublish)
    void btnPublishClick() {
        publishVideo();
    }

    private void publishVideo() {
        waiting.setVisibility(View.VISIBLE);
        ThreadHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                FileUtil.createDirectory(videoWork.getWorkDir(RotateVideoActivity.this).getAbsolutePath(), true);
                converter = new AVConvert();
                converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
                    @Override
                    public void onOver(AVConvert converter, Object result) {
                        ThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                exitWithResult();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
                converter.convertVideo(clip.getPath(), videoWork.getCardPath(RotateVideoActivity.this), null, 0,
                        clip.getDuration() / 1000f, rotation, false, false);
            }
        });
    }

    private void exitWithResult() {
        recycleBitmap();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmap();
        if (converter != null) {
            converter.cancel();
            converter = null;
        }
    }

    private void recycleBitmap() {
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }
}
