/*
 * Lets the user pick one album for a photo work passed in the intent, then sends the work to be
 * pre-published and opens the publish screen. afterInjectView relies on onInjected having already
 * read photoWork; it then uses the work for the tip text, builds a paged album list and schedules
 * the first load. AlbumAdapter keeps the single checked album, and only its checkbox listener
 * turns the publish button on. A new album can be made through AlbumCreateActivity, whose result
 * posts a create-album event on the Bus and reloads the list on success.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.tools.popview.interf.IOnHidenListener;
import com.privetix.framework.utils.PrivetixDataFormatUtil;
import com.privetix.paidashi.application.event.AlbumEvent;
import com.privetix.paidashi.application.event.WorkEvent;
import com.privetix.paidashi.domain.entity.AlbumEntity;
import com.privetix.paidashi.infrastructure.base.IPageDataQuery;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashi.presentation.adapter.PageAdapter;
import com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class SelectAlbumActivity extends InjectingActivity {

    @BindView(R.id.tipLabel)
    TextView          tipLabel;
    @BindView(R.id.ptrListView)
    PullToRefreshListView ptrListView;
    @BindView(R.id.btnPublish)
    Button            btnPublish;
    @BindView(R.id.protocolCB)
    CheckBox          protocolCB;
    @BindView(R.id.noDataTiplabel)
    TextView          noDataTiplabel;


    /**
     * Read from the launching intent's "photoWork" extra and null if that extra is absent;
     * onPublishClick writes the chosen album into it and goToPublish forwards it.
     */
    private PhotoWork     photoWork;
    @Inject
    IAccount              account;
    private AlbumAdapter  albumAdapter;
    /**
     * Shared by refresh and paging: when a page arrives it ends the pull indicator, and onLastPage
     * switches pull-up loading off or back on.
     */
    private PageAdapter.CallBack pageCallBack=new PageAdapter.CallBack() {
        @Override
        public void onDataLoaded() {
            ptrListView.onRefreshComplete();
            updateNoDataTip(false);
        }

        @Override
        public void onLastPage(boolean lastPage) {
            // PULL_FROM_START allows only pull-down refresh, so no page can be asked for past the
            // last one; BOTH turns pull-up paging back on.
            if(lastPage){
                ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else{
                ptrListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_album);
    }

    @Override
    public void onInjected() {
        photoWork = getIntent().getParcelableExtra("photoWork");
    }

    @Override
    public void afterInjectView(View rootView) {
        if (photoWork == null) {
            ToastHelper.showErrorToastRes(this, R.string.loadDataFailed);
        } else {
            // The clip count is wrapped in a font tag so Html.fromHtml renders it in that color
            // inside select_album_tip; with 3 clips the argument is the tag around the text 3.
            String color = "<font color=\"#fff000\">" + photoWork.getClips().size() + "</font>";
            tipLabel.setText(Html.fromHtml(getString(R.string.select_album_tip, color)));
        }

        // Each page holds 30 albums.
        albumAdapter = new AlbumAdapter(this, 30);
        ptrListView.setAdapter(albumAdapter);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list reloads only while it is in the REFRESHING state, but publishing is
                // disabled in every case until a checkbox is checked again.
                if(refreshView.getState()== PullToRefreshBase.State.REFRESHING){
                    albumAdapter.refresh(pageCallBack);
                }
                btnPublish.setEnabled(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is always requested; the isSelected flags of loaded albums are
                // cleared first only while the list is REFRESHING.
                if(refreshView.getState()== PullToRefreshBase.State.REFRESHING){
                    albumAdapter.clearSelection();
                }
                albumAdapter.loadPage(pageCallBack);
                btnPublish.setEnabled(false);
            }
        });

        // The first load runs 1000 ms later on the UI thread; refreshAlbums shows the refresh
        // indicator itself.
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                refreshAlbums();
            }
        }, 1000);
    }

    /**
     * Opens the terms page in whatever app handles ACTION_VIEW for its web address.
     */
    @OnClick(R.id.protocolLabel)
    void protocolLabelClick() {
        Intent intent= new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("http://www.app-site.example/terms.html");
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Disables publishing, shows the pull-down indicator and reloads from the first page;
     * pageCallBack ends the indicator when data arrives.
     */
    private void refreshAlbums() {
        btnPublish.setEnabled(false);
        ptrListView.setRefreshing(true);
        albumAdapter.refresh(pageCallBack);
    }

    /**
     * Hides the no-data label whenever the adapter has rows; with an empty list it shows the label
     * only when showTip is true and otherwise leaves it as it is, so the false passed from
     * onDataLoaded can only hide it.
     */
    private void updateNoDataTip(boolean showTip){
        if(albumAdapter.getCount()==0){
            if(showTip){
                noDataTiplabel.setVisibility(View.VISIBLE);
            }
        }else{
            noDataTiplabel.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.newAlbumLabel)
    void newAlbumLabelClick() {
        Intent intent = new Intent(this, AlbumCreateActivity.class);

        // Request code 101 is matched in onActivityResult to read back the new album's title.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 counts, and its extras must carry the title under
        // "title".
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Bundle bundle=data.getExtras();
            String albumName=bundle.getString("title");
            createAlbum(albumName);
        }
    }

    private void createAlbum(String albumName) {
        // Creating an album needs a logged-in account, because the account's username is sent with
        // the title.
        if (!account.isLoggedIn()) {
            ToastHelper.showErrorToastRes(this, R.string.please_login);
            return;
        }

        request = new AlbumEvent("PhotoEvent_createAlbum", account.getUsername(), albumName);
        // The wait popup stays up until the Bus replies; on success the list reloads so the new
        // album shows, otherwise the error Bundle in the response becomes a toast message.
        showPopup(request, getString(R.string.please_waiting));
        Bus.execute(request, new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                dismissPopup();
                if (response.getStatus().isSuccess()) {
                    refreshAlbums();
                } else {
                    ToastHelper.showErrorToast(activity, PrivetixDataFormatUtil.getErrorMessage(SelectAlbumActivity.this, (Bundle) response.getData()));
                }
            }
        });
    }

    @OnClick(R.id.btnPublish)
    void onPublishClick() {
        // Two checks in order: the protocol box must be checked, then an album must be selected,
        // and each failure shows its own toast and stops.
        if (!protocolCB.isChecked()) {
            ToastHelper.showErrorToastRes(this, R.string.please_accept_protocol);
            return;
        }

        AlbumEntity selectedAlbum = albumAdapter.getSelectedAlbum();
        if (selectedAlbum != null) {
            // The album id is stored as a string and parsed with Integer.valueOf, so a non-numeric
            // id throws NumberFormatException here.
            final int albumId = Integer.valueOf(selectedAlbum.getId());
            photoWork.setAlbumsId(albumId);
            photoWork.setAlbumsName(selectedAlbum.getTitle());
            photoWork.setNote(selectedAlbum.getDetail());
            publishWork();
        } else {
            ToastHelper.showErrorToastRes(this, R.string.please_select_upload_album);
        }
    }

    private void publishWork() {
        request = new WorkEvent("WorkEvent_prePublish", photoWork);
        // The user can hide the progress popup, and its hide listener then calls cancelRequest for
        // the pending work event.
        final PopView popView = PopupHelper.showProgressByResId(this, R.string.please_waiting, true, false, new IOnHidenListener() {
            @Override
            public void onHidden() {
                cancelRequest();
            }
        });
        Bus.execute(request, new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                // Only a success or a failure status dismisses the popup; any other status leaves
                // it showing.
                if (response.getStatus().isSuccess()) {
                    popView.dismiss();
                    goToPublish();
                } else if (response.getStatus().isFailed()) {
                    popView.dismiss();
                    String message = PrivetixDataFormatUtil.getErrorMessage(SelectAlbumActivity.this, (Bundle) response.getData());
                    ToastHelper.showErrorToast(SelectAlbumActivity.this, message);
                }
            }
        });
    }

    private void goToPublish() {
        // Finishing before starting PublishActivity drops this screen from the back stack; the
        // updated work travels in the "work" extra.
        finish();
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("work", photoWork);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_OK to the caller and closes, consuming the key; every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the thumbnail, title, photo count and checkbox views of one album row.
     */
    static class ViewHolder extends InjectViewHolder{

        @BindView(R.id.thumb)ImageView thumb;
        @BindView(R.id.albumNameLabel)TextView albumNameLabel;
        @BindView(R.id.photoNumLabel)TextView photoNumLabel;
        @BindView(R.id.checkBox)CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Paged album list with single selection: selectedAlbum is the one checked entity, and only
     * that entity's isSelected flag can show as a checked box.
     */
    class AlbumAdapter extends PageAdapter<AlbumEntity, ViewHolder>{

        private AlbumEntity selectedAlbum;

        public AlbumAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        public AlbumEntity getSelectedAlbum() {
            return selectedAlbum;
        }

        @Override
        protected IPageDataQuery<AlbumEntity> createDataQuery(int pageSize) {
            return new AlbumPageDataQuery(pageSize);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_selected_album;
        }

        @Override
        protected ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindViewHolder(ViewHolder holder, final AlbumEntity entity) {
            // The listener is removed before setChecked so that restoring the box of a reused row
            // does not fire the previous entity's listener and change the selection.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Identity check: if A is checked and the user then checks B, selectedAlbum becomes B,
            // the redraw rebinds A, and A's box shows unchecked.
            if (selectedAlbum == entity) {
                holder.checkBox.setChecked(selectedAlbum.isSelected());
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.albumNameLabel.setText(entity.getTitle());
            holder.photoNumLabel.setText(entity.getPhotoNum() + "张");

            Picasso.with(getContext())
                    .load(entity.getThumb())
                    .into(holder.thumb);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    entity.setSelected(isChecked);
                    // Checking a row makes it the selection and enables publishing; unchecking
                    // clears the selection and disables publishing, and every row is then redrawn.
                    if (isChecked) {
                        selectedAlbum = entity;
                        btnPublish.setEnabled(true);
                    } else {
                        selectedAlbum = null;
                        btnPublish.setEnabled(false);
                    }
                    notifyItemsChanged();

                }
            });
        }

        /**
         * Resets the isSelected flag on every loaded album but leaves selectedAlbum pointing at
         * its entity.
         */
        public void clearSelection(){
            for(AlbumEntity album:getItems()){
                if(album.isSelected()){
                    album.setSelected(false);
                }
            }
        }
    }
}
