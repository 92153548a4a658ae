package com.prinetec.tianshici;

public final class R {
    public static final class anim {
        public static final int qiehuan_in=0x7f040000;
        public static final int qiehuan_out=0x7f040001;
        public static final int scale_anim=0x7f040002;
        public static final int scale_anim_out=0x7f040003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int at=0x7f020000;
        public static final int background=0x7f020001;
        public static final int daan_selector=0x7f020002;
        public static final int fanhui=0x7f020003;
        public static final int fanhui_selector=0x7f020004;
        public static final int fanhuibg=0x7f020005;
        public static final int gg=0x7f020006;
        public static final int guanqiabg4=0x7f020007;
        public static final int help=0x7f020008;
        public static final int help_selector=0x7f020009;
        public static final int helpbg=0x7f02000a;
        public static final int home=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int infobg=0x7f02000d;
        public static final int infobgbf=0x7f02000e;
        public static final int jinbi=0x7f02000f;
        public static final int jinbibg=0x7f020010;
        public static final int logo=0x7f020011;
        public static final int next_selector=0x7f020012;
        public static final int nextbg=0x7f020013;
        public static final int nextbg1=0x7f020014;
        public static final int share_32x32=0x7f020015;
        public static final int share_selector=0x7f020016;
        public static final int sharebg=0x7f020017;
        public static final int sharebg1=0x7f020018;
        public static final int xiaohelp=0x7f020019;
        public static final int xiaojinbi=0x7f02001a;
        public static final int xuanxiangbg=0x7f02001b;
        public static final int xuanxiangbg1=0x7f02001c;
    }
    public static final class id {
        public static final int bt_back=0x7f080001;
        public static final int bt_help=0x7f08002e;
        public static final int et_guanqia=0x7f080060;
        public static final int flipper=0x7f080058;
        public static final int flipper_text1=0x7f080059;
        public static final int flipper_text2=0x7f08005a;
        public static final int im_dialog_home=0x7f080055;
        public static final int im_dialog_jinbi=0x7f08004f;
        public static final int im_dialog_next=0x7f080054;
        public static final int im_dialog_share=0x7f080053;
        public static final int iv_logo=0x7f080057;
        public static final int ll_bar=0x7f080000;
        public static final int ll_dialog_bt=0x7f080052;
        public static final int ll_duihuan_main1=0x7f080038;
        public static final int ll_duihuan_main2=0x7f08003c;
        public static final int ll_duihuan_main3=0x7f080042;
        public static final int ll_duihuan_main4=0x7f080046;
        public static final int ll_logo=0x7f080056;
        public static final int rl_duihuan=0x7f080035;
        public static final int rl_duihuan_bar=0x7f080036;
        public static final int rl_duihuan_bar2=0x7f080040;
        public static final int rl_jinbi=0x7f080004;
        public static final int rl_timu=0x7f080029;
        public static final int rl_tishi=0x7f080030;
        public static final int rl_tishi_bar=0x7f080031;
        public static final int rl_tuichu=0x7f080064;
        public static final int rl_tuichu_bar=0x7f080065;
        public static final int rl_xuanze=0x7f08005d;
        public static final int rl_xuanze_bar=0x7f08005e;
        public static final int tl_choise=0x7f080020;
        public static final int tl_daanwenzi=0x7f080006;
        public static final int tv_choise1=0x7f080021;
        public static final int tv_choise2=0x7f080022;
        public static final int tv_choise3=0x7f080023;
        public static final int tv_choise4=0x7f080024;
        public static final int tv_choise5=0x7f080025;
        public static final int tv_choise6=0x7f080026;
        public static final int tv_choise7=0x7f080027;
        public static final int tv_choise8=0x7f080028;
        public static final int tv_daan11=0x7f080007;
        public static final int tv_daan12=0x7f080008;
        public static final int tv_daan13=0x7f080009;
        public static final int tv_daan14=0x7f08000a;
        public static final int tv_daan15=0x7f08000b;
        public static final int tv_daan16=0x7f08000c;
        public static final int tv_daan17=0x7f08000d;
        public static final int tv_daan18=0x7f08000e;
        public static final int tv_daan21=0x7f08000f;
        public static final int tv_daan22=0x7f080010;
        public static final int tv_daan23=0x7f080011;
        public static final int tv_daan24=0x7f080012;
        public static final int tv_daan25=0x7f080013;
        public static final int tv_daan26=0x7f080014;
        public static final int tv_daan27=0x7f080015;
        public static final int tv_daan28=0x7f080016;
        public static final int tv_daan31=0x7f080017;
        public static final int tv_daan32=0x7f080018;
        public static final int tv_daan33=0x7f080019;
        public static final int tv_daan34=0x7f08001a;
        public static final int tv_daan35=0x7f08001b;
        public static final int tv_daan36=0x7f08001c;
        public static final int tv_daan37=0x7f08001d;
        public static final int tv_daan38=0x7f08001e;
        public static final int tv_dialog_chuchu=0x7f08004d;
        public static final int tv_dialog_daan=0x7f080051;
        public static final int tv_dialog_guanqia=0x7f080050;
        public static final int tv_dialog_tishi=0x7f08004e;
        public static final int tv_duihuan_1=0x7f080039;
        public static final int tv_duihuan_10=0x7f080047;
        public static final int tv_duihuan_11=0x7f080048;
        public static final int tv_duihuan_12=0x7f080049;
        public static final int tv_duihuan_2=0x7f08003a;
        public static final int tv_duihuan_3=0x7f08003b;
        public static final int tv_duihuan_4=0x7f08003d;
        public static final int tv_duihuan_5=0x7f08003e;
        public static final int tv_duihuan_6=0x7f08003f;
        public static final int tv_duihuan_7=0x7f080043;
        public static final int tv_duihuan_8=0x7f080044;
        public static final int tv_duihuan_9=0x7f080045;
        public static final int tv_duihuan_bar=0x7f080037;
        public static final int tv_duihuan_bar2=0x7f080041;
        public static final int tv_duihuan_gengduo=0x7f08004b;
        public static final int tv_duihuan_quxiao=0x7f08004a;
        public static final int tv_guanqia=0x7f080003;
        public static final int tv_help=0x7f08002f;
        public static final int tv_jinbi=0x7f080005;
        public static final int tv_start=0x7f08005c;
        public static final int tv_timu1=0x7f08002a;
        public static final int tv_timu2=0x7f08002b;
        public static final int tv_timu3=0x7f08002c;
        public static final int tv_timu4=0x7f08002d;
        public static final int tv_tishi_bar=0x7f080032;
        public static final int tv_tishi_ok=0x7f080034;
        public static final int tv_tishi_txt=0x7f080033;
        public static final int tv_tuichu_bar=0x7f080066;
        public static final int tv_tuichu_no=0x7f080069;
        public static final int tv_tuichu_txt=0x7f080067;
        public static final int tv_tuichu_yes=0x7f080068;
        public static final int tv_xuanze=0x7f08005b;
        public static final int tv_xuanze_bar=0x7f08005f;
        public static final int tv_xuanze_quxiao=0x7f080062;
        public static final int tv_xuanze_start=0x7f080063;
        public static final int tv_xuanze_txt=0x7f080061;
        public static final int view1=0x7f080002;
        public static final int view2=0x7f08001f;
        public static final int view_dialog=0x7f08004c;
    }
    public static final class layout {
        public static final int dati=0x7f030000;
        public static final int dialog_view=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class raw {
        public static final int timu=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int dialog=0x7f070000;
    }
}
