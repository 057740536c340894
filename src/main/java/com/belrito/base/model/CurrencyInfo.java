package com.belrito.base.model;

/** A currency the shopper can pay in: its code ("EUR") and symbol ("€"). */
public class CurrencyInfo {
    public String code;
    public String symbol;
}
