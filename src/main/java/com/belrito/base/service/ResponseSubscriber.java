/*
 * Turns the result of a blog-articles query into a callback answer. invoke reads data.blog, then
 * walks blog.articles.nodes, building one Article per node from its id, title and handle. It
 * forwards the pageInfo values untouched, so the caller can ask for the next page with the cursor.
 */
package com.belrito.base.service;

import com.belrito.base.model.Article;

import graphql.ResponseNode;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import storefront.RootQuery;

/**
 * A blog's page of articles (BlogArticlesQuery 1) handed to a result callback as [the articles, the
 * page's end cursor, whether a next page exists]; an unknown blog or a failed call fails.
 */
public final class ResponseSubscriber implements Function1<ServiceResult, Unit> {
    public final CallbackWrapper callback;
    public final RootQuery query;

    public ResponseSubscriber(CallbackWrapper callback, RootQuery query) {
        this.callback = callback;
        this.query = query;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        ResponseNode data = ProductService.data(result);
        ResponseNode blog = data == null ? null : (ResponseNode) data.get("blog");
        // A missing data node and a missing blog both end here, answering with an empty array and
        // false.
        if (blog == null) {
            callback.onResult(new Object[0], false);
            return Unit.INSTANCE;
        }
        ResponseNode articles = (ResponseNode) blog.get("articles");
        RealmList<Article> posts = new RealmList<>();
        for (Object item : (java.util.List<?>) articles.get("nodes")) {
            ResponseNode node = (ResponseNode) item;
            Article article = new Article();
            // String.valueOf keeps the id a string whatever type the node holds; a null id becomes
            // the text "null".
            article.id = String.valueOf(node.get("id"));
            article.title = (String) node.get("title");
            article.handle = (String) node.get("handle");
            posts.add(article);
        }
        ResponseNode pageInfo = (ResponseNode) articles.get("pageInfo");
        callback.onResult(new Object[] {posts, pageInfo.get("endCursor"), pageInfo.get("hasNextPage")}, true);
        return Unit.INSTANCE;
    }
}
