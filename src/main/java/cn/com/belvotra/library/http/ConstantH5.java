/*
 * Hash-route addresses of the H5 pages, each made of the H5 base address plus a route. Entries
 * that end in a slash are prefixes ready for a trailing segment; the others are complete routes.
 */
package cn.com.belvotra.library.http;

public interface ConstantH5 {
    /**
     * Interface fields are implicitly static final, so each value is computed once, when
     * ConstantH5 initializes; a later change to TestConStant.URL_H5 is not seen here.
     */
    String FinNineDealAgreement = TestConStant.URL_H5 + "/#/nineDealAgreement";
    String NewsInformationDetails = TestConStant.URL_H5 + "/#/informationDetails/";
    String  CarDetails= TestConStant.URL_H5+"/#/carDetails/0/";
    String  AboutOurList= TestConStant.URL_H5+"/#/aboutOurList/";
    String  Invite= TestConStant.URL_H5+"/#/activityTwoInvite/";
    String  SendCoupons= TestConStant.URL_H5+"/#/sendCoupons/";
    String  MyCoupons= TestConStant.URL_H5+"/#/myCoupons/";
    String  FuMinAccountDeal= TestConStant.URL_H5+"/#/fuMinAccountDeal";
    String  LianLianPayAgreement= TestConStant.URL_H5+"/#/lianLianPayAgreement";
    String  ActivityDetail= TestConStant.URL_H5+"/#/activityDetail/";
    // 隐私政策
    String  PrivacyPolicy= TestConStant.URL_H5+"/#/privacy/2";
    //注册协议
    String  RegisterAgreement= TestConStant.URL_H5+"/#/registerAgreement";
    String URL_WEB_My_CARD = TestConStant.URL_H5 + "/#/promotion/";
    //求购
    String TradeIntention =TestConStant.URL_H5+"/#/intention/";
    String TradeDownload =TestConStant.URL_H5+"/#/download";
}
