package com.lorsavio.lanqiu;

public final class R
{
	public static final class attr
	{
	}

	public static final class color
	{
		public static final int black = 0x7f050001;
		public static final int black_text_shadow = 0x7f05000b;
		public static final int dark_green = 0x7f050009;
		public static final int gray = 0x7f050003;
		public static final int gray_line = 0x7f050005;
		public static final int gray_splitter = 0x7f050008;
		public static final int gray_text = 0x7f050007;
		public static final int green = 0x7f050004;
		public static final int light_gray = 0x7f050006;
		public static final int transparent = 0x7f050000;
		public static final int white = 0x7f050002;
		public static final int white_text_shadow = 0x7f05000a;
	}

	public static final class drawable
	{
		public static final int a = 0x7f020000;
		public static final int bronze = 0x7f020001;
		public static final int btn_rate_cancel = 0x7f020002;
		public static final int btn_rate_cancel_on = 0x7f020003;
		public static final int btn_rate_cancel_selector = 0x7f020004;
		public static final int btn_rate_rate = 0x7f020005;
		public static final int btn_rate_rate_on = 0x7f020006;
		public static final int btn_rate_rate_selector = 0x7f020007;
		public static final int btn_rate_share = 0x7f020008;
		public static final int btn_rate_share_on = 0x7f020009;
		public static final int btn_rate_share_selector = 0x7f02000a;
		public static final int button_click = 0x7f02000b;
		public static final int button_normal = 0x7f02000c;
		public static final int default_achieved_icon = 0x7f02000d;
		public static final int default_locked_icon = 0x7f02000e;
		public static final int default_unachieved_icon = 0x7f02000f;
		public static final int dialog_bg = 0x7f020010;
		public static final int dialog_btn_submit = 0x7f020011;
		public static final int dialog_btn_submit_on = 0x7f020012;
		public static final int dialog_btn_submit_selector = 0x7f020013;
		public static final int dialog_rate_bg = 0x7f020014;
		public static final int dialog_submit = 0x7f020015;
		public static final int dialog_submit_bg = 0x7f020016;
		public static final int gold = 0x7f020017;
		public static final int highscore_btn_next = 0x7f020018;
		public static final int highscore_btn_next_on = 0x7f020019;
		public static final int highscore_btn_next_selector = 0x7f02001a;
		public static final int highscore_btn_prev = 0x7f02001b;
		public static final int highscore_btn_prev_on = 0x7f02001c;
		public static final int highscore_btn_prev_selector = 0x7f02001d;
		public static final int highscore_btn_top = 0x7f02001e;
		public static final int highscore_btn_top_on = 0x7f02001f;
		public static final int highscore_btn_top_selector = 0x7f020020;
		public static final int icon = 0x7f020021;
		public static final int input_bg = 0x7f020022;
		public static final int mode_btn_bg = 0x7f020023;
		public static final int mode_btn_bg_selected = 0x7f020024;
		public static final int mode_spinner = 0x7f020025;
		public static final int my_score_tip = 0x7f020026;
		public static final int pic = 0x7f020027;
		public static final int r_dlg_bg = 0x7f020028;
		public static final int r_dlg_cancel = 0x7f020029;
		public static final int r_dlg_cancel_default = 0x7f02002a;
		public static final int r_dlg_cancel_pressed = 0x7f02002b;
		public static final int r_dlg_download = 0x7f02002c;
		public static final int r_dlg_download_default = 0x7f02002d;
		public static final int r_dlg_download_pressed = 0x7f02002e;
		public static final int score_header_bg = 0x7f02002f;
		public static final int score_list_bg = 0x7f020030;
		public static final int score_mode_bg = 0x7f020031;
		public static final int showme_bg = 0x7f020032;
		public static final int silver = 0x7f020033;
		public static final int submit_bg = 0x7f020034;
		public static final int tab_left_selector = 0x7f020035;
		public static final int tab_middle_selector = 0x7f020036;
		public static final int tab_pressed_left = 0x7f020037;
		public static final int tab_pressed_middle = 0x7f020038;
		public static final int tab_pressed_right = 0x7f020039;
		public static final int tab_right_selector = 0x7f02003a;
		public static final int tab_selected_left = 0x7f02003b;
		public static final int tab_selected_middle = 0x7f02003c;
		public static final int tab_selected_right = 0x7f02003d;
		public static final int tab_unselected_left = 0x7f02003e;
		public static final int tab_unselected_middle = 0x7f02003f;
		public static final int tab_unselected_right = 0x7f020040;
	}

	public static final class id
	{
		public static final int POST_REQUEST_FAILED = 0x7f080002;
		public static final int POST_REQUSET_OK = 0x7f080001;
		public static final int QUERY_FAILED = 0x7f080003;
		public static final int achievement_count = 0x7f080007;
		public static final int achievement_description = 0x7f080031;
		public static final int achievement_name = 0x7f080008;
		public static final int achievement_title = 0x7f080030;
		public static final int achievements_header_edge = 0x7f080009;
		public static final int achievements_header_layout = 0x7f080004;
		public static final int achievements_list = 0x7f08000a;
		public static final int ad_area = 0x7f080000;
		public static final int ad_layout = 0x7f08002a;
		public static final int ads_view_wrap = 0x7f080012;
		public static final int content_pannel = 0x7f08003c;
		public static final int daily_highscores = 0x7f08001f;
		public static final int dialog_cancel_btn = 0x7f08000f;
		public static final int dialog_rate_btn = 0x7f08000d;
		public static final int dialog_share_btn = 0x7f08000e;
		public static final int dialog_submit_btn = 0x7f08000b;
		public static final int game_icon = 0x7f080005;
		public static final int game_title = 0x7f080006;
		public static final int game_view_wrap = 0x7f080011;
		public static final int game_wrapper = 0x7f080010;
		public static final int highscores_layout = 0x7f080016;
		public static final int highscores_list = 0x7f080029;
		public static final int history_highscores = 0x7f080020;
		public static final int image = 0x7f08002f;
		public static final int local_highscores = 0x7f08001e;
		public static final int medal = 0x7f080038;
		public static final int mode_A_btn = 0x7f080018;
		public static final int mode_B_btn = 0x7f080019;
		public static final int mode_C_btn = 0x7f08001a;
		public static final int mode_D_btn = 0x7f08002c;
		public static final int mode_E_btn = 0x7f08002d;
		public static final int mode_F_btn = 0x7f08002e;
		public static final int mode_btns_layout = 0x7f080017;
		public static final int mode_spinner = 0x7f08001b;
		public static final int my_name = 0x7f080027;
		public static final int my_name_no_score = 0x7f080023;
		public static final int my_score = 0x7f080028;
		public static final int my_score_layout = 0x7f080025;
		public static final int my_score_rank = 0x7f080026;
		public static final int my_score_tip = 0x7f080022;
		public static final int network_progress = 0x7f08002b;
		public static final int no_score_tip = 0x7f080024;
		public static final int page_icon = 0x7f080032;
		public static final int page_tip = 0x7f080033;
		public static final int pay_confirm = 0x7f08003b;
		public static final int paypal_btn_panel = 0x7f08003a;
		public static final int player_name = 0x7f080037;
		public static final int r_dlg_cancel = 0x7f080041;
		public static final int r_dlg_desc = 0x7f08003f;
		public static final int r_dlg_download = 0x7f080040;
		public static final int r_dlg_icon = 0x7f08003d;
		public static final int r_dlg_title = 0x7f08003e;
		public static final int score_header = 0x7f08001c;
		public static final int score_info = 0x7f080039;
		public static final int score_rank = 0x7f080036;
		public static final int scroll_wrapper = 0x7f080014;
		public static final int showme = 0x7f080021;
		public static final int tab_layout = 0x7f08001d;
		public static final int text_marginbottom = 0x7f080015;
		public static final int text_margintop = 0x7f080013;
		public static final int top_icon = 0x7f080034;
		public static final int top_tip = 0x7f080035;
		public static final int username_edit = 0x7f08000c;
	}

	public static final class layout
	{
		public static final int achievements_list = 0x7f030000;
		public static final int dialog_input_name = 0x7f030001;
		public static final int dialog_layout = 0x7f030002;
		public static final int dialog_rate = 0x7f030003;
		public static final int game = 0x7f030004;
		public static final int highscores = 0x7f030005;
		public static final int list_item_achievement = 0x7f030006;
		public static final int list_item_page = 0x7f030007;
		public static final int list_item_score = 0x7f030008;
		public static final int pay = 0x7f030009;
		public static final int pay_description = 0x7f03000a;
		public static final int r_dlg = 0x7f03000b;
	}

	public static final class raw
	{
		public static final int bounce_floor = 0x7f040000;
		public static final int click = 0x7f040001;
		public static final int levelend = 0x7f040002;
		public static final int shoot = 0x7f040003;
		public static final int shot2 = 0x7f040004;
		public static final int shot3 = 0x7f040005;
		public static final int timecount = 0x7f040006;
	}

	public static final class string
	{
		public static final int achievement = 0x7f060002;
		public static final int anonymous = 0x7f060019;
		public static final int app_name = 0x7f060000;
		public static final int app_title = 0x7f06001d;
		public static final int app_title_next = 0x7f06001f;
		public static final int app_title_options = 0x7f06001e;
		public static final int back_confirm = 0x7f060031;
		public static final int best = 0x7f060032;
		public static final int daily = 0x7f060004;
		public static final int dialog_btn_close = 0x7f060008;
		public static final int dialog_btn_retry = 0x7f060007;
		public static final int dialog_submit_failed_message = 0x7f060006;
		public static final int game_record = 0x7f06002d;
		public static final int game_topoftoday = 0x7f06002e;
		public static final int h_dialog_content = 0x7f060027;
		public static final int h_dialog_ok = 0x7f060028;
		public static final int h_dialog_title = 0x7f060026;
		public static final int help = 0x7f060030;
		public static final int highscores_score_label = 0x7f060001;
		public static final int history = 0x7f060005;
		public static final int item_desc = 0x7f060034;
		public static final int label_score_tip = 0x7f060029;
		public static final int label_scoreadd_2 = 0x7f06002b;
		public static final int label_scoreadd_3 = 0x7f06002c;
		public static final int label_time_tip = 0x7f06002a;
		public static final int load_paypal = 0x7f060038;
		public static final int local = 0x7f060003;
		public static final int merchant_name = 0x7f060039;
		public static final int name = 0x7f060015;
		public static final int name_hint = 0x7f060018;
		public static final int next = 0x7f06000a;
		public static final int no_score_tip = 0x7f060009;
		public static final int online_score = 0x7f060013;
		public static final int payment_success = 0x7f06003b;
		public static final int paypal_error = 0x7f060037;
		public static final int preference_back = 0x7f060023;
		public static final int preference_back_disabled = 0x7f060025;
		public static final int preference_back_enabled = 0x7f060024;
		public static final int preference_sound = 0x7f060020;
		public static final int preference_sound_disabled = 0x7f060022;
		public static final int preference_sound_enabled = 0x7f060021;
		public static final int prev = 0x7f06000b;
		public static final int previous = 0x7f060017;
		public static final int purchase_entry = 0x7f060033;
		public static final int purchase_welcome = 0x7f060035;
		public static final int query_failed = 0x7f06001c;
		public static final int rank = 0x7f060014;
		public static final int rank_text = 0x7f06001a;
		public static final int score_column = 0x7f060016;
		public static final int score_error = 0x7f06001b;
		public static final int serial_number = 0x7f060036;
		public static final int share_content = 0x7f06000d;
		public static final int share_content_level = 0x7f060010;
		public static final int share_content_level_mode = 0x7f060011;
		public static final int share_content_score = 0x7f06000e;
		public static final int share_content_score_mode = 0x7f06000f;
		public static final int stage_target = 0x7f06002f;
		public static final int submit = 0x7f060012;
		public static final int top = 0x7f06000c;
		public static final int wrong_sn = 0x7f06003a;
	}

	public static final class style
	{
		public static final int Theme_Dialog_NoTitle = 0x7f070000;
		public static final int ad_style = 0x7f070001;
	}
}
