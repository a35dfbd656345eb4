package com.game.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.param.SDKParams;

import org.json.JSONObject;
import org.junit.Test;

public class UserTest extends GameTest {

    @Test
    public void initStartedByUserPluginGivesZeroAndMissingParameterGivesOneAndNoLogin() throws Exception {
        reload(UserUC.class);
        assertEquals("UserUC 0 init success", next());

        // Each key in turn is removed, the plugin reloaded and both init and login checked, then
        // the key is put back so the next round starts from complete parameters.
        for (String key : new String[] {"UCGameID", "UCSeverId"}) {
            String value = Wrapper.getDeveloperInfo().remove(key);
            UserUC user = reload(UserUC.class);
            assertEquals(key, "UserUC 1 UCWrapper.getInstance().initSDK return false", next());
            user.login();
            assertEquals(key, "UserUC 5 initSDK fail!", next());
            Wrapper.getDeveloperInfo().put(key, value);
        }
    }

    @Test
    public void loginExchangesSessionIdForServerUid() throws Exception {
        UserUC user = plugin(UserUC.class);
        user.login();
        String result = next();
        // The result carries the uid after "uid=", and it must equal getUserID.
        assertTrue(result, result.startsWith("UserUC 2 uid="));
        assertTrue(user.isLogined());
        assertEquals(result.substring("UserUC 2 uid=".length()), user.getUserID());
    }

    @Test
    public void loginFailsWithUnreachableServerOrBeforeInit() throws Exception {
        UserUC user = plugin(UserUC.class);
        server.stop();
        user.login();
        assertEquals("UserUC 5 getAccessToken onError", next());
        assertFalse(user.isLogined());

        // Marking the SDK uninitialized makes login fail at once with the init message.
        UCWrapper.getInstance().setIsInited(false);
        user.login();
        assertEquals("UserUC 5 initSDK fail!", next());
    }

    @Test
    public void logoutEndsSessionAndFailsWithNobodyLoggedIn() throws Exception {
        UserUC user = plugin(UserUC.class);
        user.login();
        next();
        user.logout();
        assertEquals("UserUC 7 logout success", next());
        assertFalse(user.isLogined());
        // A second logout with nobody logged in gives 8.
        user.logout();
        assertEquals("UserUC 8 logout fail", next());
    }

    @Test
    public void exitGivesTwelve() throws Exception {
        plugin(UserUC.class).exit();
        assertEquals("UserUC 12 SDK_EXIT", next());
    }

    @Test
    public void roleDataReachesSdkOnlyForKnownTypeAndNumericLevel() throws Exception {
        UserUC user = plugin(UserUC.class);
        // Type "2" is forwarded, with roleLevel and roleCTime turned into longs and the rest kept
        // as strings.
        JSONObject role = new JSONObject().put("dataType", "2").put("roleId", "r1").put("roleName", "hero")
                .put("roleLevel", "12").put("roleCTime", "1700000000").put("zoneId", "3").put("zoneName", "east");
        user.submitLoginGameRole(role);
        noMore();
        SDKParams data = UCGameSdk.defaultSdk().getLastParams();
        assertEquals("r1", data.get("roleId"));
        assertEquals("hero", data.get("roleName"));
        assertEquals(12L, data.get("roleLevel"));
        assertEquals(1700000000L, data.get("roleCTime"));
        assertEquals("3", data.get("zoneId"));
        assertEquals("east", data.get("zoneName"));

        // Type "4", a null type and a non-numeric level are all dropped: no result reaches the
        // native side and the SDK's last parameters stay the same object.
        user.submitLoginGameRole(new JSONObject(role.toString()).put("dataType", "4"));
        user.submitLoginGameRole(new JSONObject(role.toString()).put("dataType", JSONObject.NULL));
        user.submitLoginGameRole(new JSONObject(role.toString()).put("roleLevel", "high"));
        noMore();
        assertSame(data, UCGameSdk.defaultSdk().getLastParams());
    }

    @Test
    public void supportsItsPublicMethodsOnly() {
        UserUC user = plugin(UserUC.class);
        assertTrue(user.isSupportFunction("logout"));
        assertFalse(user.isSupportFunction("fly"));
    }
}
