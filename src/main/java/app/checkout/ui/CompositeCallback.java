/*
 * Holds an owner, a target and a flag so that one object can serve three unrelated callback roles,
 * each reading the two Object fields as different types. As a track-candidate factory they are a
 * MediaTrackSelector and SelectorParameters. As an action callback they are a BaseListFragment and
 * a View, and as a task continuation a Context and an Intent. An instance works only in the role
 * whose casts its fields satisfy; the other roles throw ClassCastException.
 */
package app.checkout.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.h_2;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.model.CategoryItem;
import com.belrito.base.service.SearchQueryBuilder;
import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.AppUtils;
import io.realm.Realm;
import data.ProductQueries;
import collect.ArraySeq;
import collect.Capacity;
import collect.Checks;
import collect.ImmutableSeq;
import collect.SeqIterator;
import tracks.TrackGroupInfo;
import trackselection.MediaTrackSelector;
import trackselection.SelectorCheck;
import trackselection.SelectorParameters;
import trackselection.TrackCandidate;
import trackselection.TrackCandidateFactory;

import java.util.Arrays;

public final class CompositeCallback implements ActionCallback, TrackCandidateFactory, Continuation {
    public final Object owner;
    public final Object target;
    public final boolean flag;

    public CompositeCallback(Object owner, Object target, boolean flag) {
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Builds one TrackCandidate per track in the group, pairing track i with supportFlags[i], so
     * supportFlags needs at least trackGroup.length entries. All candidates share one
     * SelectorCheck made from the selector. The array starts with 4 slots and grows through
     * Capacity.expand when full, so a fifth track triggers the first growth. An empty group gives
     * a sequence of size 0.
     */
    @Override
    public ImmutableSeq createCandidates(int rendererIndex, TrackGroupInfo trackGroup, int[] supportFlags) {
        MediaTrackSelector selector = (MediaTrackSelector) this.owner;
        selector.getClass();
        SelectorCheck check = new SelectorCheck(selector);
        SeqIterator emptyIterator = ArraySeq.EMPTY_ITERATOR;
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] elements = new Object[4];
        int writeIndex = 0;
        int size = 0;
        for (int index = 0; index < trackGroup.length; index++) {
            int support = supportFlags[index];
            SelectorParameters parameters = (SelectorParameters) this.target;
            TrackCandidate candidate = new TrackCandidate(rendererIndex, trackGroup, index, parameters, support, this.flag, check);
            int required = size + 1;
            if (elements.length < required) {
                elements = Arrays.copyOf(elements, Capacity.expand(elements.length, required));
            } else if (false) {
                elements = (Object[]) elements.clone();
            }
            size++;
            elements[writeIndex] = candidate;
            writeIndex++;
        }
        // Only the first size slots hold candidates; any slots beyond are spare capacity.
        return ArraySeq.of(size, elements);
    }

    /**
     * On success, hides the target view and reloads products for the fragment's stored category.
     * The query is built from the category's name, the fragment's sort key and page index, and the
     * app page size, and flag passes through to loadProducts. A failure does nothing, and so does
     * a category id with no stored category.
     */
    @Override // com.belrito.base.util.ActionCallback
    public void onComplete(boolean success) {
        BaseListFragment baseListFragment = (BaseListFragment) this.owner;
        if (success) {
            View view = (View) this.target;
            view.setVisibility(View.GONE);
            CategoryItem categoryItem = ProductQueries.findCategory(Realm.getDefaultInstance(), baseListFragment.categoryId);
            if (categoryItem != null) {
                String name = categoryItem.realmGet$name();
                String query = SearchQueryBuilder.buildQuery(name, baseListFragment.sortKey, baseListFragment.pageIndex, AppUtils.getPageSize());
                baseListFragment.loadProducts(view, this.flag, query);
            }
        }
    }

    /**
     * Passes the task through unchanged unless the platform is at least Android O and the task's
     * Integer result equals 402. Only then does it call h_2.a with the owner as Context, the
     * target as Intent and the flag, and return that task continued with the two given arguments.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        if (!PlatformVersion.isAtLeastO() || ((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        return h_2.a((Context) this.owner, (Intent) this.target, this.flag).continueWith(new androidx.arch.core.executor.a_2(2), new androidx.constraintlayout.core.state.b(6));
    }
}
