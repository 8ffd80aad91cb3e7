package com.ralleno.threedman;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int button_bg_selector=0x7f040001;
        public static final int input_field_hint_txt=0x7f040000;
        public static final int sep_line=0x7f040002;
    }
    public static final class drawable {
        public static final int aaaa=0x7f020000;
        public static final int bbbb=0x7f020001;
        public static final int btn_addnet=0x7f020002;
        public static final int btn_background1=0x7f020003;
        public static final int btn_background2=0x7f020004;
        public static final int btn_background2_sel=0x7f020005;
        public static final int btn_camera=0x7f020006;
        public static final int btn_camera1=0x7f020007;
        public static final int btn_cancel=0x7f020008;
        public static final int btn_check1=0x7f020009;
        public static final int btn_check2=0x7f02000a;
        public static final int btn_checked=0x7f02000b;
        public static final int btn_confirm=0x7f02000c;
        public static final int btn_cross=0x7f02000d;
        public static final int btn_delete=0x7f02000e;
        public static final int btn_gallery_off=0x7f02000f;
        public static final int btn_gallery_press=0x7f020010;
        public static final int btn_homepage=0x7f020011;
        public static final int btn_left=0x7f020012;
        public static final int btn_mail=0x7f020013;
        public static final int btn_menu_off=0x7f020014;
        public static final int btn_menu_press=0x7f020015;
        public static final int btn_next=0x7f020016;
        public static final int btn_photoselect1=0x7f020017;
        public static final int btn_photoselect2=0x7f020018;
        public static final int btn_previous=0x7f020019;
        public static final int btn_right=0x7f02001a;
        public static final int btn_shot=0x7f02001b;
        public static final int btn_shot2=0x7f02001c;
        public static final int btn_unchecked=0x7f02001d;
        public static final int divider=0x7f02001e;
        public static final int ic_launcher=0x7f02001f;
        public static final int icon=0x7f020020;
        public static final int img_background1=0x7f020021;
        public static final int img_background2=0x7f020022;
        public static final int img_background3=0x7f020023;
        public static final int img_background4=0x7f020024;
        public static final int img_ear1=0x7f020025;
        public static final int img_ear2=0x7f020026;
        public static final int img_front=0x7f020027;
        public static final int img_frontline1=0x7f020028;
        public static final int img_frontline2=0x7f020029;
        public static final int img_frontline3=0x7f02002a;
        public static final int img_line=0x7f02002b;
        public static final int img_mail=0x7f02002c;
        public static final int img_menu=0x7f02002d;
        public static final int img_side=0x7f02002e;
        public static final int img_sideline1=0x7f02002f;
        public static final int img_sideline2=0x7f020030;
        public static final int img_sideline3=0x7f020031;
        public static final int img_tele=0x7f020032;
        public static final int img_tutorial1=0x7f020033;
        public static final int img_tutorial2=0x7f020034;
        public static final int img_tutorial3=0x7f020035;
        public static final int imv_background=0x7f020036;
        public static final int photo=0x7f020037;
        public static final int picture1=0x7f020038;
        public static final int picture2=0x7f020039;
        public static final int picture3=0x7f02003a;
        public static final int picture4=0x7f02003b;
        public static final int picture5=0x7f02003c;
        public static final int samplephoto=0x7f02003d;
        public static final int samplephoto1=0x7f02003e;
        public static final int xml_btn_background1=0x7f02003f;
        public static final int xml_btn_background2=0x7f020040;
        public static final int xml_btn_gallery=0x7f020041;
        public static final int xml_btn_mail_send=0x7f020042;
        public static final int xml_btn_menu=0x7f020043;
        public static final int xml_button_trans_bg_selector=0x7f020044;
        public static final int xml_button_trans_oval_bg_selector=0x7f020045;
        public static final int xml_button_trans_rect_bg_selector=0x7f020046;
        public static final int xml_button_trans_round_bg_selector=0x7f020047;
        public static final int xml_shape_oval=0x7f020048;
        public static final int xml_shape_rect=0x7f020049;
        public static final int xml_shape_round=0x7f02004a;
    }
    public static final class id {
        public static final int btn_addnet=0x7f08002a;
        public static final int btn_camera=0x7f080031;
        public static final int btn_camera1=0x7f080045;
        public static final int btn_check=0x7f08004c;
        public static final int btn_checkfront1=0x7f080007;
        public static final int btn_checkfront2=0x7f080008;
        public static final int btn_checkfront3=0x7f080009;
        public static final int btn_checkfront4=0x7f080010;
        public static final int btn_checkfront5=0x7f080011;
        public static final int btn_checkfront6=0x7f080012;
        public static final int btn_checkside1=0x7f080019;
        public static final int btn_checkside2=0x7f08001a;
        public static final int btn_checkside3=0x7f08001b;
        public static final int btn_checkside4=0x7f080022;
        public static final int btn_checkside5=0x7f080023;
        public static final int btn_checkside6=0x7f080024;
        public static final int btn_delete=0x7f080029;
        public static final int btn_dlgcancel=0x7f080048;
        public static final int btn_dlgok=0x7f080047;
        public static final int btn_gallery=0x7f080032;
        public static final int btn_homepage=0x7f08002b;
        public static final int btn_mail=0x7f080028;
        public static final int btn_menu=0x7f080030;
        public static final int btn_next=0x7f080044;
        public static final int btn_previous=0x7f080043;
        public static final int btn_shot=0x7f08002c;
        public static final int btn_shutter=0x7f080042;
        public static final int cl=0x7f080039;
        public static final int edt_mail=0x7f080027;
        public static final int edt_tele=0x7f080026;
        public static final int gly_imagegallery=0x7f08002d;
        public static final int imv_b1=0x7f080002;
        public static final int imv_b10=0x7f08001d;
        public static final int imv_b11=0x7f08001f;
        public static final int imv_b12=0x7f080021;
        public static final int imv_b2=0x7f080004;
        public static final int imv_b3=0x7f080006;
        public static final int imv_b4=0x7f08000b;
        public static final int imv_b5=0x7f08000d;
        public static final int imv_b6=0x7f08000f;
        public static final int imv_b7=0x7f080014;
        public static final int imv_b8=0x7f080016;
        public static final int imv_b9=0x7f080018;
        public static final int imv_cameraphoto=0x7f080040;
        public static final int imv_dlg_exit=0x7f080049;
        public static final int imv_dlg_photo=0x7f08004a;
        public static final int imv_frontline1=0x7f08003d;
        public static final int imv_frontline2=0x7f08003c;
        public static final int imv_frontline3=0x7f08003a;
        public static final int imv_leftarrow=0x7f08002e;
        public static final int imv_photofront1=0x7f080001;
        public static final int imv_photofront2=0x7f080003;
        public static final int imv_photofront3=0x7f080005;
        public static final int imv_photofront4=0x7f08000a;
        public static final int imv_photofront5=0x7f08000c;
        public static final int imv_photofront6=0x7f08000e;
        public static final int imv_photoside1=0x7f080013;
        public static final int imv_photoside2=0x7f080015;
        public static final int imv_photoside3=0x7f080017;
        public static final int imv_photoside4=0x7f08001c;
        public static final int imv_photoside5=0x7f08001e;
        public static final int imv_photoside6=0x7f080020;
        public static final int imv_rightarrow=0x7f08002f;
        public static final int imv_sideline1=0x7f08003f;
        public static final int imv_sideline2=0x7f08003e;
        public static final int imv_sideline3=0x7f08003b;
        public static final int lly_tutorialbackgruond=0x7f08004b;
        public static final int menu_settings=0x7f08004d;
        public static final int scr_content=0x7f080033;
        public static final int tv_title=0x7f080041;
        public static final int txv_context1=0x7f080000;
        public static final int txv_context2=0x7f080025;
        public static final int txv_menutext1=0x7f080034;
        public static final int txv_menutext2=0x7f080035;
        public static final int txv_menutext3=0x7f080036;
        public static final int txv_menutext4=0x7f080037;
        public static final int txv_menutext5=0x7f080038;
        public static final int viewpager=0x7f080046;
    }
    public static final class layout {
        public static final int activity_gallery=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_menu=0x7f030002;
        public static final int activity_shot=0x7f030003;
        public static final int activity_tutorial=0x7f030004;
        public static final int layout_dialog_delete=0x7f030005;
        public static final int layout_dialog_info=0x7f030006;
        public static final int myfragment_layout=0x7f030007;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int gallery_text_1=0x7f050003;
        public static final int gallery_text_2=0x7f050004;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
