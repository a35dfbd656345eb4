/*
 * Runs in-app purchases through a game SDK. The constructor initializes the SDK on the main
 * thread. payForProduct then checks init, network and login before placing an order. The server is
 * asked for an order with player and product data, and an "ok" reply stores the order id and sign
 * in fields that payOnline passes to the SDK pay call. Every outcome, including init, reaches
 * IAPWrapper.onPayResult through payResult with a PAYRESULT code and this object as the adapter.
 */
package com.game.framework;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.param.SDKParams;

import com.game.Util.SdkHttpListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPOnlineUC implements InterfaceIAP {

    // ===========================================================
    // Constants
    // ===========================================================
    private static final String LOG_TAG = "IAPOnlineUc";

    // ===========================================================
    // Fields
    // ===========================================================
    private Context mContext = null;
    /**
     * Always this instance; passed to the SDK wrapper and used as the adapter in every result
     * callback.
     */
    private IAPOnlineUC mAdapter = null;
    /**
     * Set from each successful order response; empty until then and returned by getOrderId.
     */
    private String mOrderId = "";
    /**
     * Default notify address; addPayment reassigns it on each payment to the developer-configured
     * or standby-domain value.
     */
    private String notifyUrl = "http://pay.example/v5/UcPayNotice/ucPayNotice/";
	/**
	 * Server-issued signature for the current order, passed to the SDK as "sign".
	 */
	private String sign = "";

    // ===========================================================
    // Constructors
    // ===========================================================

    public IAPOnlineUC(Context context) {
        mContext = context;
        mAdapter = this;
        // Initialization starts as soon as the object is built, using the parameter table from
        // PluginHelper.
        configDeveloperInfo(PluginHelper.getParamsInfo());
    }

    // ===========================================================
    // Methods
    // ===========================================================
    private void configDeveloperInfo(final Hashtable<String, String> cpInfo) {
        LogD("configDeveloperInfo(" + cpInfo.toString() + ")invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ILoginCallback listener = new ILoginCallback() {
                    @Override
                    public void onFailed(int ret, String msg) {
                        // Init outcomes reuse the pay result channel, with the INIT_FAIL and
                        // INIT_SUCCESS codes.
                        payResult(IAPWrapper.PAYRESULT_INIT_FAIL, msg);
                    }

                    @Override
                    public void onSuccessed(int ret, String userID) {
                        payResult(IAPWrapper.PAYRESULT_INIT_SUCCESS, userID);
                    }

                };
                // A false return is reported as PAYRESULT_FAIL, not PAYRESULT_INIT_FAIL.
                if (!UCWrapper.getInstance().initSDK(mContext, cpInfo, mAdapter, listener)) {
                    payResult(IAPWrapper.PAYRESULT_FAIL, "UCWrapper.getInstance().initSDK return false");
                }
            }
        });
    }

    public void payForProduct(final Hashtable<String, String> productInfo) {
        LogD("payForProduct(" + productInfo.toString() + ")invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {
           
            @Override
            public void run() {
                 // Checked before the network, so an uninitialized SDK fails the payment without
                 // attempting a login.
                 if (!UCWrapper.getInstance().isInited()) {
                     payResult(IAPWrapper.PAYRESULT_FAIL, "Network not available!");
                     return;
                 }

                 boolean networkAvailable = PluginHelper.networkReachable(mContext);
                 if (! networkAvailable) {
                     payResult(IAPWrapper.PAYRESULT_FAIL, "Network not available!");
                 } else {
                     // A logged-in user goes straight to ordering; otherwise login runs first and
                     // ordering continues only if it succeeds.
                     if (UCWrapper.getInstance().isLogined()) {
                         addPayment(productInfo);
                     } else {
                         UCWrapper.getInstance().userLogin(mContext, new ILoginCallback() {

                             @Override
                             public void onSuccessed(int ret, String userID) {
                                 addPayment(productInfo);
                             }

                             @Override
                             public void onFailed(int ret, String msg) {
                            	 // The SDK's failure message is dropped, so callers always receive
                            	 // "Login failed".
                            	 payResult(IAPWrapper.PAYRESULT_FAIL, "Login failed");
                             }

                         });
                     }
                 }
            }
        });
    }

    
     
   /**
    * Builds the server order request from the product table and starts payOnline from the
    * asynchronous response. Any exception thrown while building or sending the request ends as
    * PAYRESULT_FAIL.
    */
   private void addPayment(Hashtable<String, String> info) {
		try {
			final Hashtable<String, String> orderInfo = IAPWrapper
					.getOrderInfo(info, UCWrapper.getInstance().getUserID());
			// Null means a required product key was missing or a number failed to parse.
			if (orderInfo == null) {
                payResult(IAPWrapper.PAYRESULT_PRODUCTIONINFOR_INCOMPLETE, "something is null");
                return;
            }
            // Resolved on every payment, so a changed developer setting or standby domain applies
            // to the next order.
            notifyUrl = IAPWrapper.replaceNotifyURL(mAdapter.getClass(), notifyUrl);
            orderInfo.put("plugin_id", getPluginId());
            orderInfo.put("role_name", info.get("Role_Name"));
            // Role_Grade is not one of getOrderInfo's required keys; if it is absent,
            // Hashtable.put throws NullPointerException and the outer catch reports
            // PAYRESULT_FAIL.
            orderInfo.put("role_grade", info.get("Role_Grade"));
            orderInfo.put("server_id", UCWrapper.getInstance().getmUCSeverId()); 
            orderInfo.put("notify_url", notifyUrl);
            LogD("orderInfo:" + orderInfo.toString());
			
			IAPWrapper.getPayOrderId(mContext, orderInfo,
					new SdkHttpListener() {
						
						@Override
						public void onResponse(String response) {                          
							LogD("getOrderIdResponse:" + response);
							try {
								final JSONObject json = new JSONObject(response);
								// A missing status, data, order_id or order_expand key throws
								// JSONException, which is handled below as PAYRESULT_FAIL.
								if (json.getString("status").equals("ok")) {
									JSONObject jsonData = json.getJSONObject("data");
									mOrderId = jsonData.getString("order_id");
									JSONObject expand = jsonData.getJSONObject("order_expand");
									// Both the outer status and the nested order_expand status
									// must be "ok" before paying.
									if (expand.getString("status").equals("ok")) {
										sign = expand.getString("sign");
										// Receives the caller's original table rather than
										// orderInfo, so payOnline reads the capitalized input
										// keys.
										payOnline(info);
									} else {
										payResult(IAPWrapper.PAYRESULT_FAIL, "getPayOrderId faild,get expandOrderId fail,error msg is :"
												+ expand.getString("err_msg"));
									}
								} else {
									payResult(IAPWrapper.PAYRESULT_FAIL,"getPayOrderId faild");
								}
							} catch (JSONException e) {
								LogE("getPayOrderId response error", e);
								payResult(IAPWrapper.PAYRESULT_FAIL,"getPayOrderId faild" + e.toString());
							}                          
                            
						}
						
						@Override
						public void onError() {
							payResult(IAPWrapper.PAYRESULT_FAIL,"getPayOrderId->onError");
						}
					});



		} catch (Exception e) {
			LogE("Error during payment", e);
			payResult(IAPWrapper.PAYRESULT_FAIL,"getPayOrderId faild "+ e.toString());
		}
	}

     private void payOnline(Hashtable<String, String> info) {
         String productPrice = info.get("Product_Price");
         String productCount = info.get("Product_Count");
         final String roleId = info.get("Role_Id");
         final String roleName = info.get("Role_Name");
         final String roleGrade = info.get("Role_Grade");

         // Counts below 1 are charged as 1, as in getOrderInfo, which has already parsed this
         // count successfully on this path.
         int iProductCount = (Integer.parseInt(productCount) < 1) ? 1 : Integer.parseInt(productCount);
         BigDecimal bigPrice = new BigDecimal(productPrice);
         BigDecimal bigCount = new BigDecimal(iProductCount);
         // Example: price "1.5" with count "3" gives 4.5, so moneyStr is "4.50"; price "6" with
         // count "0" gives "6.00".
         float amount = bigPrice.multiply(bigCount).floatValue();
         final String moneyStr = String.format("%.2f", amount);
         // Read now: another payment's order response may replace the fields before this runs.
         final String orderId = mOrderId;
         final String orderSign = sign;

         PluginWrapper.runOnMainThread(new Runnable() {
             @Override
             public void run() {
                 Map<String, String> paramMap = new HashMap<String, String>();
                // The server order id is sent both as callback data and as cpOrderId.
                paramMap.put("callbackInfo", orderId);
				paramMap.put("serverId",
						UCWrapper.getInstance().getmUCSeverId());
				paramMap.put("roleId", roleId);
				paramMap.put("roleName", roleName);
				paramMap.put("grade", roleGrade);
				// Read from the field when this runs, not captured earlier like the order id.
				paramMap.put("notifyUrl", notifyUrl);
				paramMap.put("amount", moneyStr);
				paramMap.put("cpOrderId", orderId);
				paramMap.put("accountId", UCWrapper.getInstance().getUserID());
				paramMap.put("signType", "MD5");
                 SDKParams sdkParams = new SDKParams();
                 Map<String, Object> map = new HashMap<String, Object>();
                 map.putAll(paramMap);
                 sdkParams.putAll(map);
                 // The sign comes from the order response and is not computed here; signType
                 // declares it as MD5.
                 sdkParams.put("sign", orderSign);
                 LogD("sdkParams:" +sdkParams.toString());
                 try {
                     // mContext must be an Activity for this cast. Exceptions from pay end as
                     // PAYRESULT_FAIL.
                     UCGameSdk.defaultSdk().pay((Activity)mContext, sdkParams);
                 } catch (Exception e) {
                     LogD("charge failed - Exception: " + e.toString() + "\n");
                     payResult(IAPWrapper.PAYRESULT_FAIL, "charge failed " + e.toString());
                 }

             }
         });
     }

    // ===========================================================
    // Define interface
    // ===========================================================


    public void setDebugMode(boolean debug) {
        LogD("setDebugMode(" + debug + ") invoked! it is not used.");
    }

    public String getSDKVersion() {
        return UCWrapper.getInstance().getSDKVersion();
    }

    public String getPluginVersion() {
        return UCWrapper.getInstance().getPluginVersion();
    }

    public String getPluginId() {
        return UCWrapper.getInstance().getPluginId();
    }

    /**
     * Latest order id from a server response; an empty string before any order.
     */
    public String getOrderId() {
        return mOrderId;
    }
    
    /**
     * A null exception logs the message alone.
     */
    protected void LogE(String msg, Exception e) {
        if (e == null) {
            PluginHelper.LogE(LOG_TAG, msg);
        } else {
            PluginHelper.LogE(LOG_TAG, msg, e);
        }
    }

    /**
     * Logging failures are caught, so a debug log cannot interrupt a payment step.
     */
    protected void LogD(String msg) {
        try {
            PluginHelper.LogD(LOG_TAG, msg);
        } catch (Exception e) {
            LogE("LogD error", e);
        }
    }


    /**
     * Every pay and init result funnels through here to the native layer, tagged with this
     * adapter.
     */
    public void payResult(int ret, String msg) {
        LogD("payResult( "+ret+", "+msg+") invoked!");
        IAPWrapper.onPayResult(mAdapter, ret, msg);
    }

}
