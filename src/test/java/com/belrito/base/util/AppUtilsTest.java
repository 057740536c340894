package com.belrito.base.util;

import static org.junit.Assert.assertEquals;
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
        assertEquals(com.belrito.base.activity.CommonBasketActivity.class, AppUtils.getActivityClass("basket", false));
        assertTrue(missingScreen(() -> AppUtils.createFragment("search", false, null))
                .endsWith("com.belrito.base.fragment.CommonSearchFragment"));
    }
}
