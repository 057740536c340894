/*
 * Three public static int fields, not final, that code reads through the class name.
 */
package app.listener;

/**
 * String Arrays resource
 */
public abstract class SortListResIds {

    public static int product_collection_sort_list = 2130903046;
    public static int search_sort_list = 2130903048;
    public static int product_sort_list = 2130903047;
}
