package com.belnofen.win.casino;

/**
 * Global resource class.
 */
public final class R {

    /**
     * Private constructor.
     */
    private R() {
    }

    /**
     * Colors resources.
     */
    public static final class color {
        public static final int background = 0x7f05001d;

        public static final int black = 0x7f050022;

        public static final int ic_launcher_background = 0x7f05006e;

        public static final int purple_200 = 0x7f0502e8;

        public static final int purple_500 = 0x7f0502e9;

        public static final int purple_700 = 0x7f0502ea;

        public static final int teal_200 = 0x7f0502f7;

        public static final int teal_700 = 0x7f0502f8;

        /**
         * White.
         */
        public static final int white = 0x7f0502fb;

        private color() {
        }

    }

    /**
     * Drawable resources.
     */
    public static final class drawable {
        public static final int ic_launcher_background = 0x7f0700a0;

        public static final int ic_launcher_foreground = 0x7f0700a1;

        public static final int logo = 0x7f0700ab;

        public static final int progress_bar_horizontal = 0x7f0700f3;

        private drawable() {
        }

    }

    /**
     * Style resources.
     */
    public static final class style {
        public static final int Theme_ОлимпБет = 0x7f110268;

        private style() {
        }

    }

    /**
     * XML resources.
     */
    public static final class xml {
        public static final int backup_rules = 0x7f130000;

        public static final int data_extraction_rules = 0x7f130001;

        private xml() {
        }

    }

    /**
     * Mipmap resources.
     */
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;

        public static final int ic_launcher_foreground = 0x7f0d0001;

        public static final int ic_launcher_round = 0x7f0d0002;

        private mipmap() {
        }

    }

    /**
     * ID resources.
     */
    public static final class id {
        public static final int clStr = 0x7f08007a;

        public static final int flSettings = 0x7f0800c9;

        public static final int flStr = 0x7f0800ca;

        public static final int imageView = 0x7f0800e6;

        public static final int pgCircleStr = 0x7f080160;

        public static final int splashContainer = 0x7f0801a7;

        public static final int splashProgressBar = 0x7f0801a8;

        private id() {
        }

    }

    /**
     * Layout resources.
     */
    public static final class layout {
        /** Main layout */
        public static final int activity_main = 0x7f0b001c;

        /**
         * Activity splash.
         */
        public static final int activity_splash = 0x7f0b001d;

        /**
         * Fragment settings.
         */
        public static final int fragment_settings = 0x7f0b0030;

        private layout() {
        }

    }

    /**
     * String resources.
     */
    public static final class string {
        public static final int app_name = 0x7f10001c;

        private string() {
        }

    }

}
