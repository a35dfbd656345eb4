/*
 * Contract for analytics plugins: sessions, error logging, plain and timed events, debug and
 * session settings, and version queries. PluginType is an interface constant, so every implementer
 * shares the value 1.
 */
package com.game.framework;

import java.util.Hashtable;

public interface InterfaceAnalytics {
    public int PluginType = 1;

    void startSession();

    void logError(String errorId, String message);

    void stopSession();

    void logEvent(String eventId, Hashtable<String, String> paramMap);

    void logEvent(String eventId);

    void logTimedEventBegin(String eventId);

    void logTimedEventEnd(String eventId);

    void setDebugMode(boolean debug);

    void setSessionContinueMillis(int millis);

    void setCaptureUncaughtException(boolean enabled);

    String getPluginVersion();

    String getSDKVersion();
}
