package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.R;

import app.tasks.SwitchClickListener;
import com.belrito.base.model.Article;
import com.belrito.base.service.BlogService;

import java.util.List;

/** A blog ("blogId", "blogName"): the titles of its articles, each opening the article. */
public class CommonBlogActivity extends BelritoBaseActivity {
    public LinearLayout articleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        setTitle(getIntent().getStringExtra("blogName"));
        articleList = findViewById(R.id.articleList);
        findViewById(R.id.backButton).setOnClickListener(new SwitchClickListener(this, 20));
        BlogService.fetchArticles(getIntent().getStringExtra("blogId"), (results, success) -> runOnUiThread(() -> {
            for (Object item : (List<?>) results[0]) {
                Article article = (Article) item;
                TextView row = new TextView(this);
                row.setText(article.title);
                row.setPadding(0, 12, 0, 12);
                row.setOnClickListener(view -> startActivity(new Intent(this, BlogArticleDetailActivity.class).putExtra("articleId", article.id)));
                articleList.addView(row);
            }
        }));
    }
}
