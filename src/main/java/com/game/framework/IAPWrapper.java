/*
 * Shared payment helpers. They forward results to NativeInvoker, turn a product table into the
 * server order request, and ask HttpUtil for an order id. They also choose the notify address from
 * developer settings and the standby-domain switch.
 */
package com.game.framework;

import android.content.Context;

import com.game.Util.SdkHttpListener;
import com.game.Util.HttpUtil;

import java.util.Hashtable;

public class IAPWrapper {
   
    /**
     * Result codes sent with each onPayResult call; IAPOnlineUC also uses the INIT codes for SDK
     * setup.
     */
    public static final int PAYRESULT_SUCCESS = 0;
    public static final int PAYRESULT_FAIL = 1;
    public static final int PAYRESULT_CANCEL = 2;
    public static final int PAYRESULT_NETWORK_ERROR = 3;
    public static final int PAYRESULT_PRODUCTIONINFOR_INCOMPLETE = 4;
    public static final int PAYRESULT_INIT_SUCCESS = 5;
    public static final int PAYRESULT_INIT_FAIL = 6;
    public static final int PAYRESULT_NOW_PAYING = 7;
    public static final int PAYRESULT_RECHARGE_SUCCESS = 8;
    public static final int PAYRESULT_PAYEXTENSION = 30000;
    
    public static void onPayResult(InterfaceIAP adapter, int ret, String msg) {
        NativeInvoker.onPayResult(adapter, ret, msg);
    }
    
    /**
	 * 生成的该参数将给服务器生成支付订单使用。
	 */
	public static Hashtable<String, String> getOrderInfo(
			Hashtable<String, String> info, String userId) {
		Hashtable<String, String> ht = null;
		try {
			String product_id = info.get("Product_Id");
			String product_name = info.get("Product_Name");
			String total_fee = info.get("Product_Price");
			String productCount = info.get("Product_Count");
			String game_user_id = info.get("Role_Id");
			String role_name = info.get("Role_Name");
			String game_server_id = info.get("Server_Id");
			// All seven keys are required; EXT is optional and is sent as private_data.
			if (product_id != null && product_name != null && total_fee !=null 
					&& productCount != null && game_user_id != null && role_name != null
					&& game_server_id != null) {
				String private_data = info.get("EXT");
				int iProductCount = Integer.parseInt(productCount);
				// Counts of 0 or less become 1, but only for the price calculation.
				iProductCount = iProductCount > 0 ? iProductCount : 1;
				// Example: price "6" with count "2" gives money "12.0"; with count "0" money is
				// "6.0" while coin_num stays "0".
				float amount = Float.parseFloat(total_fee) * iProductCount;
				ht = new Hashtable<String, String>();
				ht.put("money", String.valueOf(amount));//价格
				ht.put("coin_num",productCount);
                ht.put("game_user_id", game_user_id);//角色id
                ht.put("game_server_id", game_server_id);//服务区id
                ht.put("product_id", product_id);
                ht.put("product_name", product_name);//道具名称
                ht.put("user_id", userId);//登陆用户id
                if(private_data != null){
					ht.put("private_data", private_data);
				}
			}
		} catch (Exception e) {
			// A parse failure returns null, which callers treat as incomplete info. A null userId
			// throws after ht exists, so a partly filled table is returned.
			e.printStackTrace();
		}
		return ht;
	}

    /*
	 * 获取订单ID
	 */
    public static void getPayOrderId(Context context,
            Hashtable<String, String> info, SdkHttpListener listener) {
        HttpUtil.requestPayOrderId(context, info, listener);
    }

	public static String replaceNotifyURL(Class<?> adapter, String defaultStrURL) {
        String strURL = defaultStrURL;
        try {
            Hashtable<String, String> info = Wrapper.getDeveloperInfo();
            String adapterName = adapter.getSimpleName();
            String key = adapterName + "_notify_url";
            // The key is the adapter's simple class name plus "_notify_url", e.g.
            // "IAPOnlineUC_notify_url"; an empty value keeps the default.
            if (info.containsKey(key) && !info.get(key).isEmpty()) {
                strURL = info.get(key);
            }
            //替换启用的备用域名
			String status = HttpUtil.getStandbyDomainStatus();
			// Applied after the override, so the standby domain acts on whichever address was
			// chosen.
			if (status.equals("on")) {
				strURL = HttpUtil.replaceDomain(strURL, info.get("standby_domain_name"));
			}
            PluginHelper.LogD("NOTIFY_URL", strURL);
        } catch (Exception e) {
            // Any exception returns the address chosen up to that point.
            e.printStackTrace();
        }
        return strURL;
    }

    
}
