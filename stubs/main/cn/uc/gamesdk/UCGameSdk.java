/*
 * Stand-in for the UC game SDK (outside sign-in and payment service, not this project's): only the
 * members that the project calls. It keeps the SDK's init and login state and answers with events
 * that reach each registered receiver's @Subscribe(event = N) methods, private ones too, posted on
 * the main looper. Billing answers unpaid; only a test's own call to answerPaid makes it answer
 * paid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

public class UCGameSdk {
    private static final UCGameSdk sInstance = new UCGameSdk();
    private final ArrayList<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
    private boolean inited = false;
    private boolean logined = false;
    private boolean paid = false;
    private SDKParams lastParams = null;

    public static UCGameSdk defaultSdk() {
        return sInstance;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    /** A new init starts a new session: nobody is logged in and billing answers unpaid. */
    public void initSdk(Activity activity, SDKParams params) {
        logined = false;
        paid = false;
        inited = params.get("gameParams") != null;
        if (inited) {
            send(1);
        } else {
            send(2, "gameParams is missing");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        logined = true;
        send(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (logined) {
            logined = false;
            send(13);
        } else {
            send(14);
        }
    }

    public void exit(Activity activity, SDKParams params) {
        send(15, "exit confirmed");
    }

    /** Answers the pay screen closing (8); only when answerPaid(true) was called, a created order (7) first. */
    public void pay(Activity activity, SDKParams params) {
        lastParams = params;
        OrderInfo order = new OrderInfo((String) params.get("cpOrderId"), (String) params.get("amount"), "stub");
        if (paid) {
            send(7, order);
        }
        send(8, order);
    }

    /** For tests only: whether pay answers paid, until the next init. */
    public void answerPaid(boolean value) {
        paid = value;
    }

    public void submitRoleData(Activity activity, SDKParams params) {
        lastParams = params;
    }

    /** What the last pay or submitRoleData call was given. */
    public SDKParams getLastParams() {
        return lastParams;
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (!inited) {
            throw new AliNotInitException("the SDK is not inited");
        }
        if (activity == null) {
            throw new AliLackActivityException("no activity");
        }
    }

    private void send(final int event, final Object... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
                    for (Method m : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = m.getAnnotation(Subscribe.class);
                        if (subscribe != null && subscribe.event() == event) {
                            try {
                                m.setAccessible(true);
                                m.invoke(receiver, m.getParameterTypes().length == 0 ? new Object[0] : args);
                            } catch (ReflectiveOperationException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
    }
}
