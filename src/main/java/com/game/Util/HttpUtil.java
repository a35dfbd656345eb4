package com.game.Util;

import android.content.Context;

import com.game.framework.UserWrapper;
import com.game.framework.Wrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * Requests to the game's servers. Each one POSTs its table form-encoded on a background thread and
 * answers its listener from that thread.
 */
public class HttpUtil {

    /** Asks the channel's order server (order_url) for an order id and sign. */
    public static void requestPayOrderId(Context context, Hashtable<String, String> info, SdkHttpListener listener) {
        post(Wrapper.getChannelInfo().get("order_url"), info, listener);
    }

    /** Exchanges the SDK's session id with the login server that the native side names. */
    public static void requestAccessToken(Context context, Hashtable<String, String> info, SdkHttpListener listener) {
        post(UserWrapper.getNativeLoginServerIP(), info, listener);
    }

    /** "on" when the standby domain is in use. */
    public static String getStandbyDomainStatus() {
        return Wrapper.getChannelInfo().get("standby_domain_status");
    }

    /** The URL with its host swapped for domain. */
    public static String replaceDomain(String url, String domain) {
        return url.replaceFirst("://[^/:]+", "://" + domain);
    }

    /** The class name of the first ad-tracking plugin in the plugin table. */
    public static String getDefaultClassName(ArrayList<String> adTrackingKeys,
            Hashtable<String, Hashtable<String, String>> pluginInfo) {
        return pluginInfo.get(adTrackingKeys.get(0)).get("className");
    }

    public static void post(final String url, final Hashtable<String, String> params, final SdkHttpListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        listener.onError();
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    response = bytes.toString("UTF-8");
                } catch (Exception e) {
                    listener.onError();
                    return;
                }
                listener.onResponse(response);
            }
        }).start();
    }
}
