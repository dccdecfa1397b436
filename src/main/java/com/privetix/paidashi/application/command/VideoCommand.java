/*
 * Serves video list and video deletion requests: execute reads the VideoEvent from the inherited
 * request field and dispatches on its key string. Local queries read clips from StoryAssetCenter,
 * drop clips whose file is gone, and attach publishing works by matching WorkTable rows on clip id
 * and clip type 1. Remote queries post to a web API and fall back to a JSON cache keyed by the
 * request. Branches end the command through finishWithData, finishSuccess or finishFail, and a key
 * matching no branch finishes nothing.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;
import android.util.Log;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.event.QueryNoDataEvent;
import com.privetix.paidashi.application.event.VideoEvent;
import com.privetix.paidashi.domain.entity.VideoEntity;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.Publisher;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.system.beans.account.IAccount;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommand extends InjectingCommand {

	/**
	 * Holds the handle of the last remote request. loadRemoteVideos cancels it before starting
	 * another request, and onFailure clears it.
	 */
	private IRequestHandle requestHandle;
	@Inject	ICache cache;
	@Inject @Named("sync")	IHttpRequestClient httpClient;
	@Inject	RequestParamsFactory requestParamsFactory;
	@Inject IAccount account;
	@Inject Context context;
	private Publisher publisher;

    /**
     * Set when remote data can't be used, either because there is no network or the response can't
     * be parsed. It is reset at the start of every remote load.
     */
    private boolean fallbackToCache = false;

    public VideoCommand() {
		 publisher = Paidashi.getInstance().getPublisher();
	}

	@Override
	protected void execute() {
		
		VideoEvent videoEvent = (VideoEvent)request;
		// Works in state 1 are bound first, and then attachPublishWorks binds again from the
		// publisher's list for the account. As a result, the publisher's works get bindWork called
		// last.
		if ("VideoEvent_queryVideoEntityListLocal".equals(videoEvent.getKey())) {
			try {
				List<VideoEntity> list = loadLocalVideos(videoEvent.getWidth(), videoEvent.getHeight());
				bindWorkInfo(list, 1);
				attachPublishWorks(list);
				finishWithData(list);
			} catch (SQLException e) {
				e.printStackTrace();
				finishFail();
			}
		} else if ("VideoEvent_queryVideoEntityListRemote".equals(videoEvent.getKey())) {
			try {
				// Only the cache-parsing step can throw here, because JSON errors inside the
				// response callback are caught there.
				List<VideoEntity> list = loadRemoteVideos(videoEvent.getWidth(), videoEvent.getHeight(), videoEvent.getPath());
				finishWithData(list);
			} catch (JSONException e) {
				e.printStackTrace();
                Bus.post(new QueryNoDataEvent("query_failed"));
				finishFail();
			}
		}
		else if ("VideoEvent_appendPublishingWorkInfo".equals(videoEvent.getKey())) {
			List<VideoEntity> list = (List<VideoEntity>)(videoEvent.getData());
			// A null list leads to no finish call at all. A SQLException while attaching is only
			// logged, and the command still reports success.
			if(list != null){
				try {
					attachPublishWorks(list);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				finishSuccess();
			}
		}else if ("VideoEvent_delete_video".equals(videoEvent.getKey())) {
			List<Integer> clipVideos = (List<Integer>)videoEvent.getData();
			deleteVideos(clipVideos);
			finishSuccess();
		}
	}

	/**
	 * 删除视频
	 * @param clipVideos
	 */
	private void deleteVideos(List<Integer> clipVideos)
	{
		// Each clip id is handled on its own. The clip is deleted through a VideoClipVO carrying
		// only that id, a delete statistic is posted, and each state-1 video work of the account
		// whose WorkTable rows reference the clip with type 1 is cancelled. A SQLException skips
		// the rest of that id's steps, but the loop moves on to the next id.
		if (clipVideos != null && clipVideos.size() > 0)
		{
			int clipId;
			for (int i = 0; i < clipVideos.size(); i++)
			{
				clipId = clipVideos.get(i);

				VideoClipVO videoClipVO = new VideoClipVO();
				videoClipVO.setId(clipId);

				try {
					StoryAssetCenter.getInstance().deleteVideo(videoClipVO);
					Bus.post(new com.privetix.paidashicore.application.event.StatisticsEvent(
							"onStatisticsEvent",
							"delete_video_numbers"));

					List<IWork> workList = publisher.getWorksByAccount(account, 1);
					VideoWork videoWork;
					List<WorkTable> workTableList;
					WorkTable workTable;
					for(IWork work : workList){
						if (work instanceof VideoWork) {
							videoWork = (VideoWork) work;
							workTableList = StoryWorkCenter.getInstance().queryWorkTables(videoWork.getWorkId());
							for (Iterator iterator = workTableList.iterator(); iterator
									.hasNext(); ) {
								workTable = (WorkTable) iterator.next();
								if (workTable.getClipId() == clipId && workTable.getClipType() == 1) {
									publisher
											.cancelWork(work);//删除相关的上传任务
									Log.d("@@@@","remove work " + work.toString());
									// The table scan stops at the first matching row, so each work
									// is cancelled at most once per clip.
									break;
								}
							}
						}
					}

				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The works are sorted by ascending date and walked from the end, newest first. Each work goes
	 * to the first entity with the same clip id, clip type 1 and a null getWork(). Entities that
	 * already hold a work are passed over, so with works dated 5 and 9 on one clip, 9 is tried
	 * first. With no work states given, the method does nothing.
	 */
	private void bindWorkInfo(List<VideoEntity> list, int ...workStates) throws SQLException{
		if(workStates.length != 0){
			List<VideoWork> videoWorks = StoryWorkCenter.getInstance().listVideoWorks(workStates);
			Collections.sort(videoWorks, new Comparator<VideoWork>() {
				 @Override
				public int compare(VideoWork up, VideoWork down) {
					// Works compare by date only, and Collections.sort is stable, so works with
					// equal dates keep their listed order.
					if (up.getDate() < down.getDate())
						return -1;
					if (up.getDate() > down.getDate())
						return 1;
					return 0;
				}
			});  
			VideoWork videoWork;
			VideoEntity videoEntity;
			List<WorkTable> workTables;
			WorkTable workTable;
			for(int i = videoWorks.size() - 1; i >= 0 ; i--){
				videoWork = videoWorks.get(i);
				// each work is bound to at most one entity
				entityLoop:
				for(Iterator iterator = list.iterator(); iterator.hasNext();){
					videoEntity = (VideoEntity)iterator.next();
					// The tables are queried again for every entity, because the lookup sits
					// inside the entity loop.
					workTables = StoryWorkCenter.getInstance().queryWorkTables(videoWork.getWorkId());
					for(Iterator iterator2 = workTables.iterator(); iterator2.hasNext();){
						workTable = (WorkTable)iterator2.next();
						if(workTable.getClipId() == videoEntity.getClipId() && workTable.getClipType() == 1 && videoEntity.getWork() == null){
							videoEntity.bindWork(context, videoWork);
							break entityLoop;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Entities get only their clip. Clips whose file is missing on disk are left out, so the
	 * result can be shorter than the requested page.
	 */
	private List<VideoEntity> loadLocalVideos(int pageSize, int start) throws SQLException{
		List<VideoClipVO> videoClips = StoryAssetCenter.getInstance().listVideos(pageSize, start);
		List<VideoEntity> list = new ArrayList<VideoEntity>();
		VideoEntity videoEntity;
		for(VideoClipVO videoClipVO : videoClips){
			if (FileUtil.fileExists(videoClipVO.getPath())) {
				videoEntity = new VideoEntity();
				videoEntity.setClip(videoClipVO);
				list.add(videoEntity);
			}
		}
		return list;
	}
	
	/**
	 * Nothing happens when there is no publisher. There is no existing-work check, and the break
	 * leaves only the table loop, so bindWork runs for every matching entity and work pair in the
	 * publisher's order.
	 */
	private void attachPublishWorks(List<VideoEntity> list) throws SQLException {
		if(publisher != null){
			VideoWork videoWork;
			VideoEntity videoEntity;
			List<WorkTable> workTables;
			WorkTable workTable;
			List<IWork> workList = publisher.getWorksByAccount(account, 1);
			for(IWork work : workList){
				if (work instanceof VideoWork) {
					videoWork = (VideoWork) work;
					for( Iterator iterator = list.iterator(); iterator.hasNext();){
						videoEntity = (VideoEntity)iterator.next();
						workTables = StoryWorkCenter.getInstance().queryWorkTables(videoWork.getWorkId());
						for(Iterator iterator2 = workTables.iterator(); iterator2.hasNext();){
							workTable = (WorkTable)iterator2.next();
							if(workTable.getClipId() == videoEntity.getClipId() && workTable.getClipType() == 1){
								videoEntity.bindWork(context, videoWork);
								break;
							}
						}
					}
				}
			}							 
		}
	}
	
	/**
	 * pn is 1-based: the request sends page pn - 1, so pn = 1 asks for page 0. The callbacks write
	 * list and fallbackToCache, and the check after post reads them once post returns, so only
	 * callbacks that have run by then count.
	 */
	private List<VideoEntity> loadRemoteVideos(int pn, int limit, String bid) throws JSONException{
		if(requestHandle != null){
			requestHandle.cancel(true);
		}
        fallbackToCache = false;
		final String url = "http://www.videoshare.example/app/user/api/load_video";
		final List<VideoEntity> list = new ArrayList<VideoEntity>();
		IRequestParams params = requestParamsFactory.create();
		params.put("bid", bid);   
        params.put("page", pn - 1);  
        params.put("pagesize", limit);
        // The key combines the url with the params' text, so each bid, page and page size gets its
        // own cache entry.
        final String cacheKey = url + "?" + params.toString();
        
		if(NetworkStatusHelper.isNetworkAvailable(context)){
			requestHandle = httpClient.post(url, params, new HttpPrivetixJsonResponseHandler() {
				
				@Override
				protected void onSuccess(JSONObject response) {
					try {
						JSONArray jsonArray = response.getJSONArray("data");
						// The raw array is cached before its entries are parsed.
						cache.put(cacheKey, jsonArray.toString());
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject json = jsonArray.getJSONObject(i);
							VideoEntity videoEntity = new VideoEntity();
							videoEntity.fromJson(json);
							list.add(videoEntity);
						}
					} catch (JSONException e) {
						e.printStackTrace();
                        Bus.post(new QueryNoDataEvent("query_failed"));
                        fallbackToCache = true;
					}
				}
				
				@Override
				protected void onFailure(Throwable e, String responseString,
						String msg) {
                    Bus.post(new QueryNoDataEvent("query_failed"));
					requestHandle = null;
				}				   
			});
		} else {
            fallbackToCache = true;
        }

        // The cache is read when the result is empty, or when remote data failed on the first
        // page. For example, offline with pn = 2, fallbackToCache is true but pn is not 1. The
        // list is empty, though, so the cache is still read.
        if((fallbackToCache && pn == 1) || list.size() == 0){
            String cacheDatas = cache.get(cacheKey);
            if(!StringUtil.isNullOrEmpty(cacheDatas)){
                // A cached string that isn't a JSON array throws JSONException, which execute
                // treats as a failed query.
                JSONArray jsonArray = new JSONArray(cacheDatas);
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject json = jsonArray.getJSONObject(i);
                    VideoEntity videoEntity = new VideoEntity();
                    videoEntity.fromJson(json);
                    list.add(videoEntity);
                }
            }
        }

		return list;
	}

}
