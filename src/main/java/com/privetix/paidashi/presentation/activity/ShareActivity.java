/*
 * Share screen built around a ShareEntity, either parcelled in the intent or assembled from
 * third-party extras in onInjected. afterInjectView sets up an optional "yes" button and an
 * optional HTML5 preview with an editable description, then hands the entity to ShareView. The
 * activity registers on Bus in afterInjectView and unregisters in onDestroy. In between,
 * third-party login and logout events and share start, failure and success events are passed on to
 * ShareView. onDestroy also clears ShareView's finished tasks and deletes the temp directory under
 * the app root.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashi.presentation.component.ShareView;
import com.privetix.smartpixel.R;
import com.privetix.system.event.LoginFail3rdEvent;
import com.privetix.system.event.Logined3rdEvent;
import com.privetix.system.event.Logout3rdEvent;
import com.privetix.system.event.ShareFailEvent;
import com.privetix.system.event.ShareStartEvent;
import com.privetix.system.event.ShareSuccessEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ShareActivity extends InjectingActivity
{
    @BindView(R.id.shareView)
    ShareView shareView;
    @BindView(R.id.btnYes)
    Button btnYes;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.iv_VideoThumb)
    ImageView mIvVideoThumb;
    @BindView(R.id.btn_PlayHtml5)
    Button mBtnPlayHtml5;
    @BindView(R.id.et_Description)
    EditText mEtDescription;
    @BindView(R.id.tv_InputLength)
    TextView mTvInputLength;
    @BindView(com.privetix.system.R.id.container)
    LinearLayout mLlContainer;

    /**
     * ShareView gets this object, and in HTML5 mode the description editor keeps writing its text
     * into content.
     */
    private ShareEntity shareEntity;
    private boolean fromWeb; // web页面的分享调用
    private boolean html5Mode = false;

    @BindView(R.id.ll_Html5)
    FrameLayout mLlHtml5;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
    }

    @Override
    public void onInjected()
    {
        super.onInjected();
        // Without a parcelled entity, a new one is filled from five string extras; any missing key
        // leaves its field null.
        this.shareEntity = getIntent().getParcelableExtra("shareEntity");
        if (shareEntity == null)
        {
            shareEntity = new ShareEntity();
            Bundle from3rdApp = getIntent().getExtras();
            shareEntity.iconUrl = from3rdApp.getString("type");
            shareEntity.shareText = from3rdApp.getString("photoPath");
            shareEntity.imageUrl = from3rdApp.getString("targetUrl");
            shareEntity.content = from3rdApp.getString("shareContent");
            shareEntity.title = from3rdApp.getString("title");
        }

        // Defaults to false; it is later copied into ShareView.selectable.
        fromWeb = getIntent().getBooleanExtra("fromWebFlag", false);
    }

    @Override
    public void afterInjectView(View view)
    {
        super.afterInjectView(view);

        Bus.register(this);
        FileUtil.readRawJsonObject(this, R.raw.share_config);

        // With a yesLabel extra, the yes button shows that text, and a tap finishes the screen and
        // opens the entity's imageUrl in a web view. Without the extra the button is hidden.
        String yesLabel = getIntent().getStringExtra("yesLabel");
        if (yesLabel != null)
        {
            btnYes.setText(yesLabel);
            btnYes.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                    WebViewHelper.openUrl(activity, shareEntity.imageUrl);
                }
            });
        }
        else
        {
            btnYes.setVisibility(View.GONE);
        }

        html5Mode = getIntent().getBooleanExtra("Html5",false);

        // HTML5 mode shows the video preview, fills the description, tracks edits and hides the
        // cancel button.
        if(html5Mode)
        {
            // Removes the finish-on-tap set by the binding, so taps on the container no longer
            // close the screen in this mode.
            mLlContainer.setOnClickListener(null);
            mLlHtml5.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(shareEntity.coverUrl, mIvVideoThumb);
            mBtnPlayHtml5.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    WebViewHelper.openUrl(activity,shareEntity.imageUrl);
                }
            });

            //如果使用模板描述，默认显示
            if(mEtDescription.getText().toString().length() < 255)
            {
                // Uses the title alone when the description is null or equals the title. Otherwise
                // it uses "title description", separated by one space, or the description alone when
                // there is no title.
                if(shareEntity.description == null || shareEntity.description.equals(shareEntity.title))
                {
                    mEtDescription.setText(shareEntity.title);
                }
                else
                {
                    mEtDescription.setText(shareEntity.title == null ? shareEntity.description : shareEntity.title + " " +shareEntity.description);
                }

                // The counter shows the character count. For example, title "A" and description
                // "BC" give the text "A BC" and a count of 4, and that text becomes content.
                mTvInputLength.setText(""+mEtDescription.getText().toString().length());
                shareEntity.content = mEtDescription.getText().toString();
            }

            mEtDescription.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // At 255 characters or more, the counter and content keep their last values
                    // below 255; the text in the field is not trimmed.
                    if(mEtDescription.getText().toString().length() < 255)
                    {
                        mTvInputLength.setText(""+mEtDescription.getText().toString().length());
                        shareEntity.content = mEtDescription.getText().toString();
                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    // This repeats the onTextChanged update, so each edit runs the same check
                    // twice with the same result.
                    if(mEtDescription.getText().toString().length() < 255)
                    {
                        mTvInputLength.setText(""+mEtDescription.getText().toString().length());
                        shareEntity.content = mEtDescription.getText().toString();
                    }
                }
            });

            btnCancel.setVisibility(View.GONE);
        }
        else {
            mLlHtml5.setVisibility(View.GONE);
        }


        // ShareView receives the mode and the alert builder before init, and the selectable flag
        // only after init.
        shareView.setHtml5(html5Mode);
        shareView.alertBuilder = viewAlertBuilder;
        shareView.init(this, shareEntity);
        shareView.selectable = fromWeb;
    }

    @OnClick(com.privetix.system.R.id.container)
    void containerClick() {
        finish();
    }

    @OnClick(R.id.btnCancel)
    void onBtnCancelClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        // The null check lets onDestroy run even if the view was never bound.
        if (shareView != null)
            shareView.clearFinishedTasks();
        super.onDestroy();
        clearTempFiles();
        Bus.unregister(this);
    }

    private void clearTempFiles() {
        // Deletes the temp directory under AppDirectory's root and everything in it on every
        // destroy.
        File tempDir = new File(AppDirectory.getRootPath() + "/temp");
        if (tempDir.exists())
        {
            FileUtil.deleteRecursive(tempDir);
        }
    }

    public void onEventMainThread(Logout3rdEvent event)
    {
        if (shareView != null)
        {
            shareView.onPlatformCancel(event.getLogoutType());
        }
    }

    public void onEventMainThread(LoginFail3rdEvent event)
    {
        ToastHelper.showErrorToast(this, getString(R.string.i18n_share_bound_fail));
    }

    /**
     * Login and logout pass only their platform type to ShareView; the three share events are
     * forwarded unchanged.
     */
    public void onEventMainThread(Logined3rdEvent event)
    {
        shareView.onPlatformStart(event.getLoginType());
    }

    public void onEventMainThread(ShareStartEvent event)
    {
        shareView.onEventMainThread(event);
    }

    public void onEventMainThread(ShareFailEvent event)
    {
        shareView.onEventMainThread(event);
    }

    public void onEventMainThread(ShareSuccessEvent event)
    {
        shareView.onEventMainThread(event);
    }

}
