// Stand-in for a metaps offer.
package net.metaps.sdk;

public class Offer {
}
