package com.midelio.dashboard;

public final class R {
    private R() {}

    public static final class color {
        public static int colorPrimary = 0x7f060036;
        public static int iconBackground = 0x7f060077;
        public static int notification_icon_color = 0x7f0603b3;
        public static int splashscreen_background = 0x7f0603c2;
        private color() {}
    }

    public static final class drawable {
        public static int assets_images_etalassefull = 0x7f080077;
        public static int assets_images_etalasseicon = 0x7f080078;
        public static int ic_launcher_background = 0x7f0800b0;
        public static int node_modules_exporouter_assets_arrow_down = 0x7f0800fb;
        public static int node_modules_exporouter_assets_arrow_right = 0x7f0800fc;
        public static int node_modules_exporouter_assets_checkmark = 0x7f0800fd;
        public static int node_modules_exporouter_assets_error = 0x7f0800fe;
        public static int node_modules_exporouter_assets_file = 0x7f0800ff;
        public static int node_modules_exporouter_assets_forward = 0x7f080100;
        public static int node_modules_exporouter_assets_pkg = 0x7f080101;
        public static int node_modules_exporouter_assets_reactnavigation_elements_backicon = 0x7f080102;
        public static int node_modules_exporouter_assets_reactnavigation_elements_backiconmask = 0x7f080103;
        public static int node_modules_exporouter_assets_reactnavigation_elements_clearicon = 0x7f080104;
        public static int node_modules_exporouter_assets_reactnavigation_elements_closeicon = 0x7f080105;
        public static int node_modules_exporouter_assets_reactnavigation_elements_searchicon = 0x7f080106;
        public static int node_modules_exporouter_assets_sitemap = 0x7f080107;
        public static int node_modules_exporouter_assets_unmatched = 0x7f080108;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f080109;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f08010a;
        public static int rn_edit_text_material = 0x7f08011c;
        public static int splashscreen_logo = 0x7f08011e;
        public static int vendor_pos_assets_icon_midelio = 0x7f080122;
        public static int vendor_pos_assets_wordmarkwhite = 0x7f080123;
        public static int vendor_pos_src_assets_icon_midelio = 0x7f080124;
        private drawable() {}
    }

    public static final class integer {
        public static int react_native_dev_server_port = 0x7f0a0048;
        private integer() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_background = 0x7f0f0001;
        public static int ic_launcher_foreground = 0x7f0f0002;
        public static int ic_launcher_monochrome = 0x7f0f0003;
        public static int ic_launcher_round = 0x7f0f0004;
        private mipmap() {}
    }

    public static final class raw {
        public static int keep = 0x7f110001;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 0x7f110002;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 0x7f110003;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 0x7f110004;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 0x7f110005;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 0x7f110006;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 0x7f110007;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 0x7f110008;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 0x7f110009;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 0x7f11000a;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 0x7f11000b;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 0x7f11000c;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 0x7f11000d;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 0x7f11000e;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 0x7f11000f;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 0x7f110010;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 0x7f110011;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 0x7f110012;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 0x7f110013;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 0x7f110014;
        public static int node_modules_expogooglefonts_geist_100thin_geist_100thin = 0x7f110015;
        public static int node_modules_expogooglefonts_geist_100thin_italic_geist_100thin_italic = 0x7f110016;
        public static int node_modules_expogooglefonts_geist_200extralight_geist_200extralight = 0x7f110017;
        public static int node_modules_expogooglefonts_geist_200extralight_italic_geist_200extralight_italic = 0x7f110018;
        public static int node_modules_expogooglefonts_geist_300light_geist_300light = 0x7f110019;
        public static int node_modules_expogooglefonts_geist_300light_italic_geist_300light_italic = 0x7f11001a;
        public static int node_modules_expogooglefonts_geist_400regular_geist_400regular = 0x7f11001b;
        public static int node_modules_expogooglefonts_geist_400regular_italic_geist_400regular_italic = 0x7f11001c;
        public static int node_modules_expogooglefonts_geist_500medium_geist_500medium = 0x7f11001d;
        public static int node_modules_expogooglefonts_geist_500medium_italic_geist_500medium_italic = 0x7f11001e;
        public static int node_modules_expogooglefonts_geist_600semibold_geist_600semibold = 0x7f11001f;
        public static int node_modules_expogooglefonts_geist_600semibold_italic_geist_600semibold_italic = 0x7f110020;
        public static int node_modules_expogooglefonts_geist_700bold_geist_700bold = 0x7f110021;
        public static int node_modules_expogooglefonts_geist_700bold_italic_geist_700bold_italic = 0x7f110022;
        public static int node_modules_expogooglefonts_geist_800extrabold_geist_800extrabold = 0x7f110023;
        public static int node_modules_expogooglefonts_geist_800extrabold_italic_geist_800extrabold_italic = 0x7f110024;
        public static int node_modules_expogooglefonts_geist_900black_geist_900black = 0x7f110025;
        public static int node_modules_expogooglefonts_geist_900black_italic_geist_900black_italic = 0x7f110026;
        public static int node_modules_expogooglefonts_hankengrotesk_100thin_hankengrotesk_100thin = 0x7f110027;
        public static int node_modules_expogooglefonts_hankengrotesk_100thin_italic_hankengrotesk_100thin_italic = 0x7f110028;
        public static int node_modules_expogooglefonts_hankengrotesk_200extralight_hankengrotesk_200extralight = 0x7f110029;
        public static int node_modules_expogooglefonts_hankengrotesk_200extralight_italic_hankengrotesk_200extralight_italic = 0x7f11002a;
        public static int node_modules_expogooglefonts_hankengrotesk_300light_hankengrotesk_300light = 0x7f11002b;
        public static int node_modules_expogooglefonts_hankengrotesk_300light_italic_hankengrotesk_300light_italic = 0x7f11002c;
        public static int node_modules_expogooglefonts_hankengrotesk_400regular_hankengrotesk_400regular = 0x7f11002d;
        public static int node_modules_expogooglefonts_hankengrotesk_400regular_italic_hankengrotesk_400regular_italic = 0x7f11002e;
        public static int node_modules_expogooglefonts_hankengrotesk_500medium_hankengrotesk_500medium = 0x7f11002f;
        public static int node_modules_expogooglefonts_hankengrotesk_500medium_italic_hankengrotesk_500medium_italic = 0x7f110030;
        public static int node_modules_expogooglefonts_hankengrotesk_600semibold_hankengrotesk_600semibold = 0x7f110031;
        public static int node_modules_expogooglefonts_hankengrotesk_600semibold_italic_hankengrotesk_600semibold_italic = 0x7f110032;
        public static int node_modules_expogooglefonts_hankengrotesk_700bold_hankengrotesk_700bold = 0x7f110033;
        public static int node_modules_expogooglefonts_hankengrotesk_700bold_italic_hankengrotesk_700bold_italic = 0x7f110034;
        public static int node_modules_expogooglefonts_hankengrotesk_800extrabold_hankengrotesk_800extrabold = 0x7f110035;
        public static int node_modules_expogooglefonts_hankengrotesk_800extrabold_italic_hankengrotesk_800extrabold_italic = 0x7f110036;
        public static int node_modules_expogooglefonts_hankengrotesk_900black_hankengrotesk_900black = 0x7f110037;
        public static int node_modules_expogooglefonts_hankengrotesk_900black_italic_hankengrotesk_900black_italic = 0x7f110038;
        public static int node_modules_expogooglefonts_inter_100thin_inter_100thin = 0x7f110039;
        public static int node_modules_expogooglefonts_inter_100thin_italic_inter_100thin_italic = 0x7f11003a;
        public static int node_modules_expogooglefonts_inter_200extralight_inter_200extralight = 0x7f11003b;
        public static int node_modules_expogooglefonts_inter_200extralight_italic_inter_200extralight_italic = 0x7f11003c;
        public static int node_modules_expogooglefonts_inter_300light_inter_300light = 0x7f11003d;
        public static int node_modules_expogooglefonts_inter_300light_italic_inter_300light_italic = 0x7f11003e;
        public static int node_modules_expogooglefonts_inter_400regular_inter_400regular = 0x7f11003f;
        public static int node_modules_expogooglefonts_inter_400regular_italic_inter_400regular_italic = 0x7f110040;
        public static int node_modules_expogooglefonts_inter_500medium_inter_500medium = 0x7f110041;
        public static int node_modules_expogooglefonts_inter_500medium_italic_inter_500medium_italic = 0x7f110042;
        public static int node_modules_expogooglefonts_inter_600semibold_inter_600semibold = 0x7f110043;
        public static int node_modules_expogooglefonts_inter_600semibold_italic_inter_600semibold_italic = 0x7f110044;
        public static int node_modules_expogooglefonts_inter_700bold_inter_700bold = 0x7f110045;
        public static int node_modules_expogooglefonts_inter_700bold_italic_inter_700bold_italic = 0x7f110046;
        public static int node_modules_expogooglefonts_inter_800extrabold_inter_800extrabold = 0x7f110047;
        public static int node_modules_expogooglefonts_inter_800extrabold_italic_inter_800extrabold_italic = 0x7f110048;
        public static int node_modules_expogooglefonts_inter_900black_inter_900black = 0x7f110049;
        public static int node_modules_expogooglefonts_inter_900black_italic_inter_900black_italic = 0x7f11004a;
        public static int node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 0x7f11004b;
        public static int node_modules_expogooglefonts_plusjakartasans_200extralight_italic_plusjakartasans_200extralight_italic = 0x7f11004c;
        public static int node_modules_expogooglefonts_plusjakartasans_200extralight_plusjakartasans_200extralight = 0x7f11004d;
        public static int node_modules_expogooglefonts_plusjakartasans_300light_italic_plusjakartasans_300light_italic = 0x7f11004e;
        public static int node_modules_expogooglefonts_plusjakartasans_300light_plusjakartasans_300light = 0x7f11004f;
        public static int node_modules_expogooglefonts_plusjakartasans_400regular_italic_plusjakartasans_400regular_italic = 0x7f110050;
        public static int node_modules_expogooglefonts_plusjakartasans_400regular_plusjakartasans_400regular = 0x7f110051;
        public static int node_modules_expogooglefonts_plusjakartasans_500medium_italic_plusjakartasans_500medium_italic = 0x7f110052;
        public static int node_modules_expogooglefonts_plusjakartasans_500medium_plusjakartasans_500medium = 0x7f110053;
        public static int node_modules_expogooglefonts_plusjakartasans_600semibold_italic_plusjakartasans_600semibold_italic = 0x7f110054;
        public static int node_modules_expogooglefonts_plusjakartasans_600semibold_plusjakartasans_600semibold = 0x7f110055;
        public static int node_modules_expogooglefonts_plusjakartasans_700bold_italic_plusjakartasans_700bold_italic = 0x7f110056;
        public static int node_modules_expogooglefonts_plusjakartasans_700bold_plusjakartasans_700bold = 0x7f110057;
        public static int node_modules_expogooglefonts_plusjakartasans_800extrabold_italic_plusjakartasans_800extrabold_italic = 0x7f110058;
        public static int node_modules_expogooglefonts_plusjakartasans_800extrabold_plusjakartasans_800extrabold = 0x7f110059;
        public static int vendor_pos_assets_fonts_atkinsonhyperlegible_atkinsonhyperlegiblebold = 0x7f11005a;
        public static int vendor_pos_assets_fonts_atkinsonhyperlegible_atkinsonhyperlegibleregular = 0x7f11005b;
        public static int vendor_pos_assets_fonts_ibmplexmono_ibmplexmonobold = 0x7f11005c;
        public static int vendor_pos_assets_fonts_ibmplexmono_ibmplexmonomedium = 0x7f11005d;
        public static int vendor_pos_assets_fonts_ibmplexmono_ibmplexmonoregular = 0x7f11005e;
        public static int vendor_pos_assets_fonts_inter_interbold = 0x7f11005f;
        public static int vendor_pos_assets_fonts_inter_intermedium = 0x7f110060;
        public static int vendor_pos_assets_fonts_inter_interregular = 0x7f110061;
        public static int vendor_pos_assets_fonts_inter_intersemibold = 0x7f110062;
        public static int vendor_pos_assets_fonts_manrope_manropebold = 0x7f110063;
        public static int vendor_pos_assets_fonts_manrope_manropemedium = 0x7f110064;
        public static int vendor_pos_assets_fonts_manrope_manroperegular = 0x7f110065;
        public static int vendor_pos_assets_fonts_outfit_outfitmedium = 0x7f110066;
        public static int vendor_pos_assets_fonts_outfit_outfitregular = 0x7f110067;
        public static int vendor_pos_assets_fonts_outfit_outfitsemibold = 0x7f110068;
        public static int vendor_pos_assets_fonts_plusjakartasans_plusjakartasansbold = 0x7f110069;
        public static int vendor_pos_assets_fonts_plusjakartasans_plusjakartasansmedium = 0x7f11006a;
        public static int vendor_pos_assets_fonts_plusjakartasans_plusjakartasansregular = 0x7f11006b;
        public static int vendor_pos_assets_fonts_poppins_poppinsbold = 0x7f11006c;
        public static int vendor_pos_assets_fonts_poppins_poppinsitalic = 0x7f11006d;
        public static int vendor_pos_assets_fonts_poppins_poppinslight = 0x7f11006e;
        public static int vendor_pos_assets_fonts_poppins_poppinsmedium = 0x7f11006f;
        public static int vendor_pos_assets_fonts_poppins_poppinsregular = 0x7f110070;
        public static int vendor_pos_assets_fonts_quicksand_quicksandbold = 0x7f110071;
        public static int vendor_pos_assets_fonts_quicksand_quicksandmedium = 0x7f110072;
        public static int vendor_pos_assets_fonts_quicksand_quicksandregular = 0x7f110073;
        public static int vendor_pos_assets_fonts_rubik_rubikbold = 0x7f110074;
        public static int vendor_pos_assets_fonts_rubik_rubikmedium = 0x7f110075;
        public static int vendor_pos_assets_fonts_rubik_rubikregular = 0x7f110076;
        public static int vendor_pos_assets_fonts_spacegrotesk_spacegroteskbold = 0x7f110077;
        public static int vendor_pos_assets_fonts_spacegrotesk_spacegroteskmedium = 0x7f110078;
        public static int vendor_pos_assets_fonts_spacegrotesk_spacegroteskregular = 0x7f110079;
        public static int vendor_pos_assets_fonts_worksans_worksansbold = 0x7f11007a;
        public static int vendor_pos_assets_fonts_worksans_worksansmedium = 0x7f11007b;
        public static int vendor_pos_assets_fonts_worksans_worksansregular = 0x7f11007c;
        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f12001f;
        public static int expo_splash_screen_resize_mode = 0x7f120075;
        public static int expo_system_ui_user_interface_style = 0x7f120076;
        public static int gcm_defaultSenderId = 0x7f120085;
        public static int google_api_key = 0x7f120089;
        public static int google_app_id = 0x7f12008a;
        public static int google_crash_reporting_api_key = 0x7f12008b;
        public static int google_storage_bucket = 0x7f12008c;
        public static int project_id = 0x7f12015b;
        public static int react_native_dev_server_ip = 0x7f12015f;
        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f13000d;
        public static int Theme_App_SplashScreen = 0x7f130265;
        private style() {}
    }
}
