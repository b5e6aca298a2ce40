/*
 * Subclasses ListView, forwarding the standard constructors and adding one that needs no
 * arguments.
 */
package com.gallaren.java.uikit.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.gallaren.mapping.utils.GenericMainContext;

public class MACListView extends ListView {

    public MACListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MACListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MACListView(Context context) {
        super(context);
    }

/**
 * Takes its context from the static GenericMainContext.sharedContext, which must already hold one
 * when this runs.
 */
public MACListView(){
    super(GenericMainContext.sharedContext);
}
}
