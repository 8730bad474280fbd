/*
 * Checked exception for network failures, offering message-only, cause-only and message-plus-cause
 * constructors.
 */
package com.garvavio.mobile.score.network;

public class NetworkException  extends Exception {

    private static final long serialVersionUID = -2505927758876618296L;
    
    public NetworkException(String message) {
        super(message);
    }
    
    public NetworkException(String message, Throwable e) {
        super(message, e);
    }
    
    public NetworkException(Throwable e) {
        super(e);
    }
    
}
