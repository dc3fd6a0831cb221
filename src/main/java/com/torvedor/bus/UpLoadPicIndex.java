/*
 * Wraps one message string, passed to its only constructor, with no logic.
 */
package com.torvedor.bus;

public class UpLoadPicIndex {

    public String msg;

    public UpLoadPicIndex(String msg) {
        this.msg = msg;
    }
}
