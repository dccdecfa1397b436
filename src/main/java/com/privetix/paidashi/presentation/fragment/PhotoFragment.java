/*
 * Shows photo clips from a PhotoEvent query in a three-column grid split into date sections, lets
 * the user select up to 20, and deletes or publishes the selection. onResume registers on the Bus
 * and runs the query asynchronously, and its result becomes PhotoEntity objects in photoEntities.
 * RcyAdapter aliases that same list, derives header and photo rows from it, and reports checkbox
 * changes so refreshCount can update the counter and buttons. Delete and publish read the
 * selection from that list. Login, album selection and preview screens report back through
 * onActivityResult by request code. refreshCount and the click handlers read adapter, which
 * setupRecyclerView creates from onViewReady, so that has to run first.
 */
package com.privetix.paidashi.presentation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.privetix.framework.utils.BitmapUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.application.event.PhotoEvent;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.entity.PhotoEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.activity.AlbumActivity;
import com.privetix.paidashi.presentation.activity.ImportPhotoActivity;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.activity.PhotoPreviewActivity;
import com.privetix.paidashi.presentation.activity.SelectAlbumActivity;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.recorder.application.event.CapturePhotoCallBackEvent;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotoFragment extends InjectingFragment {
    /**
     * Shared by the adapter's section layout, both header-repositioning listeners below and the
     * scroll after a delete.
     */
    LayoutManager layoutManager;
    /**
     * Inflated once by onCreateView and returned again whenever the view is recreated;
     * onDestroyView detaches it so it can be added again.
     */
    private View rootView;
    @Inject
    IAccount account;
    @BindView(R.id.numLabel)
    TextView numLabel;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnPublish)
    Button btnPublish;
    @BindView(R.id.noDataTiplabel)
    TextView noDataTiplabel;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.importBox)
    View importBox;

    private RcyAdapter adapter;
    /**
     * Set after the first initViews, so super.initViews runs once for the cached rootView and not
     * again each time the view is recreated.
     */
    private boolean loaded = false;
    /**
     * Photo list shared with RcyAdapter: setEntities replaces this field and buildItems reads it.
     * Each entity's selected flag is the selection state read by delete, publish and refreshCount.
     */
    private List<PhotoEntity> photoEntities = new ArrayList<>();
    /**
     * Built by onPublishClick and kept, so a publish that has to log in first can continue from
     * onActivityResult with request code 3.
     */
    private PhotoWork photoWork;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same view tree, keeping the list
        // and bindings from before.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        }
        return rootView;
    }

    @Override
    public void initViews(View rootView2) {
        if (!loaded) {
            super.initViews(rootView2);
            loaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only between onResume and onPause; a capture missed while paused is
        // picked up by the query below, which runs on every resume.
        Bus.register(this);
        refreshCount();
        queryPhotoList();
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(this);
    }

    public void onEventMainThread(CapturePhotoCallBackEvent event) {
        // Only the capture-success key triggers a reload; any other key is ignored.
        if ("CapturePhotoCallBackEvent_captrueSuccess".equals(event.getKey())) {
            queryPhotoList();
        }
    }

    @Override
    public void onViewReady(View view) {
        setupRecyclerView();
    }

    private void updateEmptyLabel() {
        if (photoEntities.size() == 0) {
            noDataTiplabel.setVisibility(View.VISIBLE);
        } else {
            noDataTiplabel.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        adapter = new RcyAdapter();
        layoutManager = new LayoutManager(getActivity());
        layoutManager.setSmoothScrollEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(adapter);

        // Called for each checkbox change and for each clip cleared in clearSelection, so the
        // counter and buttons follow the selection.
        adapter.setSelectChangeListener(new IPhotoSelectChange() {
            @Override
            public void onSelectChanged(PhotoClipVO clip, boolean selected) {
                refreshCount();
            }
        });

        // When the adapter's first item, the top date header, is attached, lays it out again with
        // the same top offset the scroll listener computes, so it shows the adjusted bounds before
        // any scroll happens.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            // secondViewTop holds the top of item 1 from the first time both items were found
            // (firstPass) and is the reference for later offsets. This listener and the scroll
            // listener each keep their own copy.
            private int viewTop = 0;
            private int secondViewTop = 0;
            private boolean firstPass = true;
            private int top1 = 0;

            @Override
            public void onChildViewAttachedToWindow(View view) {
                View firstViews = layoutManager.findViewByPosition(0);
                if (firstViews != null) {
                    if (firstViews == view) {
                        Log.e("---", "------------------------");
                        View secondViews = layoutManager.findViewByPosition(1);
                        if (view != null) {
                            View importViews = view.findViewById(R.id.importBox);
                            int bottoms = layoutManager.getDecoratedBottom(view);
                            viewTop = layoutManager.getDecoratedTop(view);
                            int leftss = layoutManager.getDecoratedLeft(view);
                            int rightss = layoutManager.getDecoratedRight(view);
                            if (secondViews != null) {
                                if (firstPass) {
                                    secondViewTop = layoutManager.getDecoratedTop(secondViews);
                                    firstPass = false;
                                }
                                int topss = layoutManager.getDecoratedTop(secondViews);
                                // While item 1's top lies between header height minus import-box
                                // height and header height, the offset is how far item 1 has moved
                                // from its first top; otherwise it is the full import-box height.
                                // Example: header 300, import box 200, first top 300, now 250: 250
                                // is within 100..300, so top1 = 50.
                                if (topss <= view.getHeight() && topss >= view.getHeight() - importViews.getHeight()) {
                                    top1 = secondViewTop - topss;
                                } else {
                                    top1 = importViews.getHeight();
                                }
                            } else {
                                top1 = importViews.getHeight();
                            }
                            Log.e("top", "secondViewTop-->" + secondViewTop + "viewTop-->" + viewTop + "top1-->" + top1 + "import.getHeight()-->" + importViews.getHeight());
                            // Moves only the top edge up by top1 and keeps left, right and bottom
                            // as they were.
                            layoutManager.layoutDecorated(view, leftss, viewTop - top1, rightss, bottoms);
                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
        // Repeats the header layout on every scroll while the list has items, as long as position
        // 0 is still laid out.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                              private int viewTop = 0;
                                              private int secondViewTop = 0;
                                              private boolean firstPass = true;
                                              private int top1 = 0;

                                              @Override
                                              public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                  super.onScrollStateChanged(recyclerView, newState);
                                                  Log.e("----", "----------onScrollStateChanged-----------");
                                              }

                                              @Override
                                              public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                  super.onScrolled(recyclerView, dx, dy);
                                                  if (adapter.getItemCount() > 0) {
                                                      View firstViews = layoutManager.findViewByPosition(0);
                                                      View secondViews = layoutManager.findViewByPosition(1);
                                                      if (firstViews != null) {
                                                          View importViews = firstViews.findViewById(R.id.importBox);
                                                          int bottoms = layoutManager.getDecoratedBottom(firstViews);
                                                          viewTop = layoutManager.getDecoratedTop(firstViews);
                                                          int leftss = layoutManager.getDecoratedLeft(firstViews);
                                                          int rightss = layoutManager.getDecoratedRight(firstViews);
                                                          if (secondViews != null) {
                                                              if (firstPass) {
                                                                  secondViewTop = layoutManager.getDecoratedTop(secondViews);
                                                                  firstPass = false;
                                                              }
                                                              int topss = layoutManager.getDecoratedTop(secondViews);
                                                              if (topss <= firstViews.getHeight() && topss >= firstViews.getHeight() - importViews.getHeight()) {
                                                                  top1 = secondViewTop - topss;
                                                              } else {
                                                                  top1 = importViews.getHeight();
                                                              }
                                                          } else {
                                                              top1 = importViews.getHeight();
                                                          }
                                                          Log.e("top", "secondViewTop-->" + secondViewTop + "viewTop-->" + viewTop + "top1-->" + top1 + "import.getHeight()-->" + importViews.getHeight());
                                                          layoutManager.layoutDecorated(firstViews, leftss, viewTop - top1, rightss, bottoms);
                                                      }
                                                  }
                                              }
                                          }
        );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Counts selected entities by scanning photoEntities through the adapter, so adapter must
     * already exist. INVISIBLE keeps the label's space when nothing is selected.
     */
    private void refreshCount() {
        int count = adapter.getSelectedClips().size();
        numLabel.setText(String.valueOf(count));
        numLabel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        btnDelete.setEnabled(count > 0);
        btnPublish.setEnabled(count > 0);
    }

    @OnClick(R.id.importPhotoBox)
    void importPhotoBoxClick() {
        // Request code 5 has no success branch in onActivityResult; a non-OK result there only
        // refreshes the count.
        NavHelper.startActivityForResult(getActivity(), ImportPhotoActivity.class, null, 5);
    }

    @OnClick(R.id.btnMyAlbum)
    void btnMyAlbumClick() {
        // Without a login, opens the login screen with request code 2; a successful login then
        // opens AlbumActivity from onActivityResult.
        if (!account.isLoggedIn())
            NavHelper.startActivityForResult(getActivity(), LoginActivity3rd.class, null,
                2);
        else
            NavHelper.startActivity(getActivity(), AlbumActivity.class);
    }

    @OnClick(R.id.btnDelete)
    void onDeleteClick() {
        PopupHelper.showYesNoAlert(viewAlertBuilder, getString(R.string.confirm_delete_selected_photos, adapter.getSelectedCount()), new
            MsgAlertListener() {
                @Override
                public boolean onConfirm(IViewAlert alert) {
                    // The selection is read when the user confirms, and this same list is later
                    // removed from the adapter in the response.
                    final List<PhotoClipVO> selected = adapter.getSelectedClips();
                    if (selected.size() > 0) {
                        // Deletion runs as ExecuteType.asyncThread with the main Looper passed for
                        // the response, whose handler changes views and the adapter.
                        Bus.execute(new PhotoEvent("PhotoEvent_delteList", selected), new ICommandResponseListener() {
                            @Override
                            public void onResponse(Response response) {
                                if (response.getStatus().isSuccess()) {
                                    // Removes each deleted clip from photoEntities; setEntities
                                    // then rebuilds the header and photo rows, so a date left with
                                    // no photos loses its header.
                                    for (PhotoClipVO clip : selected) {
                                        adapter.removeEntity(clip);
                                    }
                                    refreshCount();
                                    adapter.setEntities(photoEntities);
                                    updateEmptyLabel();
                                    if (adapter.getItemCount() > 0) {
                                        importBox.setVisibility(View.GONE);
                                        // Scrolls back by the number of removed rows plus one; for
                                        // example, with last visible position 30 and 4 deleted
                                        // photos, it scrolls to 25.
                                        mRecyclerView.scrollToPosition(layoutManager.findLastVisibleItemPosition() - selected.size() - 1);
                                    } else {
                                        importBox.setVisibility(View.VISIBLE);
                                    }
                                } else if (response.getStatus().isFailed()) {
                                    // Only a failed status shows the toast; a status that is
                                    // neither success nor failed changes nothing.
                                    ToastHelper.showErrorToastRes(getActivity(), R.string.delete_photo_fail);
                                }
                            }
                        }, ExecuteType.asyncThread, Looper.getMainLooper());
                    }
                    return true;
                }
            });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (adapter != null && adapter.getItemCount() > 0) {
            }
        }
    }

    @OnClick(R.id.btnPublish)
    void onPublishClick() {
        final List<PhotoClipVO> selected = adapter.getSelectedClips();
        if (selected.size() > 0) {
            // Each press with a selection creates a new PhotoWork holding that selection,
            // replacing any earlier one.
            photoWork = new PhotoWork();
            photoWork.setClips(selected);

            // Logged-out users go to login with request code 3, and onActivityResult then calls
            // goToSelectAlbum with this stored photoWork.
            if (account.isLoggedIn())
                goToSelectAlbum();
            else
                NavHelper.startActivityForResult(getActivity(), LoginActivity3rd.class, null,
                    3);
        } else
            ToastHelper.showErrorToastRes(getActivity(),
                R.string.please_select_upload_photo);
    }

    private void goToSelectAlbum() {
        // Started through the fragment's own startActivityForResult with request code 4, so the
        // result is delivered to this fragment's onActivityResult.
        Intent it = new Intent(getActivity(), SelectAlbumActivity.class);
        it.putExtra("photoWork", photoWork);
        startActivityForResult(it,
            4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 2 is login before opening albums, 3 is login before publishing, 4 is
        // album selection and 101 is photo preview. Only 2, 3 and 101 act on success.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                Intent it2 = new Intent(getActivity(), AlbumActivity.class);
                startActivity(it2);
            } else if (requestCode == 101) {
                // The preview screen reports changes through refreshFlag. When it is set, the list
                // is reloaded from AppData.recentPhotos, the same list the thumbnail click stored
                // there before opening the preview.
                boolean fromDelete = data.getExtras().getBoolean("refreshFlag", false);
                if (fromDelete) {
                    ArrayList<PhotoEntity> photoClips = AppData.getInstance().recentPhotos;
                    adapter.setEntities(photoClips);
                }
            } else if (requestCode == 3) {
                // 发布照片
                goToSelectAlbum();
            }
        } else {
            // Backing out of album selection or preview drops the whole selection; every non-OK
            // result then refreshes the counter.
            if (requestCode == 4)
                adapter.clearSelection();
            else if (requestCode == 101)
                adapter.clearSelection();
            refreshCount();
        }
    }

    private void queryPhotoList() {
        // Runs the list query off the main thread with the main Looper passed for the response;
        // the handler rebuilds photoEntities and the adapter.
        Bus.execute(new PhotoEvent("PhotoEvent_queryList", -1, -1), new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                if (response.getStatus().isSuccess()) {
                    // Collects the thumbnail paths of selected entities before the list is
                    // replaced, so the selection survives a reload. For example, with a and c
                    // selected and a new result of a, b, c, d, a and c come back selected.
                    List<String> selectedPaths = new ArrayList<>();
                    for (PhotoEntity entity : photoEntities) {
                        if (entity.isSelected()) {
                            selectedPaths.add(entity.getThumbPath());
                        }
                    }
                    List<PhotoClipVO> photoClipVOS = (List<PhotoClipVO>) response.getData();
                    // A null or empty result leaves the previous photoEntities untouched, so the
                    // old rows are bound again rather than cleared.
                    if (photoClipVOS != null && photoClipVOS.size() > 0) {
                        photoEntities.clear();
                        for (PhotoClipVO photoClipVO : photoClipVOS) {
                            PhotoEntity photoEntity = new PhotoEntity();
                            photoEntity.setClip(photoClipVO);

                            if (selectedPaths.size() > 0 && selectedPaths.contains(photoEntity.getThumbPath())) {
                                photoEntity.setSelected(true);
                            }
                            photoEntities.add(photoEntity);
                        }
                    }
                    adapter.setEntities(photoEntities);
                    updateEmptyLabel();
                    // The fragment-level import box shows only when there are no photos; with
                    // photos, the header at position 0 carries its own import box.
                    if (photoEntities.size() > 0) {
                        importBox.setVisibility(View.GONE);
                    } else {
                        importBox.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, ExecuteType.asyncThread, Looper.getMainLooper());
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An Android view can have only one parent, so the cached rootView is removed from its old
        // container before onCreateView hands it out again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
    }

    /**
     * Views of a date header row; as an inner class, its click handlers use the fragment's account
     * and activity.
     */
    final class HeadHolder extends InjectViewHolder {
        @BindView(R.id.timeLabel)
        TextView timeLabel;
        @BindView(R.id.importBox)
        View importBox;

        public HeadHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.btnMyVideo)
        void onMyVideoClick() {
            // Same login-or-open flow as btnMyAlbumClick, using request code 2.
            if (!account.isLoggedIn())
                NavHelper.startActivityForResult(getActivity(), LoginActivity3rd.class, null,
                    2);
            else
                NavHelper.startActivity(getActivity(), AlbumActivity.class);
        }

        @BindView(R.id.importVideoBox)
        View importVideoBox;
        @BindView(R.id.importLabel)
        TextView importLabel;
        @BindView(R.id.btnMyVideo)
        View btnMyVideo;

        @OnClick(R.id.importVideoBox)
        void onImportVideoClick() {
            // Uses the same request code 5 as the fragment's own import button.
            NavHelper.startActivityForResult(getActivity(), ImportPhotoActivity.class, null,
                5);
        }
    }

    /**
     * Views of one photo cell: the thumbnail, the selection checkbox, and a progress bar that
     * bindItem keeps invisible.
     */
    final class ViewHolder extends InjectViewHolder {
        @BindView(R.id.thumb)
        ImageView thumb;
        @BindView(R.id.photoCB)
        CheckBox photoCB;
        @BindView(R.id.loadImageProgressBar)
        ProgressBar loadImageProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One adapter row: type 1 is a date header and type 2 a photo. position is the adapter index
     * of the header that starts the row's section.
     */
    class Items {
        public Items(PhotoEntity entity, int type, int index) {
            this.entity = entity;
            this.type = type;
            this.position = index;
        }

        public PhotoEntity entity;
        public int type;
        public int position;
    }

    /**
     * Holds exactly one of headHolder or viewHolder, depending on viewType; the other stays null,
     * so callers check the item type first.
     */
    class RcyViewHolder extends RecyclerView.ViewHolder {
        HeadHolder headHolder;
        ViewHolder viewHolder;

        public RcyViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                headHolder = new HeadHolder(itemView);
            } else if (viewType == 2) {
                viewHolder = new ViewHolder(itemView);
            }
        }
    }

    /**
     * Adapter over the fragment's photoEntities. items is the flattened list of header and photo
     * rows that every position, view type and count is read from.
     */
    class RcyAdapter extends RecyclerView.Adapter {
        List<Items> items = new ArrayList<>();
        /**
         * Caches decoded thumbnails in memory, stretches them exactly to the requested size, and
         * decodes as RGB_565, which uses two bytes per pixel and has no alpha.
         */
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
        private IPhotoSelectChange selectChangeListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
            bindItem((RcyViewHolder) vh, pos);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            attachViewHolder((RcyViewHolder) holder);
        }

        public void setSelectChangeListener(IPhotoSelectChange listener) {
            this.selectChangeListener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        // Inserts a header item before each new date; every item carries the position of its section header.
        private void buildItems(List<PhotoEntity> photoEntities) {
            // j counts the headers inserted so far, so i + j is the index where the next header
            // lands. Example with dates D1, D1, D2: header(0), photo(0), photo(0), header(3),
            // photo(3).
            items.clear();
            int j = 0;
            int sectionFirstPosition = 0;
            String lastItemTimeSting = "";
            String currItemTimeSting;
            for (int i = 0; i < photoEntities.size(); i ++) {
                // Rows are grouped by consecutive equal dates formatted from getDuration(); photos
                // of the same date that are not adjacent start a second section.
                currItemTimeSting = TimeUtil.formatTime(photoEntities.get(i).getDuration(), "yyyy-MM-dd");
                if (!lastItemTimeSting.equals(currItemTimeSting)) {
                    sectionFirstPosition = i + j;
                    j++;
                    items.add(new Items(photoEntities.get(i), 1, sectionFirstPosition));
                }else{
                    currItemTimeSting = lastItemTimeSting;
                }
                lastItemTimeSting = currItemTimeSting;
                items.add(new Items(photoEntities.get(i), 2, sectionFirstPosition));
            }
        }

        public RcyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;
            // Only view types 1 and 2 inflate a layout, matching the types buildItems produces.
            switch (viewType) {
                case 1:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_header, parent, false);
                    break;
                case 2:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
                    break;
            }
            return new RcyViewHolder(itemView, viewType);
        }

        public void bindItem(final RcyViewHolder holder, int position) {
            Items item = items.get(position);
            if (item.type == 1) {
                // Only the first header shows its import box; recycled header holders hide it
                // again at other positions.
                if (position == 0) {
                    holder.headHolder.importBox.setVisibility(View.VISIBLE);
                    holder.headHolder.importLabel.setText(R.string.import_photo);
                } else {
                    holder.headHolder.importBox.setVisibility(View.GONE);
                }
                holder.headHolder.timeLabel.setText(TimeUtil.formatTime(item.entity.getDuration(), "yyyy-MM-dd"));
            } else if (item.type == 2) {
                final PhotoEntity entity = item.entity;
                // Clears the previous listener before setChecked; otherwise a recycled checkbox
                // would report the old entity's change while being reset to this one.
                holder.viewHolder.photoCB.setOnCheckedChangeListener(null);
                holder.viewHolder.photoCB.setChecked(entity.isSelected());
                holder.viewHolder.loadImageProgressBar.setVisibility(View.INVISIBLE);
                // Blanks the thumbnail so a recycled cell does not show the previous photo while
                // the new one loads.
                holder.viewHolder.thumb.setImageBitmap(null);
                ImageSize thumbSize = new ImageSize(AppConst.getThumbWidth(), AppConst.getThumbHeight());
                ImageLoader.getInstance().loadImage(
                    "file://" + item.entity.getSourcePath(),
                    thumbSize,
                    displayOptions,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            super.onLoadingStarted(imageUri, view);
                            // The tag records the URI this cell last started loading; results for
                            // any other URI are dropped below.
                            holder.viewHolder.thumb.setTag(imageUri);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            if (holder.viewHolder.thumb.getTag() == null)
                                return;
                            // A recycled holder whose tag now names another photo ignores this
                            // late result.
                            if (imageUri.equals(holder.viewHolder.thumb.getTag())) {
                                int degree = BitmapUtil.getRotationDegree(imageUri.substring(7, imageUri.length()));
                                // Only quarter-turn values rotate the bitmap, which is copied into
                                // a new, filtered bitmap.
                                if (degree == 90 || degree == 180 || degree == 270) {
                                    Matrix m = new Matrix();
                                    m.reset();
                                    m.setRotate(degree);
                                    loadedImage = Bitmap.createBitmap(loadedImage, 0, 0,
                                        loadedImage.getWidth(),
                                        loadedImage.getHeight(), m, true);
                                }
                                holder.viewHolder.thumb.setImageBitmap(loadedImage);
                            }
                        }
                    });
                holder.viewHolder.photoCB.setChecked(entity.isSelected());
                holder.viewHolder.photoCB
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // Caps the selection at 20: with 20 already selected, the check is
                                // reverted and a toast is shown. The revert fires this listener
                                // again with false, which keeps the entity unselected and notifies
                                // the fragment.
                                if (getSelectedClips().size() < 20) {
                                    entity.setSelected(isChecked);
                                    if (selectChangeListener != null)
                                        selectChangeListener.onSelectChanged(entity.getClip(), isChecked);
                                } else {
                                    buttonView.setChecked(false);
                                    ToastHelper.showErrorToast(getActivity(), getString(R.string.beyond_publish_photos, 20));
                                }
                            } else {
                                entity.setSelected(isChecked);
                                if (selectChangeListener != null)
                                    selectChangeListener.onSelectChanged(entity.getClip(), isChecked);
                            }
                        }
                    });
                holder.viewHolder.thumb
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the whole list to the preview through AppData.recentPhotos,
                            // together with the tapped entity's index; the preview's result comes
                            // back with request code 101.
                            ArrayList<PhotoEntity> photoClips = (ArrayList<PhotoEntity>) photoEntities;
                            Intent intent = new Intent(getActivity(), PhotoPreviewActivity.class);
                            AppData.getInstance().recentPhotos = photoClips;
                            int i = photoClips.indexOf(entity);

                            intent.putExtra("selectPageIndex", i);
                            startActivityForResult(intent,
                                101);
                        }
                    });
            }

            // Overrides xml attrs.
            final View itemView = holder.itemView;
            // Replaces the layout params on every bind with a three-column grid section whose
            // first position is the section header's index, which is how SuperSLiM groups rows
            // into sections.
            final GridSLM.LayoutParams lp = new GridSLM.LayoutParams(itemView.getLayoutParams());
            lp.setSlm(GridSLM.ID);
            lp.setNumColumns(3);
            lp.setFirstPosition(item.position);
            itemView.setLayoutParams(lp);
        }

        public void attachViewHolder(RcyViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setEntities(List<PhotoEntity> entities) {
            // The adapter keeps no list of its own: it reassigns the fragment's photoEntities,
            // rebuilds items from it and posts the refresh.
            photoEntities = entities;
            buildItems(photoEntities);
            notifyDataChanged();
        }

        public void notifyDataChanged() {
            // notifyDataSetChanged has to run on the UI thread, so it goes through ThreadHelper,
            // and callers on other threads can use this method.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        public List<PhotoClipVO> getSelectedClips() {
            // Builds a new list by scanning all entities on each call, in list order.
            List<PhotoClipVO> clips = new ArrayList<PhotoClipVO>();
            for (PhotoEntity entity : photoEntities) {
                if (entity.isSelected()) {
                    clips.add(entity.getClip());
                }
            }
            return clips;
        }

        public int getSelectedCount() {
            return getSelectedClips().size();
        }

        public boolean removeEntity(PhotoClipVO clip) {
            // Removes only the first entity whose clip equals the argument and returns right away,
            // which also ends the for-each loop before it can see that the list changed.
            for (PhotoEntity entity : photoEntities) {
                if (entity.getClip().equals(clip)) {
                    photoEntities.remove(entity);
                    return true;
                }
            }
            return false;
        }

        public void clearSelection() {
            // Deselects and reports each selected entity, then rebinds the whole list so the
            // checkboxes redraw unchecked.
            for (PhotoEntity entity : photoEntities) {
                if (entity.isSelected()) {
                    entity.setSelected(false);
                    if (selectChangeListener != null)
                        selectChangeListener.onSelectChanged(entity.getClip(), false);
                }
            }
            setEntities(photoEntities);
        }
    }

    /**
     * Selection callback from RcyAdapter; the fragment's implementation ignores the arguments and
     * recounts.
     */
    interface IPhotoSelectChange {
        void onSelectChanged(PhotoClipVO clip, boolean selected);
    }

}
