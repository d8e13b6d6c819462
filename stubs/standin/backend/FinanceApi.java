// Stand-in backend: coin balance and ledger, recharge panels / cashier desks / orders (unpaid until a test
// calls standin.backend.Payments in src/test), nobility purchase, earnings, bank card, withdrawals, mission rewards.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer.ApiError;
import standin.backend.Db.Order;
import standin.backend.Db.User;

import static standin.backend.Db.m;

/**
 * Answers the finance endpoints from the request's in-memory Db. order() records an unpaid Order,
 * and body() builds the client payment parameters for it. Only pay() credits the coins or raises
 * the noble level.
 */
class FinanceApi {
    static void register(BackendServer s) {
        s.on("POST /finance-application/balance/info", r -> {
            User me = r.me();
            return m("goldCoin", me.coins, "userId", me.id);
        });
        s.on("GET /finance-application/balance/my/balance/detials", r -> Db.page(r.me().ledger, r.i("pageNo", 1), r.i("pageSize", 20)));
        s.on("GET /pay-gateway-application/payCashierDesk/list", r -> m("itemList", r.db().arr("cashierDesks")));
        s.on("GET /finance-application/recharge/panel", r -> {
            User me = r.me();
            List<Object> list = panels(r.db(), r.s("panelType"), r.s("scene"));
            if (list.isEmpty()) list = panels(r.db(), r.s("panelType"), "NORMAL");
            return m("goldCoin", me.coins, "itemList", list);
        });
        s.on("POST /finance-application/recharge/order/create", r -> {
            User me = r.me();
            JsonObject p = r.db().find("rechargePanels", "panelId", r.need("panelId"));
            if (p == null) throw new ApiError(404, "充值档位不存在");
            Order o = order(r, me, "RECHARGE", Db.g(p, "money"));
            o.goldCoin = p.get("goldCoin").getAsLong() + p.get("largessGoldCoin").getAsLong();
            return m("body", body(r.db(), o), "tradeNo", o.tradeNo);
        });
        s.on("POST /grow-application/user/nobility/nobility/buy", r -> {
            User me = r.me();
            JsonObject n = r.db().find("nobilities", "level", r.need("level"));
            if (n == null) throw new ApiError(404, "贵族等级不存在");
            Order o = order(r, me, "NOBILITY", Db.g(n, "price"));
            o.level = n.get("level").getAsInt();
            return m("body", body(r.db(), o), "tradeNo", o.tradeNo);
        });
        s.on("POST /finance-application/recharge/order/info", r -> {
            User me = r.me();
            Order o = r.db().orders.get(r.need("tradeNo"));
            if (o == null || o.userId != me.id) throw new ApiError(404, "订单不存在");
            return m("goldCoin", me.coins, "tradeNo", o.tradeNo, "payStatus", o.paid ? "PAID" : "UNPAID");
        });
        // 收益与提现
        s.on("POST /finance-application/balance/my/earning", r -> {
            User me = r.me();
            boolean auditing = false;
            for (java.util.Map<String, Object> d : r.db().draws) auditing |= d.get("userId").equals(me.id) && "AUDITING".equals(d.get("drawStatus"));
            return m("integral", me.integral, "integralMoney", money(r.db(), me.integral), "inAuditingDraw", auditing);
        });
        s.on("POST /finance-application/userDrawRecord/apply", r -> {
            User me = r.me();
            if (me.bank == null) throw new ApiError(400, "请先绑定提现账户");
            if (me.integral <= 0) throw new ApiError(400, "暂无可提现的积分");
            for (java.util.Map<String, Object> d : r.db().draws) {
                if (d.get("userId").equals(me.id) && "AUDITING".equals(d.get("drawStatus"))) throw new ApiError(400, "已有提现申请在审核中");
            }
            r.db().draws.add(0, m("userId", me.id, "applyTime", Db.time(System.currentTimeMillis()), "drawMoney", money(r.db(), me.integral),
                    "drawStatus", "AUDITING", "integral", me.integral));
            me.integral = 0;
            return null;
        });
        s.on("GET /finance-application/userDrawRecord/list", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (java.util.Map<String, Object> d : r.db().draws) {
                if (d.get("userId").equals(me.id)) list.add(m("applyTime", d.get("applyTime"), "drawMoney", d.get("drawMoney"), "drawStatus", d.get("drawStatus")));
            }
            return m("itemList", list);
        });
        s.on("POST /model-admin-cps/pullnewBenefitDrawRecord/apply", r -> {
            User me = r.me();
            int invited = 0;
            for (User u : r.db().users.values()) if (u.pullnewUserId == me.id) invited++;
            if (invited == 0) throw new ApiError(400, "暂无可提现的拉新奖励");
            return m("invitedCount", invited);
        });
        s.on("POST /finance-application/account/add", r -> {
            User me = r.me();
            String name = r.need("realName"), bank = r.need("openingBank"), no = r.need("cardNo");
            if (!no.matches("\\d{12,19}")) throw new ApiError(400, "银行卡号格式错误");
            me.bank = new String[]{name, bank, no};
            return null;
        });
        s.on("GET /finance-application/account/info", r -> {
            String[] b = r.me().bank;
            return m("accountName", b == null ? "" : b[0], "bankName", b == null ? "" : b[1], "bankCardNo", b == null ? "" : b[2]);
        });
        s.on("POST /finance-application/account/unbind", r -> {
            User me = r.me();
            if (me.bank == null) throw new ApiError(400, "尚未绑定提现账户");
            me.bank = null;
            return null;
        });
        s.on("POST /grow-application/user/mission/receiveAward", r -> {
            User me = r.me();
            Db.Mission x = r.db().missions.get((long) r.needInt("userMissionId"));
            if (x == null || x.userId != me.id) throw new ApiError(404, "任务不存在");
            if (x.received) throw new ApiError(400, "奖励已领取");
            x.received = true;
            r.db().coins(me, x.reward, x.name);
            return m("freeGoldCoin", x.reward);
        });
    }

    static List<Object> panels(Db db, String type, String scene) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : db.arr("rechargePanels")) {
            JsonObject p = e.getAsJsonObject();
            if ((type.isEmpty() || Db.g(p, "panelType").equals(type)) && Db.g(p, "scene").equals(scene)) {
                list.add(m("panelId", p.get("panelId").getAsInt(), "money", Db.g(p, "money"), "goldCoin", p.get("goldCoin").getAsInt(),
                        "largessGoldCoin", p.get("largessGoldCoin").getAsInt(), "select", false));
            }
        }
        return list;
    }

    static Order order(BackendServer.Req r, User me, String kind, String money) throws ApiError {
        Db db = r.db();
        String payType = r.need("payType");
        if (db.find("cashierDesks", "payType", payType) == null) throw new ApiError(400, "不支持的支付方式");
        Order o = new Order();
        o.tradeNo = "R" + System.currentTimeMillis() + db.id();
        o.userId = me.id;
        o.kind = kind;
        o.money = money;
        o.payType = payType;
        db.orders.put(o.tradeNo, o);
        return o;
    }

    /** 支付参数：微信为 JSON（RechargeActivity 读的字段），支付宝为订单串 */
    static String body(Db db, Order o) {
        String nonce = Integer.toHexString(o.tradeNo.hashCode()), ts = "" + o.time / 1000;
        if (o.payType.equals("WECHAT")) {
            // The sign here is the uppercase hex of a Java String hashCode over the trade number,
            // nonce and timestamp, whereas WeChat Pay signs the sorted parameters with the
            // merchant key using MD5 or HMAC-SHA256. The prepayid is also built from the trade
            // number rather than coming from WeChat's order API.
            return BackendServer.GSON.toJson(m("appid", db.str("wxAppId"), "noncestr", nonce, "package", "Sign=WXPay", "partnerid", db.str("wxPartnerId"),
                    "prepayid", "wx" + o.tradeNo, "timestamp", ts, "sign", Integer.toHexString((o.tradeNo + nonce + ts).hashCode()).toUpperCase()));
        }
        // This order string has no sign, charset or biz_content and gives the timestamp in epoch
        // seconds, whereas Alipay's app payment expects a signed string with the timestamp as
        // yyyy-MM-dd HH:mm:ss.
        return "app_id=" + db.str("alipayAppId") + "&method=alipay.trade.app.pay&out_trade_no=" + o.tradeNo + "&total_amount=" + o.money
                + "&subject=" + (o.kind.equals("RECHARGE") ? "金币充值" : "购买贵族") + "&timestamp=" + ts;
    }

    /** 订单入账（仅由测试代码 Payments.markOrderPaid 调用） */
    static boolean pay(Db db, String tradeNo) {
        Order o = db.orders.get(tradeNo);
        if (o == null || o.paid) return false;
        o.paid = true;
        User u = db.users.get(o.userId);
        try {
            if (o.kind.equals("RECHARGE")) db.coins(u, o.goldCoin, "充值");
            else u.nobleLevel = Math.max(u.nobleLevel, o.level);
        } catch (ApiError e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    static String money(Db db, long integral) {
        return String.format("%.2f", integral / (double) db.num("integralPerYuan"));
    }
}
