// Stand-in for the Alibaba security guard's JAQException (not served).
package com.alibaba.wireless.security.jaq;

public class JAQException extends Exception {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
