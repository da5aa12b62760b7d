/*
 * Subclass of BaseBean that adds no fields or methods of its own.
 */
package com.dh.auction.bean;

public final class PublicResultBean extends BaseBean {
}
