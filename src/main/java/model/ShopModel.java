package model;

/** The shop's chat session: the service task that keeps it open. */
public class ShopModel {
    public Object serviceTask;
}
