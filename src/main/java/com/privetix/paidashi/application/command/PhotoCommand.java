/*
 * Lists stored photo clips or deletes a given list of them through the StoryAssetCenter singleton,
 * chosen by the PhotoEvent key. The command finishes with the clip list or the deleted count, or
 * fails when a SQLException is thrown.
 */
package com.privetix.paidashi.application.command;

import com.privetix.paidashi.application.event.PhotoEvent;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;

import java.sql.SQLException;
import java.util.List;

public class PhotoCommand extends InjectingCommand {

    @Override
    protected void execute() {
        PhotoEvent photoEvent = (PhotoEvent) request;
        // Other keys fall through without any finish call.
        if ("PhotoEvent_queryList".equals(photoEvent.getKey())) {
            loadPhotos(photoEvent.getIndex(), photoEvent.getCount());
        } else if ("PhotoEvent_delteList".equals(photoEvent.getKey())) {
            // Unchecked cast: for the delete key, the event data must be a List of PhotoClipVO.
            List<PhotoClipVO> photoClipVOList = (List<PhotoClipVO>) photoEvent.getData();
            deletePhotoList(photoClipVOList);
        }
    }

    private void loadPhotos(int from, int count) {
        try {
            // from is the starting index and count the number of clips requested, taken from the
            // event.
            List<PhotoClipVO> photoClips = StoryAssetCenter.getInstance().listPhotos(from, count);
            finishWithData(photoClips);
        } catch (SQLException e) {
            e.printStackTrace();
            finishFail();
        }
    }

    private void deletePhotoList(List<PhotoClipVO> photoClipVOList) {
        try {
            // The number reported by deletePhotos, not the list, becomes the command's result
            // data.
            int deletedCount = StoryAssetCenter.getInstance().deletePhotos(photoClipVOList);
            finishWithData(deletedCount);
        } catch (SQLException e) {
            e.printStackTrace();
            finishFail();
        }
    }
}
