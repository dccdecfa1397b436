/*
 * Scans the MediaStore for videos (type 0) or JPEG photos (type 1) on external storage and adds
 * the ones not yet imported to the caller's list. Video results go through a static cache: a path
 * accepted once stays in scannedVideos with its MediaInfo and thumbnail, and a path rejected once
 * goes into ignoredPaths, so later scans by any instance skip the codec and metadata checks.
 * Photos are filtered again on each scan with no cache. A call to stop() cuts a scan short, and
 * the instance stays stopped.
 */
package com.privetix.paidashicore.infrastructure.external;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.domain.MediaInfo;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ExternalMediaScaner {
	/**
	 * Static, so every instance shares these lists for the life of the process.
	 */
	private static final List<ExternalItem> scannedVideos = new ArrayList<>();
	private static final List<String> ignoredPaths = new ArrayList<>();
	private boolean stopped;

	/**
	 * Also resets the matched item's found flag to false.
	 */
	private static ExternalItem findItem(String path)
	{
		for(ExternalItem item:scannedVideos)
		{
			if(path!=null&&path.equals(item.getPath()))
			{
				item.setFound(false);
				return item;
			}
		}
		return null;
	}

	private static boolean isIgnored(String targetPath)
	{
		for(String path:ignoredPaths)
		{
			if(path==null)
				continue;
			if(path.equals(targetPath))
				return true;
		}
		return false;
	}

	public boolean scanMedia(Context context, int type, List<ExternalItem> list)
	{
		// Unmounted storage returns false and so does a query exception, while a null or empty
		// cursor returns true with nothing added.
		boolean isSDPresent = Environment.getExternalStorageState().equals("mounted");
		if (!isSDPresent) {
			return false;
		}else if(type==0)
		{
			ContentResolver contentResolver = context.getContentResolver();
			String[] columns = { MediaStore.Video.Media.DATA };

			Cursor cursor=null;
			try
			{
				cursor = contentResolver.query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						columns, null, null, MediaStore.Video.Media.TITLE);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return false;
			}

			if(cursor==null||cursor.getCount()==0)
			{
				if(cursor!=null)
					cursor.close();
				return true;
			}

			cursor.moveToFirst();

			int videoCount = cursor.getCount();

			AVConvert av = new AVConvert();
			// Once stop() is called the loop exits before the next row and the method still
			// returns true with the partial list.
			for (int i = 0; i < videoCount&&!isStopped(); i++)
			{
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

				ExternalItem item=findItem(path);
				// A cached item is added again only while no imported video has its path, so
				// importing it drops it from later results.
				if(item!=null)
				{
					if(!isImported(path))
						list.add(item);
				}
				else if(!isIgnored(path))
				{
					// This extension test is case-sensitive, unlike the photo branch, and
					// isCodecValid runs only after the string and database checks pass.
					if (path != null && (path.endsWith(".mp4") || path.endsWith(".3gp"))
							&& !isImported(path)	&& path.indexOf("paimaster/") == -1 && av.isCodecValid(path))
					{
						MediaInfo info=MediaUtil.getMediaInfo(path);
						if(info!=null)
						{
							item = new ExternalItem(path, true);
							item.setMediaInfo(info);

							generateThumbnail(item.getPath(), item.getThumbnailPath(context), context);

							list.add(item);
							scannedVideos.add(item);
							Log.v("ScanningExternal", path);
						}
					}

					// paths that yielded no usable video are skipped on later scans
					if(item==null)
					{
						// Paths rejected only because they were already imported land here too, so
						// they stay excluded for the life of the process even if the import is
						// later removed.
						ignoredPaths.add(path);
					}
				}

				// Runs at the end of every iteration, skipped rows included; without it the same
				// row would be read again.
				cursor.moveToNext();
			}
			cursor.close();
		}
		else if(type ==1)
		{
			ContentResolver contentResolver = context.getContentResolver();
			String[] columns = { MediaStore.Images.Media.DATA };

			Cursor cursor=null;
			try
			{
				cursor = contentResolver.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						columns, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return false;
			}

			if(cursor==null||cursor.getCount()==0)
			{
				if(cursor!=null)
					cursor.close();
				return true;
			}

			cursor.moveToFirst();

			int photoCount = cursor.getCount();
			for (int i = 0; i < photoCount&&!isStopped(); i++) {

				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

				// Lower-cased so that ".JPG" also matches; with no cache, the imported state is
				// queried again for every row on each scan.
				if (path != null && path.toLowerCase().endsWith(".jpg")
						&& !isImageImported(path)
						&& path.indexOf("paimaster/") == -1)
				{
					ExternalItem item = new ExternalItem(path, false);
					list.add(item);
					Log.v("ScanningExternal", path);
				}

				cursor.moveToNext();
			}
			cursor.close();
		}

		return true;
	}

	/**
	 * A database error counts as not imported, so the item is offered again rather than hidden.
	 */
	private boolean isImported(String path)
	{
		try {
			return StoryAssetCenter.getInstance().findVideosByPath(path).size() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return false;
	}

	private boolean isImageImported(String path)
	{
		try {
			return StoryAssetCenter.getInstance().findPhotosByPath(path).size() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return false;
	}

	private void generateThumbnail(String videoPath, String thumbPath, Context context)
	{
		// Skips regeneration unless FileUtil.isFileExpired reports the thumbnail expired for a
		// 3600000 ms (one hour) window, so quick rescans reuse the existing file.
		if (!FileUtil.isFileExpired(thumbPath, 3600000L)) {
			return;
		}

		Bitmap bmp = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			// A negative time lets the retriever pick a frame it considers representative. Any
			// failure, including OutOfMemoryError, leaves bmp null, and then no thumbnail is
			// written.
			bmp = retriever.getFrameAtTime(-1L);
		} catch (IllegalArgumentException ex) {
		} catch (RuntimeException ex) {
		} catch (OutOfMemoryError e) {
		} finally {
			try {
				retriever.release();
				retriever = null;
			} catch (Exception ex) {
			}
		}

		if (bmp != null) {
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// The longest side is capped at a quarter of the screen width minus 10 dp: at 1080 px
			// wide and density 3 this is 270 - 30 = 240, so a 1920x1080 frame scales by 0.125 to
			// 240x135, while smaller frames keep their size.
			int sw = metrics.widthPixels / 4 - dpToPx(context, 10.0F);
			int ww = Math.max(w, h);
			if (ww > sw) {
				float scale = (float) sw / ww;
				w =Math.round(w * scale);
				h = Math.round(h * scale);
				bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
			}
			FileUtil.saveBitmap(bmp, new File(thumbPath), Bitmap.CompressFormat.JPEG);
			if (bmp != null) {
				bmp.recycle();
			}
		}
	}

	private int dpToPx(Context context, float dp)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel; 10 dp at density 3 gives 30.5,
		// which casts to 30.
		return (int) (dp * scale + 0.5f);
	}


	public boolean isStopped() {
		return stopped;
	}

	/**
	 * stopped is never reset, so every later scan on this instance ends at once and a fresh
	 * instance is needed to scan again.
	 */
	public void stop() {
		stopped=true;
	}
}
