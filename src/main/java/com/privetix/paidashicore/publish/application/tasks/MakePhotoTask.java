/*
 * Prepares a photo work for upload. doStart dispatches WorkTaskEvent(1, 3) and launches a thread
 * that compresses each clip in turn to the maximum size from the recorder config. The compressed
 * files are then renamed to numbered names in the work directory, zipped into the upload file, and
 * the task completes with the work after dispatching WorkTaskEvent(1, 9). Each step checks
 * isRunning and stops going on once it is false. work2 holds the work as a PhotoWork and is
 * refreshed in applyParameters.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;
import android.util.Log;

import com.privetix.framework.utils.BitmapUtil;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.MathUtil;
import com.privetix.framework.utils.ZipUtil;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.publish.application.tasks.base.AWorkTask;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MakePhotoTask extends AWorkTask{
	private static final String TAG = MakePhotoTask.class.getSimpleName();


	private com.privetix.paidashicore.domain.table.PhotoWork work2;
	
	private MakePhotoTask(){
		
	}
	
	public MakePhotoTask(Context context,PhotoWork work){
		super(context,work);
		work2 = work;
	}
	
	@Override
	protected void doStart() {
		if(work2 != null){
			dispatchEvent(this, new WorkTaskEvent(1, 3));
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					compress();
				}
			}).start();

			markStarted();
		}else{
			markFailed(null, ErrorCode.MAKE_PHOTO_FAILED, "work is null!");
		}
	}

    @Override
    protected void doPause() {
        markPaused();
    }
	
	private void compress(){
		System.out.println("make photo: compress");
		// With no clips, nothing is compressed or packaged, so this path neither completes nor
		// fails the task.
		if(work2.getClips().size() > 0){
			compressPhoto(0);
		}
    }
	
	/**
	 * Each call handles one photo. With three clips, seq 0 calls seq 1, seq 1 calls seq 2, and seq
	 * 2 goes on to packagePhotos. A missing source file fails the task with PHOTO_LOST and ends
	 * the chain.
	 */
	private void compressPhoto(int seq){
		List<PhotoClipVO> photos = work2.getClips();
		PhotoClipVO photo = photos.get(seq);
		
		if(isRunning()){
			//素材文件丢失
	        if(!FileUtil.fileExists(photo.getPath())){
	            markFailed(null,ErrorCode.PHOTO_LOST,"photo lost!");
	        }else{
	        	System.out.println("compress:"+photo.getPath());
	        	//压缩图片
	        	String outPath = work2.getClipFile(getContext(),photo).getAbsolutePath();
	        	BitmapUtil.compressImage(photo.getPath(),outPath, Paidashi.getInstance().getRecorderConfig().getMaxWidth(), Paidashi.getInstance().getRecorderConfig().getMaxHeight(), (int)photo.getRotation());
	        	
	        	if(seq < photos.size()-1){
	        		compressPhoto(seq+1);
	        	}else{
	        		packagePhotos();
	        	}
	        }
		}
	}
	private void packagePhotos(){
		if(isRunning()){
			List<PhotoClipVO> photos = work2.getClips();
	        List<String> filePaths = new ArrayList<String>();
	        
	        // Numbering starts at 2, so three photos become 2_normal.jpg, 3_normal.jpg and
	        // 4_normal.jpg in the work directory.
	        int seq = 2;
	        for(PhotoClipVO item : photos){
	        	//重命名
	        	String newName = seq++ + "_normal.jpg";
	        	String saveDir = work2.getWorkDir(getContext()).getAbsolutePath();
	        	File newfile = new File(saveDir, newName);
	        	File compressedFile = work2.getClipFile(getContext(),item);
	        	compressedFile.renameTo(newfile);
	        	filePaths.add(newfile.getAbsolutePath());
	        }
			
			try {
				//压缩photos为zip包
				Log.i(TAG, "package photos!");
				String uploadFilePath = work2.getUploadFilePath(getContext());
				ZipUtil.zipFiles(filePaths, uploadFilePath);
				File zipFile = new File(uploadFilePath);
				// The zip size in megabytes, rounded to one decimal, is stored as the work's
				// progress: 1,572,864 bytes gives 1.5.
				work2.setProgress(MathUtil.roundToDecimals(zipFile.length()/1024f/1024f, 1));
				dispatchEvent(this, new WorkTaskEvent(1, 9));
				markCompleted(work2);
			} catch (Exception e) {
				e.printStackTrace();
				markFailed(null,ErrorCode.MAKE_PHOTO_FAILED,"package photo fail!");
			}
		
		}
	}

	@Override
	protected void applyParameters(Map<String, String> parameters) {
		super.applyParameters(parameters);
		work2 = (PhotoWork)getWork();
	}
	
	

}
