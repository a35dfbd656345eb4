/*
 * Stand-in for the UC game SDK's AliNotInitException (outside code).
 */
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
