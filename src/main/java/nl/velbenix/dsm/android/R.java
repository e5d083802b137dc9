package nl.velbenix.dsm.android;

public final class R {
    private R() {
    }

    public static final class color {
        public static int bootsplash_background = 2131034156;

        private color() {
        }
    }

    public static final class drawable {
        public static int bootsplash_brand = 2131165272;
        public static int bootsplash_logo = 2131165273;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131165355;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131165356;
        public static int rn_edit_text_material = 2131165374;
        public static int src_assets_gif_gewonnen_01 = 2131165375;
        public static int src_assets_gif_gewonnen_02 = 2131165376;
        public static int src_assets_gif_gewonnen_03 = 2131165377;
        public static int src_assets_gif_gewonnen_04 = 2131165378;
        public static int src_assets_gif_gewonnen_05 = 2131165379;
        public static int src_assets_gif_gewonnen_06 = 2131165380;
        public static int src_assets_gif_gewonnen_07 = 2131165381;
        public static int src_assets_gif_gewonnen_08 = 2131165382;
        public static int src_assets_gif_verloren_01 = 2131165383;
        public static int src_assets_gif_verloren_02 = 2131165384;
        public static int src_assets_gif_verloren_03 = 2131165385;
        public static int src_assets_gif_verloren_04 = 2131165386;
        public static int src_assets_gif_verloren_05 = 2131165387;
        public static int src_assets_gif_verloren_06 = 2131165388;
        public static int src_assets_gif_verloren_07 = 2131165389;
        public static int src_assets_images_avatar01 = 2131165390;
        public static int src_assets_images_avatar02 = 2131165391;
        public static int src_assets_images_avatar03 = 2131165392;
        public static int src_assets_images_avatar04 = 2131165393;
        public static int src_assets_images_avatar05 = 2131165394;
        public static int src_assets_images_avatar06 = 2131165395;
        public static int src_assets_images_avatar07 = 2131165396;
        public static int src_assets_images_avatar08 = 2131165397;
        public static int src_assets_images_avatar09 = 2131165398;
        public static int src_assets_images_background_home = 2131165399;
        public static int src_assets_images_background_onboarding = 2131165400;
        public static int src_assets_images_default_avatar_01 = 2131165401;
        public static int src_assets_images_default_avatar_02 = 2131165402;
        public static int src_assets_images_default_avatar_03 = 2131165403;
        public static int src_assets_images_default_avatar_04 = 2131165404;
        public static int src_assets_images_default_avatar_05 = 2131165405;
        public static int src_assets_images_feature1 = 2131165406;
        public static int src_assets_images_feature2 = 2131165407;
        public static int src_assets_images_feature3 = 2131165408;
        public static int src_assets_images_home_bottomvisual = 2131165409;
        public static int src_assets_images_home_header_2023 = 2131165410;
        public static int src_assets_images_maarten2 = 2131165411;
        public static int src_assets_images_photo_studio = 2131165412;
        public static int src_assets_images_speluitleg_369 = 2131165413;
        public static int src_assets_images_speluitleg_finale = 2131165414;
        public static int src_assets_images_speluitleg_ingelijst = 2131165415;
        public static int src_assets_images_speluitleg_opendeur = 2131165416;
        public static int src_assets_images_speluitleg_puzzel = 2131165417;

        private drawable() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131296308;

        private integer() {
        }
    }

    public static final class mipmap {
        public static int dsm_launcher = 2131492864;
        public static int dsm_launcher_round = 2131492865;
        public static int ic_notification = 2131492866;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int correct = 2131623936;
        public static int gameoutro = 2131623938;
        public static int incorrect = 2131623939;
        public static int listening = 2131623940;
        public static int pass = 2131623941;
        public static int victory = 2131623942;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131689501;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131689543;
        public static int default_web_client_id = 2131689564;
        public static int dynamic_link_domain = 2131689565;
        public static int facebook_app_id = 2131689570;
        public static int facebook_client_token = 2131689571;
        public static int gcm_defaultSenderId = 2131689576;
        public static int google_api_key = 2131689577;
        public static int google_app_id = 2131689578;
        public static int google_crash_reporting_api_key = 2131689579;
        public static int google_storage_bucket = 2131689580;
        public static int project_id = 2131689669;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755018;
        public static int BootTheme = 2131755282;

        private style() {
        }
    }
}
