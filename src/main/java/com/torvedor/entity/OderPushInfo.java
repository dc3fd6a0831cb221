/*
 * Groups a list of OderPush entries with an acceptNums count; both are stored as given, so the
 * count is not derived from the list's size.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class OderPushInfo extends ParentEntity implements Serializable {

    int acceptNums;

    ArrayList<OderPush> data;

    public ArrayList<OderPush> getData() {
        return data;
    }

    public void setData(ArrayList<OderPush> data) {
        this.data = data;
    }

    public int getAcceptNums() {
        return acceptNums;
    }

    public void setAcceptNums(int acceptNums) {
        this.acceptNums = acceptNums;
    }
}
