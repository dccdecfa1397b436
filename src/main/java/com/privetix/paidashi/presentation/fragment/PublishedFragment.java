/*
 * Shows a paged list of one user's published videos inside the list screen inherited from
 * CommonShowFragment. loadPage sends a video query through the Bus with the page, the page size
 * and userId. fillData turns the returned entities into adapter rows plus an optional footer, and
 * bindViewHolder fills each row according to its view type. Row type 1 is a date header, 2 a video
 * and 3 the load-more footer; inflateViewHolder picks the matching layout for each type.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.application.event.VideoEvent;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.domain.entity.IDataEntity;
import com.privetix.paidashi.domain.entity.VideoEntity;
import com.privetix.paidashi.presentation.activity.ShareActivity;
import com.privetix.smartpixel.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PublishedFragment extends CommonShowFragment {

    /**
     * Sent with every page query to select whose videos are loaded.
     */
    public String userId;
    /**
     * initialQuery and initialTag are read only once, in initViews, so they must be set before the
     * views are initialised; a null value leaves the inherited text unchanged.
     */
    public String initialQuery;
    public String initialTag;

    @Override
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        setUrl("http://www.videoapp.example/recnow/user/api/load_video");
        if (initialQuery != null) {
            setNoLoginText(initialQuery);
        }
        if (initialTag != null) {
            setTipsText(initialTag);
        }
    }

    @Override
    List<IDataEntity> loadPage(int page, int pageSize) {
        // A missing network only shows a toast; the query below is still sent.
        if (!NetworkStatusHelper.isNetworkAvailable(getActivity())) {
            ToastHelper.showErrorToastRes(getActivity(), R.string.network_off);
        }
        // The list is filled only from the response callback, so it holds the videos once that
        // callback has run. A failed response leaves it empty and shows the failure tip.
        final List<IDataEntity> result = new ArrayList<>();
        Bus.execute(new VideoEvent("VideoEvent_queryVideoEntityListRemote", page, pageSize, userId), new ICommandResponseListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Response response) {
                if (response.getStatus().isSuccess()) {
                    List<VideoEntity> videoList = (List<VideoEntity>) response.getData();
                    result.addAll(videoList);
                } else {
                    showFailTips(true);
                }
            }
        });
        return result;
    }


    @Override
    void fillData(List<IDataEntity> list) {
        // Clears the previous rows, then adds one video row per entity. A footer row follows only
        // when more entities arrived than the page size: with pageSize 10, ten videos give no
        // footer, while eleven give eleven rows plus a footer whose third argument is the final
        // loop index, 11.
        adapter.items.clear();
        int i = 0;
        for (i = 0; i < list.size(); i++) {
            adapter.items.add(new Items(list.get(i), 2, 0));
        }
        // footer item for loading more
        if (list.size() > adapter.pageSize)
            adapter.items.add(new Items(null, 3, i + 0));
    }


    RcyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Type 1 is a date header, 2 a video and 3 the footer; any other type leaves view null
        // when the holder is built.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_header, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video_footer, parent, false);
                break;
        }
        return new RcyViewHolder(view, viewType);
    }

    @Override
    void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Items items = adapter.items.get(position);
        if (items.viewType == 1) {
            VideoEntity entity = (VideoEntity) items.entity;
            // Header rows show the upload date as year-month-day.
            String time = TimeUtil.format(entity.getUploadTime(), "yyyy-MM-dd");
            ((RcyViewHolder) holder).headHolder.timeLabel.setText(time);
        } else if (items.viewType == 2) {
            final VideoEntity video = (VideoEntity) items.entity;
            // When there is no cover URL, the pending Picasso load is cancelled and the image is
            // cleared. This keeps a recycled holder from showing, or later receiving, another
            // video's thumbnail.
            if (! StringUtil.isEmpty(video.getCoverUrl())) {
                Picasso.with(getActivity()).load(video.getCoverUrl()).resize(AppConst.getThumbWidth(), AppConst.getThumbHeight()).centerCrop().into(((RcyViewHolder) holder).contentHolder.videoThumb);
            } else {
                Picasso.with(getActivity()).cancelRequest(((RcyViewHolder) holder).contentHolder.videoThumb);
                ((RcyViewHolder) holder).contentHolder.videoThumb.setImageDrawable(null);
            }
            ((RcyViewHolder) holder).contentHolder.videoTitleLabel.setText(video.getTitle());
            if (video != null) {
                // The upload date uses an English abbreviated month, then day and year, whatever
                // the device locale is.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
                String dateType = dateFormat.format(video.getUploadTime());
                ((RcyViewHolder) holder).contentHolder.videoTimeLabel.setText(dateType);
            }
            ((RcyViewHolder) holder).contentHolder.tvLikeCount.setText(video.getLikeCount());
            ((RcyViewHolder) holder).contentHolder.tvPlayCount.setText(video.getClickCount());

            // Tapping a video opens ShareActivity with a ShareEntity built from that video and
            // with the Html5 extra set to true.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.fillFromVideoEntity(video);
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    intent.putExtra("shareEntity", shareEntity);
                    intent.putExtra("Html5",true);
                    startActivity(intent);
                }
            });
        } else if (items.viewType == 3) {
            // The footer shows the more-loading text while no load is running. While a load runs
            // it turns invisible, which keeps its space in the layout.
            if (!loading) {
                String itemTxt = getResources().getString(R.string.more_loading);
                ((RcyViewHolder) holder).footHolder.mTvMsg.setText(itemTxt);
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.VISIBLE);
            } else {
                ((RcyViewHolder) holder).footHolder.loadLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
