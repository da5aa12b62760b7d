/*
 * Empty abstract marker type whose subclasses' fields ParamsCreator reads by reflection.
 */
package com.dh.auction.bean.params.base;

@Deprecated
public abstract class BaseParams {
}
