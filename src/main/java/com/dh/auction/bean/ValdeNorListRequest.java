/*
 * Holds paging, status and filter lists for a request; requestDateType starts at 1 and the lists
 * start null.
 */
package com.dh.auction.bean;

import java.util.List;

public class ValdeNorListRequest {

    public int status;
    public int pageNum;
    public int pageSize;
    public int requestDateType = 1;
    public List<String> evaluationLevels;
    public List<String> models;
    public List<Integer> resultList;


}
