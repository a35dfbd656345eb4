/*
 * Gives the user plugins static access to result codes, native-side login data and the
 * access-token request. Results and login info pass straight through to NativeInvoker, and token
 * requests go to HttpUtil. replaceLoginOauthURL rewrites a login URL so its scheme and host come
 * from the channel's order URL, with the pay host prefix swapped for oauth.
 */
package com.game.framework;

import android.content.Context;

import com.game.Util.HttpUtil;
import com.game.Util.SdkHttpListener;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserWrapper {
	public final static int ACTION_RET_INIT_SUCCESS = 0;
	public final static int ACTION_RET_INIT_FAIL = 1;
	public final static int ACTION_RET_LOGIN_SUCCESS = 2;
	public final static int ACTION_RET_LOGIN_TIMEOUT = 3;
	public final static int ACTION_RET_LOGIN_NO_NEED = 4;
	public final static int ACTION_RET_LOGIN_FAIL = 5;
	public final static int ACTION_RET_LOGIN_CANCEL = 6;
	public final static int ACTION_RET_LOGOUT_SUCCESS = 7;
	public final static int ACTION_RET_LOGOUT_FAIL = 8;
	public final static int ACTION_RET_PLATFORM_ENTER = 9;
	public final static int ACTION_RET_PLATFORM_BACK = 10;
	public final static int ACTION_RET_PAUSE_PAGE = 11;
	public final static int ACTION_RET_EXIT_PAGE = 12;
	public final static int ACTION_RET_ANTIADDICTIONQUERY = 13;
	public final static int ACTION_RET_REALNAMEREGISTER = 14;		
	public final static int ACTION_RET_ACCOUNTSWITCH_SUCCESS = 15;
	public final static int ACTION_RET_ACCOUNTSWITCH_FAIL = 16;		
	public final static int ACTION_RET_OPENSHOP = 17;	
	public final static int ACTION_RET_ACCOUNTSWITCH_CANCEL = 18;
	public final static int ACTION_RET_GAME_EXIT_PAGE = 19;	  // 游戏退出
	
	public final static int ACTION_RET_USEREXTENSION = 50000; //>=50000为用户扩展返回码
	
	public static void onActionResult(InterfaceUser adapter, int action, String resultInfo) {
		NativeInvoker.onUserResult(adapter, action, resultInfo);
	}
	
	public static String getNativeLoginServerID()
	{
		return NativeInvoker.getNativeLoginServerID();
	}
	
	public static String getNativeLoginServerIP()
	{
		return NativeInvoker.getNativeLoginServerIP();
	}
	
	public static Hashtable<String, String> getNativeLoginInfo()
	{
		return NativeInvoker.getNativeLoginInfo();
	}
	
	public static void getAccessToken(Context context, Hashtable<String, String> info, SdkHttpListener listener)
	{
		HttpUtil.requestAccessToken(context, info, listener);
	}
	
	public static String replaceLoginOauthURL(String old)
	{
		// Group 1 is the scheme with ://, group 2 the host up to the next slash, and group 3 the
		// rest up to any # fragment.
		Pattern urlPattern = Pattern.compile("([a-zA-Z]+://)([^//]+)([^#]*)");
        
        String payUrl = null;
        
        Hashtable<String, String> info = Wrapper.getChannelInfo();
        if(info.containsKey("order_url") && !info.get("order_url").isEmpty()){
        	Matcher orderMatcher = urlPattern.matcher(info.get("order_url"));
        	// If the order URL matches more than once, the last match sets payUrl.
        	while (orderMatcher.find()) {
            	payUrl = orderMatcher.group(1) + orderMatcher.group(2);
            }
        	Matcher oldMatcher = urlPattern.matcher(old);
            
        	while (oldMatcher.find()) {
        		if(payUrl != null ){
            		String oauthUrl = payUrl.replace("http://pay.", "http://oauth.")
            						.replace("http://sh-pay.", "http://sh-oauth.");
            		old = oauthUrl + oldMatcher.group(3);
            	}
        	}
        }
        
        // Without a non-empty order_url, or when either URL fails to match the pattern, the input
        // comes back unchanged.
        return old;
	}
}
