/*
 * Holds the one shared UC game SDK session for the user and payment adapters. initSDK reads the
 * developer parameters, builds the SDK's game parameters and registers one event receiver, whose
 * callbacks update the login, init and payment flags and report results. Login takes two steps:
 * the SDK's login event supplies a sid, which is then exchanged for a user id through
 * UserWrapper.getAccessToken. Logout, exit and payment events call whichever user or IAP adapter
 * initSDK stored last. The receiver is unregistered when the activity callback reports onDestroy.
 */
package com.game.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.game.Util.SdkHttpListener;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UCWrapper {
	private static final String CHANNEL = "uc";
	private static final String SDK_VERSION = "7.3.4.2";
	private static final String PLUGIN_VERSION = "2.3.2_7.3.4.2";
	private static final String PLUGIN_ID = "6";
	private static final String LOG_TAG = "UCWrapper";
	/**
	 * Created lazily on the first call and shared by every adapter passed to initSDK.
	 */
	private static UCWrapper mInstance = null;
	private SDKEventReceiver receiver;
	/**
	 * Set by userLogin and read by the login events, so only the most recent login's callback
	 * receives results.
	 */
	private ILoginCallback loginListener;
	private boolean mIsLogined = false;
	/**
	 * Stays empty until a successful access-token reply fills it from common.uid.
	 */
	private String mUid = "";
	private boolean mIsInited = false;
	private boolean mIsDebug = false;
	private Context mContext = null;
	private String mUCCpID;
	private String mUCGameID;
	private String mUCRechargeHistory;
	private String mUCSwitchAccount;
	private String mUCSeverId;
	private boolean isGameTag = false;

	private UserUC mUserAdapter = null;
	private IAPOnlineUC mIAPAdapter = null;

	/**
	 * Set by the order-created event and consumed by the pay-screen exit event. That event reports
	 * success and resets the flag, or reports failure while the flag is still false.
	 */
	private boolean paySuccess = false;

	public static UCWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new UCWrapper();
		}
		return mInstance;
	}

	/**
	 * Returns true when an earlier call already started init, false when a required parameter is
	 * missing, and otherwise the flag as it stands after the SDK calls; the final result comes
	 * later through listener. Each call also stores its adapter: a user adapter in mUserAdapter, a
	 * payment adapter in mIAPAdapter.
	 */
	public boolean initSDK(
			final Context act,
			final Hashtable<String, String> curInfo,
			final Object adapter, final ILoginCallback listener) {

		if (adapter instanceof InterfaceUser) {
			mUserAdapter = (UserUC) adapter;
		} else if (adapter instanceof InterfaceIAP) {
			mIAPAdapter = (IAPOnlineUC) adapter;
		}
		boolean ret = false;

		if (mIsInited)
			ret = true;
		else {
			// The flag is set before the SDK answers, so a second caller during the asynchronous
			// init does not start another init. onInitFailed, a missing parameter or a thrown
			// exception clears it again.
			mIsInited = true;

			mContext = act;
			mIsDebug = PluginHelper.getDebugModeStatus();

			mUCCpID = curInfo.get("UCCpID");
			mUCGameID = curInfo.get("UCGameID");
			mUCRechargeHistory = curInfo.get("UCRechargeHistory");
			mUCSwitchAccount = curInfo.get("UCSwitchAccount");
			mUCSeverId = curInfo.get("UCSeverId");

			String UCGameTag = curInfo.get("UCGameTag");
			// A UCGameTag of new makes getInfo add ver=new to the access-token request; any other
			// value keeps the earlier setting, which starts as false.
			if ("old".equals(UCGameTag)) {
				isGameTag = false;
			} else if ("new".equals(UCGameTag)) {
				isGameTag = true;
			}

			boolean isQueryRecharge = false;
			boolean isSwitchAccount = false;
			UCOrientation ucOrientation = UCOrientation.LANDSCAPE;

			// A value other than supportable or unsupported leaves the feature off.
			if ("supportable".equals(mUCRechargeHistory)) {
				isQueryRecharge = true;
			} else if ("unsupported".equals(mUCRechargeHistory)) {
				isQueryRecharge = false;
			}
			if ("supportable".equals(mUCSwitchAccount)) {
				isSwitchAccount = true;
			} else if ("unsupported".equals(mUCSwitchAccount)) {
				isSwitchAccount = false;
			}

			// Orientation stays landscape when the app reports neither landscape nor portrait.
			if ("landscape".equals(PluginHelper
					.getApplicationOrientation())) {
				ucOrientation = UCOrientation.LANDSCAPE;
			} else if ("portrait".equals(PluginHelper
					.getApplicationOrientation())) {
				ucOrientation = UCOrientation.PORTRAIT;
			}

			// UCGameTag is optional, but all five of these keys must be present; the flag is
			// cleared so a later call can try again.
			if (mUCCpID == null || mUCGameID == null || mUCSeverId == null
					|| mUCRechargeHistory == null || mUCSwitchAccount == null) {
				LogD("DeveloperInfo something is null.");
				mIsInited = false;
				return false;
			} else {

				// The three ids are parsed as decimal integers before the SDK is touched.
				int gameId = Integer.parseInt(mUCGameID);
				int cpId = Integer.parseInt(mUCCpID);
				int serverId = Integer.parseInt(mUCSeverId);
				GameParamInfo gpi = new GameParamInfo();
				gpi.setCpId(cpId);
				gpi.setGameId(gameId);
				gpi.setServerId(serverId);

				// 设置SDK是否支持查询充值历史
				gpi.setEnablePayHistory(isQueryRecharge);
				// 是否支持切换用户
				gpi.setEnableUserChange(isSwitchAccount);
				// 游戏支持的旋转方向 UCOrientation.PORTRAIT(竖屏) / LANDSCAPE(横屏)
				gpi.setOrientation(ucOrientation);
				// The intent is read before the activity is finished, and its data string goes to
				// the SDK as pullup_info; it is null when the intent carries no data.
				Intent intent = MyActivity.instance
						.getMyIntent();
				MyActivity.instance.finish();
				String pullupInfo = intent.getDataString();
				SDKParams sdkParams = new SDKParams();
				sdkParams.put("gameParams", gpi);
				sdkParams.put("pullup_info", pullupInfo);

				try {
					// 监听SDK回调事件
					receiver = new SDKEventReceiver() {
						// 初始化成功回调
						@Subscribe(event = 1)
						private void onInitSucc() {
							mIsInited = true;
							listener.onSuccessed(UserWrapper.ACTION_RET_INIT_SUCCESS, "init success");
						}

						// 初始化失败回调
						@Subscribe(event = 2)
						private void onInitFailed(String data) {
							mIsInited = false;
							listener.onFailed(UserWrapper.ACTION_RET_INIT_FAIL, data);
						}

						// 登录成功回调
						@Subscribe(event = 4)
						private void onLoginSucc(String sid) {
							LogD("login succ");
							// The sid from the SDK is traded for the user id through
							// getAccessToken, and results go to the listener set by the latest
							// userLogin, not to the init listener.
							getAccessToken(act, getInfo(sid), loginListener);
						}

						// 登录失败回调
						@Subscribe(event = 5)
						private void onLoginFailed(String desc) {
							LogD("login fail;" + desc);
							mIsLogined = false;
							loginListener.onFailed(UserWrapper.ACTION_RET_LOGIN_FAIL, desc);
						}

						// 注销完成回调
						@Subscribe(event = 13)
						private void onLogoutSucc() {
							// 注销成功
							LogD("logout succ");
							mIsLogined = false;
							mUserAdapter
									.actionResult(UserWrapper.ACTION_RET_LOGOUT_SUCCESS, "logout success");
						}

						// 注销失败回调
						@Subscribe(event = 14)
						private void onLogoutFailed() {
							LogD("logout failed");
							mUserAdapter.actionResult(UserWrapper.ACTION_RET_LOGOUT_FAIL, "logout fail"
									);
						}

						// 退出回调
						@Subscribe(event = 15)
						private void onExit(String desc) {
							LogD(desc);
							mUserAdapter.actionResult(UserWrapper.ACTION_RET_EXIT_PAGE, "SDK_EXIT");
						}

						// 取消退出回调
						@Subscribe(event = 16)
						private void onExitCanceled(String desc) {
							LogD(desc);
						}

						// 下单成功回调
						@Subscribe(event = 7)
						private void onCreateOrderSucc(OrderInfo orderInfo) {
							if (orderInfo != null) {
								String txt = orderInfo.getOrderAmount() + ","
										+ orderInfo.getOrderId() + ","
										+ orderInfo.getPayWay();
								LogD("充值成功: " + txt + "\n");
								paySuccess = true;
							} else {
								LogD("orderInfo is null");
							}
						}

						// 退出支付界面回调
						@Subscribe(event = 8)
						private void onPayUserExit(OrderInfo orderInfo) {
							if (orderInfo != null) {
								String txt = orderInfo.getOrderAmount() + ","
										+ orderInfo.getOrderId() + ","
										+ orderInfo.getPayWay();
								LogD("充值结束: " + txt + "\n");
							}
							if (paySuccess) {
								paySuccess = false;
								// Example: an order created (event 7) and then the pay screen
								// closed (event 8) gives PAYRESULT_SUCCESS once; closing the
								// screen again without a new order gives PAYRESULT_FAIL.
								mIAPAdapter.payResult(IAPWrapper.PAYRESULT_SUCCESS,
										"pay success");
							} else {
								mIAPAdapter.payResult(IAPWrapper.PAYRESULT_FAIL,
										"pay fail");
							}
						}
					};

					// The receiver is registered before initSdk so the init events have a
					// receiver.
					UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
					UCGameSdk.defaultSdk().initSdk((Activity) act, sdkParams);
					setActivityCallback();
				} catch (Exception e) {
					LogE("init failed ", e);
					mIsInited = false;
				}
				// If initSdk returned without throwing, the flag is still true here, even though
				// the SDK has not yet reported success or failure.
				ret = mIsInited;
			}

		}
		return ret;
	}

	public boolean isInited() {
		return mIsInited;
	}

	public void userLogin(final Context act, final ILoginCallback listener) {
		try {
			loginListener = listener;
			// The login uses the context saved by initSDK rather than act, and its result arrives
			// later through the login events.
			UCGameSdk.defaultSdk().login((Activity) mContext, null);
		} catch (AliLackActivityException e) {
			LogE("AliLackActivityException", e);
			listener.onFailed(UserWrapper.ACTION_RET_LOGIN_FAIL, e.getMessage());
		} catch (AliNotInitException e) {
			LogE("AliNotInitException", e);
			listener.onFailed(UserWrapper.ACTION_RET_LOGIN_FAIL, e.getMessage());
		}
	}

	public void setLogined(boolean value) {
		this.mIsLogined = value;
	}

	public void setIsInited(boolean IsInited) {
		this.mIsInited = IsInited;
	}

	public boolean isLogined() {
		return mIsLogined;
	}

	public String getUserID() {
		return mUid;
	}

	public String getSDKVersion() {
		return SDK_VERSION;
	}

	public String getPluginVersion() {
		return PLUGIN_VERSION;
	}

	public String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * Success needs status equal to ok: the uid is taken from common.uid, and ext goes to the
	 * listener. Any other status reads error_no and error from data. A reply that is not valid
	 * JSON, or that lacks these objects, ends in a login failure.
	 */
	private void getAccessToken(Context context,
			Hashtable<String, String> info, final ILoginCallback listener) {
		LogD("getAccessTokenParams:" + info.keySet().toString());

		UserWrapper.getAccessToken(context, info, new SdkHttpListener() {

			@Override
			public void onResponse(String response) {
				LogD("getAccessToken response:" + response);

				try {
					JSONObject json = new JSONObject(response);
					if (json.getString("status").equals("ok")) {
						mIsLogined = true;
						mUid = json.getJSONObject("common").optString("uid");
						String ext = json.optString("ext");
						if (ext == null)
							ext = "";
						listener.onSuccessed(UserWrapper.ACTION_RET_LOGIN_SUCCESS, ext);
					} else {
						mIsLogined = false;
						String errorCode = json.getJSONObject("data")
								.optString("error_no");
						String error = json.getJSONObject("data").optString(
								"error");
						// Example: error_no 10 and error bad sid give the message
						// error_no=10error=bad sid, with no separator between the parts.
						listener.onFailed(UserWrapper.ACTION_RET_LOGIN_FAIL, "error_no=" + errorCode
								+ "error=" + error);
					}

				} catch (JSONException e) {
					LogE("getAccessToken response error", e);
					mIsLogined = false;
					listener.onFailed(UserWrapper.ACTION_RET_LOGIN_FAIL, "getAccessToken response error");
				}
			}

			@Override
			public void onError() {
				mIsLogined = false;
				listener.onFailed(UserWrapper.ACTION_RET_LOGIN_FAIL, "getAccessToken onError");
			}
		});
	}

	/**
	 * Only onDestroy acts: it unregisters the receiver, so later SDK events no longer reach this
	 * instance.
	 */
	private void setActivityCallback() {
		PluginWrapper.setActivityCallback(new IActivityCallback() {

			@Override
			public void onNewIntent(Intent intent) {
			}

			@Override
			public void onResume() {
			}

			@Override
			public void onRestart() {
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
			}

			@Override
			public void onStop() {
			}

			@Override
			public void onDestroy() {
				UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
				receiver = null;
			}

			@Override
			public void onPause() {
			}
		});
	}

	/**
	 * Builds the access-token request: channel uc, plugin id 6, the SDK sid, the debug flag as
	 * true or false, and ver=new only when UCGameTag was new.
	 */
	private Hashtable<String, String> getInfo(String sid) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("channel", CHANNEL);
		info.put("plugin_id", getPluginId());
		info.put("sid", sid);

		info.put("isDebug", String.valueOf(mIsDebug));

		if (isGameTag) {
			info.put("ver", "new");
		}
		return info;
	}

	/**
	 * A null exception logs the message alone.
	 */
	protected void LogE(String msg, Exception e) {
		if (e == null)
			PluginHelper.LogE(LOG_TAG, msg);
		else
			PluginHelper.LogE(LOG_TAG, msg, e);
	}

	/**
	 * A logging failure is passed to LogE instead of being thrown to the caller.
	 */
	protected void LogD(String msg) {
		try {
			PluginHelper.LogD(LOG_TAG, msg);
		} catch (Exception e) {
			LogE("LogD error", e);
		}
	}

	public String getmUCSeverId() {
		return mUCSeverId;
	}

	public boolean isPaySuccess() {
		return paySuccess;
	}

	public void setPaySuccess(boolean paySuccess) {
		this.paySuccess = paySuccess;
	}

}
