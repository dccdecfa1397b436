package com.privetix.paidashicore.consts;

/**
 * Every code is 100000 plus a small number, and the int and String forms share that range. 1 to 4
 * and 17 to 20 are ints, 5 to 16 and 21 to 35 are Strings, with no number used twice. A new code
 * needs an unused number.
 */
public class ErrorCode {
    public static final int APP_AUTH_FAILED = toErrorCode(1);  //APP未授权操作，请检查网络或重新调用
    public static final int APP_NOT_AUTHORIZED = toErrorCode(2);  // APP未获得操作授权，请重新调用SDK
    public static final int PARAM_ERROR = toErrorCode(3); // 参数错误
    public static final int FILE_PATH_NOT_EXIST = toErrorCode(4); // 文件路径不存在
    public static final int RECORDER_MISS = toErrorCode(17); // recorder binary missing
    public static final int PROCESS_STORAGE_ERROR = toErrorCode(18); // storage not usable
    public static final int ENCODE_ERROR = toErrorCode(19); // encoder failed to start
    public static final int NO_ROOT_PERMISSION = toErrorCode(20); // root refused

    public static final String RECORD_ERROR = toErrorCodeString(13); // 录像错误
    public static final String VIDEO_COMPOSE_ERROR = toErrorCodeString(5);   // 视频合成发生错误
    public static final String GIF_CREATE_ERROR = toErrorCodeString(6);   // 视频生成告GIF发生错误
    public static final String VIDEO_COMPOSE_CANCELED = toErrorCodeString(7);   //视频合成取消
    public static final String GIF_COMPOSE_CANCELED = toErrorCodeString(8);   //GIF合成取消
    public static final String GIF_CREATING = toErrorCodeString(9);   //视频生成GIF进行中

    public static final String VIDEO_CREATE_PAUSED = toErrorCodeString(15);  //生成视频暂停
    public static final String ERROR_100016 = toErrorCodeString(16);

    public static final String MERGE_FORMAT_ERROR = toErrorCodeString(11);  // 视频合并文件格式有误
    public static final String MERGE_NO_SOURCE = toErrorCodeString(10);  //  视频片段合并错误, 无片段源
    public static final String STORAGE_NOT_ENOUGH = toErrorCodeString(12);  // 文件存储控件不足
    public static final String CUT_PATH_NOT_EXIST = toErrorCodeString(14);  //  剪切成功但是剪切后的片段存储路径不存在，请检查权限

    public static final String WORK_NULL = toErrorCodeString(21);
    public static final String THUMB_FAILED = toErrorCodeString(22);
    public static final String CUT_VIDEO_FAILED = toErrorCodeString(23);
    public static final String MERGE_FAILED = toErrorCodeString(24);
    public static final String VOICE_FAILED = toErrorCodeString(25);
    public static final String QTFAST_FAILED = toErrorCodeString(26);
    public static final String MAKE_INFO_XML_FAILED = toErrorCodeString(27);
    public static final String PACKAGE_FAILED = toErrorCodeString(28);
    public static final String PACKAGE_ERROR = toErrorCodeString(29);
    public static final String MAKE_PHOTO_FAILED = toErrorCodeString(30);
    public static final String PHOTO_LOST = toErrorCodeString(31);
    public static final String PARSE_ERROR = toErrorCodeString(32);
    public static final String SHARE_URL_NOT_FOUND = toErrorCodeString(33);
    public static final String UPLOAD_ERROR = toErrorCodeString(34);
    public static final String UPLOAD_TOO_LARGE = toErrorCodeString(35);

    /**
     * For example, toErrorCode(3) gives 100003 for PARAM_ERROR.
     */
    private static final int toErrorCode(int errorCode){
        return 100000 + errorCode;
    }

    /**
     * Same offset as toErrorCode, for example toErrorCodeString(16) gives "100016", matching
     * ERROR_100016.
     */
    private static final String toErrorCodeString(int errorCode){
        return String.valueOf(100000 + errorCode);
    }
}
