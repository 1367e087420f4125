/*
 * Fixed integer ids naming the binding variables; zero stands for all.
 */
package com.dradarix.fuquan;

public class BR {
    public static final int _all = 0;

    public static final int good = 1;

    public static final int clickListener = 2;

    public static final int pageTipBean = 3;

}
