/*
 * Holds one recording or conversion job's audio, video, location, limit and output settings, and
 * carries them between components through Android's Parcel. It also derives output size, frame
 * rate and bit rate from a static quality table shared by the whole process. loadQualities fills
 * that table. createForSize, createForDimensions, setQualityLevel, findQualityIndex and getQuality
 * all read it, so loadQualities must run first or they throw NullPointerException. writeToParcel
 * and the Parcel constructor must handle fields in the same order and with the same types, because
 * the parcel stream carries no field names.
 */
package com.privetix.paidashi.media;

import android.content.Context;
import android.media.AudioFormat;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.media.util.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AVParameters implements Parcelable{
	
	private static final String logTag = AVParameters.class.getName();
	
	/**
	 * Creator the Parcel framework uses to rebuild instances; createFromParcel hands off to the
	 * private constructor, which reads fields back in the order writeToParcel wrote them.
	 */
	public static final Parcelable.Creator<AVParameters> CREATOR = new Parcelable.Creator<AVParameters>(){
		@Override
		public AVParameters createFromParcel(Parcel in) {
			return new AVParameters(in);
		}

		@Override
		public AVParameters[] newArray(int size) {
			return new AVParameters[size];
		}
	};
	
	public String audioEncoder;
	public int audioChannels;
	public int audioEncodingBitRate;
	public int audioSamplingRate;
	public int audioSource;
	public int audioFormatIn;
	
	public float latitude;
	public float longitude;
	
	public long maxDurationMs;
	public long maxFileSize;
	
	public String videoEncoder;
	public int videoEncodingBitRate;
	public int videoFrameRate;
	public float scaleRatio;
	public int videoWidthIn;
	public int videoWidthOut;
	public int videoHeightIn;
	public int videoHeightOut;
	public int videoFrameSize;
	public String videoPixelFormatIn;
	public String videoPixelFormatOut;
	public int videoSource;
	public int videoDegrees;
	
	/**
	 * Never written to or read from the parcel, so a rebuilt copy holds 0 here.
	 */
	public int reserved;
	
	public String outputFile;
	public boolean hasAudio;
	public boolean hasVideo;
	
	public String preset;
	public int adjustSizeMode;
	public int hasWatermark;
	public int watermarkPosition;
	public int watermarkOrientation;
	
	/**
	 * The constructor gives this no default, so it stays null unless assigned; Parcel writes and
	 * reads null strings, so null survives a round trip.
	 */
	public String extraData;
	
	/**
	 * Fills in defaults for a small capture. audioSource, latitude, longitude, the duration and
	 * size limits, videoFrameSize, videoSource, videoDegrees, reserved and extraData keep Java's
	 * zero or null values.
	 */
	public AVParameters() {
		//audio
		audioEncoder = "libfaac";
		audioChannels = 1;
		audioEncodingBitRate = 32 * 1000; // 32kbps
		audioSamplingRate = 22050;
		audioFormatIn = AudioFormat.ENCODING_PCM_16BIT;
		
		//video
		videoEncoder = "libx264";
		videoEncodingBitRate =500 * 1000; // 500kbps
		videoFrameRate = 15; // fps
		scaleRatio = 0.9f;
		videoWidthIn = 320;
		videoWidthOut = 480;
		videoHeightIn = 240;
		videoHeightOut = 480;
		videoPixelFormatIn = "";
		videoPixelFormatOut = "";
		
		//other
		outputFile = "";
		hasAudio = false;
		hasVideo = false;
		preset = "libx264ffpreset";
		
		adjustSizeMode = 0;
		hasWatermark = 0;
		watermarkPosition = 0;
		watermarkOrientation = 0;
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
	 * field on only one side misaligns every later read.
	 */
	private AVParameters(Parcel in) {
		// not stored in the parcel, keeps its default
		scaleRatio = 0.9f;

		//audio
		audioEncoder = in.readString();
		audioChannels = in.readInt();
		audioEncodingBitRate = in.readInt();
		audioSamplingRate = in.readInt();
		audioSource = in.readInt();
		audioFormatIn = in.readInt();
		
		//location
		latitude = in.readFloat();
		longitude = in.readFloat();
		
		maxDurationMs = in.readLong();
		maxFileSize = in.readLong();
		
		//video
		videoEncoder = in.readString();
		videoEncodingBitRate = in.readInt();
		videoFrameRate = in.readInt();
		videoWidthIn = in.readInt();
		videoWidthOut = in.readInt();
		videoHeightIn = in.readInt();
		videoHeightOut = in.readInt();
		videoPixelFormatIn = in.readString();
		videoPixelFormatOut = in.readString();
		videoSource = in.readInt();
		videoDegrees = in.readInt();
		videoFrameSize = in.readInt();
		
		//other
		outputFile = in.readString();
		// The two flags travel as one boolean array of length 2, video first and audio second,
		// matching writeToParcel; the array here must have the same length that was written.
		boolean[] hasValues = new boolean[2];
		in.readBooleanArray(hasValues);
		hasVideo = hasValues[0];
		hasAudio = hasValues[1];
		preset = in.readString();
		
		adjustSizeMode = in.readInt();
		hasWatermark = in.readInt();
		watermarkPosition = in.readInt();
		watermarkOrientation = in.readInt();
		
		extraData = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		//audio
		dest.writeString(audioEncoder);
		dest.writeInt(audioChannels);
		dest.writeInt(audioEncodingBitRate);
		dest.writeInt(audioSamplingRate);
		dest.writeInt(audioSource);
		dest.writeInt(audioFormatIn);
		
		//location
		dest.writeFloat(latitude);
		dest.writeFloat(longitude);
		
		dest.writeLong(maxDurationMs);
		dest.writeLong(maxFileSize);
		
		//video
		dest.writeString(videoEncoder);
		dest.writeInt(videoEncodingBitRate);
		dest.writeInt(videoFrameRate);
		dest.writeInt(videoWidthIn);
		dest.writeInt(videoWidthOut);
		dest.writeInt(videoHeightIn);
		dest.writeInt(videoHeightOut);
		dest.writeString(videoPixelFormatIn);
		dest.writeString(videoPixelFormatOut);
		dest.writeInt(videoSource);	
		dest.writeInt(videoDegrees);	
		dest.writeInt(videoFrameSize);	
		
		//other
		dest.writeString(outputFile);
		boolean[] hasValues = {hasVideo, hasAudio};
		dest.writeBooleanArray(hasValues);
		dest.writeString(preset);
		
		dest.writeInt(adjustSizeMode);
		dest.writeInt(hasWatermark);
		dest.writeInt(watermarkPosition);
		dest.writeInt(watermarkOrientation);
		
		dest.writeString(extraData);
	}
	
	/**
	 * Logs each parceled field except extraData at debug level, one line each; the labels carry an
	 * m prefix that the field names do not.
	 */
	public void logParameters() {
		Log.d(logTag, "mAudioEncoder:" + audioEncoder);
		Log.d(logTag, "mAudioChannels:" + audioChannels);
		Log.d(logTag, "mAudioEncodingBitRate:" + audioEncodingBitRate);
		Log.d(logTag, "mAudioSamplingRate:" + audioSamplingRate);
		Log.d(logTag, "mAudioSource:" + audioSource);
		Log.d(logTag, "mAudioFormatIn:" + audioFormatIn);
		
		Log.d(logTag, "mLatitude:" + latitude);
		Log.d(logTag, "mLongitude:" + longitude);
		
		Log.d(logTag, "mMaxDurationMs:" + maxDurationMs);
		Log.d(logTag, "mMaxFileSize:" + maxFileSize);
		
		Log.d(logTag, "mVideoEncoder:" + videoEncoder);
		Log.d(logTag, "mVideoEncodingBitRate:" + videoEncodingBitRate);
		Log.d(logTag, "mVideoFrameRate:" + videoFrameRate);
		Log.d(logTag, "mVideoWidthIn:" + videoWidthIn);
		Log.d(logTag, "mVideoWidthOut:" + videoWidthOut);
		Log.d(logTag, "mVideoHeightIn:" + videoHeightIn);
		Log.d(logTag, "mVideoHeightOut:" + videoHeightOut);
		Log.d(logTag, "mVideoPixelFormatIn:" + videoPixelFormatIn);
		Log.d(logTag, "mVideoPixelFormatOut:" + videoPixelFormatOut);
		Log.d(logTag, "mVideoSource:" + videoSource);	
		Log.d(logTag, "mVideoDegrees:" + videoDegrees);	
		Log.d(logTag, "mVideoFrameSize:" + videoFrameSize);	
		
		Log.d(logTag, "mOutputFile:" + outputFile);
		Log.d(logTag, "mHasVideo:" + hasVideo);
		Log.d(logTag, "mHasAudio:" + hasAudio);
		Log.d(logTag, "mPreset:" + preset);
		
		Log.d(logTag, "mAdjustSizeMode:" + adjustSizeMode);
		Log.d(logTag, "mHasWatermark:" + hasWatermark);
		Log.d(logTag, "mWatermarkPosition:" + watermarkPosition);
		Log.d(logTag, "mWatermarkOrientation:" + watermarkOrientation);
	}

	/**
	 * Builds a default instance and derives output size, frame rate and bit rate from the given
	 * input size. For example, 640x480 picks the third built-in entry and yields an 848x640
	 * output.
	 */
	public static AVParameters createForSize(int videoWidth, int videoHeight) {
		AVParameters params = new AVParameters();
		params.setSize(videoWidth, videoHeight);
		return params;
	}
	
	/**
	 * One row of the quality table: preset, profile and level strings; a size limit that is
	 * compared against, and applied to, the shorter side; frame rate; and bit rate.
	 */
	public static class Quality {
		public Quality(String preset, String profile, String level, int sizeLimit, int fps, int bitrate) {
			super();
            
            this.preset   = preset;
			this.profile  = profile;
			this.level    = level;
			this.sizeLimit = sizeLimit;
            this.fps       = fps;
            this.bitrate   = bitrate;
		}
		
		public String preset;
		public String profile;
		public String level;
		public int sizeLimit;
        public int fps;
        public int bitrate;
    }
	/**
	 * Shared by every instance and by ConvParams; it stays null until loadQualities runs, and the
	 * lookup assumes entries are ordered by ascending sizeLimit.
	 */
	public static Quality[] qualities;
    /**
     * Picks one of four built-in tables. The choice depends on whether pkgName equals one specific
     * package name, and on whether Constants.counter is 0 while the SDK level is below 18. All
     * four tables share preset, profile, level, size limits and frame rates and differ only in bit
     * rates. A null pkgName throws NullPointerException.
     */
    public static void loadQualities(Context ctx, String pkgName)
	{
        if (pkgName.equals("com.privetix.smartpixel"))
		{
			if (Constants.counter == 0 && android.os.Build.VERSION.SDK_INT < 18)
			{
				qualities = new Quality[] {
					new Quality("superfast", "baseline", "2.1", 270, 12, 750000),
					new Quality("superfast", "baseline", "2.1", 360, 15, 900000),
					new Quality("superfast", "baseline", "2.1", 640, 15, 1200000),
					new Quality("superfast", "baseline", "2.1", 720, 15, 1500000)
				};
			}
			else
			{
				qualities = new Quality[] {
					new Quality("superfast", "baseline", "2.1", 270, 12, 1000000),
					new Quality("superfast", "baseline", "2.1", 360, 15, 1200000),
					new Quality("superfast", "baseline", "2.1", 640, 15, 1700000),
					new Quality("superfast", "baseline", "2.1", 720, 15, 2000000)
                };
			}
		}
        else
		{
            if (Constants.counter == 0 && android.os.Build.VERSION.SDK_INT < 18)
			{
				qualities = new Quality[] {
					new Quality("superfast", "baseline", "2.1", 270, 12, 500000),
					new Quality("superfast", "baseline", "2.1", 360, 15, 600000),
					new Quality("superfast", "baseline", "2.1", 640, 15, 800000),
					new Quality("superfast", "baseline", "2.1", 720, 15, 1000000)
				};
			}
			else
			{
				qualities = new Quality[] {
					new Quality("superfast", "baseline", "2.1", 270, 12, 650000),
					new Quality("superfast", "baseline", "2.1", 360, 15, 800000),
					new Quality("superfast", "baseline", "2.1", 640, 15, 1100000),
					new Quality("superfast", "baseline", "2.1", 720, 15, 1300000)
                };
			}
		}
        // When the raw JSON config yields a non-null array, it replaces the built-in table
        // entirely with a fresh four-slot array. An entry missing any key prints a stack trace and
        // leaves its slot null.
        JSONArray array = FileUtil.readJsonArray(ctx, R.raw.qualityconfig_en);
        if (array != null)
		{
			qualities = new Quality[4];
            // The loop stops one element before the end of the JSON array, so a five-element array
            // fills all four slots.
            for (int i = 0; i < array.length() - 1; ++i)
			{
				try {
					JSONObject object = array.getJSONObject(i);
					JSONObject data = object.getJSONObject("data");
					String preset = data.getString("preset");
					String profile = data.getString("profile");
					String level = data.getString("level");
					int sizelimit = data.getInt("sizelimit");
					int fps = data.getInt("fps");
					int bitrate = data.getInt("bitrate");
                    AVParameters.Quality quality = new AVParameters.Quality(preset, profile, level, sizelimit, fps, bitrate);
                    qualities[i] = quality;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
		}
    }
	
    public static AVParameters createForDimensions(int videoWidth, int videoHeight) {
        AVParameters params = new AVParameters();
        params.setSize(videoWidth, videoHeight);
        return params;
    }

    /**
     * Stores the input size first, because setQualityLevel reads videoWidthIn and videoHeightIn to
     * choose the orientation and keep the aspect ratio.
     */
    private void setSize(int videoWidth, int videoHeight) {
        videoWidthIn = videoWidth;
        videoHeightIn = videoHeight;
        applyQualityForSize(videoWidth, videoHeight);
    }

    private void applyQualityForSize(int videoWidth, int videoHeight) {
        final int qualityIndex = findQualityIndex(videoWidth, videoHeight);
        setQualityLevel(qualityIndex);
    }

    /**
     * 1-based table index last applied by setQualityLevel, after clamping.
     */
    private int qualityLevel;

    /**
     * Returns the 1-based index of the first entry whose sizeLimit is at least the smaller of the
     * two dimensions, or the table length when none is, so a non-empty table always gives a value
     * in 1..length. With the built-in limits, 1280x720 gives 4 and 320x240 gives 1.
     */
    public static int findQualityIndex(int videoWidth, int videoHeight) {
        int maxSize = Math.max(videoWidth, videoHeight);
        maxSize = Math.min(videoWidth, videoHeight);
        int qualityIndex = qualities.length;
        for (int i = 0; i < qualities.length; ++i) {
            if (maxSize <= qualities[i].sizeLimit) {
                qualityIndex = i + 1;
                break;
            }
        }
        return qualityIndex;
    }

    /**
     * Expects the 1-based index that findQualityIndex returns; 0, or anything above the table
     * length, throws ArrayIndexOutOfBoundsException because nothing is clamped here.
     */
    public static Quality getQuality(int qualityIndex)
    {
        Quality quality = qualities[qualityIndex - 1];
        return quality;
    }

    /**
     * Clamps the index into 1..length. The shorter output side becomes the entry's sizeLimit, the
     * longer side follows the input aspect ratio, and the entry's frame rate and bit rate are
     * copied in. Equal width and height take the landscape branch.
     */
    public void setQualityLevel(int qualityIndex) {
        if (qualityIndex < 1)
            qualityIndex = 1;
        else if (qualityIndex > qualities.length)
            qualityIndex = qualities.length;

        qualityLevel = qualityIndex;
        Quality quality = qualities[qualityIndex - 1];

        if (videoHeightIn > videoWidthIn)
        {
            // 竖屏
            videoWidthOut = quality.sizeLimit;
            // Rounds the scaled height up to a multiple of 16: a 480x854 input at limit 640 gives
            // 640*854/480 = 1138, then (1138+15)/16*16 = 1152. A zero videoWidthIn throws
            // ArithmeticException.
            videoHeightOut = (videoWidthOut * videoHeightIn / videoWidthIn + 15) / 16 * 16;
            videoHeightOut = videoHeightOut / 2 * 2;
        }
        else
        {
            // 横屏
            videoHeightOut = quality.sizeLimit;
            // Scales the width by the aspect ratio; the next line rounds it down to a multiple of
            // 16. For example, 640x480 at limit 640 gives 640*640/480 = 853, then 848. A zero
            // videoHeightIn throws ArithmeticException.
            videoWidthOut = videoHeightOut * videoWidthIn / videoHeightIn;
            videoWidthOut = videoWidthOut / 16 * 16;
        }

        videoFrameRate = quality.fps;

        videoEncodingBitRate = quality.bitrate;
    }
}
