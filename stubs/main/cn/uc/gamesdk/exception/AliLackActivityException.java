/*
 * Stand-in for the UC game SDK's AliLackActivityException (outside code).
 */
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException(String message) {
        super(message);
    }
}
