/*
 * Holds the five views of one recommended video item. ButterKnife fills them from the annotated
 * ids when InjectViewHolder's constructor binds this holder. The fields are package-private so the
 * binding class and RecommendVideoAdapter can reach them.
 */
package com.privetix.paidashi.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.smartpixel.R;

final class ViewHolder extends InjectViewHolder {

    /**
     * 用户头像缩略图
     */
    @BindView(R.id.userThumb)
    ImageView userThumb;
    /**
     * 视频缩略图
     */
    @BindView(R.id.workThumb)
    ImageView videoThumb;
    /**
     * 标题
     */
    @BindView(R.id.workTitleLabel)
    TextView videoTitle;
    /**
     * Label for the video's click count.
     */
    @BindView(R.id.clickLabel)
    TextView videoClick;
    @BindView(R.id.userName)
    TextView nickname;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
