package com.belrito.base.model;

/** A country the store sells to: its ISO code, name and currency. */
public class CountryInfo {
    public String code;
    public String name;
    /**
     * The country's currency, with its code and symbol.
     */
    public CurrencyInfo currency;
}
