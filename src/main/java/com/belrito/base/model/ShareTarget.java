package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The shop's social-media bar: its accounts and the items read for it. */
public class ShareTarget extends RealmObject {
    @PrimaryKey
    public int id;
    public RealmList<String> items = new RealmList<>();
}
