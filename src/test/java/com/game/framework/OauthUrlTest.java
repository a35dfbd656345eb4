/*
 * Checks how UserWrapper.replaceLoginOauthURL rebuilds the login URL from order_url, writing the
 * shared channel table directly without launching the game.
 */
package com.game.framework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OauthUrlTest {

    @Test
    public void loginOauthUrlFollowsOrderHost() {
        String old = "http://login.other.test/api/token?x=1#top";
        Wrapper.mChannelInfo.put("order_url", "http://pay.game.test/order/new");
        // With http, host pay.game.test becomes oauth.game.test and the fragment #top is dropped.
        assertEquals("http://oauth.game.test/api/token?x=1", UserWrapper.replaceLoginOauthURL(old));

        Wrapper.mChannelInfo.put("order_url", "https://pay.game.test/order/new");
        assertEquals("https://pay.game.test/api/token?x=1", UserWrapper.replaceLoginOauthURL(old));

        Wrapper.mChannelInfo.remove("order_url");
        assertEquals(old, UserWrapper.replaceLoginOauthURL(old));
    }
}
