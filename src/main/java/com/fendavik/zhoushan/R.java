package com.fendavik.zhoushan;

public final class R {
    public static final class anim {
        public static final int slide_left_in=0x7f040000;
        public static final int slide_left_out=0x7f040001;
        public static final int slide_right_in=0x7f040002;
        public static final int slide_right_out=0x7f040003;
    }
    public static final class attr {
        public static final int allowSingleTap=0x7f010005;
        public static final int animateOnClick=0x7f010006;
        public static final int bottomOffset=0x7f010003;
        public static final int content=0x7f010002;
        public static final int direction=0x7f010000;
        public static final int handle=0x7f010001;
        public static final int topOffset=0x7f010004;
    }
    public static final class color {
        public static final int black=0x7f060001;
        public static final int dialog_content=0x7f060002;
        public static final int white=0x7f060000;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int add=0x7f020001;
        public static final int assist_bg=0x7f020002;
        public static final int back_bottom=0x7f020003;
        public static final int bt_dimianlu_default=0x7f020004;
        public static final int bt_dimianlu_selected=0x7f020005;
        public static final int bt_jiaochakou_default=0x7f020006;
        public static final int bt_jiaochakou_select=0x7f020007;
        public static final int bt_kuaisulu_default=0x7f020008;
        public static final int bt_kuaisulu_selected=0x7f020009;
        public static final int bt_luduan_default=0x7f02000a;
        public static final int bt_luduan_select=0x7f02000b;
        public static final int bt_quyu_default=0x7f02000c;
        public static final int bt_quyu_select=0x7f02000d;
        public static final int button_bg=0x7f02000e;
        public static final int button_default=0x7f02000f;
        public static final int button_disabled=0x7f020010;
        public static final int button_pressed=0x7f020011;
        public static final int dialog_bg=0x7f020012;
        public static final int dot_normal=0x7f020013;
        public static final int dot_selected=0x7f020014;
        public static final int gengduo=0x7f020015;
        public static final int gengduo2=0x7f020016;
        public static final int gengduo_background=0x7f020017;
        public static final int help=0x7f020018;
        public static final int ic_action_search=0x7f020019;
        public static final int ic_launcher=0x7f02001a;
        public static final int im_lishi_zhishu=0x7f02001b;
        public static final int im_shishi_zhishu=0x7f02001c;
        public static final int introduction1=0x7f02001d;
        public static final int introduction2=0x7f02001e;
        public static final int introduction3=0x7f02001f;
        public static final int introduction4=0x7f020020;
        public static final int jaminfo_background=0x7f020021;
        public static final int jiedu=0x7f020022;
        public static final int location_marker=0x7f020023;
        public static final int map=0x7f020024;
        public static final int map2=0x7f020025;
        public static final int map_background=0x7f020026;
        public static final int paihang=0x7f020027;
        public static final int paihang2=0x7f020028;
        public static final int paihang_background=0x7f020029;
        public static final int prompt_background=0x7f02002a;
        public static final int qushi=0x7f02002b;
        public static final int qushi2=0x7f02002c;
        public static final int qushi_background=0x7f02002d;
        public static final int reflash=0x7f02002e;
        public static final int refresh_background=0x7f02002f;
        public static final int refrsh=0x7f020030;
        public static final int shishi=0x7f020031;
        public static final int shishi2=0x7f020032;
        public static final int shishi_background=0x7f020033;
        public static final int sliding_drawer_handle_bottom=0x7f020034;
        public static final int spinner_bg=0x7f020035;
        public static final int spinner_bg_focused=0x7f020036;
        public static final int spinner_bg_normal=0x7f020037;
        public static final int spinner_bg_pressed=0x7f020038;
        public static final int tishi=0x7f020039;
        public static final int tishi2=0x7f02003a;
        public static final int tishi_background=0x7f02003b;
        public static final int umeng_common_gradient_green=0x7f02003c;
        public static final int umeng_common_gradient_orange=0x7f02003d;
        public static final int umeng_common_gradient_red=0x7f02003e;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f02003f;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020040;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020041;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020042;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020043;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020044;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020045;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020046;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020047;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020048;
        public static final int umeng_update_button_check_selector=0x7f020049;
        public static final int umeng_update_button_close_bg_selector=0x7f02004a;
        public static final int umeng_update_button_ok_bg_focused=0x7f02004b;
        public static final int umeng_update_button_ok_bg_normal=0x7f02004c;
        public static final int umeng_update_button_ok_bg_selector=0x7f02004d;
        public static final int umeng_update_button_ok_bg_tap=0x7f02004e;
        public static final int umeng_update_close_bg_normal=0x7f02004f;
        public static final int umeng_update_close_bg_tap=0x7f020050;
        public static final int umeng_update_dialog_bg=0x7f020051;
        public static final int umeng_update_title_bg=0x7f020052;
        public static final int umeng_update_wifi_disable=0x7f020053;
        public static final int welcome_background=0x7f020054;
    }
    public static final class id {
        public static final int about_btn=0x7f05003c;
        public static final int bottomToTop=0x7f050001;
        public static final int bt_jiaochakou=0x7f050014;
        public static final int bt_luduan=0x7f050015;
        public static final int bt_quyu=0x7f050013;
        public static final int btn_cancel=0x7f050035;
        public static final int btn_ok=0x7f050034;
        public static final int content=0x7f050011;
        public static final int drawer=0x7f050010;
        public static final int fl1=0x7f05001d;
        public static final int handle=0x7f050012;
        public static final int help_btn=0x7f050039;
        public static final int horizontalScrollView1=0x7f05001f;
        public static final int icon=0x7f050043;
        public static final int im_refresh=0x7f05000b;
        public static final int imageview1=0x7f050037;
        public static final int imageview2=0x7f05003a;
        public static final int jamArrow=0x7f050053;
        public static final int jamNumber=0x7f050025;
        public static final int jamText=0x7f050028;
        public static final int jiedu_btn=0x7f050036;
        public static final int leftToRight=0x7f050002;
        public static final int leftlinearLayout=0x7f050024;
        public static final int ll_list_paihang_item=0x7f05003e;
        public static final int ll_quyu_title=0x7f050016;
        public static final int lv_paihang=0x7f05001a;
        public static final int map=0x7f05000f;
        public static final int mapImage=0x7f050009;
        public static final int mapcontainer=0x7f05000e;
        public static final int menu_settings=0x7f050054;
        public static final int myViewX=0x7f050020;
        public static final int myViewY=0x7f05001e;
        public static final int prompt=0x7f05002a;
        public static final int promptLayout=0x7f050021;
        public static final int publishTime=0x7f050022;
        public static final int refresh=0x7f05000d;
        public static final int rightToLeft=0x7f050000;
        public static final int rightlinearLayout=0x7f050027;
        public static final int rl1=0x7f05001b;
        public static final int rl2=0x7f05001c;
        public static final int showLayout=0x7f050023;
        public static final int speedNumber=0x7f050026;
        public static final int startmap=0x7f05000c;
        public static final int title=0x7f050007;
        public static final int titleLayout=0x7f050006;
        public static final int topToBottom=0x7f050003;
        public static final int trend=0x7f050029;
        public static final int tv_about=0x7f05003d;
        public static final int tv_cksd=0x7f050042;
        public static final int tv_content1=0x7f05002c;
        public static final int tv_content2=0x7f05002e;
        public static final int tv_content3=0x7f050030;
        public static final int tv_content4=0x7f050032;
        public static final int tv_dinghai=0x7f050017;
        public static final int tv_jtzs=0x7f050040;
        public static final int tv_message=0x7f050033;
        public static final int tv_putuo=0x7f050019;
        public static final int tv_qymc=0x7f05003f;
        public static final int tv_sybz=0x7f05003b;
        public static final int tv_title=0x7f05000a;
        public static final int tv_title1=0x7f05002b;
        public static final int tv_title2=0x7f05002d;
        public static final int tv_title3=0x7f05002f;
        public static final int tv_title4=0x7f050031;
        public static final int tv_xincheng=0x7f050018;
        public static final int tv_zsdj=0x7f050041;
        public static final int tv_zsjd=0x7f050038;
        public static final int umeng_common_icon_view=0x7f050044;
        public static final int umeng_common_notification=0x7f050048;
        public static final int umeng_common_notification_controller=0x7f050045;
        public static final int umeng_common_progress_bar=0x7f05004b;
        public static final int umeng_common_progress_text=0x7f05004a;
        public static final int umeng_common_rich_notification_cancel=0x7f050047;
        public static final int umeng_common_rich_notification_continue=0x7f050046;
        public static final int umeng_common_title=0x7f050049;
        public static final int umeng_update_content=0x7f05004e;
        public static final int umeng_update_id_cancel=0x7f050051;
        public static final int umeng_update_id_check=0x7f05004f;
        public static final int umeng_update_id_close=0x7f05004d;
        public static final int umeng_update_id_ignore=0x7f050052;
        public static final int umeng_update_id_ok=0x7f050050;
        public static final int umeng_update_wifi_indicator=0x7f05004c;
        public static final int view=0x7f050008;
        public static final int viewGroup=0x7f050005;
        public static final int viewflipper=0x7f050004;
    }
    public static final class layout {
        public static final int activity_help=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_map=0x7f030002;
        public static final int activity_map_baidu=0x7f030003;
        public static final int activity_map_gaode=0x7f030004;
        public static final int activity_paihang=0x7f030005;
        public static final int activity_qushi=0x7f030006;
        public static final int activity_shishi=0x7f030007;
        public static final int activity_zhishu=0x7f030008;
        public static final int detial=0x7f030009;
        public static final int dialog_prompt=0x7f03000a;
        public static final int gengduo_activity=0x7f03000b;
        public static final int list_paihang_item=0x7f03000c;
        public static final int map_activity=0x7f03000d;
        public static final int tab_indicator_root=0x7f03000e;
        public static final int umeng_common_download_notification=0x7f03000f;
        public static final int umeng_update_dialog=0x7f030010;
        public static final int viewpager_item=0x7f030011;
        public static final int welcome=0x7f030012;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f070026;
        public static final int UMBreak_Network=0x7f07001e;
        public static final int UMDialog_InstallAPK=0x7f07002a;
        public static final int UMGprsCondition=0x7f070024;
        public static final int UMIgnore=0x7f070028;
        public static final int UMNewVersion=0x7f070020;
        public static final int UMNotNow=0x7f070027;
        public static final int UMTargetSize=0x7f070023;
        public static final int UMToast_IsUpdating=0x7f070029;
        public static final int UMUpdateCheck=0x7f07002b;
        public static final int UMUpdateContent=0x7f070021;
        public static final int UMUpdateNow=0x7f070025;
        public static final int UMUpdateSize=0x7f070022;
        public static final int UMUpdateTitle=0x7f07001f;
        public static final int app_name=0x7f070000;
        public static final int cankaosudu=0x7f070009;
        public static final int dinghai=0x7f07000c;
        public static final int hello_world=0x7f070001;
        public static final int jiaotongzhishu=0x7f070007;
        public static final int lishizhishu=0x7f07000b;
        public static final int menu_settings=0x7f070002;
        public static final int putuo=0x7f07000e;
        public static final int quyumingcheng=0x7f070006;
        public static final int shishizhishu=0x7f07000a;
        public static final int title_activity_main=0x7f070003;
        public static final int title_activity_paihang=0x7f070004;
        public static final int title_activity_qushi=0x7f070005;
        public static final int umeng_common_action_cancel=0x7f070013;
        public static final int umeng_common_action_continue=0x7f070012;
        public static final int umeng_common_action_info_exist=0x7f07000f;
        public static final int umeng_common_action_pause=0x7f070011;
        public static final int umeng_common_download_notification_prefix=0x7f070014;
        public static final int umeng_common_download_failed=0x7f070019;
        public static final int umeng_common_download_finish=0x7f07001a;
        public static final int umeng_common_icon=0x7f07001d;
        public static final int umeng_common_info_interrupt=0x7f070010;
        public static final int umeng_common_network_break_alert=0x7f070018;
        public static final int umeng_common_patch_finish=0x7f07001b;
        public static final int umeng_common_pause_notification_prefix=0x7f070015;
        public static final int umeng_common_silent_download_finish=0x7f07001c;
        public static final int umeng_common_start_download_notification=0x7f070016;
        public static final int umeng_common_start_patch_notification=0x7f070017;
        public static final int xincheng=0x7f07000d;
        public static final int zhishudengji=0x7f070008;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int CustomDialog=0x7f080006;
        public static final int CustomDialog_TextAppearance=0x7f080005;
        public static final int CustomDialog_TextView=0x7f080002;
        public static final int CustomSpinner=0x7f080009;
        public static final int CustomSpinnerItem=0x7f080007;
        public static final int button_dialog=0x7f080003;
        public static final int button_normal=0x7f080004;
        public static final int myDialogTheme=0x7f080001;
        public static final int spinner_TextAppearance=0x7f080008;
    }
    public static final class styleable {
        public static final int[] MultiDirectionSlidingDrawer={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
         * <p>This symbol is the offset where the {@link com.fendavik.zhoushan.R.attr#allowSingleTap}
         * attribute's value can be found in the {@link #MultiDirectionSlidingDrawer} array.
         */
        public static final int MultiDirectionSlidingDrawer_allowSingleTap=5;
        /**
         * <p>This symbol is the offset where the {@link com.fendavik.zhoushan.R.attr#animateOnClick}
         * attribute's value can be found in the {@link #MultiDirectionSlidingDrawer} array.
         */
        public static final int MultiDirectionSlidingDrawer_animateOnClick=6;
        /**
         * <p>This symbol is the offset where the {@link com.fendavik.zhoushan.R.attr#bottomOffset}
         * attribute's value can be found in the {@link #MultiDirectionSlidingDrawer} array.
         */
        public static final int MultiDirectionSlidingDrawer_bottomOffset=3;
        /**
         * <p>This symbol is the offset where the {@link com.fendavik.zhoushan.R.attr#content}
         * attribute's value can be found in the {@link #MultiDirectionSlidingDrawer} array.
         */
        public static final int MultiDirectionSlidingDrawer_content=2;
        /**
         * <p>This symbol is the offset where the {@link com.fendavik.zhoushan.R.attr#direction}
         * attribute's value can be found in the {@link #MultiDirectionSlidingDrawer} array.
         */
        public static final int MultiDirectionSlidingDrawer_direction=0;
        /**
         * <p>This symbol is the offset where the {@link com.fendavik.zhoushan.R.attr#handle}
         * attribute's value can be found in the {@link #MultiDirectionSlidingDrawer} array.
         */
        public static final int MultiDirectionSlidingDrawer_handle=1;
        /**
         * <p>This symbol is the offset where the {@link com.fendavik.zhoushan.R.attr#topOffset}
         * attribute's value can be found in the {@link #MultiDirectionSlidingDrawer} array.
         */
        public static final int MultiDirectionSlidingDrawer_topOffset=4;
    };
}
