package com.android.machine.smartbox;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int screen_zoom_in = 2130772000;
        public static final int screen_zoom_out = 2130772001;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int blue = 2131034146;
        public static final int mytransp = 2131034293;
        public static final int purple_200 = 2131034305;
        public static final int purple_500 = 2131034306;
        public static final int purple_700 = 2131034307;
        public static final int teal_200 = 2131034321;
        public static final int teal_700 = 2131034322;
        public static final int white = 2131034327;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165287;
        public static final int ic_launcher_foreground = 2131165288;
        public static final int round_half_rect_blue_shape = 2131165326;
        public static final int round_half_rect_white_shape = 2131165327;
        public static final int round_rect_blue_solid_shape = 2131165328;
        public static final int round_rect_blue_stroke_shape = 2131165329;
        public static final int round_rect_blue_to_gray_solid_selector = 2131165330;
        public static final int round_rect_gray_solid_shape = 2131165331;
        public static final int round_rect_gray_stroke_shape = 2131165332;
        public static final int round_rect_gray_to_blue_solid_selector = 2131165333;

        private drawable() {
        }
    }

    public static final class id {
        public static final int banner = 2131230802;
        public static final int btn_openDoor = 2131230812;
        public static final int item_layout = 2131230928;
        public static final int iv_channel = 2131230930;
        public static final int iv_goods = 2131230931;
        public static final int iv_help = 2131230932;
        public static final int iv_icon = 2131230933;
        public static final int iv_logo = 2131230934;
        public static final int iv_out = 2131230935;
        public static final int iv_pickGoods = 2131230936;
        public static final int iv_qrcode = 2131230937;
        public static final int iv_splash = 2131230938;
        public static final int line = 2131230945;
        public static final int ll = 2131230951;
        public static final int ll_edit = 2131230952;
        public static final int ll_help = 2131230953;
        public static final int ll_image = 2131230954;
        public static final int ll_pick = 2131230955;
        public static final int ll_tab = 2131230956;
        public static final int ll_text = 2131230957;
        public static final int main_layout = 2131230958;
        public static final int middle_layout = 2131230982;
        public static final int recyclerView = 2131231052;
        public static final int rl_layout = 2131231058;
        public static final int rl_top = 2131231059;
        public static final int sv_main_surface = 2131231118;
        public static final int tab_layout = 2131231120;
        public static final int title = 2131231156;
        public static final int top_layout = 2131231162;
        public static final int tv_cprice = 2131231172;
        public static final int tv_delete = 2131231173;
        public static final int tv_device = 2131231174;
        public static final int tv_discount = 2131231175;
        public static final int tv_edit = 2131231176;
        public static final int tv_help = 2131231177;
        public static final int tv_name = 2131231178;
        public static final int tv_numb0 = 2131231179;
        public static final int tv_numb1 = 2131231180;
        public static final int tv_numb2 = 2131231181;
        public static final int tv_numb3 = 2131231182;
        public static final int tv_numb4 = 2131231183;
        public static final int tv_numb5 = 2131231184;
        public static final int tv_numb6 = 2131231185;
        public static final int tv_numb7 = 2131231186;
        public static final int tv_numb8 = 2131231187;
        public static final int tv_numb9 = 2131231188;
        public static final int tv_other_tips = 2131231189;
        public static final int tv_phone = 2131231190;
        public static final int tv_pick = 2131231191;
        public static final int tv_pickGoods = 2131231192;
        public static final int tv_price = 2131231193;
        public static final int tv_qrcode = 2131231194;
        public static final int tv_retry = 2131231195;
        public static final int tv_status = 2131231196;
        public static final int tv_time = 2131231197;
        public static final int tv_tip = 2131231198;
        public static final int tv_tip02 = 2131231199;
        public static final int tv_tips = 2131231200;
        public static final int tv_title = 2131231201;
        public static final int tv_title01 = 2131231202;
        public static final int tv_title02 = 2131231203;
        public static final int tv_welcome = 2131231204;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_ads_play = 2131427356;
        public static final int activity_door_open = 2131427357;
        public static final int activity_goods_detail = 2131427358;
        public static final int activity_helper = 2131427359;
        public static final int activity_main = 2131427360;
        public static final int activity_pick_goods = 2131427361;
        public static final int activity_short_ads = 2131427362;
        public static final int activity_splash = 2131427363;
        public static final int item_channel_rv = 2131427380;
        public static final int item_goods_rv = 2131427381;
        public static final int item_helper_rv = 2131427382;
        public static final int tab = 2131427445;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_iv_desire = 2131558400;
        public static final int bg_iv_detail = 2131558401;
        public static final int bg_iv_discount = 2131558402;
        public static final int bg_iv_help = 2131558403;
        public static final int bg_iv_license = 2131558404;
        public static final int bg_iv_logo = 2131558405;
        public static final int bg_iv_pickgoods = 2131558406;
        public static final int bg_iv_round = 2131558407;
        public static final int bg_iv_saleout = 2131558408;
        public static final int bg_iv_transp = 2131558409;
        public static final int bg_iv_zone = 2131558410;
        public static final int bg_splash_icon = 2131558411;
        public static final int bg_tab_blue = 2131558412;
        public static final int bg_tab_white = 2131558413;
        public static final int ic_launcher = 2131558414;
        public static final int ic_launcher_round = 2131558415;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_SmartBox = 2131755479;
        public static final int Transparent = 2131755529;
        public static final int Transparent_ALL = 2131755530;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
