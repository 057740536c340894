package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.model.Article;
import com.belrito.base.service.BlogService;

/** A blog article ("articleId"): its title and content, with back, basket and open in the browser. */
public class BlogArticleDetailActivity extends BelritoBaseActivity {
    public Article article;
    public TextView titleText;
    public WebView webView;
    /** Store links the app lacks a screen for, loaded in the page and not routed again. */
    public final java.util.ArrayList<String> visitedUrls = new java.util.ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_article);
        titleText = findViewById(R.id.titleText);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new app.tasks.ContextualWebViewClient(this, 6));
        findViewById(R.id.backButton).setOnClickListener(new BlogArticleClickListener(this, 0));
        findViewById(R.id.basketButton).setOnClickListener(new BlogArticleClickListener(this, 1));
        findViewById(R.id.browserButton).setOnClickListener(new BlogArticleClickListener(this, 2));
        // The article is fetched away from the main thread, and the callback moves to the UI
        // thread before touching any view. On failure nothing is shown and article stays null.
        BlogService.fetchArticle(getIntent().getStringExtra("articleId"), (results, success) -> runOnUiThread(() -> {
            if (success) {
                // results[0] is read only when success is true.
                article = (Article) results[0];
                titleText.setText(article.title);
                // The content is given as HTML in UTF-8 and shown in the web view.
                webView.loadData(article.contentHtml, "text/html", "UTF-8");
            }
        }));
    }
}
