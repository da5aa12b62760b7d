/*
 * Holds four integer request fields: date type, category id, request type and status, all starting
 * at zero.
 */
package com.dh.auction.bean;

public class ValdeNorCategoryRequest {

    public int requestDateType;
    public int categoryId;
    public int requestType;
    public int status;

}
