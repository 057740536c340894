/*
 * Looks up blogs and articles with asynchronous Storefront queries built by
 * ProductService.fieldQuery and sent through the application's graph client. Each enqueued handler
 * unpacks the response and passes results plus a success flag to the caller's callback. fetchBlog
 * either confirms a blog or searches its articles for a handle and returns the match's id, which
 * fetchArticle can then load by node id.
 */
package com.belrito.base.service;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Article;

import graphql.ResponseNode;
import kotlin.Unit;
import storefront.RootQuery;

import java.util.ArrayList;
import java.util.List;

/** The store's blogs and articles (Storefront API). */
public final class BlogService {
    /**
     * Both queries select these fields, so article() can read the same keys from either response.
     */
    private static final String ARTICLE_FIELDS = "{id,handle,title,contentHtml,onlineStoreUrl}";

    private BlogService() {
    }

    /**
     * The blog of a handle: without an article handle the callback has [blog handle, blog title],
     * with one [the article's id]; an unknown blog or article gives false.
     */
    public static void fetchBlog(String blogHandle, String articleHandle, ServiceCallback callback) {
        // Only the first 250 articles are fetched, so an article past that point is reported as
        // not found.
        RootQuery query = ProductService.fieldQuery("blog", "handle", blogHandle, "{id,handle,title,articles(first:250){nodes" + ARTICLE_FIELDS + "}}");
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            ResponseNode data = ProductService.data(result);
            // A missing data node is treated the same as an unknown blog.
            ResponseNode blog = data == null ? null : (ResponseNode) data.get("blog");
            if (blog == null) {
                callback.onResult(new Object[0], false);
            } else if (articleHandle == null) {
                callback.onResult(new Object[] {blog.get("handle"), blog.get("title")}, true);
            } else {
                Article article = find(articles(blog), articleHandle);
                // When no handle matches, the callback gets an empty array and false.
                callback.onResult(article == null ? new Object[0] : new Object[] {article.id}, article != null);
            }
            // The handler is a Kotlin function, so it must return Unit.
            return Unit.INSTANCE;
        });
    }

    /** The article with this id: the callback has [Article]. */
    public static void fetchArticle(String articleId, ResultCallback callback) {
        RootQuery query = ProductService.fieldQuery("node", "id", articleId, "{... on Article" + ARTICLE_FIELDS + "}");
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            ResponseNode data = ProductService.data(result);
            ResponseNode node = data == null ? null : (ResponseNode) data.get("node");
            // An id that resolves to no node gives an empty array and false.
            callback.onResult(node == null ? new Object[0] : new Object[] {article(node)}, node != null);
            return Unit.INSTANCE;
        });
    }

    private static List<Article> articles(ResponseNode blog) {
        List<Article> articles = new ArrayList<>();
        for (Object node : (List<?>) ((ResponseNode) blog.get("articles")).get("nodes")) {
            articles.add(article((ResponseNode) node));
        }
        return articles;
    }

    private static Article article(ResponseNode node) {
        Article article = new Article();
        // String.valueOf turns a missing value into the text "null", while the casts for title and
        // handle keep null.
        article.id = String.valueOf(node.get("id"));
        article.title = (String) node.get("title");
        article.contentHtml = String.valueOf(node.get("contentHtml"));
        article.url = String.valueOf(node.get("onlineStoreUrl"));
        article.handle = (String) node.get("handle");
        return article;
    }

    private static Article find(List<Article> articles, String handle) {
        for (Article article : articles) {
            // Calling equals on the requested handle means an article with a null handle simply
            // doesn't match.
            if (handle.equals(article.handle)) {
                return article;
            }
        }
        return null;
    }
}
