/*
 * Stand-in for the UC game SDK's event receiver (outside code): subclasses mark their handlers with
 * @Subscribe(event = N).
 */
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
