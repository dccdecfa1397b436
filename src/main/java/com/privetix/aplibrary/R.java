package com.privetix.aplibrary;

public final class R {

    public static final class drawable {
        public static final int icon_dark_edit = 2130837919;
        public static final int icon_dark_exit = 2130837920;
        public static final int icon_dark_info = 2130837921;
        public static final int icon_dark_redo = 2130837922;
        public static final int icon_dark_refresh = 2130837923;
        public static final int icon_dark_save = 2130837924;
        public static final int icon_dark_share = 2130837925;
        public static final int icon_dark_undo = 2130837926;
        public static final int icon_light_edit = 2130837945;
        public static final int icon_light_exit = 2130837946;
        public static final int icon_light_info = 2130837947;
        public static final int icon_light_redo = 2130837948;
        public static final int icon_light_refresh = 2130837949;
        public static final int icon_light_save = 2130837950;
        public static final int icon_light_share = 2130837951;
        public static final int icon_light_undo = 2130837952;
        public static final int shape_undobarfocused = 2130838234;
        public static final int shape_undobarselected = 2130838235;
        public static final int background_standard_red = 2130837607;
        public static final int background_standard_orange = 2130837605;
        public static final int background_standard_green = 2130837604;
        public static final int shape_kitkat_square_undobarselected = 2130838227;
        public static final int background_kitkat_gray = 2130837595;
        public static final int background_kitkat_white = 2130837600;
        public static final int selector_kitkat_square_undobutton = 2130838210;
        public static final int background_kitkat_red = 2130837599;
        public static final int shape_kitkat_undobarfocused = 2130838228;
        public static final int shape_kitkat_undobarselected = 2130838229;
        public static final int background_kitkat_black = 2130837593;
        public static final int background_kitkat_orange = 2130837597;
        public static final int selector_kitkat_undobutton = 2130838211;
        public static final int shape_kitkat_square_undobarfocused = 2130838226;
        public static final int background_standard_blue = 2130837602;
        public static final int background_standard_white = 2130837608;
        public static final int background_kitkat_purple = 2130837598;
        public static final int notify_icon = 2130838126;
        public static final int aplib_toast_green = 2130837585;
        public static final int background_standard_gray = 2130837603;
        public static final int background_kitkat_blue = 2130837594;
        public static final int background_standard_purple = 2130837606;
        public static final int background_kitkat_green = 2130837596;
        public static final int background_standard_black = 2130837601;
        public static final int selector_undobutton = 2130838212;
        public static final int aplib_toast_red = 2130837586;
    }

    public static final class id {
        public static final int progress_bar = 2131624677;
        public static final int divider = 2131624577;
        public static final int root_layout = 2131624675;
        public static final int container = 2131624162;
        public static final int button = 2131624051;
        public static final int card_container = 2131624403;
        public static final int txt_message = 2131624301;
        public static final int txt_title = 2131624300;
        public static final int messageLabel = 2131624383;
        public static final int btn_yes = 2131624304;
        public static final int view_content = 2131624305;
        public static final int view_foot = 2131624306;
        public static final int btn_no = 2131624302;
        public static final int btn_cancel = 2131624303;
        public static final int message_textview = 2131624676;
    }

    public static final class layout {
        public static final int superactivitytoast_progresscircle = 2130903232;
        public static final int supercardtoast_progresscircle = 2130903236;
        public static final int supercardtoast_progresshorizontal = 2130903237;
        public static final int component_top_message = 2130903118;
        public static final int dummy_layout = 2130903123;
        public static final int supertoast = 2130903238;
        public static final int supercardtoast = 2130903234;
        public static final int superactivitytoast_progresshorizontal = 2130903233;
        public static final int superactivitytoast_button = 2130903231;
        public static final int privetix_msgalert = 2130903104;
        public static final int privetix_viewalert = 2130903105;
        public static final int supercardtoast_button = 2130903235;
    }

    public static final class string {
        public static final int pending_donwload = 2131165820;
        public static final int downloading = 2131165793;
        public static final int download_fail = 2131165791;
        public static final int download_cancel = 2131165790;
        public static final int download_success = 2131165792;
        public static final int page_not_found = 2131165819;
        public static final int app_name = 2131165295;
        public static final int connect_server_fail = 2131165340;
        public static final int timeout = 2131165628;
    }

    public static final class styleable {
        public static final int GravityButton_imageChecked = 1;
        public static final int SimpleProgressBar_progress_drawable = 0;
        public static final int HeaderScrollView_header_min_height = 1;
        public static final int GravityButton_isChecked = 0;
        public static final int HeaderScrollView_header_duration = 2;
        public static final int HeaderScrollView_header_max_height = 0;
        public static final int[] GravityButton = {2130772092, 2130772093};
        public static final int[] HeaderScrollView = {2130772100, 2130772101, 2130772102};
        public static final int[] SimpleProgressBar = {2130772194};
    }
}
