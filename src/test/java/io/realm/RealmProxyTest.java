/*
 * Checks that AppliedGiftCardModel, RealmInt and ProductMedia objects copied into the default
 * Realm are read back as their generated proxy classes, that a second upsert with the same code
 * replaces the stored row, and that a detached copy stops following the stored object. Before each
 * test a write transaction is opened on the default Realm, and after it the transaction is
 * committed if still open and the Realm closed. Two tests commit early so that they can assert how
 * writes outside a transaction fail.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.belrito.base.model.AppliedGiftCardModel;
import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.RealmInt;

import io.realm.internal.A_2;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RealmProxyTest {
    private Realm realm;

    @Before
    public void openTransaction() {
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
    }

    @After
    public void close() {
        // Two tests commit their own transaction, and committing when none is open would throw, so
        // this check is needed.
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Builds an unmanaged card; copyToRealmOrUpdate then inserts it or overwrites the stored card
     * with the same code.
     */
    private static AppliedGiftCardModel giftCard(String code, String id, String last4Char) {
        AppliedGiftCardModel card = new AppliedGiftCardModel();
        card.setCode(code);
        card.realmSet$id(id);
        card.setLast4Char(last4Char);
        return card;
    }

    @Test
    public void giftCardWithTheSameCodeUpdatesTheStoredRow() {
        AppliedGiftCardModel first = realm.copyToRealmOrUpdate(giftCard("GIFT-UPSERT", "1", "1111"));
        AppliedGiftCardModel second = realm.copyToRealmOrUpdate(giftCard("GIFT-UPSERT", "2", "2222"));
        // After this commit no transaction is open until the after-method runs.
        realm.commitTransaction();

        List<AppliedGiftCardModel> stored =
            realm.where(AppliedGiftCardModel.class).equalTo("code", "GIFT-UPSERT").findAll();
        assertEquals(1, stored.size());
        assertTrue(stored.get(0) instanceof AppliedGiftCardModelRealmProxy);
        assertEquals("2", stored.get(0).realmGet$id());
        // first came from the first upsert yet reads 2222, because both references point at one
        // row, as the equal object keys below show.
        assertEquals("2222", first.getLast4Char());
        assertEquals(((A_2) first).j1().c.getObjectKey(), ((A_2) second).j1().c.getObjectKey());
        // The code is the primary key: a stored card's code cannot change.
        assertThrows(IllegalStateException.class, () -> second.setCode("GIFT-OTHER"));
    }

    @Test
    public void realmIntAndProductMediaAreCopiedInAndReadBack() {
        RealmInt number = new RealmInt();
        number.setVal(4242);
        RealmInt managedNumber = realm.copyToRealmOrUpdate(number);
        ProductMedia media = new ProductMedia();
        media.realmSet$id("media-read-back");
        media.setKey("Size");
        realm.copyToRealmOrUpdate(media);
        realm.commitTransaction();

        assertTrue(managedNumber instanceof RealmIntRealmProxy);
        // Querying by the value 4242 reads the number back from storage instead of from
        // managedNumber.
        assertEquals(4242, realm.where(RealmInt.class).equalTo("val", 4242).findFirst().getVal());
        ProductMedia read = realm.where(ProductMedia.class).equalTo("id", "media-read-back").findFirst();
        assertTrue(read instanceof ProductMediaRealmProxy);
        assertEquals("Size", read.getKey());
        assertNull(read.getValue());
        // A stored object is written only inside a transaction.
        assertThrows(IllegalStateException.class, () -> read.setValue("M"));
    }

    @Test
    public void detachedCopyIsIndependentOfTheStoredOne() {
        AppliedGiftCardModel managed = realm.copyToRealmOrUpdate(giftCard("GIFT-DETACHED", "7", "7777"));
        AppliedGiftCardModel detached = AppliedGiftCardModelRealmProxy.U1(managed, new HashMap<>());

        assertFalse(detached instanceof A_2);
        assertEquals("GIFT-DETACHED", detached.getCode());
        detached.setLast4Char("0000");
        // The managed write happens inside the transaction opened before the test, which is still
        // open, so it succeeds and the query below sees it.
        managed.setLast4Char("9999");
        assertEquals("0000", detached.getLast4Char());
        assertEquals("9999",
            realm.where(AppliedGiftCardModel.class).equalTo("code", "GIFT-DETACHED").findFirst().getLast4Char());
    }
}
