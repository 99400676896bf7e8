// Stand-in for the metaps offer-wall receiver interface.
package net.metaps.sdk;

public interface Receiver {
	boolean retrieve(int amount, Offer offer);

	boolean finalizeOnError(Offer offer);
}
