/*
 * Stand-in for the UC game SDK's screen orientation (outside code).
 */
package cn.uc.gamesdk.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
