/*
 * Holds a layout resource, an integer type code and an Object-to-Boolean function, all set once in
 * the constructor and read only through package-private getters.
 */
package com.obvezo.rxstickyheaderadapter;

import androidx.annotation.LayoutRes;

import rx.functions.Func1;

public class ViewTypeInfo {
    private @LayoutRes int layoutRes;
    private int type;
    private Func1<Object, Boolean> typeDetectFunc;

    public ViewTypeInfo (@LayoutRes int layoutRes, int type, Func1<Object, Boolean> typeDetectFunc) {
        this.layoutRes = layoutRes;
        this.type = type;
        this.typeDetectFunc = typeDetectFunc;
    }

    int getLayoutRes() {
        return layoutRes;
    }

    int getType() {
        return type;
    }

    Func1<Object, Boolean> getTypeDetectFunc() {
        return typeDetectFunc;
    }
}
