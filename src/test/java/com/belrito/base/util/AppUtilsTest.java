package com.belrito.base.util;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppUtilsTest {

    private static String missingScreen(Runnable lookup) {
        return assertThrows(IllegalStateException.class, lookup::run).getMessage();
    }

    @Test
    public void screenNamesResolveToTheThemesScreenOrTheCommonOne() {
        assertTrue(missingScreen(() -> AppUtils.getActivityClass("productDetail", true))
                .endsWith("com.belrito.theme3.activity.Theme3ProductDetailActivity"));
        assertTrue(missingScreen(() -> AppUtils.getActivityClass("basket", false))
                .endsWith("com.belrito.base.activity.CommonBasketActivity"));
        assertTrue(missingScreen(() -> AppUtils.createFragment("order", false, null))
                .endsWith("com.belrito.base.fragment.CommonOrderFragment"));
    }
}
