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
        assertEquals(com.belrito.theme3.activity.Theme3ProductDetailActivity.class,
                AppUtils.getActivityClass("productDetail", true));
        assertEquals(com.belrito.base.activity.CommonBasketActivity.class, AppUtils.getActivityClass("basket", false));
        assertTrue(missingScreen(() -> AppUtils.createFragment("search", false, null))
                .endsWith("com.belrito.base.fragment.CommonSearchFragment"));
    }
}
