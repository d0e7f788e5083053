/*
 * Groups a list of Storeoperate entries with one styled text. The list getter substitutes an empty
 * list for null, while the styled text is returned as stored and may be null.
 */
package com.telveto.salesman.model.bean.store;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class StoreoperateBean
{
    private List<Storeoperate> list;
    private SpannableStringBuilder signInfo;

    public List<Storeoperate> getList()
    {
        // The substitute list is new on each call and is not kept, so items added to it are not
        // saved; call setList to store a list.
        return list == null ? new ArrayList<>() : list;
    }

    public SpannableStringBuilder getSignInfo()
    {
        return signInfo;
    }

    public void setList(List<Storeoperate> list)
    {
        this.list = list;
    }

    public void setSignInfo(SpannableStringBuilder signInfo)
    {
        this.signInfo = signInfo;
    }
}
