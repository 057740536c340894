/*
 * Holds ten values as an immutable composite key with value-based equality, so two instances built
 * from the same numbers and equal references match in hash maps and sets.
 */
package app.metrics;

import dispatch.ShopUtils;

import integration.Endpoint;

import java.util.Arrays;
import java.util.Objects;

public final class UsageKey
{
	public final long startTime;

	public final Endpoint sourceKey;

	public final int count;

	public final ShopUtils region;

	public final long endTime;

	public final Endpoint targetKey;

	public final int level;

	public final ShopUtils area;

	public final long minTime;

	public final long maxTime;

	public UsageKey(final long startTime, final Endpoint sourceKey, final int count, final ShopUtils region, final long endTime, final Endpoint targetKey, final int level, final ShopUtils area, final long minTime, final long maxTime) {
		this.startTime = startTime;
		this.sourceKey = sourceKey;
		this.count = count;
		this.region = region;
		this.endTime = endTime;
		this.targetKey = targetKey;
		this.level = level;
		this.area = area;
		this.minTime = minTime;
		this.maxTime = maxTime;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// Requires the exact class, so null or any other type is unequal.
		if (o == null || UsageKey.class != o.getClass()) {
			return false;
		}
		final UsageKey other = (UsageKey)o;
		// Primitives are compared first because they are cheap. Reference fields go through
		// Objects.equals, which keeps null fields comparable.
		return this.startTime == other.startTime && this.count == other.count && this.endTime == other.endTime && this.level == other.level && this.minTime == other.minTime && this.maxTime == other.maxTime && Objects.equals(this.sourceKey, other.sourceKey) && Objects.equals(this.region, other.region) && Objects.equals(this.targetKey, other.targetKey) && Objects.equals(this.area, other.area);
	}

	@Override
	public final int hashCode() {
		// Hashes the same ten fields that equals compares, so equal keys hash alike; the longs and
		// ints are boxed and null references contribute 0, so null fields are allowed.
		return Arrays.hashCode(new Object[] { this.startTime, this.sourceKey, this.count, this.region, this.endTime, this.targetKey, this.level, this.area, this.minTime, this.maxTime });
	}
}
