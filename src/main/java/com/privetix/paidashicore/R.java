package com.privetix.paidashicore;

public final class R {
    public static final class string {
        public final static int app_name = 2131165295;
        public static final int error_memory;
        public static final int pending_donwload = 2131165820;
        public static final int download_fail = 2131165791;
        public static final int download_cancel = 2131165790;
        public static final int download_success = 2131165792;
        public static final int auth_fail;
        public static final int auth_tips;
        public static final int page_not_found = 2131165819;
        public static final int connect_server_fail = 2131165340;
        public static final int downloading = 2131165793;
        public static final int timeout = 2131165628;
        public static final int record_fail = 2131165269;

        static {
            auth_fail = 2131165266;
            auth_tips = 2131165267;
            error_memory = 2131165268;
        }
    }
}
