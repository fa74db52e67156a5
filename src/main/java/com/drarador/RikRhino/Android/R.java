package com.drarador.RikRhino.Android;

public final class R {
    private R() {}

    public static final class bool {
        private bool() {}

        public static int fb_advertiser_id_collection_enabled = 0x7f040002;
        public static int fb_auto_log_app_events_enabled = 0x7f040003;
        public static int fb_hybrid_app_events = 0x7f040004;
    }

    public static final class color {
        private color() {}

        public static int cdv_splashscreen_background = 0x7f050033;
        public static int cdv_splashscreen_icon_background = 0x7f050034;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_action_next_item = 0x7f070085;
        public static int ic_action_previous_item = 0x7f070086;
        public static int ic_action_remove = 0x7f070087;
        public static int ic_cdv_splashscreen = 0x7f07008e;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0c0000;
    }

    public static final class raw {
        private raw() {}

        public static int alarm_buzzer = 0x7f0d0000;
        public static int arpeggio = 0x7f0d0001;
        public static int communication_channel = 0x7f0d0002;
        public static int cool_tone = 0x7f0d0003;
        public static int filling_your_inbox = 0x7f0d0004;
        public static int hell_yeah = 0x7f0d0006;
        public static int jubilation = 0x7f0d0007;
        public static int office_2 = 0x7f0d0008;
        public static int quite_impressed = 0x7f0d0009;
        public static int stairs = 0x7f0d000a;
        public static int to_the_point = 0x7f0d000b;
        public static int you_have_a_new_message = 0x7f0d000c;
    }

    public static final class string {
        private string() {}

        public static int activity_name = 0x7f0e001b;
        public static int app_name = 0x7f0e001d;
        public static int default_web_client_id = 0x7f0e004e;
        public static int fb_app_id = 0x7f0e004f;
        public static int fb_app_name = 0x7f0e0050;
        public static int firebase_database_url = 0x7f0e0052;
        public static int gcm_defaultSenderId = 0x7f0e0053;
        public static int google_api_key = 0x7f0e0054;
        public static int google_app_id = 0x7f0e0055;
        public static int google_crash_reporting_api_key = 0x7f0e0056;
        public static int google_storage_bucket = 0x7f0e0057;
        public static int launcher_name = 0x7f0e0058;
        public static int project_id = 0x7f0e005a;
    }

    public static final class style {
        private style() {}

        public static int Theme_App_SplashScreen = 0x7f0f0112;
    }

    public static final class xml {
        private xml() {}

        public static int camera_provider_paths = 0x7f110000;
        public static int cdv_core_file_provider_paths = 0x7f110001;
        public static int config = 0x7f110002;
        public static int documentviewer_file_paths = 0x7f110003;
        public static int file_path = 0x7f110004;
        public static int file_paths = 0x7f110005;
        public static int opener_paths = 0x7f110006;
        public static int sharing_paths = 0x7f110007;
    }
}
