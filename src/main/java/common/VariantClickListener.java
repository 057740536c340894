/*
 * Acts only for kind 11: value is taken as a SizeChartInfo, and its url and title go as extras to
 * SizeGuideActivity. Any other kind makes the click do nothing.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.SizeGuideActivity;

import sizechart.SizeChartInfo;

/** Clicks of the product page's variant area: 11 opens the size chart's page. */
public final class VariantClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final Object value;

    public VariantClickListener(int kind, Activity activity, Object value) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        if (kind == 11) {
            // value must be a SizeChartInfo when kind is 11, or this cast throws.
            SizeChartInfo sizeChart = (SizeChartInfo) value;
            Intent intent = new Intent(activity, SizeGuideActivity.class);
            intent.putExtra("url", sizeChart.getUrl());
            intent.putExtra("title", sizeChart.getTitle());
            activity.startActivity(intent);
        }
    }
}
