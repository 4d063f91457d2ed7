/*
 * A type with no members, so an instance carries no data beyond its identity.
 */
package com.selnelor.android.tvapi.vo;

public class HdrInfo {
}
