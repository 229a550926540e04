/*
 * Stand-in for Google Play services' API client type (not served here); declared only, nothing calls it.
 */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
