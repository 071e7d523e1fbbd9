/*
 * Enumerates the categories of uploaded files, giving each one an integer type code, a Chinese
 * display name and a relative path. The constants are grouped by code range: 101–108 audit,
 * 201–210 credit, 301–304 locked car, 401–414 logistics, 501–508 finance order, 600–605
 * e-signature, certification and user image, and 1028149–1028153 inventory captures. Every
 * fileFolderType differs from every other, while several names and paths repeat, so only the type
 * code picks out a single constant. All three properties are var on enum singletons, so assigning
 * one changes it for every holder of that constant.
 */
package cn.com.belvotra.library.extension

/**
 *
 * @property fileFolderType Int 文件夹类型
 * @property fileFolderName String 文件夹名称
 * @property path String 路径
 */

enum class UPLOADFile(
    var fileFolderType: Int,
    var fileFolderName: String,
    var path: String
) {
    /**
     * The 1xx audit group begins here; the first two paths use the segment auditAccessory and the
     * other six use AuditAccessory, and these are distinct strings to any case-sensitive
     * comparison.
     */
    AUDIT_ACCOUNT_LICENCE(
        fileFolderType = 101,
        fileFolderName = "开户许可证",
        path = "auditAccessory/accountOpeningPermit"
    ),
    AUDIT_CREDIT_REPORT(
        fileFolderType = 102,
        fileFolderName = "企业征信报告",
        path = "auditAccessory/enterpriseCreditReport"
    ),
    AUDIT_ADDRESS_OWNERSHIP(
        fileFolderType = 103,
        fileFolderName = "经营地址的权属证明",
        path = "AuditAccessory/enterpriseCreditReportProve"
    ),
    AUDIT_REPRESENTATIVE_CREDIT_REPORT(
        fileFolderType = 104,
        fileFolderName = "法人或者实际控制人个人征信报告",
        path = "AuditAccessory/creditReport"
    ),
    AUDIT_LATELY_FINANCE_REPORT(
        fileFolderType = 105,
        fileFolderName = "近两年及近一年的财务报表",
        path = "AuditAccessory/financialStatements"
    ),
    AUDIT_LATELY_FLOW(
        fileFolderType = 106,
        fileFolderName = "近一年公司或个人流水",
        path = "AuditAccessory/Statement"
    ),
    AUDIT_OFFICE_PHOTO(
        fileFolderType = 107,
        fileFolderName = "办公场地照片",
        path = "AuditAccessory/officePhotos"
    ),
    AUDIT_MARGIN_PAYMENT_VOUCHER(
        fileFolderType = 108,
        fileFolderName = "保证金支付凭证",
        path = "AuditAccessory/marginPaymentVoucher"
    ),
    /**
     * The 2xx credit group runs from 201 to 210, and every path in it sits under credit/.
     */
    CREDIT_BUSINESS_ADDRESS(
        fileFolderType = 201,
        fileFolderName = "经营地址",
        path = "credit/businessAddress"
    ),
    CREDIT_CAUTIOUS_REPORT(
        fileFolderType = 202,
        fileFolderName = "尽调报告",
        path = "credit/accessDueDiligenceReport"
    ),
    CREDIT_ACCOUNT_LICENCE(
        fileFolderType = 203,
        fileFolderName = "开户许可证",
        path = "credit/license"
    ),
    CREDIT_ENTERPRISE_CREDIT_REPORT(
        fileFolderType = 204,
        fileFolderName = "企业征信报告",
        path = "credit/enterpriseCreditReport"
    ),
    CREDIT_REPRESENTATIVE_CREDIT_REPORT(
        fileFolderType = 205,
        fileFolderName = "法人征信报告",
        path = "credit/corporateCreditReport"
    ),
    CREDIT_ENTERPRISE_LATELY_FLOW(
        fileFolderType = 206,
        fileFolderName = "企业近一年银行流水",
        path = "credit/corporateBankStatement"
    ),
    /**
     * Its path is the same string as CREDIT_ENTERPRISE_LATELY_FLOW (206), so the two entries
     * differ only in type code and display name.
     */
    CREDIT_REPRESENTATIVE_LATELY_FLOW(
        fileFolderType = 207,
        fileFolderName = "法人近一年银行流水",
        path = "credit/corporateBankStatement"
    ),
    CREDIT_OFFICE_PLACE(
        fileFolderType = 208,
        fileFolderName = "办公场地照片",
        path = "credit/officePhotos"
    ),
    CREDIT_EMPLOYEE_GROUP_PHOTO(
        fileFolderType = 209,
        fileFolderName = "工作人员合影",
        path = "credit/photoStaff"
    ),
    CREDIT_FILE(fileFolderType = 210, fileFolderName = "压缩包", path = "credit/package"),
    /**
     * The 3xx locked-car group starts at 301; the path lockCar/front is reused unchanged by the
     * inventory entries 1028149, 1028150 and 1028151, and the name 正面 reappears on LOGISTICS_FRONT
     * (401).
     */
    LOCK_CAR_FRONT(fileFolderType = 301, fileFolderName = "正面", path = "lockCar/front"),
    LOCK_CAR_NAMEPLATE(fileFolderType = 302, fileFolderName = "铭牌", path = "lockCar/nameplate"),
    LOCK_CAR_INTERIOR(fileFolderType = 303, fileFolderName = "内饰", path = "lockCar/trim"),
    LOCK_CAR_CERTIFICATION(
        fileFolderType = 304,
        fileFolderName = "合格证",
        path = "lockCar/qualification"
    ),
    /**
     * The 4xx logistics group runs from 401 to 414; entries 401 to 403 keep paths under
     * AuditAccessory, while 404 to 414 use logistics/.
     */
    LOGISTICS_FRONT(fileFolderType = 401, fileFolderName = "正面", path = "AuditAccessory/front"),
    LOGISTICS_BACK(fileFolderType = 402, fileFolderName = "背面", path = "AuditAccessory/back"),
    LOGISTICS_LEFT_SIDE(fileFolderType = 403, fileFolderName = "左侧面", path = "AuditAccessory/leftSurface"),
    LOGISTICS_RIGHT_SIDE(fileFolderType = 404, fileFolderName = "右侧面", path = "logistics/rightSide"),
    LOGISTICS_INTERIOR(fileFolderType = 405, fileFolderName = "内饰", path = "logistics/interior"),
    LOGISTICS_MILEAGE(fileFolderType = 406, fileFolderName = "里程数", path = "logistics/mileage"),
    LOGISTICS_HUB(fileFolderType = 407, fileFolderName = "轮毂", path = "logistics/hub"),
    LOGISTICS_NAMEPLATE(fileFolderType = 408, fileFolderName = "铭牌", path = "logistics/nameplate"),
    LOGISTICS_KEY(fileFolderType = 409, fileFolderName = "钥匙", path = "logistics/key"),
    LOGISTICS_OTHER(fileFolderType = 410, fileFolderName = "其他", path = "logistics/other"),
    LOGISTICS_CERTIFICATION(
        fileFolderType = 411,
        fileFolderName = "合格证",
        path = "logistics/certification"
    ),
    LOGISTICS_CONFORMITY_CERTIFICATE(
        fileFolderType = 412,
        fileFolderName = "一致性证书",
        path = "logistics/conformityCertificate"
    ),
    LOGISTICS_ENVIRONMENTAL_LIST(
        fileFolderType = 413,
        fileFolderName = "环保清单",
        path = "logistics/environmentalList"
    ),
    LOGISTICS_MASS_PICTURE(fileFolderType = 414, fileFolderName = "质损照片", path = "logistics/MassPicture"),
    /**
     * The 5xx finance-order group runs from 501 to 508, with every path under financeOrder/.
     */
    FINANCE_ORDER_NO_ORDER_PO_FILE(
        fileFolderType = 501,
        fileFolderName = "非订单宝审核文件",
        path = "financeOrder/noOrderPoFile"
    ),
    FINANCE_ORDER_OPERATION_FILE(
        fileFolderType = 502,
        fileFolderName = "运营审核附件",
        path = "financeOrder/operationFile"
    ),
    FINANCE_ORDER_FOURS_SHOP_LAWSUIT(
        fileFolderType = 503,
        fileFolderName = "4S店涉诉",
        path = "financeOrder/foursShopLawsuit"
    ),
    FINANCE_ORDER_SHAREHOLDER_CHANGE(
        fileFolderType = 504,
        fileFolderName = "4S店近一年内有大股东或法人代表变更",
        path = "financeOrder/shareholder_change"
    ),
    FINANCE_ORDER_LAWSUIT_LOSS_EXCEPTION(
        fileFolderType = 505,
        fileFolderName = "汽贸商涉诉、有失信被执行、三方数据异常",
        path = "financeOrder/lawsuitLossException"
    ),
    FINANCE_ORDER_PRICE_PICTURE(
        fileFolderType = 506,
        fileFolderName = "车价（车行168查询价格截图）",
        path = "financeOrder/pricePicture"
    ),
    FINANCE_ORDER_OTHER(fileFolderType = 507, fileFolderName = "其他项", path = "financeOrder/other"),
    FINANCE_ORDER_CERTIFICATE_PRICE(
        fileFolderType = 508,
        fileFolderName = "订单宝合格证或铭牌照片",
        path = "financeOrder/certificatePrice"
    ),
    /**
     * Code 600 opens the last hundreds group: e-signature at 600, certification documents from 601
     * to 604 and the user head image at 605.
     */
    ESIGNATURE_AGENT_AUTHORIZATION(
        fileFolderType = 600,
        fileFolderName = "代理人授权书",
        path = "esignature/agent/authorization"
    ),
    CERTIFIED_ID_CARD_FRONT(
        fileFolderType = 601,
        fileFolderName = "身份证正面",
        path = "certified/idCardFront"
    ),
    CERTIFIED_ID_CARD_BACK(
        fileFolderType = 602,
        fileFolderName = "身份证反面",
        path = "certified/idCardBack"
    ),
    CERTIFIED_BUSINESS_LICENSE(
        fileFolderType = 603,
        fileFolderName = "企业营业执照",
        path = "certified/businessLicense"
    ),
    CERTIFIED_PERSONAL_BUSINESS_CARD(
        fileFolderType = 604,
        fileFolderName = "个人名片",
        path = "certified/personalBusinessCard"
    ),
    /**
     * Its display name matches CERTIFIED_PERSONAL_BUSINESS_CARD (604), so only the code 605 and
     * the path user/headImage separate the two.
     */
    USER_HEAD_IMAGE(fileFolderType = 605, fileFolderName = "个人名片", path = "user/headImage"),
    /**
     * Inventory entries leave the hundreds pattern: their codes have seven digits and run
     * consecutively from 1028149 to 1028153.
     */
    INVENTROY_CAR_LEFT_FRONT(
        fileFolderType = 1028149,
        fileFolderName = "左前方45°",
        path = "lockCar/front"
    ),
    INVENTROY_CAR_FRONT_GLASS(
        fileFolderType = 1028150,
        fileFolderName = "前挡风玻璃车架号",
        path = "lockCar/front"
    ),
    INVENTROY_CAR_STAOP_ENVIRONMENT(
        fileFolderType = 1028151,
        fileFolderName = "车辆停放环境",
        path = "lockCar/front"
    ),
    INVENTROY_CAR_OCR_IMG(fileFolderType = 1028152, fileFolderName = "OCR照片", path = "image/*"),
    INVENTROY_CAR_OCR_VIDEO(fileFolderType = 1028153, fileFolderName = "OCR视频", path = "video/*")
    /**
     * The semicolon closes the constant list, and the body declares no members, so each constant
     * carries only its three constructor properties.
     */
    ;
}
