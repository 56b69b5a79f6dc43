package com.dorridex.playgame.coin;

public final class R {

    public static final class color {
        public static final int TextColorGray = 2131034128;
        public static final int black = 2131034113;
        public static final int blue = 2131034114;
        public static final int light_yellow = 2131034116;
        public static final int pay_botton_bg_ban = 2131034126;
        public static final int pay_botton_bg_off = 2131034124;
        public static final int pay_botton_bg_on = 2131034125;
        public static final int pay_line_bg = 2131034119;
        public static final int pay_main_bg = 2131034127;
        public static final int pay_text_bg = 2131034123;
        public static final int pay_text_black = 2131034122;
        public static final int pay_top_bg = 2131034118;
        public static final int pay_view_bg = 2131034120;
        public static final int pay_view_on_bg = 2131034121;
        public static final int red = 2131034117;
        public static final int white = 2131034112;
        public static final int yellow = 2131034115;
    }

    public static final class drawable {
        public static final int playgc_popu_bg = 2130837505;
        public static final int unicom_back_button = 2130837506;
        public static final int unicom_banner = 2130837507;
        public static final int unicom_error = 2130837508;
        public static final int unicom_icon = 2130837509;
        public static final int unicom_line = 2130837510;
        public static final int unicom_ltlogo_b = 2130837511;
        public static final int unicom_ltlogo_w = 2130837512;
        public static final int unicom_money_icon = 2130837513;
        public static final int unicom_payment_button = 2130837514;
        public static final int unicom_phone_icon = 2130837515;
        public static final int unicom_profile = 2130837516;
        public static final int unicom_shape = 2130837517;
        public static final int unicom_shape_bottom = 2130837518;
        public static final int unicom_shape_center = 2130837519;
        public static final int unicom_shape_top = 2130837520;
        public static final int unicom_success = 2130837521;
    }

    public static final class id {
        public static final int pb_app_progress = 2131230722;
        public static final int tv_app_name = 2131230720;
        public static final int tv_app_progress_state = 2131230721;
    }

    public static final class layout {
        public static final int playgc_app_download_progress = 2130903040;
    }

    public static final class raw {
        public static final int playgclib = 2130968576;
    }

    public static final class string {
        public static final int pay_account = 2131099649;
        public static final int pay_balance = 2131099650;
        public static final int pay_balance_note = 2131099651;
        public static final int pay_balance_prompt = 2131099654;
        public static final int pay_hot_line = 2131099657;
        public static final int pay_immediate = 2131099656;
        public static final int pay_product_name = 2131099652;
        public static final int pay_product_price = 2131099653;
        public static final int pay_recharge = 2131099655;
        public static final int pay_service_time = 2131099658;
        public static final int pay_title = 2131099648;
        public static final int recharge_ali_desc = 2131099662;
        public static final int recharge_chose_amount = 2131099666;
        public static final int recharge_chose_type = 2131099660;
        public static final int recharge_hine = 2131099665;
        public static final int recharge_pay_of_ali = 2131099661;
        public static final int recharge_pay_of_unicom = 2131099663;
        public static final int recharge_prompt = 2131099667;
        public static final int recharge_title = 2131099659;
        public static final int recharge_unicom_desc = 2131099664;
        public static final int unicom_again = 2131099674;
        public static final int unicom_authentication = 2131099745;
        public static final int unicom_back = 2131099672;
        public static final int unicom_callss = 2131099704;
        public static final int unicom_cancel = 2131099673;
        public static final int unicom_check_device_net = 2131099744;
        public static final int unicom_chinaunicom_payment_alert = 2131099677;
        public static final int unicom_chinaunicon_copyright = 2131099678;
        public static final int unicom_company_title = 2131099685;
        public static final int unicom_confirm = 2131099680;
        public static final int unicom_confirm_char = 2131099707;
        public static final int unicom_confirm_purchase = 2131099676;
        public static final int unicom_consumer_records_thirtydays = 2131099741;
        public static final int unicom_deal_time = 2131099740;
        public static final int unicom_dear_user = 2131099734;
        public static final int unicom_deduction_from_your_phonenum = 2131099703;
        public static final int unicom_developers_service_phonenum = 2131099692;
        public static final int unicom_enter_phonenum_msg = 2131099718;
        public static final int unicom_enter_right_phonenumber = 2131099719;
        public static final int unicom_enter_right_verificationcode = 2131099723;
        public static final int unicom_enter_verificationcode_msg = 2131099722;
        public static final int unicom_enterverificationcodeerror_twice = 2131099714;
        public static final int unicom_exit_payment = 2131099715;
        public static final int unicom_firsttime_prompt = 2131099727;
        public static final int unicom_gamename_title = 2131099684;
        public static final int unicom_getproductmessage = 2131099730;
        public static final int unicom_getproductmessage_faild = 2131099731;
        public static final int unicom_getrecordsconsumption_faild = 2131099733;
        public static final int unicom_goodcount_title = 2131099688;
        public static final int unicom_goodprice_title = 2131099687;
        public static final int unicom_mobile_calls_pay = 2131099675;
        public static final int unicom_money_error = 2131099751;
        public static final int unicom_morethen_300_thismonth = 2131099697;
        public static final int unicom_morethen_maxmoney = 2131099669;
        public static final int unicom_netagain = 2131099746;
        public static final int unicom_no_payment_return = 2131099710;
        public static final int unicom_nonet = 2131099743;
        public static final int unicom_nopersional_exit = 2131099728;
        public static final int unicom_norecordsconsumption = 2131099732;
        public static final int unicom_ordernum = 2131099735;
        public static final int unicom_out_of_money = 2131099708;
        public static final int unicom_over_day_quota = 2131099747;
        public static final int unicom_over_month_quota = 2131099748;
        public static final int unicom_paidamount_title = 2131099689;
        public static final int unicom_parameter_error = 2131099750;
        public static final int unicom_parameter_wrong = 2131099671;
        public static final int unicom_pay_faild = 2131099699;
        public static final int unicom_pay_faild_prompt = 2131099702;
        public static final int unicom_pay_result = 2131099739;
        public static final int unicom_pay_success = 2131099698;
        public static final int unicom_pay_way = 2131099738;
        public static final int unicom_payagain = 2131099682;
        public static final int unicom_paymessage_error = 2131099752;
        public static final int unicom_paymoney_wrong = 2131099670;
        public static final int unicom_please_enter_verificationcode = 2131099694;
        public static final int unicom_please_enter_verificationcode_toast = 2131099695;
        public static final int unicom_price = 2131099737;
        public static final int unicom_product = 2131099736;
        public static final int unicom_product_title = 2131099686;
        public static final int unicom_prompt = 2131099679;
        public static final int unicom_searching_record = 2131099742;
        public static final int unicom_send_sms_faild = 2131099721;
        public static final int unicom_send_sms_text_char = 2131099716;
        public static final int unicom_sendagain = 2131099681;
        public static final int unicom_service_phonenum = 2131099691;
        public static final int unicom_sms_send_faild = 2131099725;
        public static final int unicom_sms_sending = 2131099717;
        public static final int unicom_sms_timeout = 2131099753;
        public static final int unicom_sms_timeout_dialog_message = 2131099701;
        public static final int unicom_sms_timeout_prompt = 2131099700;
        public static final int unicom_userphone_title = 2131099683;
        public static final int unicom_verification_faild = 2131099724;
        public static final int unicom_verification_sign_faild = 2131099749;
        public static final int unicom_verification_success = 2131099729;
        public static final int unicom_verificationcode = 2131099693;
        public static final int unicom_verificationcode_wrong = 2131099696;
        public static final int unicom_verificationsms_faild = 2131099726;
        public static final int unicom_wait_verificationcode_sms = 2131099720;
        public static final int unicom_waiting_pay = 2131099705;
        public static final int unicom_waiting_title = 2131099706;
        public static final int unicom_wrong_channelid = 2131099668;
        public static final int unicom_wrong_getsim = 2131099713;
        public static final int unicom_wrong_money = 2131099709;
        public static final int unicom_wrong_payment_number = 2131099712;
        public static final int unicom_wrong_payment_return = 2131099711;
        public static final int unicom_yuan = 2131099690;
    }
}
