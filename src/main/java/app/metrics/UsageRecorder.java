/*
 * Adds one usage sample to running totals and counts kept in a GsonHolder, keyed by a string built
 * from the sample's source and region.
 */
package app.metrics;

import dispatch.ShopUtils;

import integration.Endpoint;

import java.util.HashMap;

public final class UsageRecorder implements listeners.Invocable
{

	public final UsageKey key;

	public final int weight;

	public final long amount;

	public UsageRecorder(final UsageKey key, final int weight, final long amount, final long n) {
		this.key = key;
		this.weight = weight;
		this.amount = amount;
	}

	@Override
	public final void invoke(final Object o) {
		// The argument must be a GsonHolder, or ClassCastException is thrown.
		final GsonHolder holder = (GsonHolder)(ProductModel)o;
		holder.getClass();
		final UsageKey usageKey = this.key;
		final ShopUtils region = usageKey.region;
		// Without a region nothing is recorded.
		if (region != null) {
			final Endpoint sourceKey = usageKey.sourceKey;
			final String buildKey = holder.keyBuilder.buildKey(sourceKey, region);
			final HashMap totals = holder.totalsByKey;
			final Long total = (Long)totals.get(buildKey);
			final HashMap counts = holder.countsByKey;
			final Long count = (Long)counts.get(buildKey);
			// Missing entries start at 0: an existing total of 5 with amount 3 becomes 8, and an
			// absent count with weight 2 becomes 2.
			totals.put(buildKey, (total == null ? 0L : total.longValue()) + this.amount);
			counts.put(buildKey, (count != null ? count.longValue() : 0L) + this.weight);
		}
	}

}
