package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.smartpixel.R;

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
    }

    private void exitWithResult() {
        recycleBitmap();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithResult();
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
