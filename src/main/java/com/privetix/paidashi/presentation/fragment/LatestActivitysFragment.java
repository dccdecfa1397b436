/*
 * Shows a paged list of message entries for one title and fetches them through an MSGDataHandler
 * whose callback is this fragment. loadData asks for page 1, on view setup, on pull-to-refresh and
 * on account events. Reaching the bottom of the list asks for the next page. Results come back
 * through onNewMessages, which prepends them, or onNoNewMessages, which appends them. Both merge
 * into msgList and skip duplicates, and MSGAdapter then copies msgList and redraws. Rows are drawn
 * from HTML with clickable nickname and reply spans: a reply opens commentView, whose send button
 * posts a CommentEvent on the Bus, and a follow button posts a UserEvent.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.application.event.CommentEvent;
import com.privetix.paidashi.application.event.UserEvent;
import com.privetix.paidashi.controller.module.msg.MSGDataHandler;
import com.privetix.paidashi.domain.entity.MSGEntity;
import com.privetix.paidashi.domain.entity.TitleEntity;
import com.privetix.paidashi.domain.entity.UserInfoEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.paidashi.presentation.activity.UserSpaceActivity;
import com.privetix.paidashi.presentation.adapter.InjectViewHolder;
import com.privetix.paidashi.presentation.component.CommentView;
import com.privetix.paidashi.presentation.component.CustomRecyclerView;
import com.privetix.paidashi.presentation.component.decoration.VerticalItemDecoration;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.baoyz.widget.PullRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Desc  : 最近动态
 */
public class LatestActivitysFragment extends InjectingFragment implements MSGDataHandler.IMSGCallback{
    /**
     * These four fields are set by LatestActivitysFragment_ViewBinding and set back to null by its
     * unbind. appendMsgs and refreshList use them directly, so they must be bound before either of
     * those runs.
     */
    @BindView(R.id.rv_msg) CustomRecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout) PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.cv_bottom) CommentView commentView;
    @BindView(R.id.root) FrameLayout rootLayout;
    /**
     * Created in setupRecyclerView and stays null until the view is ready, which is why
     * onEventMainThread checks it before use.
     */
    private MSGAdapter adapter;
    private final String TAG = "LatestActivitysFragment";
    @Inject IAccount account;
    /**
     * The page last requested: loadData resets it to 1, reaching the bottom pre-increments it, and
     * onNoNewMessages can step it back by one.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set true when a request is sent and false when a result is handled. Only the bottom-reach
     * path checks it, so a refresh can still start while a page load is pending.
     */
    private boolean loading = false;
    public final String POSITION_KEY = "position";
    /**
     * The master list the adapter copies from; prepended entries go to index 0 and appended ones
     * go to the end.
     */
    private List<MSGEntity> msgList = new ArrayList<>();
    public MSGDataHandler msgDataHandler;
    private TitleEntity titleEntity;
    /**
     * Kept across view recreations, so the layout is inflated only once per fragment instance and
     * the same view is returned each later time.
     */
    View rootView;
    /**
     * Held so that setupRecyclerView can remove the previous decoration before adding a new one;
     * otherwise the spacing would stack each time the view is set up again.
     */
    private VerticalItemDecoration itemDecoration;

    public LatestActivitysFragment(){

    }

    /**
     * Only the position goes into the arguments Bundle; titleEntity is kept in a field. This must
     * run before loadData, which parses titleEntity's id.
     */
    public void setPositionAndTitle(int position, TitleEntity titleEntity){
        this.titleEntity = titleEntity;
        Bundle b = new Bundle();
        b.putInt(POSITION_KEY,position);
        setArguments(b);
    }

    /**
     * Setting the handler's callback to this is what routes its results into onNewMessages and
     * onNoNewMessages. A handler passed in here before the view is ready is kept, because
     * onViewReady creates one only when none is set.
     */
    public void setMsgDataHandler(MSGDataHandler dataHandler){
        msgDataHandler = dataHandler;
        msgDataHandler.callback = this;
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_latest_activities, container, false);
        }
        return rootView;
    }

    /**
     * The handler must exist before loadData runs at the end, because loadData does nothing when
     * msgDataHandler is null.
     */
    @Override public void onViewReady(View root) {
        super.onViewReady(root);
        mPullRefreshLayout.setRefreshStyle(3);
        mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadData();
            }
        });
        setupRecyclerView();
        commentView.adjustScrollForKeyboard(rootLayout,commentView);
        commentView.setOnSendClickListener(new CommentView.onSendClickListener() {
            @Override public void onSend(final MSGEntity msgEntity, String comment) {
                //隐藏键盘
                InputMethodManager systemService= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService!=null){
                    systemService.hideSoftInputFromWindow(commentView.getWindowToken(),0);
                }
                commentView.hide();
                // The event carries the account's username and user id, the typed text and the
                // entry being replied to. On success the input is cleared. On failure the response
                // data's toString is shown if there is any, otherwise the generic comment_fail
                // string is shown.
                Bus.execute(new CommentEvent(CommentEvent.COMMENT_POST_EVENT, account.getUsername(),account.getUserId(),comment,msgEntity), new ICommandResponseListener() {
                    @Override public void onResponse(Response response) {
                        if (response.getStatus().isSuccess()){
                            ToastHelper.showSuccessToast(getActivity(),getActivity().getResources().getString(R.string.comment_success));
                            commentView.clearInput();
                        }else {
                            if (response.getData() != null){
                                ToastHelper.showErrorToast(getActivity(),response.getData().toString());
                            }else {
                                ToastHelper.showErrorToast(getActivity(),getActivity().getResources().getString(R.string.comment_fail));
                            }
                        }
                    }
                });
            }

            @Override public void onSendError(String tipStr) {
                ToastHelper.showErrorToast(getActivity(),tipStr);
            }
        });

        if (msgDataHandler == null){
            setMsgDataHandler(new MSGDataHandler(getContext()));
        }
        Log.e("afterInjectView","test");
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // When the token is empty, the account is logged out or there is no handler, nothing is
        // requested and page and loading keep their values.
        if (!TextUtils.isEmpty(account.getToken()) && account.isLoggedIn() && msgDataHandler != null){
            page = 1;
            loading = true;
            // titleEntity must be set and its id must parse as an int; otherwise this throws
            // (NullPointerException or NumberFormatException) before any request is made.
            msgDataHandler.requestMessages(page,pageSize,Integer.parseInt(titleEntity.getId()));
        }
    }

    /**
     * A new adapter is created on each call, so the list starts empty until the next refreshList
     * copies msgList into it.
     */
    private void setupRecyclerView() {
        adapter = new MSGAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Removes the decoration from an earlier setup of this same view before the new one is
        // added.
        if (itemDecoration != null) {
            mRecyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new VerticalItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.rcy_item_headpadding),
                1,
                getResources().getDimensionPixelSize(R.dimen.rcy_item_marginLeft),
                getResources().getDimensionPixelSize(R.dimen.rcy_item_marginRight),
                getResources().getDimensionPixelSize(R.dimen.rcy_item_headpadding));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Reaching the bottom loads the next page, and scrolling down stops the pull-to-refresh
        // indicator.
        mRecyclerView.setActionCallback(new CustomRecyclerView.IRCYActionCallback() {
            @Override public void onReachBottom() {
                if (!loading && !TextUtils.isEmpty(account.getToken()) && account.isLoggedIn() && msgDataHandler != null){
                    // The page is advanced before the request; onNoNewMessages steps it back if the
                    // result arrives before the view is bound.
                    msgDataHandler.requestMessages(++page,pageSize,Integer.parseInt(titleEntity.getId()));
                    loading = true;
                }
            }

            @Override public void onScrollDown() {
                mPullRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering on the Bus is what delivers AccountEvent instances to onEventMainThread.
        Bus.register(this);
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onStop() {
        super.onStop();
        // Stops the refresh spinner, so a request that has not finished does not leave it spinning
        // when the fragment comes back.
        mPullRefreshLayout.setRefreshing(false);
    }


    /**
     * Each RcyViewHolder builds a ViewHolder over the same item view, and bindItem reaches the
     * row's views only through that inner holder.
     */
    class RcyViewHolder extends RecyclerView.ViewHolder{
        ViewHolder viewHolder;
        public RcyViewHolder(View itemView,int viewType) {
            super(itemView);
            viewHolder = new ViewHolder(itemView);
        }
    }

    class ViewHolder extends InjectViewHolder {
        @BindView(R.id.userThumb) CircleImageView userThumb;
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.rightBox) FrameLayout rightBox;
        @BindView(R.id.videoImg)ImageView videoImg;
        @BindView(R.id.btn_follow) TextView btnFollow;
        public ViewHolder(View v) {
            super(v);
        }
    }

    /***
     *获取到最新消息进行插入
     * @param msgs
     */
    public void prependMsgs(List<MSGEntity> msgs){
        // Unlike appendMsgs, this checks for a null layout, so prepending still updates msgList
        // while the view is unbound.
        if (mPullRefreshLayout != null){
            mPullRefreshLayout.setRefreshing(false);
        }
        loading = false;
        if (msgs != null){
            // Each entry is inserted at index 0 in turn, so the incoming order is reversed at the
            // head: with [a, b, c] arriving and [x] already held, msgList becomes [c, b, a, x].
            for (int i = 0;i < msgs.size();i++){
                MSGEntity entity = msgs.get(i);
                // Duplicates are found with MSGEntity's equals through List.contains, so entries
                // that are already held are skipped.
                if (!msgList.contains(entity)){
                    msgList.add(0,entity);
                }
            }
        }
        refreshList();
    }

    /**
     * 获取到旧消息进行插入
     * @param msgs
     */
    public void appendMsgs(List<MSGEntity> msgs){
        // This is called without a null check here, so the layout must be bound; onNoNewMessages
        // checks for that before calling.
        mPullRefreshLayout.setRefreshing(false);
        loading = false;
        if (msgs != null){
            for (int i = 0;i < msgs.size();i++){
                MSGEntity entity = msgs.get(i);
                // Appending keeps the incoming order, so [a, b] added to [x] gives [x, a, b];
                // entries already held are skipped.
                if (!msgList.contains(entity)){
                    msgList.add(entity);
                }
            }
        }
        refreshList();
    }

    @Override public void onPause() {
        super.onPause();
        // Hides an open comment box when the fragment pauses, so it is not still showing when the
        // fragment resumes.
        if (commentView.getVisibility() == View.VISIBLE)
            commentView.setVisibility(View.GONE);
    }

    /**
     * The null check only logs; setVisibility below still needs a bound recycler, and the adapter
     * must already have been created by setupRecyclerView.
     */
    private void refreshList(){
        if(mRecyclerView==null){
            Log.e("mRecyclerView","null");
        }else{
            Log.e("mRecyclerView","not null");
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        // Copies msgList into the adapter and schedules a redraw.
        adapter.refreshData();
    }


    /**
     * Draws the rows from its own snapshot of msgList, so changes to msgList appear only after
     * refreshData.
     */
    class MSGAdapter extends RecyclerView.Adapter {

        private Context context;
        /**
         * The snapshot that getItemCount and bindItem read; it is replaced on each refreshData.
         */
        private List<MSGEntity> msgs = new ArrayList<>();
        private String replyText;
        public MSGAdapter(Context context){
            this.context = context;
            // Read once; buildContentHtml ends valid entries with this same text, and bindItem
            // finds the reply span by counting back this many characters from the end.
            replyText = this.context.getResources().getString(R.string.reply);
        }

        public void refreshData(){
            // The copy is made on the calling thread, while notifyDataSetChanged is posted to the
            // UI thread through ThreadHelper.
            msgs.clear();
            msgs.addAll(msgList);
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override public void run() {
                    notifyDataSetChanged();
                }
            });
        }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((RcyViewHolder)holder,position);
        }

        /**
         * Every row uses the same item_msg_interaction layout, whatever the view type.
         */
        public RcyViewHolder createItemHolder(ViewGroup parent,int viewType){
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_msg_interaction, parent, false);
            RcyViewHolder holder = new RcyViewHolder(itemView,viewType);
            return holder;
        }

        /**
         * Sets up the right-hand box, builds the row text from HTML, then adds a nickname span and
         * a reply span where they apply. The TextView gets link handling only when at least one
         * span was added.
         */
        public void bindItem(final RcyViewHolder holder,int position){
            final MSGEntity entity = msgs.get(position);
            boolean isLinked = false;

            // Special entries use the right box for a follow button and hide the video image.
            if (entity.isSpecial()){
                holder.viewHolder.rightBox.setVisibility(View.VISIBLE);
                holder.viewHolder.videoImg.setVisibility(View.GONE);
                if (!entity.isFollow()){
                    holder.viewHolder.btnFollow.setVisibility(View.VISIBLE);
                    holder.viewHolder.btnFollow.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // The follow request names the current user and the entry's bid as a
                            // string. On success the button is hidden and the entry is marked as
                            // followed, so rebinding the same entry shows no button.
                            Bus.execute(new UserEvent("add_follow", account.getUsername(),String.valueOf(entity.getBid())), new ICommandResponseListener() {
                                @Override public void onResponse(Response response) {
                                    if (response.getStatus().isSuccess()){
                                        holder.viewHolder.btnFollow.setVisibility(View.GONE);
                                        entity.setFollow(true);
                                    }else {
                                        String followFail = "";
                                        if (response.getData() != null){
                                            // The failure data must be an Integer, since it is
                                            // cast and unboxed here.
                                            int code = (int)response.getData();
                                            if (code == 1101){//视为关注成功
                                                holder.viewHolder.btnFollow.setVisibility(View.GONE);
                                                entity.setFollow(true);
                                                return;
                                            }
                                            // Two codes map to their own message strings; any
                                            // other code, or null data, gets the generic
                                            // follow_fail string.
                                            switch (code){
                                                case 1011:
                                                    followFail = context.getResources().getString(R.string.follow_error_unlogin);
                                                    break;
                                                case 1103:
                                                    followFail = context.getResources().getString(R.string.follow_error_user_not_exit);
                                                    break;
                                                default:
                                                    followFail = context.getResources().getString(R.string.follow_fail);
                                                    break;
                                            }
                                        }else {
                                            followFail = context.getResources().getString(R.string.follow_fail);
                                        }
                                        ToastHelper.showErrorToast(context,followFail);
                                    }
                                }
                            });

                        }
                    });
                }else {
                    holder.viewHolder.btnFollow.setVisibility(View.GONE);
                }
            }else {
                // A non-special entry with a video image loads that image with Picasso and shows
                // it in the right box. A tap opens a web view with the entry's video url under the
                // key "url". Without an image, the whole right box is hidden.
                if (!StringUtil.isNullOrEmpty(entity.getVideoImg())){
                    Picasso.with(context)
                            .load(entity.getVideoImg())
                            .into(holder.viewHolder.videoImg);
                    holder.viewHolder.rightBox.setVisibility(View.VISIBLE);
                    holder.viewHolder.videoImg.setVisibility(View.VISIBLE);
                    holder.viewHolder.btnFollow.setVisibility(View.GONE);
                    holder.viewHolder.videoImg.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putString("url", entity.getVideoUrl());
                            WebViewHelper.openWithBundle(context, b);
                        }
                    });
                }else {
                    holder.viewHolder.rightBox.setVisibility(View.GONE);
                }
            }

            // The spans are set on this spannable copy of the HTML text, so their offsets count
            // visible characters, not HTML tags.
            String msgStr = buildContentHtml(entity);
            SpannableString spannableStr = new SpannableString(Html.fromHtml(msgStr));

            // Both a nickname and a user are needed for the avatar and the name link. Tapping
            // either one opens UserSpaceActivity with the user passed as "user_info".
            if (!StringUtil.isNullOrEmpty(entity.getNickname()) && entity.getUser() != null) {
                isLinked = true;
                holder.viewHolder.userThumb.setVisibility(View.VISIBLE);
                holder.viewHolder.userThumb.setUrl(entity.getUserPic());

                holder.viewHolder.userThumb.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        openUserSpace(entity.getUser());
                    }
                });

                ClickableSpan userSpan = new ClickableSpan() {
                    @Override public void onClick(View widget) {
                        openUserSpace(entity.getUser());
                    }

                    @Override public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };

                // The range 0 to nickname length works because buildContentHtml puts the nickname
                // first and its tags add no characters: the nickname "Ann" gets characters 0 to 3.
                spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.version_purple)),
                        0,entity.getNickname().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStr.setSpan(userSpan, 0, entity.getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                holder.viewHolder.userThumb.setVisibility(View.GONE);
            }

            // The reply span covers the last replyText.length() characters, which buildContentHtml
            // appends only for valid entries.
            if (entity.isValid()){ //回复按钮
                final ClickableSpan ss = new ClickableSpan() {
                    @Override public void onClick(View widget) {
                        setReplyTarget(entity);
                    }

                    @Override public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // For example, with a replyText of 5 characters in a 42-character text, both spans
                // cover 37 to 42.
                spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tv_reply)),
                        spannableStr.length() - replyText.length(), spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(ss, spannableStr.length() - replyText.length(), spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                isLinked = true;
            }else {
                holder.viewHolder.tvContent.setText(Html.fromHtml(buildContentHtml(entity)));
            }

            if (isLinked){
                holder.viewHolder.tvContent.setText(spannableStr);
                holder.viewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                // LinkMovementMethod makes the ClickableSpans respond to taps, and a transparent
                // highlight keeps a tapped span from being drawn with a coloured box.
                holder.viewHolder.tvContent.setHighlightColor(Color.TRANSPARENT);
            }
        }

        private void openUserSpace(UserInfoEntity userInfoEntity){
            Bundle b = new Bundle();
            b.putSerializable("user_info", userInfoEntity);
            NavHelper.startActivity(getActivity(),UserSpaceActivity.class,b);
        }

        @Override public int getItemCount() {
            return msgs.size();
        }

        /**
         * Joins, in order, the nickname, title, subtitle, the comment (valid entries only), a time
         * label and the reply text (valid entries only). Each empty field is skipped. For example,
         * nickname "Ann", title " liked", an invalid entry and 3 hours elapsed on the same day
         * give the nickname part, the title part and " 3 " plus the time_hours string.
         */
        private String buildContentHtml(MSGEntity entity){
            String html = "";
            if (!StringUtil.isNullOrEmpty(entity.getNickname())){
                html = "<font color=\""+context.getResources().getColor(R.color.version_purple)+"\"><b>"
                        + entity.getNickname() + "</b></font>";
            }

            if (!StringUtil.isNullOrEmpty(entity.getTitle())){
                html += "<font color=\"#888888\"> " + entity.getTitle() + "</font>";
            }

            if (!StringUtil.isNullOrEmpty(entity.getSubTitle())){
                html += "<font color=\"#666666\"><b> " + entity.getSubTitle() + "</b></font>";
            }

            // A comment is shown only for valid entries, the same condition that adds the reply
            // text at the end.
            if (entity.isValid() && !StringUtil.isNullOrEmpty(entity.getComment())){
                html += "<font color=\"#7148bc\"><b> " + entity.getComment() + "</b></font>";
            }

            // Same-day entries show time_just_now within the hour, and otherwise the hours
            // elapsed; older entries show the formatted save time.
            if (entity.isWithinDay()){//At same day
                if (entity.isWithinHour()){
                    html += "<font color=\"#a6a6a6\"> " + context.getResources().getString(R.string.time_just_now) + "</font>";
                }else {
                    html += "<font color=\"#a6a6a6\"> " + entity.getHoursElapsed() + " " + context.getResources().getString(R.string.time_hours) + "</font>";
                }
            }else {
                html += "<font color=\"#a6a6a6\">  " + entity.getFormattedSaveTime() + "</font>";
            }

            if (entity.isValid()){
                html += "<font color=\"#7148bc\">  " + replyText + "</font>";
            }
            return html;
        }

    }

    /**
     * Does nothing when there is no target or no bound commentView.
     */
    public void setReplyTarget(MSGEntity target){
        if (target != null && commentView != null){
            commentView.showReplyTo(target);
        }
    }

    /**
     * Any AccountEvent triggers loadData. Only the logout key first empties msgList and the
     * adapter's snapshot; after logout loadData sends no request, so the list stays empty.
     */
    public void onEventMainThread(AccountEvent accountEvent){
        if ("AccountEvent_logout".equals(accountEvent.getKey())){
            msgList.clear();
            if (adapter != null){
                adapter.refreshData();
            }
            Log.e("onEventMainThread","logout clear");
        }
        loadData();
    }

    @Override
    public void onNewMessages(List<MSGEntity> msgs) {
        // New results go to the head of the list through prependMsgs.
        prependMsgs(msgs);
    }

    @Override
    public void onNoNewMessages(List<MSGEntity> msgs) {
        // Results arriving while the view is not bound are dropped; loading is cleared and the
        // page stepped back so the next bottom-reach asks for it again.
        if (mPullRefreshLayout != null){
            // appendMsgs uses the refresh layout without checking for null, so it is called only
            // while the view is bound.
            appendMsgs(msgs);
        }else {
            loading = false;
            page--;
        }
    }
}
