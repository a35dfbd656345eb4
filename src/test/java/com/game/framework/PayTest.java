package com.game.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.param.SDKParams;

import gameserver.GameServer;

import java.util.Hashtable;
import java.util.TreeMap;

import org.junit.Test;

public class PayTest extends GameTest {
    /**
     * Expected notify URL when the developer parameters name none.
     */
    private static final String DEFAULT_NOTIFY_URL = "http://pay.example/v5/UcPayNotice/ucPayNotice/";

    private static Hashtable<String, String> product(String price, String count) {
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("Product_Id", "gem60");
        info.put("Product_Name", "60 gems");
        info.put("Product_Price", price);
        info.put("Product_Count", count);
        info.put("Role_Id", "1001");
        info.put("Role_Name", "hero");
        info.put("Role_Grade", "12");
        info.put("Server_Id", "1");
        return info;
    }

    /**
     * Consumes the login result, so the caller's next call to next() returns the pay result.
     */
    private String login() throws Exception {
        UserUC user = plugin(UserUC.class);
        user.login();
        next();
        return user.getUserID();
    }

    @Test
    public void initStartedByPaymentPluginGivesFive() throws Exception {
        reload(IAPOnlineUC.class);
        assertEquals("IAPOnlineUC 5 init success", next());
    }

    @Test
    public void payLoggedInSendsServerOrderToSdkAndBillingAnswersUnpaid() throws Exception {
        String uid = login();
        IAPOnlineUC iap = plugin(IAPOnlineUC.class);
        // Price 6 times count 2 gives money "12.0" in the order and amount "12.00" in the SDK
        // parameters.
        iap.payForProduct(product("6", "2"));
        assertEquals("IAPOnlineUC 1 pay fail", next());

        TreeMap<String, String> order = server.lastOrder;
        assertEquals("12.0", order.get("money"));
        assertEquals("2", order.get("coin_num"));
        assertEquals("1001", order.get("game_user_id"));
        assertEquals("1", order.get("game_server_id"));
        assertEquals("gem60", order.get("product_id"));
        assertEquals("60 gems", order.get("product_name"));
        assertEquals(uid, order.get("user_id"));
        // plugin_id and server_id do not come from the product: Server_Id "1" goes to
        // game_server_id while server_id stays "0".
        assertEquals("6", order.get("plugin_id"));
        assertEquals("hero", order.get("role_name"));
        assertEquals("12", order.get("role_grade"));
        assertEquals("0", order.get("server_id"));
        assertEquals(DEFAULT_NOTIFY_URL, order.get("notify_url"));
        assertFalse(order.containsKey("private_data"));

        SDKParams pay = UCGameSdk.defaultSdk().getLastParams();
        assertEquals("12.00", pay.get("amount"));
        // The server's first order id, order1, serves as both callbackInfo and cpOrderId; the sign
        // is the md5 of the order map's sorted toString.
        assertEquals("order1", pay.get("callbackInfo"));
        assertEquals("order1", pay.get("cpOrderId"));
        assertEquals(uid, pay.get("accountId"));
        assertEquals(GameServer.md5(order.toString()), pay.get("sign"));
        assertEquals(DEFAULT_NOTIFY_URL, pay.get("notifyUrl"));

        UCGameSdk.defaultSdk().answerPaid(true);
        iap.payForProduct(product("6", "1"));
        assertEquals("IAPOnlineUC 0 pay success", next());
        assertEquals("order2", iap.getOrderId());
    }

    @Test
    public void payNotLoggedInLogsInFirst() throws Exception {
        IAPOnlineUC iap = plugin(IAPOnlineUC.class);
        iap.payForProduct(product("6", "1"));
        assertEquals("IAPOnlineUC 1 pay fail", next());
        // Paying while logged out logs in first, so the order carries the new user id.
        assertEquals(UCWrapper.getInstance().getUserID(), server.lastOrder.get("user_id"));

        UCWrapper.getInstance().setLogined(false);
        server.stop();
        iap.payForProduct(product("6", "1"));
        assertEquals("IAPOnlineUC 1 Login failed", next());
    }

    @Test
    public void payRefusedBeforeInitWithoutNetworkOrWithIncompleteOrRefusedOrder() throws Exception {
        login();
        IAPOnlineUC iap = plugin(IAPOnlineUC.class);
        Hashtable<String, String> incomplete = product("6", "1");
        incomplete.remove("Role_Name");
        iap.payForProduct(incomplete);
        assertEquals("IAPOnlineUC 4 something is null", next());

        iap.payForProduct(product("0", "1"));
        assertEquals("IAPOnlineUC 1 getPayOrderId faild", next());

        server.stop();
        iap.payForProduct(product("6", "1"));
        assertEquals("IAPOnlineUC 1 getPayOrderId->onError", next());

        ConnectivityManager cm = (ConnectivityManager) game.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        iap.payForProduct(product("6", "1"));
        assertEquals("IAPOnlineUC 1 Network not available!", next());

        UCWrapper.getInstance().setIsInited(false);
        iap.payForProduct(product("6", "1"));
        // With no network and the SDK marked uninitialized, the network message is still the one
        // reported.
        assertEquals("IAPOnlineUC 1 Network not available!", next());
    }

    @Test
    public void notifyUrlFromSettingWithStandbyDomainReachesServerAndSdk() throws Exception {
        login();
        Wrapper.getDeveloperInfo().put("IAPOnlineUC_notify_url", "http://pay.game.test:8080/uc/notify");
        Wrapper.getDeveloperInfo().put("standby_domain_name", "backup.game.test");
        Wrapper.getChannelInfo().put("standby_domain_status", "on");
        plugin(IAPOnlineUC.class).payForProduct(product("6", "1"));
        next();
        assertEquals("http://backup.game.test:8080/uc/notify", server.lastOrder.get("notify_url"));
        assertEquals("http://backup.game.test:8080/uc/notify", UCGameSdk.defaultSdk().getLastParams().get("notifyUrl"));
    }

    @Test
    public void orderInfoRules() {
        Hashtable<String, String> info = product("6", "0");
        Hashtable<String, String> order = IAPWrapper.getOrderInfo(info, "u1");
        // Price 6 times count 0 still gives an order, with money "6.0"; private_data appears only
        // once EXT is set, and a non-numeric price gives null.
        assertEquals("6.0", order.get("money"));
        assertEquals("0", order.get("coin_num"));
        assertFalse(order.containsKey("private_data"));

        info.put("EXT", "gift");
        assertEquals("gift", IAPWrapper.getOrderInfo(info, "u1").get("private_data"));

        assertNull(IAPWrapper.getOrderInfo(product("six", "1"), "u1"));
    }
}
