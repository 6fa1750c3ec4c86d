package com.ad.topon;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f060053;
        public static final int purple_200 = 0x7f0602cd;
        public static final int purple_500 = 0x7f0602ce;
        public static final int purple_700 = 0x7f0602d0;
        public static final int teal_200 = 0x7f0602de;
        public static final int teal_700 = 0x7f0602df;
        public static final int white = 0x7f0602ef;
        private color() {}
    }

    public static final class raw {
        public static final int keep = 0x7f110000;
        private raw() {}
    }

    public static final class string {
        public static final int app_name = 0x7f120080;
        private string() {}
    }

    public static final class style {
        public static final int Theme_AggregationAD = 0x7f130215;
        private style() {}
    }

    public static final class xml {
        public static final int anythink_bk_gdt_file_path = 0x7f150000;
        public static final int anythink_bk_tt_file_path = 0x7f150001;
        public static final int network_security_config = 0x7f150008;
        private xml() {}
    }
}
