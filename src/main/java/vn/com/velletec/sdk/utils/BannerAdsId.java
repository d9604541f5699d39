/*
 * An empty marker interface that declares no methods or constants.
 */
package vn.com.velletec.sdk.utils;

public interface BannerAdsId {
}
