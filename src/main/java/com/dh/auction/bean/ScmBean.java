/*
 * Adds nothing to BaseBean; it only gives that type its own final name.
 */
package com.dh.auction.bean;

public final class ScmBean extends BaseBean {

}
