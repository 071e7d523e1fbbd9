/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. The LianLian e-wallet: accounts, balances, cards, top-ups, withdrawals,
 * wallet payments, the SMS step (code 8888) and the wallet password (notes/api.md §2.9).
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;
import stub.server.StubServer;

/**
 * A ledger. Table "walletAccount" (keyed by accountId) holds each user's accounts: owner (userId),
 * userType "1" personal / "2" enterprise, accountStatus (0 pre-open ... 5 NORMAL, 3 in review),
 * the wallet password, balance, frozen and unsettled amounts (card top-ups of the day, not yet
 * withdrawable), and for an enterprise its settlement account. "walletCard" holds bound cards,
 * "walletFlow" every ledger entry (DEBIT/CREDIT with the balance after it), "walletRandom" the
 * random keys handed out (one password each; a wrong one leaves the key), "walletPending" what
 * waits for an SMS code (opening, binding, top-up, withdrawal, payment) and "walletPayment" the
 * wallet's trade orders.
 * A user without accounts gets pre-open ones (personal, and enterprise for a dealer) on first list.
 */
public final class WalletArea implements Area {
    public static final String ACCOUNT = "/99chequan/operationmanager/epaymentmgmt/eplianlianaccount/";
    public static final String ORDER = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/";
    /** Withdrawals and wallet payments of this amount or more need the SMS step (8888). */
    static final double SMS_LIMIT = 10000;
    /** The app's code for a wrong wallet password (it clears the field and lets the user retry). */
    static final int WRONG_PASSWORD = 1015;
    /** The app's code for a wrong SMS code in the pay step (it keeps the code panel). */
    static final int WRONG_CODE = 1017;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-wallet.json");
        store.loadTable("walletAccount", "walletAccounts", "accountId");
        store.loadTable("walletCard", "walletCards", "linked_agrtno");
        for (JsonElement e : Json.arr(store.seed(), "walletFlows")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("txn_time", LocalDateTime.now().minusDays(Json.intOf(f, "daysAgo", 0)).format(TIME));
            f.remove("daysAgo");
            store.table("walletFlow").put(Json.str(f, "jno_acct"), f);
        }

        r.add(ACCOUNT + "enterpriseAccountList", req -> accountList(req, store));
        r.add(ACCOUNT + "activationLianLianGetRandom", req -> random(req, store));
        r.add(ACCOUNT + "activationLianLianMsgCode", req -> openingCode(req, store));
        r.add(ACCOUNT + "activationLianLianVerifyCode", req -> verifyOpeningCode(req, store));
        r.add(ACCOUNT + "fetchIndividualAccountInfo", req -> {
            JsonObject u = req.requireUser();
            JsonObject a = ownAccount(store, u, "1");
            return Reply.ok(Json.obj("realName", Json.str(u, "name"), "idcardValidity", a == null ? "" : Json.str(a, "idcardValidity")));
        });
        r.add(ACCOUNT + "applyIndividualAccount", req -> individualApply(req, store));
        r.add(ACCOUNT + "activationLianLianIndividualVerify", req -> individualVerify(req, store));
        r.add(ACCOUNT + "fetchEnterpriseAccountInfo", req -> enterpriseInfo(req, store));
        r.add(ACCOUNT + "applyEnterpriseAccount", req -> enterpriseApply(req, store));
        r.add("/car/lianlian/enterpriseChangecardApply", req -> changeSettlementAccount(req, store));

        r.add(ORDER + "queryAccountInfo", req -> accountInfo(req, store));
        r.add(ORDER + "queryAccountBalance", req -> accountBalance(req, store));
        r.add(ORDER + "queryCapitalFlow", req -> flows(req, store));
        r.add(ORDER + "queryCapitalFlowDetail", req -> flowDetail(req, store));
        r.add(ORDER + "queryLinkedAccount", req -> cards(req, store));
        r.add(ORDER + "applyBindCard", req -> bindCard(req, store));
        r.add(ORDER + "bindCardVerify", req -> bindCardVerify(req, store));
        r.add("/99chequan/operationmanager/epaymentmgmt/lianlianTradecreate", req -> topUpOrder(req, store));
        r.add("/car/lianlian/paymentBankcardRecharge", req -> topUpFromCard(req, store));
        r.add(ORDER + "withdrawal", req -> withdraw(req, store));
        r.add(ORDER + "validationSms", req -> smsStep(req, store));
        for (String item : new String[]{"lianlianTransferBond", "lianlianTransferAdvancesBalance", "lianlianTransferBalance",
                "lianlianTransferLogistics", "paymentBalanceDeposit"}) {
            r.add(ORDER + item, req -> pay(req, store, item));
        }
        r.add(ORDER + "selectTradeOrderStatusByOrderId", req -> {
            JsonObject p = store.table("walletPayment").get(req.require("lianlianOrderId"));
            if (p == null) throw ApiError.fail("支付单不存在");
            // The app's pay screens read 5 as paid.
            return Reply.ok(Json.obj("status", Json.intOf(p, "status", 0) == 1 ? 5 : 0));
        });
    }

    // ---- accounts ------------------------------------------------------------------------

    private static Reply accountList(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        String owner = Json.str(u, "userId");
        if (ownAccount(store, u, "1") == null) {
            newAccount(store, u, "1", Json.str(u, "name").isEmpty() ? "个人钱包" : Json.str(u, "name") + "的个人钱包");
        }
        if (ownAccount(store, u, "2") == null && !Json.str(u, "enterpriseName").isEmpty()) {
            newAccount(store, u, "2", Json.str(u, "enterpriseName"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : store.table("walletAccount").values()) {
            if (!Json.str(a, "ownerId").equals(owner)) continue;
            JsonObject row = Json.pick(a, "accountId", "userType", "accountName", "accountType", "lianlianId", "mobile", "remark");
            row.addProperty("accountStatus", String.valueOf(Json.intOf(a, "accountStatus", 0)));
            row.addProperty("bankAccount", Json.str(a, "bankAccount"));
            JsonArray ops = new JsonArray();
            if (Json.intOf(a, "accountStatus", 0) == 5) {
                String[] names = {"充值", "转账", "提现"};
                for (int i = 0; i < names.length; i++) ops.add(Json.obj("key", i, "value", names[i]));
            }
            row.add("accountOperationList", ops);
            list.add(row);
        }
        return Reply.ok(Json.obj("accountVOList", list));
    }

    private static void newAccount(Store store, JsonObject user, String userType, String name) {
        String id = store.newId();
        store.table("walletAccount").put(id, Json.obj("accountId", id, "ownerId", Json.str(user, "userId"),
                "userType", userType, "accountType", "1".equals(userType) ? "INNERUSER" : "INNERCOMPANY",
                "accountName", name, "mobile", Json.str(user, "mobile"), "accountStatus", 0,
                "balance", 0, "frozen", 0, "unsettled", 0));
    }

    private static JsonObject ownAccount(Store store, JsonObject user, String userType) {
        for (JsonObject a : store.table("walletAccount").values()) {
            if (Json.str(a, "ownerId").equals(Json.str(user, "userId")) && Json.str(a, "userType").equals(userType)) return a;
        }
        return null;
    }

    /** The session user's account with this accountId (or, when none is given, this lianlianId). */
    private static JsonObject account(Request req, Store store, String idKey) throws ApiError {
        JsonObject u = req.requireUser();
        String id = req.p(idKey);
        for (JsonObject a : store.table("walletAccount").values()) {
            if (!Json.str(a, "ownerId").equals(Json.str(u, "userId"))) continue;
            if (!id.isEmpty() && (id.equals(Json.str(a, "accountId")) || id.equals(Json.str(a, "lianlianId")))) return a;
        }
        throw ApiError.fail("钱包账户不存在");
    }

    private static JsonObject normalAccount(Request req, Store store, String idKey) throws ApiError {
        JsonObject a = account(req, store, idKey);
        if (Json.intOf(a, "accountStatus", 0) != 5) throw ApiError.fail("钱包账户未开通");
        return a;
    }

    // ---- wallet password -------------------------------------------------------------------

    /** A random factor for the password keyboard; its randomKey is good for one password (and the wrong ones before it). */
    private static Reply random(Request req, Store store) throws ApiError {
        req.requireUser();
        String key = store.newId();
        store.table("walletRandom").put(key, Json.obj("randomKey", key, "accountId", req.p("accountId")));
        return Reply.ok(Json.obj("license", "stub-license", "randomKey", key,
                "randomValue", Long.toHexString(Double.doubleToLongBits(Math.random())), "rsaPublicContent", "stub-public-key"));
    }

    /**
     * The password sent with the request's randomKey. A wrong one (1015) leaves the key for the
     * keypad's retry, as the app asks for no new key; a password taken uses it up.
     */
    private static String password(Request req, Store store, String expected) throws ApiError {
        if (!store.table("walletRandom").containsKey(req.p("randomKey"))) throw ApiError.fail("随机因子已失效，请重新输入密码");
        String password = req.p("password");
        if (password.length() != 6) throw new ApiError(WRONG_PASSWORD, "请输入6位交易密码");
        if (expected != null && !password.equals(expected)) throw new ApiError(WRONG_PASSWORD, "交易密码错误");
        store.table("walletRandom").remove(req.p("randomKey"));
        return password;
    }

    private static void checkPassword(Request req, Store store, JsonObject account) throws ApiError {
        password(req, store, Json.str(account, "password"));
    }

    // ---- opening a wallet --------------------------------------------------------------------

    private static Reply openingCode(Request req, Store store) throws ApiError {
        JsonObject a = account(req, store, "accountId");
        if (Json.intOf(a, "accountStatus", 0) == 5) throw ApiError.fail("钱包已开通");
        String code = store.issueSmsCode(Json.str(a, "mobile"));
        StubServer.log("wallet SMS code for " + Json.str(a, "mobile") + ": " + code);
        return Reply.ok(Json.obj("userId", Json.str(a, "accountId"), "mobile", Json.str(a, "mobile"), "type", Json.str(a, "userType")), "验证码已发送");
    }

    private static Reply verifyOpeningCode(Request req, Store store) throws ApiError {
        JsonObject a = account(req, store, "accountId");
        if (!store.useSmsCode(Json.str(a, "mobile"), req.require("verifyCode"))) throw ApiError.fail("验证码错误");
        a.addProperty("smsVerified", true);
        return Reply.ok(Json.obj("userId", Json.str(a, "accountId"), "mobile", Json.str(a, "mobile"), "userType", Json.str(a, "userType")));
    }

    private static void requireVerified(JsonObject a) throws ApiError {
        if (!"true".equals(Json.str(a, "smsVerified"))) throw ApiError.fail("请先完成短信验证");
    }

    /** Personal opening, step 1: the card and phone; the bank sends a code to the phone. */
    private static Reply individualApply(Request req, Store store) throws ApiError {
        JsonObject a = account(req, store, "accountId");
        requireVerified(a);
        String phone = req.require("linkedPhone");
        JsonObject p = pending(store, "open", a, phone, Json.obj("linkedAcctno", req.require("linkedAcctno"),
                "linkedBankcode", req.require("bankCode"), "idcardValidity", req.require("idcardValidity")));
        if (Json.str(a, "lianlianId").isEmpty()) a.addProperty("lianlianId", "LL" + Json.str(a, "accountId"));
        return Reply.ok(Json.obj("accountId", Json.str(a, "accountId"), "lianlianId", Json.str(a, "lianlianId"), "mobile", phone,
                "txnSeqno", Json.str(p, "txnSeqno"), "token", Json.str(p, "token")));
    }

    /** Personal opening, step 2: the bank's code and the wallet password; the wallet is open. */
    private static Reply individualVerify(Request req, Store store) throws ApiError {
        JsonObject a = account(req, store, "accountId");
        JsonObject p = takePending(req, store, "open");
        if (!Json.str(p, "accountId").equals(Json.str(a, "accountId"))) throw ApiError.fail("交易已失效，请重新获取验证码");
        String password = password(req, store, null);
        a.addProperty("password", password);
        a.addProperty("idcardValidity", Json.str(p, "idcardValidity"));
        a.addProperty("accountStatus", 5);
        a.addProperty("bankAccount", receivingAccount(a));
        addCard(store, a, Json.str(p, "linkedAcctno"), Json.str(p, "linkedBankcode"), Json.str(p, "phone"));
        return Reply.ok(Json.obj("accountId", Json.str(a, "accountId"), "userStatus", "NORMAL"));
    }

    private static Reply enterpriseInfo(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject a = ownAccount(store, u, "2");
        if (a == null) throw ApiError.fail("没有企业钱包");
        JsonObject info = Json.pick(a, "linkedAcctno", "linkedBankcode", "linkedBankName", "linkedBrbankno", "linkedBrbankname",
                "openingPlace", "openingPlaceName", "address", "businessLicenseValidity", "representativeIdcardValidity");
        info.addProperty("accountName", Json.str(a, "linkedAcctname").isEmpty() ? Json.str(u, "enterpriseName") : Json.str(a, "linkedAcctname"));
        info.addProperty("representativeName", Json.str(u, "name"));
        info.addProperty("representativeMobile", Json.str(u, "mobile"));
        info.addProperty("representativeIdcardNo", Json.str(u, "idCardNo"));
        info.addProperty("businessLicenseNo", Json.str(a, "businessLicenseNo"));
        return Reply.ok(info);
    }

    /** Enterprise opening: company data, settlement account and password; LianLian reviews it. */
    private static Reply enterpriseApply(Request req, Store store) throws ApiError {
        JsonObject a = account(req, store, "accountId");
        requireVerified(a);
        for (String k : new String[]{"address", "regEmail", "idExp", "legalreptIdexp", "linkedAcctno", "linkedBankcode",
                "linkedBrbankno", "linkedAcctname", "linkedBrbankname", "openingPlace"}) {
            a.addProperty(k, req.require(k));
        }
        a.addProperty("businessLicenseValidity", req.p("idExp"));
        a.addProperty("representativeIdcardValidity", req.p("legalreptIdexp"));
        a.addProperty("linkedBankName", bankName(store, req.p("linkedBankcode")));
        a.addProperty("password", password(req, store, null));
        if (Json.str(a, "lianlianId").isEmpty()) a.addProperty("lianlianId", "LL" + Json.str(a, "accountId"));
        a.addProperty("accountStatus", 3);
        a.addProperty("bankAccount", receivingAccount(a));
        return Reply.ok(Json.obj("userId", Json.str(a, "accountId")));
    }

    private static Reply changeSettlementAccount(Request req, Store store) throws ApiError {
        // "userId" (the account) is overwritten by the user id the app's interceptor adds: the
        // session user's enterprise wallet is the one whose settlement account changes.
        JsonObject a = ownAccount(store, req.requireUser(), "2");
        if (a == null || Json.intOf(a, "accountStatus", 0) != 5) throw ApiError.fail("企业钱包未开通");
        checkPassword(req, store, a);
        for (String k : new String[]{"openingPlace", "linkedAcctname", "linkedAcctno", "linkedBankcode", "linkedBrbankno", "linkedBrbankname"}) {
            a.addProperty(k, req.require(k));
        }
        a.addProperty("linkedBankName", bankName(store, req.p("linkedBankcode")));
        return Reply.ok(new JsonObject(), "更换成功");
    }

    // ---- balance and history -------------------------------------------------------------------

    private static Reply accountInfo(Request req, Store store) throws ApiError {
        JsonObject a = normalAccount(req, store, "accountId");
        double balance = Json.doubleOf(a, "balance", 0), frozen = Json.doubleOf(a, "frozen", 0);
        return Reply.ok(Json.obj("acctinfo", Json.obj("acct_type", "1".equals(Json.str(a, "userType")) ? "USEROWN_AVAILABLE" : "MCHOWN_AVAILABLE",
                "amt_balaval", money(balance), "amt_balfrz", money(frozen), "oid_acctno", Json.str(a, "lianlianId"),
                "acct_state", "NORMAL", "userId", Json.str(a, "accountId"), "withdrawableAmount", money(withdrawable(a)),
                "sumAmtBalcur", money(balance + frozen))));
    }

    private static Reply accountBalance(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject out = new JsonObject();
        String[][] kinds = {{"pc", "2"}, {"pe", "1"}};
        for (String[] k : kinds) {
            JsonObject a = ownAccount(store, u, k[1]);
            if (a == null || Json.intOf(a, "accountStatus", 0) != 5) continue;
            out.addProperty(k[0] + "AccountId", Json.str(a, "accountId"));
            out.addProperty(k[0] + "LianlianId", Json.str(a, "lianlianId"));
            out.addProperty(k[0] + "UserType", k[1]);
            out.addProperty(k[0] + "AccountBalance", Json.doubleOf(a, "balance", 0));
            out.addProperty(k[0] + "AccountName", Json.str(a, "accountName"));
            out.addProperty(k[0] + "BankAccount", Json.str(a, "bankAccount"));
        }
        return Reply.ok(out);
    }

    /** Entries of the account between dateStart and dateEnd (yyyyMMddHHmmss), newest first, paged. */
    private static Reply flows(Request req, Store store) throws ApiError {
        JsonObject a = normalAccount(req, store, "lianlianId");
        String from = req.p("dateStart"), to = req.p("dateEnd"), dc = req.p("flagDc");
        List<JsonObject> rows = new ArrayList<>();
        double in = 0, out = 0;
        for (JsonObject f : store.table("walletFlow").values()) {
            if (!Json.str(f, "accountId").equals(Json.str(a, "accountId"))) continue;
            String t = Json.str(f, "txn_time");
            if ((!from.isEmpty() && t.compareTo(from) < 0) || (!to.isEmpty() && t.compareTo(to) > 0)) continue;
            if ("CREDIT".equals(Json.str(f, "flag_dc"))) in += Json.doubleOf(f, "amt", 0); else out += Json.doubleOf(f, "amt", 0);
            if (!dc.isEmpty() && !dc.equals(Json.str(f, "flag_dc"))) continue;
            rows.add(f);
        }
        rows.sort((x, y) -> Json.str(y, "txn_time").compareTo(Json.str(x, "txn_time")));
        if ("ASC".equals(req.p("sortType"))) java.util.Collections.reverse(rows);
        int size = Math.max(1, req.intParam("pageSize", 10)), page = Math.max(1, req.intParam("pageNo", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject f = rows.get(i);
            JsonObject item = Json.pick(f, "accp_txnno", "amt", "amt_bal", "flag_dc", "jno_acct", "txn_time", "txn_type");
            item.addProperty("date_acct", Json.str(f, "txn_time").substring(0, 8));
            item.addProperty("oid_acctno", Json.str(a, "lianlianId"));
            list.add(item);
        }
        return Reply.ok(Json.obj("pageNo", String.valueOf(page), "totalNum", rows.size(), "totalPage", (rows.size() + size - 1) / size,
                "totalInAmt", money(in), "totalOutAmt", money(out), "acctbalList", list));
    }

    private static Reply flowDetail(Request req, Store store) throws ApiError {
        JsonObject a = normalAccount(req, store, "lianlianId");
        JsonObject f = store.table("walletFlow").get(req.require("jnoAcct"));
        if (f == null || !Json.str(f, "accountId").equals(Json.str(a, "accountId"))) throw ApiError.fail("流水不存在");
        return Reply.ok(Json.obj("accpTxno", Json.str(f, "accp_txnno"), "amt", Json.str(f, "amt"), "amtBal", Json.str(f, "amt_bal"),
                "dateAcct", Json.str(f, "txn_time").substring(0, 8), "flagDc", Json.str(f, "flag_dc"), "jnoAcct", Json.str(f, "jno_acct"),
                "oidAcctno", Json.str(a, "lianlianId"), "txnSeqno", Json.str(f, "txnSeqno"), "txnTime", Json.str(f, "txn_time"),
                "txnType", Json.str(f, "txn_type")));
    }

    // ---- cards ---------------------------------------------------------------------------------

    /** The account's bound cards; an enterprise's settlement account is its one card. */
    private static Reply cards(Request req, Store store) throws ApiError {
        JsonObject a = normalAccount(req, store, "lianlianId");
        JsonArray list = new JsonArray();
        if ("2".equals(Json.str(a, "userType"))) {
            list.add(Json.obj("linked_acctno", Json.str(a, "linkedAcctno"), "linked_bankcode", Json.str(a, "linkedBankcode"),
                    "linked_brbankname", Json.str(a, "linkedBrbankname"), "linked_brbankno", Json.str(a, "linkedBrbankno"),
                    "linked_agrtno", "SETTLE" + Json.str(a, "accountId"), "logo_url", ""));
        }
        for (JsonObject c : store.table("walletCard").values()) {
            if (Json.str(c, "accountId").equals(Json.str(a, "accountId"))) {
                list.add(Json.pick(c, "linked_acctno", "linked_agrtno", "linked_bankcode", "linked_brbankname", "linked_brbankno", "linked_phone", "logo_url"));
            }
        }
        return Reply.ok(list);
    }

    private static Reply bindCard(Request req, Store store) throws ApiError {
        JsonObject a = normalAccount(req, store, "accountId");
        checkPassword(req, store, a);
        String no = req.require("linkedAcctNo");
        for (JsonObject c : store.table("walletCard").values()) {
            if (Json.str(c, "accountId").equals(Json.str(a, "accountId")) && Json.str(c, "linked_acctno").equals(no)) {
                throw ApiError.fail("该银行卡已绑定");
            }
        }
        JsonObject p = pending(store, "bind", a, req.require("linkedPhone"), Json.obj("linkedAcctno", no, "linkedBankcode", req.require("linkedBankCode")));
        return Reply.ok(Json.obj("token", Json.str(p, "token"), "txnSeqno", Json.str(p, "txnSeqno")));
    }

    private static Reply bindCardVerify(Request req, Store store) throws ApiError {
        JsonObject p = takePending(req, store, "bind");
        JsonObject a = store.table("walletAccount").get(Json.str(p, "accountId"));
        addCard(store, a, Json.str(p, "linkedAcctno"), Json.str(p, "linkedBankcode"), Json.str(p, "phone"));
        return Reply.ok(new JsonObject(), "绑卡成功");
    }

    private static void addCard(Store store, JsonObject a, String no, String bankCode, String phone) {
        String agrt = store.newId();
        store.table("walletCard").put(agrt, Json.obj("linked_agrtno", agrt, "accountId", Json.str(a, "accountId"), "linked_acctno", no,
                "linked_bankcode", bankCode, "linked_brbankname", bankName(store, bankCode), "linked_phone", phone, "logo_url", ""));
    }

    // ---- money in and out ----------------------------------------------------------------------

    /** A top-up order of the account, paid later from a card. */
    private static Reply topUpOrder(Request req, Store store) throws ApiError {
        JsonObject a = normalAccount(req, store, "accountId");
        double amount = amount(req.p("payAmount"));
        String id = store.newId();
        store.table("walletPayment").put(id, Json.obj("lianlianOrderId", id, "accountId", Json.str(a, "accountId"),
                "item", "topUp", "amount", amount, "status", 0));
        return Reply.ok(Json.obj("lianlianOrderId", id, "lianlianId", Json.str(a, "lianlianId")));
    }

    /** Pays a top-up order from a bound card: within the bank's single limit; the bank asks for its SMS code. */
    private static Reply topUpFromCard(Request req, Store store) throws ApiError {
        // The order names the account: the app's "userId" query parameter (the account) meets the
        // "userId" its interceptor adds to every body (the user).
        JsonObject order = store.table("walletPayment").get(req.require("orderId"));
        JsonObject a = order == null ? null : store.table("walletAccount").get(Json.str(order, "accountId"));
        if (a == null || !Json.str(a, "ownerId").equals(Json.str(req.requireUser(), "userId")) || Json.intOf(order, "status", 0) != 0) {
            throw ApiError.fail("充值订单不存在或已支付");
        }
        JsonObject card = store.table("walletCard").get(req.require("linkedAgrtno"));
        if (card == null || !Json.str(card, "accountId").equals(Json.str(a, "accountId"))) throw ApiError.fail("银行卡未绑定");
        checkPassword(req, store, a);
        double amount = Json.doubleOf(order, "amount", 0);
        for (JsonElement e : Json.arr(store.seed(), "banks")) {
            JsonObject b = e.getAsJsonObject();
            if (Json.str(b, "bank_code").equals(Json.str(card, "linked_bankcode")) && amount > Json.doubleOf(b, "singleQuota", Double.MAX_VALUE)) {
                throw ApiError.fail("超出银行单笔限额");
            }
        }
        JsonObject p = pending(store, "topUp", a, Json.str(card, "linked_phone"), Json.obj("lianlianOrderId", Json.str(order, "lianlianOrderId"), "amount", amount));
        return Reply.of(Reply.SMS_STEP, "验证码已发送", smsBean(a, p));
    }

    private static Reply withdraw(Request req, Store store) throws ApiError {
        JsonObject a = normalAccount(req, store, "accountId");
        checkPassword(req, store, a);
        double amount = amount(req.p("payAmount"));
        if (amount > withdrawable(a) + 0.001) throw ApiError.fail("超出可提现金额");
        String no = req.require("linkedAcctno");
        boolean own = no.equals(Json.str(a, "linkedAcctno"));
        for (JsonObject c : store.table("walletCard").values()) {
            own |= Json.str(c, "accountId").equals(Json.str(a, "accountId")) && Json.str(c, "linked_acctno").equals(no);
        }
        if (!own) throw ApiError.fail("提现银行卡未绑定");
        String orderId = store.newId();
        store.table("walletPayment").put(orderId, Json.obj("lianlianOrderId", orderId, "accountId", Json.str(a, "accountId"),
                "item", "withdraw", "amount", amount, "linkedAcctno", no, "memo", req.p("payeeMemo"), "status", 0));
        return settleOrAskCode(store, a, orderId, amount);
    }

    /** A wallet payment of an order (deposit, first or final payment, logistics fee). */
    static Reply pay(Request req, Store store, String item) throws ApiError {
        // A payment that names no account (the finance balance, the payment desk) is paid from the
        // account its random key was given for.
        JsonObject random = store.table("walletRandom").get(req.p("randomKey"));
        if (req.p("accountId").isEmpty() && random != null) {
            java.util.Map<String, String> params = new java.util.HashMap<>(req.params);
            params.put("accountId", Json.str(random, "accountId"));
            req = new Request(req.method, req.path, params, req.json, req.files, req.headers, store);
        }
        JsonObject a = normalAccount(req, store, "accountId");
        checkPassword(req, store, a);
        double amount = amount(req.p("payAmount"));
        if (amount > Json.doubleOf(a, "balance", 0) + 0.001) throw ApiError.fail("钱包余额不足");
        // A trade order created before (lianlianOrderId) is paid under its own number.
        String orderId = req.p("lianlianOrderId").isEmpty() ? store.newId() : req.p("lianlianOrderId");
        JsonObject before = store.table("walletPayment").get(orderId);
        if (before != null && Json.intOf(before, "status", 0) == 1) throw ApiError.fail("该订单已支付");
        store.table("walletPayment").put(orderId, Json.obj("lianlianOrderId", orderId, "accountId", Json.str(a, "accountId"),
                "item", item, "orderId", req.p("orderId"), "amount", amount, "memo", req.p("payeeMemo"), "status", 0,
                "coupons", String.join(",", req.p("couponId"), req.p("couponBalanceId"), req.p("couponLogisticId"), req.p("couponManagementId"))));
        return settleOrAskCode(store, a, orderId, amount);
    }

    private static Reply settleOrAskCode(Store store, JsonObject a, String orderId, double amount) {
        JsonObject order = store.table("walletPayment").get(orderId);
        if (amount >= SMS_LIMIT) {
            JsonObject p = pending(store, "order", a, Json.str(a, "mobile"), Json.obj("lianlianOrderId", orderId));
            return Reply.of(Reply.SMS_STEP, "验证码已发送", smsBean(a, p));
        }
        settle(store, a, order);
        return Reply.ok(Json.obj("userId", Json.str(a, "accountId"), "orderId", Json.str(order, "orderId"), "lianlianId", Json.str(a, "lianlianId"),
                "lianlianOrderId", orderId, "txnSeqno", orderId));
    }

    /** The SMS step of a top-up, withdrawal or payment: the code completes it. */
    private static Reply smsStep(Request req, Store store) throws ApiError {
        JsonObject p = null;
        for (JsonObject x : store.table("walletPending").values()) {
            if (Json.str(x, "lianlianOrderId").equals(req.p("lianlianOrderId")) && Json.str(x, "token").equals(req.p("token"))) p = x;
        }
        if (p == null) throw ApiError.fail("支付单已失效");
        if (!store.useSmsCode(Json.str(p, "phone"), req.p("verifyCode"))) throw new ApiError(WRONG_CODE, "验证码错误");
        store.table("walletPending").remove(Json.str(p, "txnSeqno"));
        JsonObject a = store.table("walletAccount").get(Json.str(p, "accountId"));
        JsonObject order = store.table("walletPayment").get(Json.str(p, "lianlianOrderId"));
        if ("withdraw".equals(Json.str(order, "item")) && Json.doubleOf(order, "amount", 0) > withdrawable(a) + 0.001) {
            throw ApiError.fail("超出可提现金额");
        }
        if (!"topUp".equals(Json.str(order, "item")) && Json.doubleOf(order, "amount", 0) > Json.doubleOf(a, "balance", 0) + 0.001) {
            throw ApiError.fail("钱包余额不足");
        }
        settle(store, a, order);
        return Reply.ok(Json.obj("userId", Json.str(a, "accountId")));
    }

    /** Books a paid order: the balance moves and a ledger entry is written. */
    private static void settle(Store store, JsonObject a, JsonObject order) {
        double amount = Json.doubleOf(order, "amount", 0);
        double balance = Json.doubleOf(a, "balance", 0);
        String item = Json.str(order, "item");
        boolean credit = "topUp".equals(item);
        balance += credit ? amount : -amount;
        a.addProperty("balance", balance);
        double unsettled = Json.doubleOf(a, "unsettled", 0) + (credit ? amount : 0);
        a.addProperty("unsettled", Math.min(unsettled, balance));
        order.addProperty("status", 1);
        String jno = store.newId();
        String type = credit ? ("1".equals(Json.str(a, "userType")) ? "USER_TOPUP" : "MCH_TOPUP") : "withdraw".equals(item) ? "ACCT_CASH_OUT" : "SECURED_CONSUME";
        store.table("walletFlow").put(jno, Json.obj("jno_acct", jno, "accountId", Json.str(a, "accountId"), "accp_txnno", Json.str(order, "lianlianOrderId"),
                "txnSeqno", Json.str(order, "lianlianOrderId"), "amt", money(amount), "amt_bal", money(balance),
                "flag_dc", credit ? "CREDIT" : "DEBIT", "txn_type", type, "txn_time", LocalDateTime.now().format(TIME)));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** What waits for an SMS code sent to phone; keyed by its txnSeqno, with a token. */
    private static JsonObject pending(Store store, String kind, JsonObject a, String phone, JsonObject data) {
        String seq = store.newId();
        JsonObject p = data.deepCopy();
        p.addProperty("kind", kind);
        p.addProperty("txnSeqno", seq);
        p.addProperty("token", Long.toHexString(Double.doubleToLongBits(Math.random())));
        p.addProperty("accountId", Json.str(a, "accountId"));
        p.addProperty("phone", phone);
        store.table("walletPending").put(seq, p);
        StubServer.log("wallet SMS code for " + phone + " (" + kind + "): " + store.issueSmsCode(phone));
        return p;
    }

    /** The pending step of this kind named by the request's txnSeqno and lianlianToken, once its SMS code matches. */
    private static JsonObject takePending(Request req, Store store, String kind) throws ApiError {
        JsonObject p = store.table("walletPending").get(req.p("txnSeqno"));
        if (p == null || !Json.str(p, "kind").equals(kind) || !Json.str(p, "token").equals(req.p("lianlianToken"))) throw ApiError.fail("交易已失效，请重新获取验证码");
        if (!store.useSmsCode(Json.str(p, "phone"), req.require("verifyCode"))) throw ApiError.fail("验证码错误");
        store.table("walletPending").remove(req.p("txnSeqno"));
        return p;
    }

    private static JsonObject smsBean(JsonObject a, JsonObject p) {
        return Json.obj("userId", Json.str(a, "accountId"), "lianlianId", Json.str(a, "lianlianId"),
                "lianlianOrderId", Json.str(p, "lianlianOrderId"), "token", Json.str(p, "token"), "txnSeqno", Json.str(p, "txnSeqno"));
    }

    /** The number an online-banking transfer to the wallet goes to (at the wallet's bank). */
    private static String receivingAccount(JsonObject a) {
        return "3236530100" + Json.str(a, "accountId").substring(Json.str(a, "accountId").length() - 10);
    }

    private static double withdrawable(JsonObject a) {
        return Math.max(0, Json.doubleOf(a, "balance", 0) - Json.doubleOf(a, "unsettled", 0));
    }

    private static double amount(String s) throws ApiError {
        try {
            double v = Double.parseDouble(s);
            if (v > 0) return Math.round(v * 100) / 100.0;
        } catch (NumberFormatException ignored) {
            // falls through to the message
        }
        throw ApiError.fail("请输入正确的金额");
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String bankName(Store store, String bankCode) {
        for (JsonElement e : Json.arr(store.seed(), "banks")) {
            if (Json.str(e.getAsJsonObject(), "bank_code").equals(bankCode)) return Json.str(e.getAsJsonObject(), "bank_name");
        }
        return "";
    }
}
