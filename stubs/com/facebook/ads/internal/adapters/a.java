/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the adapter a loaded ad
 * comes from.
 */
package com.facebook.ads.internal.adapters;

public class a {
}
