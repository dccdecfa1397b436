/*
 * Full-screen pager over the recent-photo list shared through AppData, where the user pages
 * through photos, marks up to 20 for upload, rotates the current one by 90 degrees or deletes it.
 * afterInjectView wires the title-bar check box, reads the starting page from the intent and
 * builds the adapter. currentIndex follows the pager and is the index every button acts on. Upload
 * passes through login (request 3) to album selection (request 4). Back and goBack return
 * RESULT_OK with refreshFlag, telling the caller whether selections or deletions changed the list.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.Dimension;
import com.privetix.paidashi.application.event.PhotoEvent;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.entity.PhotoEntity;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.component.ViewPagerFixed;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreviewActivity extends InjectingActivity {
    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.viewPager) ViewPagerFixed viewPager;
    @BindView(R.id.btnUpload) Button btnUpload;
    @BindView(R.id.btnShare) Button btnShare;

    @BindView(R.id.btnDelete) Button btnDelete;
    @BindView(R.id.btnRotation) Button btnRotation;
    @BindView(R.id.tvSelectCounts) TextView tvSelectCounts;
    @BindView(R.id.bottomLayout) View bottomLayout;
    private PhotoAdapter photoAdapter;

    @Inject
    IAccount account;
    private CheckBox selectCheckBox;
    /**
     * Set when a selection flag changes or a photo is deleted; finishWithResult reports it to the
     * caller so it knows to reload.
     */
    private boolean refreshFlag;
    /**
     * Built by btnUploadClick from the selected clips and held so startSelectAlbum can still send
     * it after the login round trip.
     */
    private PhotoWork photoWork;
    protected int currentIndex;

    /**
     * The same list object as AppData's recentPhotos, not a copy, so selection flags and removals
     * made here are seen by anything else reading that list.
     */
    ArrayList<PhotoEntity> photoEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);

    }

    /**
     * Shows or hides the title bar and the bottom buttons together, keyed on the title bar's state
     * so both stay in step; INVISIBLE keeps their space, so the pager does not reflow.
     */
    private void toggleTitleBar() {
        if (titleBar.getVisibility() == View.INVISIBLE) {
            titleBar.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterInjectView(View rootView) {
        super.afterInjectView(rootView);

        Bus.post(new StatisticsEvent("onStatisticsEvent", "photo_view_counts"));

        // The selection check box is built in code and placed as the title bar's right view with a
        // 10 dp right margin.
        selectCheckBox = new CheckBox(this);
        selectCheckBox.setButtonDrawable(R.drawable.checkbox_yellow);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.rightMargin = Dimension.dpToPx(10, this);
        titleBar.setRightViewWithParams(selectCheckBox, lllp);
        selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked is the new state.
                // Checking is allowed while fewer than 20 are selected: with 19 selected, 19 < 20
                // passes and the count becomes 20; with 20, the box is unchecked again and an
                // error toast names the limit.
                if (selectCheckBox.isChecked()) {
                    if (countSelected() < 20) {
                        photoEntities.get(currentIndex).setSelected(selectCheckBox.isChecked());
                        refreshFlag = true;
                        updateSelectCount();
                    } else {
                        selectCheckBox.setChecked(false);
                        ToastHelper.showErrorToast(activity, getString(R.string.beyond_publish_photos, 20));
                    }
                } else {
                    // Unchecking has no limit and always records the change.
                    photoEntities.get(currentIndex).setSelected(selectCheckBox.isChecked());
                    refreshFlag = true;
                    updateSelectCount();
                }
            }
        });

        // Taps on the content view toggle the bars, as taps on each photo view do through the
        // listener set in instantiateItem.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTitleBar();
            }
        });


        // Without extras or without the key, getInt yields 0 and the pager starts at the first
        // photo.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentIndex = extras.getInt("selectPageIndex");
        }

        // The list must be non-empty and hold an entry at currentIndex, because the check box
        // state is read from that entry straight after the adapter is set.
        photoEntities = AppData.getInstance().recentPhotos;

        photoAdapter = new PhotoAdapter();
        photoAdapter.setPhotos(photoEntities);
        viewPager.setAdapter(photoAdapter);
        viewPager.setCurrentItem(currentIndex);

        selectCheckBox.setChecked(photoEntities.get(currentIndex).isSelected());

        // Each page change moves currentIndex and shows that photo's flag; setChecked does not run
        // the click listener, so it does not count as a change.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                selectCheckBox.setChecked(photoEntities.get(currentIndex).isSelected());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        updateSelectCount();
    }


    /**
     * Shows the selected count in the badge, hiding it at zero; with 3 selected the badge reads
     * "3".
     */
    private void updateSelectCount() {
        if (photoEntities.size() == 0) {
            return;
        }
        int count = countSelected();
        if (count == 0) {
            tvSelectCounts.setVisibility(View.INVISIBLE);
        } else {
            tvSelectCounts.setVisibility(View.VISIBLE);
            tvSelectCounts.setText(count + "");
        }
    }

    /**
     * Scans the whole list on each call, so the cost grows with the number of photos.
     */
    private int countSelected() {
        int selectedCount = 0;
        if (photoEntities.size() == 0) {
            return selectedCount;
        }

        int size = photoEntities.size();

        for (int i = 0; i < size; i++) {
            selectedCount = photoEntities.get(i).isSelected() ? selectedCount + 1 : selectedCount;
        }

        return selectedCount;
    }


    /**
     * Finds the page's view by the clip-path tag set in instantiateItem, turns the displayed
     * bitmap a further 90 degrees and records the cumulative angle in the clip. If the image has
     * not yet loaded as a BitmapDrawable it returns before touching the clip.
     */
    protected void rotatePhoto() {
        PhotoEntity pe = photoAdapter.getPhoto(currentIndex);
        PhotoClipVO photoClipVO = pe.getClip();
        PhotoView photoView = (PhotoView) viewPager.findViewWithTag(photoClipVO.getPath());
        Drawable drawable = photoView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        // The angle wraps modulo 360: 270 becomes (270 + 90) % 360 = 0.
        photoClipVO.setRotation((int)(photoClipVO.getRotation()+90) % 360);
        Bitmap bit = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        // Rotates the bitmap already on screen instead of reloading the file; the final true asks
        // for filtering while transforming.
        matrix.setRotate(90);
        photoView.setImageBitmap(Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true));
        // The in-memory clip already carries the new angle, which instantiateItem hands to Picasso
        // when the page is rebuilt; the save also stores it, and a SQLException is only printed,
        // leaving the on-screen rotation in place.
        try {
            StoryAssetCenter.getInstance().saveOrUpdatePhoto(photoClipVO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnRotation) void onBtnRotationClick() {
        rotatePhoto();
    }

    /**
     * Does nothing when no photo is selected. Otherwise it packs the selected clips into a
     * PhotoWork and goes to album selection, going to the login screen first when signed out; that
     * result returns through onActivityResult with request code 3.
     */
    @OnClick(R.id.btnUpload) void btnUploadClick() {
        List<PhotoClipVO> photoClips = getSelectedClips();
        if (photoClips.size() > 0) {
            photoWork = new PhotoWork();
            photoWork.setClips(photoClips);

            if (account.isLoggedIn()) {
                startSelectAlbum();
            } else {
                Intent intent = new Intent(PhotoPreviewActivity.this, LoginActivity3rd.class);
                startActivityForResult(intent, 3);
            }
        }
    }


    /**
     * A successful login (request 3) continues to album selection. Album selection (request 4)
     * closing with a non-OK result closes this screen too. Other combinations do nothing here.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                startSelectAlbum();
            }
        } else {
            if (requestCode == 4) {
                finish();
            }
        }

    }

    /**
     * photoWork must already be set by btnUploadClick; it travels to the album screen as the
     * "photoWork" extra.
     */
    private void startSelectAlbum() {
        Intent intent = new Intent(PhotoPreviewActivity.this, SelectAlbumActivity.class);
        intent.putExtra("photoWork", photoWork);
        startActivityForResult(intent, 4);
    }

    /**
     * 获得删选状态的图片
     */
    private List<PhotoClipVO> getSelectedClips() {
        // Keeps list order and returns an empty list when nothing is selected.
        List<PhotoClipVO> photoClips = new ArrayList<PhotoClipVO>();
        for (PhotoEntity photo : photoEntities) {
            if (photo.isSelected()) {
                photoClips.add(photo.getClip());
            }
        }
        return photoClips;
    }

    /**
     * Deletion runs only after the user confirms in a yes/no alert.
     */
    @OnClick(R.id.btnDelete) void onBtnDeleteClick() {
        PopupHelper.showYesNoAlert(viewAlertBuilder, getString(R.string.confirm_delete), new MsgAlertListener() {
            @Override
            public boolean onConfirm(IViewAlert alert) {
                deletePhoto();
                return true;
            }
        });
    }

    /**
     * Deletes only the current photo, wrapped in a one-element list. The delete event runs on a
     * worker thread, and its response is handled on the main looper, where the list and views may
     * be touched.
     */
    private void deletePhoto() {
        List<PhotoClipVO> photoClips = new ArrayList<PhotoClipVO>();
        photoClips.add(photoEntities.get(currentIndex).getClip());

        Bus.execute(new PhotoEvent("PhotoEvent_delteList", photoClips),
                new ICommandResponseListener() {
                    @Override
                    public void onResponse(Response response) {
                        refreshFlag = true;
                        // When the last photo is gone the screen closes with refreshFlag true.
                        // Otherwise it steps back one page: deleting index 3 shows index 2, while
                        // deleting index 0 stays at 0, which now holds the former second photo.
                        photoEntities.remove(currentIndex);
                        if (photoEntities.size() == 0) {
                            finishWithResult();
                        } else {
                            currentIndex = Math.max(0, currentIndex - 1);

                            // Setting the adapter again makes the pager rebuild its pages from the
                            // shortened list.
                            photoAdapter.setPhotos(photoEntities);
                            viewPager.setAdapter(photoAdapter);
                            viewPager.setCurrentItem(currentIndex);

                            // Check box and badge are brought in line with the photo now current.
                            selectCheckBox.setChecked(photoEntities.get(currentIndex).isSelected());
                            updateSelectCount();
                        }
                    }
                }, ExecuteType.asyncThread, Looper.getMainLooper());
    }

    /**
     * The title-bar back action and the hardware back key both go through finishWithResult, so the
     * caller receives refreshFlag either way.
     */
    @Override
    protected void goBack() {
        finishWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                finishWithResult();
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The result code is RESULT_OK whether or not anything changed, so the caller tells the two
     * apart by refreshFlag alone.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("refreshFlag", refreshFlag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pager adapter over the same list object as photoEntities. Each page is a FrameLayout holding
     * one zoomable photo view, and that FrameLayout is also the page key, which isViewFromObject
     * compares by identity and destroyItem removes.
     */
    class PhotoAdapter extends PagerAdapter {
        List<PhotoEntity> photos;

        public void setPhotos(List<PhotoEntity> photos) {
            this.photos = photos;
        }

        public PhotoEntity getPhoto(int position) {
            return photos.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 before setPhotos has been called.
            return (photos != null) ? photos.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }


        @Override public Object instantiateItem(ViewGroup container, int position) {

            FrameLayout frameLayout = new FrameLayout(getApplicationContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));


            final MyPhotoView photoView = new MyPhotoView(PhotoPreviewActivity.this);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override public void onViewTap(View view, float x, float y) {
                    toggleTitleBar();
                }
            });
            PhotoEntity pe = getPhoto(position);

            PhotoClipVO photoClipVO = pe.getClip();
            // The path tag is how rotatePhoto later finds this page's view.
            photoView.setTag(photoClipVO.getPath());
            File file = new File(photoClipVO.getPath());
            Log.d("@@@@", "+++++++++++++" + pe.getClip().getRotation());
            // kept in a field so Picasso's weak reference to the target survives the load
            photoView.picassoTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    photoView.setImageBitmap(bitmap);
                    Log.d("@@@@", "1``````````````````````````load success");
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.e("@@@@", "error load img");
                }

                @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.d("@@@@", "load img+-+-+-+-+-+-+");
                }
            };
            // Picasso decodes the file off the main thread and applies the clip's stored rotation,
            // so a page rebuilt after a rotation loads already turned.
            Picasso.with(getApplicationContext()).load(file).rotate(pe.getClip().getRotation()).into(photoView.picassoTarget);

            frameLayout.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The frame fills the pager and is returned as this page's key.
            container.addView(frameLayout, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return frameLayout;
        }
    }

}
