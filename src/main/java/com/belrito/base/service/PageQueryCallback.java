package com.belrito.base.service;

import androidx.work.impl.TaskDispatchRunnable;

import com.belrito.base.util.ModelConverter;

import graphql.ResponseNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import shopify.ShopifyPage;

/**
 * The Storefront answer of a page by handle (kind 2): the page is saved (TaskDispatchRunnable 26),
 * then the poster has it;
 * an unknown handle or a failed call gives the poster nothing and false.
 */
public final class PageQueryCallback implements Function1<ServiceResult, Unit> {
    public final UiThreadPoster poster;
    public final int kind;

    public PageQueryCallback(UiThreadPoster poster, int kind) {
        this.poster = poster;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        ResponseNode data = ProductService.data(result);
        // No data, a GraphQL error and an unknown handle all end as null here.
        ShopifyPage node = data == null ? null : (ShopifyPage) data.get("page");
        if (node == null) {
            poster.postToUiThread(new Object[0], false);
        } else {
            // The poster's method serves as the result callback, so the saved page is posted the
            // same way as a failure.
            ResultCallback handOn = poster::postToUiThread;
            new TaskDispatchRunnable(26, ModelConverter.toPage(node, true), handOn).run();
        }
        return Unit.INSTANCE;
    }
}
