/*
 * Shows a photo work passed in by the launching intent and offers to publish it. If the intent
 * carries no work, the screen closes and view setup then draws nothing. Publishing sends the work
 * to album selection when the injected account is logged in; otherwise it opens login without the
 * work.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

public class EditPhotoActivity extends InjectingActivity {

  private PhotoWork photoWork;

  @Inject
  IAccount account;

  @BindView(R.id.thumb)
  ImageView thumb;

  @BindView(R.id.thumbNumLabel)
  TextView thumbNumLabel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_photo);
  }

  @Override
  public void onInjected() {
    // Reads the work passed under the key "photoWork". When it is absent, an error toast is shown
    // and the screen closes.
    photoWork = getIntent().getParcelableExtra("photoWork");
    if (photoWork == null) {
      ToastHelper.showErrorToastRes(this, R.string.get_work_failed);
      finish();
    }
  }


  @Override
  public void afterInjectView(View root) {
    // This is reached after a missing work has already triggered finish, and returning here avoids
    // dereferencing null.
    if (photoWork == null) {
      return;
    }
    // Picasso scales and center-crops the thumbnail file to exactly 240×180 pixels.
    Picasso.with(this).load(new File(photoWork.getThumbPath())).resize(240, 180).centerCrop().into(thumb);
    // For example, a work with 3 clips shows "3张图片".
    thumbNumLabel.setText(photoWork.getClips().size() + "张图片");
  }

  @OnClick(R.id.btnPublish)
  void publishClick() {
    if (account.isLoggedIn()) {
      Intent intent = new Intent(this, SelectAlbumActivity.class);
      intent.putExtra("photoWork", photoWork);
      startActivity(intent);
    } else {
      startActivity(new Intent(this, LoginActivity3rd.class));
    }
  }
}
