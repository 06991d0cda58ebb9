package com.draviza.inviterlatorahdansnotrevie;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int aharemot1 = 2131165304;
        public static int aharemot2 = 2131165305;
        public static int aharemot3 = 2131165306;
        public static int balak1 = 2131165309;
        public static int balak2 = 2131165310;
        public static int balak3 = 2131165311;
        public static int bamidbar1 = 2131165312;
        public static int bamidbar2 = 2131165313;
        public static int bamidbar3 = 2131165314;
        public static int bechalah1 = 2131165315;
        public static int bechalah2 = 2131165316;
        public static int bechalah3 = 2131165317;
        public static int behaalotkha1 = 2131165318;
        public static int behaalotkha2 = 2131165319;
        public static int behaalotkha3 = 2131165320;
        public static int behar1 = 2131165321;
        public static int behar2 = 2131165322;
        public static int behar3 = 2131165323;
        public static int berechit1 = 2131165324;
        public static int berechit2 = 2131165325;
        public static int berechit3 = 2131165326;
        public static int bo1 = 2131165327;
        public static int bo2 = 2131165328;
        public static int bo3 = 2131165329;
        public static int chemini1 = 2131165338;
        public static int chemini2 = 2131165339;
        public static int chemini3 = 2131165340;
        public static int chemot1 = 2131165341;
        public static int chemot2 = 2131165342;
        public static int chemot3 = 2131165343;
        public static int chlahlekha1 = 2131165344;
        public static int chlahlekha2 = 2131165345;
        public static int chlahlekha3 = 2131165346;
        public static int choftim1 = 2131165347;
        public static int choftim2 = 2131165348;
        public static int choftim3 = 2131165349;
        public static int devarim1 = 2131165355;
        public static int devarim2 = 2131165356;
        public static int devarim3 = 2131165357;
        public static int eikev1 = 2131165358;
        public static int eikev2 = 2131165359;
        public static int eikev3 = 2131165360;
        public static int emor1 = 2131165361;
        public static int emor2 = 2131165362;
        public static int emor3 = 2131165363;
        public static int haazinou1 = 2131165364;
        public static int haazinou2 = 2131165365;
        public static int haazinou3 = 2131165366;
        public static int hayesarah1 = 2131165367;
        public static int hayesarah2 = 2131165368;
        public static int hayesarah3 = 2131165369;
        public static int houkat1 = 2131165370;
        public static int houkat2 = 2131165371;
        public static int houkat3 = 2131165372;
        public static int ic_launcher_background = 2131165383;
        public static int ic_launcher_foreground = 2131165384;
        public static int ic_notification = 2131165392;
        public static int ic_shopping_cart = 2131165394;
        public static int ic_web = 2131165395;
        public static int inviter = 2131165396;
        public static int kitavo1 = 2131165397;
        public static int kitavo2 = 2131165398;
        public static int kitavo3 = 2131165399;
        public static int kitetze1 = 2131165400;
        public static int kitetze2 = 2131165401;
        public static int kitetze3 = 2131165402;
        public static int kitissa1 = 2131165403;
        public static int kitissa2 = 2131165404;
        public static int kitissa3 = 2131165405;
        public static int korah1 = 2131165406;
        public static int korah2 = 2131165407;
        public static int korah3 = 2131165408;
        public static int lekhlekha1 = 2131165409;
        public static int lekhlekha2 = 2131165410;
        public static int lekhlekha3 = 2131165411;
        public static int logo = 2131165412;
        public static int matot1 = 2131165435;
        public static int matot2 = 2131165436;
        public static int matot3 = 2131165437;
        public static int michpatim1 = 2131165438;
        public static int michpatim2 = 2131165439;
        public static int michpatim3 = 2131165440;
        public static int miketz1 = 2131165441;
        public static int miketz2 = 2131165442;
        public static int miketz3 = 2131165443;
        public static int nasso1 = 2131165481;
        public static int nasso2 = 2131165482;
        public static int nasso3 = 2131165483;
        public static int nitzavim1 = 2131165485;
        public static int nitzavim2 = 2131165486;
        public static int nitzavim3 = 2131165487;
        public static int noah1 = 2131165488;
        public static int noah2 = 2131165489;
        public static int noah3 = 2131165490;
        public static int pinhas1 = 2131165504;
        public static int pinhas2 = 2131165505;
        public static int pinhas3 = 2131165506;
        public static int reeh1 = 2131165507;
        public static int reeh2 = 2131165508;
        public static int reeh3 = 2131165509;
        public static int tazria1 = 2131165510;
        public static int tazria2 = 2131165511;
        public static int tazria3 = 2131165512;
        public static int teroumah1 = 2131165513;
        public static int teroumah2 = 2131165514;
        public static int teroumah3 = 2131165515;
        public static int tetzave1 = 2131165517;
        public static int tetzave2 = 2131165518;
        public static int tetzave3 = 2131165519;
        public static int toledot1 = 2131165520;
        public static int toledot2 = 2131165521;
        public static int toledot3 = 2131165522;
        public static int tzav1 = 2131165525;
        public static int tzav2 = 2131165526;
        public static int tzav3 = 2131165527;
        public static int vaera1 = 2131165528;
        public static int vaera2 = 2131165529;
        public static int vaera3 = 2131165530;
        public static int vaethanan1 = 2131165531;
        public static int vaethanan2 = 2131165532;
        public static int vaethanan3 = 2131165533;
        public static int vayaqhel1 = 2131165534;
        public static int vayaqhel2 = 2131165535;
        public static int vayaqhel3 = 2131165536;
        public static int vayechev1 = 2131165537;
        public static int vayechev2 = 2131165538;
        public static int vayechev3 = 2131165539;
        public static int vayehi1 = 2131165540;
        public static int vayehi2 = 2131165541;
        public static int vayehi3 = 2131165542;
        public static int vayera1 = 2131165543;
        public static int vayera2 = 2131165544;
        public static int vayera3 = 2131165545;
        public static int vayetze1 = 2131165546;
        public static int vayetze2 = 2131165547;
        public static int vayetze3 = 2131165548;
        public static int vayigash1 = 2131165549;
        public static int vayigash2 = 2131165550;
        public static int vayigash3 = 2131165551;
        public static int vayikra1 = 2131165552;
        public static int vayikra2 = 2131165553;
        public static int vayikra3 = 2131165554;
        public static int vayishlah1 = 2131165555;
        public static int vayishlah2 = 2131165556;
        public static int vayishlah3 = 2131165557;
        public static int vezothaberakha1 = 2131165558;
        public static int vezothaberakha2 = 2131165559;
        public static int vezothaberakha3 = 2131165560;
        public static int yitro1 = 2131165561;
        public static int yitro2 = 2131165562;
        public static int yitro3 = 2131165563;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_bamidbar = 2131230808;
        public static int btn_berechit = 2131230809;
        public static int btn_chemot = 2131230810;
        public static int btn_devarim = 2131230811;
        public static int btn_next = 2131230812;
        public static int btn_paracha_semaine = 2131230813;
        public static int btn_prev = 2131230814;
        public static int btn_vayikra = 2131230815;
        public static int btn_vers_menu = 2131230816;
        public static int header = 2131230911;
        public static int header_recycler = 2131230912;
        public static int header_viewer = 2131230914;
        public static int image_display = 2131230926;
        public static int layout_menu_livres = 2131230938;
        public static int layout_viewer = 2131230939;
        public static int nav_bar = 2131231007;
        public static int nav_controls = 2131231008;
        public static int recycler_view = 2131231062;
        public static int text_paracha_name = 2131231150;
        public static int txt_header_list = 2131231173;
        public static int txt_header_menu = 2131231174;
        public static int txt_header_viewer = 2131231175;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int item_paracha = 2131427375;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_InviterLaTorahDansNotreVie = 2131755559;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034842;
        public static int purple_500 = 2131034843;
        public static int purple_700 = 2131034844;
        public static int teal_200 = 2131034857;
        public static int teal_700 = 2131034858;
        public static int white = 2131034861;

        private color() {
        }
    }
}
