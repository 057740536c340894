package com.belrito.base.service;

import com.belrito.base.util.AppActionCallback;

/**
 * The end of a start-up load: 0 the collections, 3 the products, each then off the loader's
 * running list; 1 the save of a fetched collection, passed on to the action callback it wraps.
 */
public class LoadCallback implements AppActionCallback, CallbackWrapper {
    public final Object target;
    public final int kind;

    public LoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success) {
        // Here target is a ShowcaseService. In the other onResult it is an AppActionCallback.
        ShowcaseService service = (ShowcaseService) target;
        // Every kind but 0 removes "needProducts". The step is removed before checkCompletion so
        // the start-up can finish once none are left.
        service.runningServices.remove(kind == 0 ? "needCollection" : "needProducts");
        service.checkCompletion();
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        ((AppActionCallback) target).onResult(success);
    }
}
