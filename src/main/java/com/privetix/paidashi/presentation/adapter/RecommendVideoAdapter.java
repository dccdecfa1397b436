/*
 * RecyclerView adapter showing recommended videos in a two-column grid section. Each item has a
 * thumbnail, avatar, nickname, click count and title. Holders are RcyViewHolder instances inflated
 * from item_topic_video. bindItemHolder loads the images with Picasso, fills the text and sets
 * click handlers. The thumbnail opens the video's page URL in a web view, and the avatar opens the
 * user's space when a user id is present, otherwise the description as a URL. setVideos must be
 * called before the list is shown, since the count and binding read that list directly, and it
 * does not notify the adapter itself.
 */
package com.privetix.paidashi.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.domain.entity.RecommendVideoEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashi.presentation.activity.UserSpaceActivity;
import com.privetix.smartpixel.R;
import com.squareup.picasso.Picasso;
import com.tonicartos.superslim.GridSLM;

import java.util.ArrayList;

public class RecommendVideoAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * 绑定数据
     */
    private ArrayList<RecommendVideoEntity> videos;
    /**
     * Set only by the Activity constructor; the Context constructor leaves it null.
     */
    private Activity activity;

    public RecommendVideoAdapter(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public RecommendVideoAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns an RcyViewHolder.
        bindItemHolder((RcyViewHolder) holder, position);
    }


    public void setVideos(ArrayList<RecommendVideoEntity> videos) {
        this.videos = videos;
    }

    public RcyViewHolder createItemHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the view its layout params while leaving
        // RecyclerView to add it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_video
                , parent, false);
        return new RcyViewHolder(view, viewType);
    }

    public void bindItemHolder(RcyViewHolder holder, int position) {
        final RecommendVideoEntity video = videos.get(position);
        Picasso.with(context)
                .load(video.getThumbUrl())
                .into(holder.content.videoThumb);
        Picasso.with(context)
                .load(video.getAvatar())
                .into(holder.content.userThumb);
        holder.content.nickname.setText(video.getNickname());
        holder.content.videoClick.setText(video.getClicks());
        holder.content.videoTitle.setText(video.getTitle());


        // Listeners are set anew on every bind, so a recycled holder acts on its current video
        // rather than on one from an earlier binding.
        holder.content.videoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The page URL travels to WebViewHelper under the key "url".
                bundle.putString("url",video.getPageUrl());
                WebViewHelper.openWithBundle(context, bundle);
            }
        });
        /***
         * 用户头像点击监听
         */
        holder.content.userThumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A user space is opened only when the user object exists and has a non-empty id;
                // otherwise the description is opened as a URL.
                if (video.getUser() != null && !StringUtil.isNullOrEmpty(video.getUser().userId)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_info", video.getUser());
                    NavHelper.startActivity(((Activity) context), UserSpaceActivity.class, bundle);
                } else {
                    WebViewHelper.openUrl(context, video.getDescription());
                }
            }
        });
        View itemView = holder.itemView;
        // Each item's existing params are wrapped and marked as part of a two-column grid section
        // whose first position is 0.
        GridSLM.LayoutParams lp = new GridSLM.LayoutParams(itemView.getLayoutParams());
        lp.setSlm(GridSLM.ID);
        lp.setNumColumns(2);
        lp.setFirstPosition(0);
        itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

}
