/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Certification: real-name + enterprise audits, the enterprise search, the
 * e-signature (e签宝) signer records, and the ID card / business licence "OCR" uploads.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * Tables: "enterprise" (by distributorenterpriseId; status 1 new, 2 in review, 3 rejected,
 * 4 passed), "audit" (the real-name audit of a user, by userId; status 1 pending, 2 passed,
 * 3 rejected, none = 0) and "esign" (the e-signature signer record of a user, by userId; status in
 * the numbering the certification hub reads: 0 none, 1 passed, 2 rejected, 3 in review). Nothing
 * here approves a pending audit: that is the operators' work on the real backend.
 */
public final class CertificationArea implements Area {
    private static final String ESIGN = "/99chequan/operationmanager/esignaturemgmt/esybqauditparty/";
    private static final String[] USER_STATUS_MSG = {"未认证", "审核中", "已认证", "审核未通过"};
    private static final String[] ESIGN_STATUS_MSG = {"未认证", "已认证", "认证失败", "认证中"};

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-certification.json");
        store.loadTable("enterprise", "enterprises", "distributorenterpriseId");
        store.loadTable("audit", "audits", "userId");
        store.loadTable("esign", "esigns", "userId");
        r.add("/account/selectUserByToken", req -> Reply.ok(Json.obj("authInfo", authInfo(store, req.requireUser()))));
        r.add(ESIGN + "ybqAuditIndex", req -> Reply.ok(statusIndex(store, req.requireUser())));
        r.add("/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/querySuccessfulEnterpriseByEnterpriseName",
                req -> Reply.ok(enterprises(store, req.p("enterpriseName"))));
        r.add("/99chequan/clientmanager/personalcustomermgmt/auditinfo/insertAuditInfo", req -> submitAudit(store, req));
        r.add(ESIGN + "selectYbqAudit", req -> Reply.ok(signer(store, req.requireUser())));
        r.add(ESIGN + "applyYbqAudit", req -> applySigner(store, req));
        r.add("/99chequan/ocr/idcard", req -> Reply.ok(readIdCard(store, req), "识别成功"));
        r.add("/99chequan/ocr/businessLicense", req -> Reply.ok(readLicence(store, req), "识别成功"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int auditStatus(Store store, JsonObject user) {
        JsonObject audit = store.table("audit").get(Json.str(user, "userId"));
        return audit == null ? 0 : Json.intOf(audit, "status", 0);
    }

    // ---- real-name status and the hub -----------------------------------------------------

    /** AuthenticityWrapperStatusBean.authInfo: the user's audit, status 0 when there is none. */
    private static JsonObject authInfo(Store store, JsonObject user) {
        JsonObject audit = store.table("audit").get(Json.str(user, "userId"));
        if (audit == null) return Json.obj("status", 0, "isBlack", 0, "isWhite", 0, "isCar", Json.intOf(user, "isCar", 0));
        JsonObject enterprise = store.table("enterprise").get(Json.str(audit, "enterpriseId"));
        return Json.obj("status", Json.intOf(audit, "status", 0), "name", Json.str(enterprise, "enterpriseName"),
                "realName", Json.str(audit, "realName"), "cardNum", Json.str(audit, "idcardNo"),
                "cardUrl", Json.str(audit, "idcardFrontImage"), "cardBackUrl", Json.str(audit, "idcardBackImage"),
                "businessCardUrl", Json.str(audit, "businessCardPhoto"), "remark", Json.str(audit, "remark"),
                "isBlack", Json.intOf(enterprise, "isBlack", 0), "isWhite", Json.intOf(enterprise, "isWhite", 0),
                "isCar", Json.intOf(user, "isCar", 0));
    }

    /**
     * AuthenticStatusBean: real-name status (userStatus) and the e-signature state. eleSign is 1
     * when the user passed the real-name audit as the legal person of the enterprise (same ID no.).
     */
    private static JsonObject statusIndex(Store store, JsonObject user) {
        String userId = Json.str(user, "userId");
        int userStatus = auditStatus(store, user);
        JsonObject audit = store.table("audit").get(userId);
        JsonObject enterprise = audit == null ? null : store.table("enterprise").get(Json.str(audit, "enterpriseId"));
        boolean legal = userStatus == 2 && enterprise != null
                && Json.str(enterprise, "legalCard").equalsIgnoreCase(Json.str(audit, "idcardNo"));
        JsonObject sign = store.table("esign").get(userId);
        int signStatus = sign == null ? 0 : Json.intOf(sign, "status", 0);
        return Json.obj("userStatus", userStatus, "userStatusMsg", USER_STATUS_MSG[userStatus],
                "eleSign", legal ? 1 : 0, "certificationStatus", signStatus,
                "ebqAuthStatusMsg", ESIGN_STATUS_MSG[signStatus], "ebqRefuseReason", Json.str(sign, "refuseReason"),
                "signatoryType", sign == null ? 0 : Json.intOf(sign, "signatoryType", 1), "signerList", new JsonArray());
    }

    // ---- enterprise search and the audit ---------------------------------------------------

    /** Passed enterprises whose name contains the text (bare list of EnterpriseQuery). */
    private static JsonArray enterprises(Store store, String text) {
        JsonArray out = new JsonArray();
        if (text.isEmpty()) return out;
        for (JsonObject e : store.table("enterprise").values()) {
            if (Json.intOf(e, "status", 0) == 4 && Json.str(e, "enterpriseName").contains(text)) out.add(e.deepCopy());
        }
        return out;
    }

    /**
     * AuthenticityDataWrapper {personnel, enterprise, distributorEnterpriseId}: a known passed
     * enterprise by id, else a new enterprise (in review) from the enterprise block. The audit
     * waits for review (status 1); a pending or passed audit is not submitted again.
     */
    private static Reply submitAudit(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "userId");
        int current = auditStatus(store, user);
        if (current == 1) throw ApiError.fail("认证信息审核中，请勿重复提交");
        if (current == 2) throw ApiError.fail("您已通过实名认证");
        JsonObject body = req.jsonObject();
        JsonObject person = Json.objOf(body, "personnel");
        for (String k : new String[]{"name", "idcardNo", "idcardFrontImage", "idcardBackImage", "businessCardPhoto"}) {
            if (Json.str(person, k).trim().isEmpty()) throw ApiError.fail("personnel." + k + "不能为空");
        }
        String enterpriseId = Json.str(body, "distributorEnterpriseId");
        if (!enterpriseId.isEmpty()) {
            JsonObject known = store.table("enterprise").get(enterpriseId);
            if (known == null || Json.intOf(known, "status", 0) != 4) throw ApiError.fail("企业不存在或未通过审核");
        } else {
            JsonObject form = Json.objOf(body, "enterprise");
            String name = Json.str(form, "name").trim();
            if (name.isEmpty()) throw ApiError.fail("企业名称不能为空");
            if (Json.str(form, "businessLicenseImage").isEmpty()) throw ApiError.fail("营业执照照片不能为空");
            enterpriseId = store.newId();
            JsonObject e = Json.obj("distributorenterpriseId", enterpriseId, "enterpriseName", name,
                    "businessLicense", Json.str(form, "businessLicenseNo"), "legalPerson", Json.str(form, "representativeName"),
                    "businessLicenseImage", Json.str(form, "businessLicenseImage"), "isWhite", 0, "isBlack", 0, "isLock", 0,
                    "status", 2, "dataSource", 1, "crtTime", now());
            store.table("enterprise").put(enterpriseId, e);
        }
        JsonObject audit = Json.obj("userId", userId, "status", 1, "realName", Json.str(person, "name").trim(),
                "idcardNo", Json.str(person, "idcardNo").trim(), "gender", Json.str(person, "gender"),
                "birthday", Json.str(person, "birthday"), "idcardValidity", Json.str(person, "idcardValidity"),
                "idcardFrontImage", Json.str(person, "idcardFrontImage"), "idcardBackImage", Json.str(person, "idcardBackImage"),
                "businessCardPhoto", Json.str(person, "businessCardPhoto"), "enterpriseId", enterpriseId,
                "remark", "", "crtTime", now());
        store.table("audit").put(userId, audit);
        store.user(userId).addProperty("userCertificationStatus", 1);
        return Reply.ok(null, "提交成功");
    }

    // ---- e-signature signer ---------------------------------------------------------------

    /** The authorisation template the agent form shows, kept once as a stored file. */
    private static String template(Store store) {
        JsonObject t = store.table("esignTemplate").get("agent");
        if (t == null) {
            t = store.saveFile("agent-authorization-template.png", "image/png", new byte[0]);
            store.table("esignTemplate").put("agent", t);
        }
        return store.baseUrl() + Json.str(t, "path");
    }

    /**
     * Visa_E_Legal_InfoBean / Visa_E_Agent_InfoBean (one answer serves both): the enterprise's
     * licence no., the template, and the signer record when there is one.
     */
    private static JsonObject signer(Store store, JsonObject user) throws ApiError {
        if (auditStatus(store, user) != 2) throw ApiError.fail("请先完成实名认证");
        String userId = Json.str(user, "userId");
        JsonObject enterprise = store.table("enterprise").get(Json.str(store.table("audit").get(userId), "enterpriseId"));
        JsonObject sign = store.table("esign").get(userId);
        JsonObject o = sign == null ? new JsonObject() : Json.pick(sign, "representativeName", "representativeIdcardNo",
                "representativeMobile", "representativeIdcardFrontImage", "representativeIdcardBackImage",
                "representativeIdcardValidity", "agentName", "agentIdcardNo", "agentMobile", "agentAuthorization");
        int status = sign == null ? 0 : Json.intOf(sign, "status", 0);
        int type = sign == null ? 0 : Json.intOf(sign, "signatoryType", 1);
        o.addProperty("businessLicenseNo", Json.str(enterprise, "businessLicense"));
        o.addProperty("agentAuthorizationTemplate", template(store));
        o.addProperty("templateUrl", template(store));
        o.addProperty("signatoryType", type);
        o.addProperty("signerType", type);
        o.addProperty("certificationStatus", status);
        o.addProperty("certificationStatusMsg", ESIGN_STATUS_MSG[status]);
        o.addProperty("ebqAuthStatus", status);
        o.addProperty("ebqAuthStatusMsg", ESIGN_STATUS_MSG[status]);
        o.addProperty("ebqRefuseReason", Json.str(sign, "refuseReason"));
        return o;
    }

    /** Legal person (1) or agent (2) signer: stored and sent to review (status 3). */
    private static Reply applySigner(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        if (auditStatus(store, user) != 2) throw ApiError.fail("请先完成实名认证");
        String type = req.p("signatoryType");
        if (!type.equals("1") && !type.equals("2")) throw ApiError.fail("签约人身份类型有误");
        String userId = Json.str(user, "userId");
        JsonObject old = store.table("esign").get(userId);
        if (old != null && Json.intOf(old, "status", 0) == 3) throw ApiError.fail("认证中，请勿重复提交");
        JsonObject sign = Json.obj("userId", userId, "signatoryType", Integer.parseInt(type), "status", 3, "crtTime", now());
        String[] keys = {"representativeName", "representativeIdcardNo", "representativeMobile", "representativeIdcardFrontImage",
                "representativeIdcardBackImage", "representativeIdcardValidity"};
        String[] agentKeys = {"agentName", "agentIdcardNo", "agentMobile", "agentAuthorization"};
        for (String k : keys) sign.addProperty(k, req.require(k));
        if (type.equals("2")) for (String k : agentKeys) sign.addProperty(k, req.require(k));
        store.table("esign").put(userId, sign);
        return Reply.ok(null, "提交成功，请等待审核");
    }

    // ---- OCR stand-in ---------------------------------------------------------------------

    /**
     * Stand-in for the ID card OCR: keeps the picture and reads nothing from it. The front gives
     * the account's own name and ID no. as far as the backend knows them ("" otherwise) for the
     * user to check and correct on the screen; the back gives a validity period counted from
     * today, as the screens have no field for it.
     */
    private static JsonObject readIdCard(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        JsonObject file = FileArea.saveAll(req, store).get(0);
        JsonObject audit = store.table("audit").get(Json.str(user, "userId"));
        JsonObject card = Json.obj("name", "", "idcardNo", "", "gender", "", "birthday", "", "nation", "",
                "address", "", "issuedOrganization", "", "issuedAt", "", "idcardValidity", "");
        if (req.p("idCardSide").equals("2")) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
            Calendar c = Calendar.getInstance();
            String from = day.format(c.getTime());
            c.add(Calendar.YEAR, 20);
            card.addProperty("idcardValidity", from + "-" + day.format(c.getTime()));
        } else {
            card.addProperty("name", audit != null ? Json.str(audit, "realName") : Json.str(user, "name"));
            card.addProperty("idcardNo", audit != null ? Json.str(audit, "idcardNo") : Json.str(user, "idCardNo"));
        }
        return Json.obj("idCard", card, "fileUrl", Json.str(file, "fileUrl"), "originalName", Json.str(file, "originalName"));
    }

    /** Stand-in for the business licence OCR: keeps the picture, every field blank for the user to fill. */
    private static JsonObject readLicence(Store store, Request req) throws ApiError {
        req.requireUser();
        JsonObject file = FileArea.saveAll(req, store).get(0);
        JsonObject licence = new JsonObject();
        for (String k : new String[]{"type", "businessLicenseNo", "companyCreateDate", "registrationAddress", "name",
                "businessLicenseValidity", "registeredCapital", "businessScope", "representativeName", "organizationCode", "layout"}) {
            licence.addProperty(k, "");
        }
        return Json.obj("businessLicense", licence, "fileUrl", Json.str(file, "fileUrl"), "originalName", Json.str(file, "originalName"));
    }
}
