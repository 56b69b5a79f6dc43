package com.bririrex.game;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int TextColorGray = 0x7f050010;
        public static final int black = 0x7f050001;
        public static final int blue = 0x7f050002;
        public static final int light_yellow = 0x7f050004;
        public static final int pay_botton_bg_ban = 0x7f05000e;
        public static final int pay_botton_bg_off = 0x7f05000c;
        public static final int pay_botton_bg_on = 0x7f05000d;
        public static final int pay_line_bg = 0x7f050007;
        public static final int pay_main_bg = 0x7f05000f;
        public static final int pay_text_bg = 0x7f05000b;
        public static final int pay_text_black = 0x7f05000a;
        public static final int pay_top_bg = 0x7f050006;
        public static final int pay_view_bg = 0x7f050008;
        public static final int pay_view_on_bg = 0x7f050009;
        public static final int red = 0x7f050005;
        public static final int white = 0x7f050000;
        public static final int yellow = 0x7f050003;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020000;
        public static final int playgc_popu_bg = 0x7f020001;
        public static final int unicom_back_button = 0x7f020002;
        public static final int unicom_banner = 0x7f020003;
        public static final int unicom_error = 0x7f020004;
        public static final int unicom_icon = 0x7f020005;
        public static final int unicom_line = 0x7f020006;
        public static final int unicom_ltlogo_b = 0x7f020007;
        public static final int unicom_ltlogo_w = 0x7f020008;
        public static final int unicom_money_icon = 0x7f020009;
        public static final int unicom_payment_button = 0x7f02000a;
        public static final int unicom_phone_icon = 0x7f02000b;
        public static final int unicom_profile = 0x7f02000c;
        public static final int unicom_shape = 0x7f02000d;
        public static final int unicom_shape_bottom = 0x7f02000e;
        public static final int unicom_shape_center = 0x7f02000f;
        public static final int unicom_shape_top = 0x7f020010;
        public static final int unicom_success = 0x7f020011;
    }

    public static final class id {
        public static final int pb_app_progress = 0x7f080002;
        public static final int tv_app_name = 0x7f080000;
        public static final int tv_app_progress_state = 0x7f080001;
    }

    public static final class layout {
        public static final int playgc_app_download_progress = 0x7f030000;
    }

    public static final class raw {
        public static final int playgclib = 0x7f040000;
    }

    public static final class string {
        public static final int pay_account = 0x7f060001;
        public static final int pay_balance = 0x7f060002;
        public static final int pay_balance_note = 0x7f060003;
        public static final int pay_balance_prompt = 0x7f060006;
        public static final int pay_hot_line = 0x7f060009;
        public static final int pay_immediate = 0x7f060008;
        public static final int pay_product_name = 0x7f060004;
        public static final int pay_product_price = 0x7f060005;
        public static final int pay_recharge = 0x7f060007;
        public static final int pay_service_time = 0x7f06000a;
        public static final int pay_title = 0x7f060000;
        public static final int recharge_ali_desc = 0x7f06000e;
        public static final int recharge_chose_amount = 0x7f060012;
        public static final int recharge_chose_type = 0x7f06000c;
        public static final int recharge_hine = 0x7f060011;
        public static final int recharge_pay_of_ali = 0x7f06000d;
        public static final int recharge_pay_of_unicom = 0x7f06000f;
        public static final int recharge_prompt = 0x7f060013;
        public static final int recharge_title = 0x7f06000b;
        public static final int recharge_unicom_desc = 0x7f060010;
        public static final int unicom_again = 0x7f06001a;
        public static final int unicom_authentication = 0x7f060061;
        public static final int unicom_back = 0x7f060018;
        public static final int unicom_callss = 0x7f060038;
        public static final int unicom_cancel = 0x7f060019;
        public static final int unicom_check_device_net = 0x7f060060;
        public static final int unicom_chinaunicom_payment_alert = 0x7f06001d;
        public static final int unicom_chinaunicon_copyright = 0x7f06001e;
        public static final int unicom_company_title = 0x7f060025;
        public static final int unicom_confirm = 0x7f060020;
        public static final int unicom_confirm_char = 0x7f06003b;
        public static final int unicom_confirm_purchase = 0x7f06001c;
        public static final int unicom_consumer_records_thirtydays = 0x7f06005d;
        public static final int unicom_deal_time = 0x7f06005c;
        public static final int unicom_dear_user = 0x7f060056;
        public static final int unicom_deduction_from_your_phonenum = 0x7f060037;
        public static final int unicom_developers_service_phonenum = 0x7f06002c;
        public static final int unicom_enter_phonenum_msg = 0x7f060046;
        public static final int unicom_enter_right_phonenumber = 0x7f060047;
        public static final int unicom_enter_right_verificationcode = 0x7f06004b;
        public static final int unicom_enter_verificationcode_msg = 0x7f06004a;
        public static final int unicom_enterverificationcodeerror_twice = 0x7f060042;
        public static final int unicom_exit_payment = 0x7f060043;
        public static final int unicom_firsttime_prompt = 0x7f06004f;
        public static final int unicom_gamename_title = 0x7f060024;
        public static final int unicom_getproductmessage = 0x7f060052;
        public static final int unicom_getproductmessage_faild = 0x7f060053;
        public static final int unicom_getrecordsconsumption_faild = 0x7f060055;
        public static final int unicom_goodcount_title = 0x7f060028;
        public static final int unicom_goodprice_title = 0x7f060027;
        public static final int unicom_mobile_calls_pay = 0x7f06001b;
        public static final int unicom_money_error = 0x7f060067;
        public static final int unicom_morethen_300_thismonth = 0x7f060031;
        public static final int unicom_morethen_maxmoney = 0x7f060015;
        public static final int unicom_netagain = 0x7f060062;
        public static final int unicom_no_payment_return = 0x7f06003e;
        public static final int unicom_nonet = 0x7f06005f;
        public static final int unicom_nopersional_exit = 0x7f060050;
        public static final int unicom_norecordsconsumption = 0x7f060054;
        public static final int unicom_ordernum = 0x7f060057;
        public static final int unicom_out_of_money = 0x7f06003c;
        public static final int unicom_over_day_quota = 0x7f060063;
        public static final int unicom_over_month_quota = 0x7f060064;
        public static final int unicom_paidamount_title = 0x7f060029;
        public static final int unicom_parameter_error = 0x7f060066;
        public static final int unicom_parameter_wrong = 0x7f060017;
        public static final int unicom_pay_faild = 0x7f060033;
        public static final int unicom_pay_faild_prompt = 0x7f060036;
        public static final int unicom_pay_result = 0x7f06005b;
        public static final int unicom_pay_success = 0x7f060032;
        public static final int unicom_pay_way = 0x7f06005a;
        public static final int unicom_payagain = 0x7f060022;
        public static final int unicom_paymessage_error = 0x7f060068;
        public static final int unicom_paymoney_wrong = 0x7f060016;
        public static final int unicom_please_enter_verificationcode = 0x7f06002e;
        public static final int unicom_please_enter_verificationcode_toast = 0x7f06002f;
        public static final int unicom_price = 0x7f060059;
        public static final int unicom_product = 0x7f060058;
        public static final int unicom_product_title = 0x7f060026;
        public static final int unicom_prompt = 0x7f06001f;
        public static final int unicom_searching_record = 0x7f06005e;
        public static final int unicom_send_sms_faild = 0x7f060049;
        public static final int unicom_send_sms_text_char = 0x7f060044;
        public static final int unicom_sendagain = 0x7f060021;
        public static final int unicom_service_phonenum = 0x7f06002b;
        public static final int unicom_sms_send_faild = 0x7f06004d;
        public static final int unicom_sms_sending = 0x7f060045;
        public static final int unicom_sms_timeout = 0x7f060069;
        public static final int unicom_sms_timeout_dialog_message = 0x7f060035;
        public static final int unicom_sms_timeout_prompt = 0x7f060034;
        public static final int unicom_userphone_title = 0x7f060023;
        public static final int unicom_verification_faild = 0x7f06004c;
        public static final int unicom_verification_sign_faild = 0x7f060065;
        public static final int unicom_verification_success = 0x7f060051;
        public static final int unicom_verificationcode = 0x7f06002d;
        public static final int unicom_verificationcode_wrong = 0x7f060030;
        public static final int unicom_verificationsms_faild = 0x7f06004e;
        public static final int unicom_wait_verificationcode_sms = 0x7f060048;
        public static final int unicom_waiting_pay = 0x7f060039;
        public static final int unicom_waiting_title = 0x7f06003a;
        public static final int unicom_wrong_channelid = 0x7f060014;
        public static final int unicom_wrong_getsim = 0x7f060041;
        public static final int unicom_wrong_money = 0x7f06003d;
        public static final int unicom_wrong_payment_number = 0x7f060040;
        public static final int unicom_wrong_payment_return = 0x7f06003f;
        public static final int unicom_yuan = 0x7f06002a;
    }

    public static final class style {
        public static final int ShareAlertDialog = 0x7f070001;
        public static final int bririrex_dialog_splash = 0x7f070000;
    }
}
